/*
 * Handles a top-bar button whose action depends on LanleRioSender.pageCount. When the count is 1
 * it asks for confirmation and, on confirm, deletes the current DIY text and closes the editor.
 * For any other count it saves the current item and its properties only when there is input and at
 * least one per-character color, posts a list refresh event, and closes the editor in either case.
 */
package app.diy.text;

import android.content.DialogInterface;
import android.util.Log;
import android.view.View;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.ui.diy_text.Diy_text_edit;

import app.ui.base.CommonConfirmDialog.CommonConfirmDialogBuilder;
import app.diy.scene.LanleRioSender;
import app.device.model.IntPair;
import com.jeremyliao.liveeventbus.LiveEventBus;

// =============================================
// 删除按钮监听器
// =============================================
public class DiyTextDeleteClickListener implements View.OnClickListener {
    public final Diy_text_edit editor;

    public DiyTextDeleteClickListener(Diy_text_edit editActivity) {
        this.editor = editActivity;
    }

    @Override
    public void onClick(View view) {
        //   删除 和 保存 文字
        Log.d("保存问题", "Global_Parameter_Curtain_light.DIY_Text_state_add_edit:" + LanleRioSender.pageCount);
        if (1 == LanleRioSender.pageCount) {
            CommonConfirmDialogBuilder dialog = new CommonConfirmDialogBuilder(editor);
            dialog.content = editor.getString(R.string.diy_detele_tips);
            dialog.rightListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    editor.deleteDiyText();
                    editor.finish();
                }
            };
            dialog.create().show();
        } else {
            Log.d("保存问题", "diy_num_at_present_text：" + DiyTextConfig.currentIndex);
            Log.d("保存问题", "Diy_all_num_text：" + DiyTextConfig.totalNum);
            // Nothing is saved when the input box is empty or no per-character colors exist, but
            // the editor still closes below.
            if (editor.editDialog.isInputEmpty() || DiyTextConfig.singleTextColors.size() == 0) {
                Log.d("保存问题", "1");
            } else {
                Log.d("查看顺序", "tv_top_bar_right" + DiyTextConfig.currentIndex);
                // 保存文本操作
                DiyTextConfig.saveItem();
                DiyTextConfig.saveProperties();
                // The refresh event carries 0 and the current index; the save button's reset path
                // posts 2 instead.
                LiveEventBus.get("refresh_diy_text_list").post(new IntPair(0, DiyTextConfig.currentIndex));
            }
            editor.finish();
        }
    }
}
