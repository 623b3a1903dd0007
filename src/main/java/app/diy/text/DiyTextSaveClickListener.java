/*
 * Handles the editor's back button. With LanleRioSender.pageCount at 1 and unsaved changes that
 * include per-character colors, it asks whether to save. Declining closes the editor. Confirming
 * deletes the slot, resets it to a built-in preset, or keeps the edited text, then closes the
 * editor after 300 ms through FinishRunnable or SaveFinishRunnable. In every other case the editor
 * closes at once, and DiyTextConfig is the shared state all paths read and write.
 */
package app.diy.text;

import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.ui.diy_text.Diy_text_edit;

import app.ui.base.CommonConfirmDialog.CommonConfirmDialogBuilder;
import app.file.FileOperations;
import app.diy.scene.LanleRioSender;
import app.device.model.IntPair;
import com.jeremyliao.liveeventbus.LiveEventBus;

// =============================================
// 返回按钮监听器
// =============================================
public class DiyTextSaveClickListener implements View.OnClickListener {
    public final Diy_text_edit editor;

    public DiyTextSaveClickListener(Diy_text_edit editActivity) {
        this.editor = editActivity;
    }

    @Override
    public void onClick(View view) {
        Log.d("top_bar_init", "返回");
        if (1 == LanleRioSender.pageCount) {
            // 是否有修改
            if (editor.hasChanges) {
                Log.d("top_bar_init", "editDialog:" + editor.editDialog.isInputEmpty());
                Log.d("top_bar_init", "text_color:" + DiyTextConfig.singleTextColors.size());
                //text_color为0
                if (DiyTextConfig.singleTextColors.size() == 0) {
                    editor.finish();
                    return;
                } else {
                    Log.d("top_bar_init", "返回1");
                    // 如果文本框数据变化，弹出是否保存的提示框
                    CommonConfirmDialogBuilder dialog = new CommonConfirmDialogBuilder(editor);
                    dialog.content = editor.getString(R.string.diy_save_tips);
                    dialog.rightListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // saveFinish picks the delayed task: it stays true for a normal save
                            // or a deletion and becomes false only after the preset reset, which
                            // has already saved its own data.
                            boolean saveFinish = true;
                            Log.d("保存问题", "Diy_Global_Parameter.diy_text_data：" + DiyTextConfig.text);
                            // An empty text leaves nothing to keep, so the slot is either removed
                            // or refilled with its preset.
                            if (TextUtils.isEmpty(DiyTextConfig.text)) {
                                Log.d("保存问题", "闪退问题：1");
                                //   取出预设的文本状态
                                if (DiyTextConfig.currentIndex > 5) {
                                    editor.deleteDiyText();
                                } else {
                                    Log.d("保存问题", "文字初始化");
                                    saveFinish = false;
                                    int i = DiyTextConfig.currentIndex;
                                    TypedArray picInt = editor.getResources().obtainTypedArray(R.array.diy_text_picture_init);
                                    //先删除文件夹
                                    FileOperations.deletePath(LanleRioSender.saveDir + "/diy_text/" + DiyTextConfig.currentIndex);
                                    String[] text = {"Hello Fairy", "Welcome", "Merry Christmas", "Happy New Year", "Good Luck", "Happy Birthday"};
                                    // Resource ids are copied out so the typed array can be
                                    // recycled before the drawable loads; an entry with no
                                    // resource yields 0.
                                    int[] ressid = new int[picInt.length()];
                                    for (int j = 0; j < ressid.length; j++) {
                                        int sideid = picInt.getResourceId(j, 0);
                                        ressid[j] = sideid;
                                    }
                                    picInt.recycle();

                                    // The drawable is cast to BitmapDrawable, so each preset
                                    // picture resource must be a bitmap; it becomes the first
                                    // entry of DiyTextConfig.bitmaps.
                                    Drawable d = editor.getResources().getDrawable(ressid[i]);
                                    DiyTextConfig.bitmaps[0] = ((BitmapDrawable) d).getBitmap();
                                    DiyTextConfig.currentIndex = i;
                                    DiyTextConfig.text = text[i];
                                    DiyTextConfig.speed = 90;
                                    DiyTextConfig.direction = 3;
                                    DiyTextConfig.backgroundColor = Color.BLACK;
                                    // The gradient style cycles with the index: index 4 gives 4 %
                                    // 3 = 1 and flag 3, index 5 gives flag 4, and indices 0 and 3
                                    // give flag 2.
                                    switch (DiyTextConfig.currentIndex % 3) {
                                        case 1: {
                                            DiyTextConfig.gradientFlag = 3;
                                            break;
                                        }
                                        case 2: {
                                            DiyTextConfig.gradientFlag = 4;
                                            break;
                                        }
                                        default: {
                                            DiyTextConfig.gradientFlag = 2;
                                        }
                                    }
                                    DiyTextConfig.backgroundSwitch = false;
                                    DiyTextConfig.text = text[i];
                                    // Each of the three gradient styles gets three fixed, fully
                                    // saturated colors chosen by hue.
                                    DiyTextConfig.gradientColors[0][0] = Color.HSVToColor(new float[]{60, 1, 1});
                                    DiyTextConfig.gradientColors[0][1] = Color.HSVToColor(new float[]{0, 1, 1});
                                    DiyTextConfig.gradientColors[0][2] = Color.HSVToColor(new float[]{300, 1, 1});
                                    DiyTextConfig.gradientColors[1][0] = Color.HSVToColor(new float[]{300, 1, 1});
                                    DiyTextConfig.gradientColors[1][1] = Color.HSVToColor(new float[]{240, 1, 1});
                                    DiyTextConfig.gradientColors[1][2] = Color.HSVToColor(new float[]{180, 1, 1});
                                    DiyTextConfig.gradientColors[2][0] = Color.HSVToColor(new float[]{60, 1, 1});
                                    DiyTextConfig.gradientColors[2][1] = Color.HSVToColor(new float[]{120, 1, 1});
                                    DiyTextConfig.gradientColors[2][2] = Color.HSVToColor(new float[]{180, 1, 1});
                                    // Every character of the preset text starts red, so the color
                                    // list length matches the text length.
                                    DiyTextConfig.singleTextColors.clear();
                                    for (int j = 0; j < text[i].length(); j++) {
                                        DiyTextConfig.singleTextColors.add(Color.RED);
                                    }
                                    // pageCount is set to 2 before saving, so the delete button
                                    // handler then takes its non-1 path.
                                    LanleRioSender.pageCount = 2;
                                    DiyTextConfig.saveItem();
                                    DiyTextConfig.saveProperties();
                                }
                                // The refresh event is posted with 2 and the current index
                                // whenever the text was empty, whether the slot was deleted or
                                // reset.
                                LiveEventBus.get("refresh_diy_text_list").post(new IntPair(2, DiyTextConfig.currentIndex));
                            }
                            Log.d("保存问题", "闪退问题：2");
                            // The chosen direction is held in tmpDir while direction is 0 during
                            // the delay; the delayed task writes it back before closing.
                            int tmpDir = DiyTextConfig.direction;
                            DiyTextConfig.direction = 0;
                            /** 延迟300ms销毁activity，销毁前恢复方向 */
                            long delay = 300;
                            Runnable run = saveFinish ? new SaveFinishRunnable(editor,tmpDir) : new FinishRunnable(editor, tmpDir);
                            new Handler().postDelayed(run, delay);
                        }
                    };
                    // Declining closes the editor without saving or restoring anything.
                    dialog.leftListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            editor.finish();
                        }
                    };
                    dialog.create().show();
                }
            } else {
                //未修改直接关闭页面
                editor.finish();
            }
        } else {
            editor.finish();
        }
    }


}
