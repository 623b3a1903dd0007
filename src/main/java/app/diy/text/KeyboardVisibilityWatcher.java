/*
 * Watches the decor view's visible frame height on every global layout pass and treats a shrink or
 * growth of more than 200 px as the soft keyboard showing or hiding. On show, it marks the editor
 * as changed, hides the colour selector, saves DiyTextConfig.direction into the editor and sets it
 * to 0. On hide, it restores that direction and shows the selector. It also closes an open popup,
 * and when the text was edited, copies the hand-writing view's per-character colours and text
 * back. The callback field must be set to a Diy_text_edit.KeyboardHandler, because both branches
 * cast it to that type.
 */
package app.diy.text;

import android.app.Activity;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

import com.welrelor.sslight.ui.diy_text.Diy_text_edit;
import com.lxj.xpopup.core.BasePopupView;

/**
 * Detects soft keyboard visibility via ViewTreeObserver.
 */
public class KeyboardVisibilityWatcher {

    /**
     * Declares no methods; the watcher only casts the callback to Diy_text_edit.KeyboardHandler to
     * reach the editor.
     */
    public interface KeyboardCallback {
    }

    public View rootView;
    /**
     * Null until set by the caller; while it is null, keyboard changes are detected but nothing is
     * done.
     */
    public KeyboardCallback callback;
    /**
     * Visible height at the last accepted change; 0 means no baseline has been recorded yet.
     */
    public int lastHeight = 0;

    public KeyboardVisibilityWatcher(Activity activity) {
        Window window = activity.getWindow();
        rootView = window.getDecorView();
        rootView.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        Rect r = new Rect();
                        rootView.getWindowVisibleDisplayFrame(r);
                        int currentHeight = r.height();
                        System.out.println("" + currentHeight);

                        // The first layout pass only records the baseline height.
                        if (lastHeight == 0) {
                            lastHeight = currentHeight;
                            return;
                        }
                        if (lastHeight == currentHeight) {
                            return;
                        }

                        // Keyboard shown (height shrinks)
                        if (lastHeight - currentHeight > 200) {
                            if (callback != null) {
                                Diy_text_edit.KeyboardHandler handler = (Diy_text_edit.KeyboardHandler) callback;
                                Diy_text_edit edit = handler.editor;
                                edit.hasChanges = true;
                                edit.colorSelectLayout.setVisibility(View.INVISIBLE);
                                int s = DiyTextConfig.textColor;
                                // Direction is stored in the editor so the hide branch can restore
                                // it.
                                handler.editor.savedDirection = DiyTextConfig.direction;
                                DiyTextConfig.direction = 0;
                                Log.d("文本输入框", "keyBoardShow");
                            }
                        }
                        // Keyboard hidden (height grows)
                        else if (currentHeight - lastHeight > 200) {
                            if (callback != null) {
                                Diy_text_edit.KeyboardHandler handler = (Diy_text_edit.KeyboardHandler) callback;
                                handler.editor.colorSelectLayout.setVisibility(View.VISIBLE);
                                int s = DiyTextConfig.textColor;
                                Diy_text_edit edit = handler.editor;
                                DiyTextConfig.direction = edit.savedDirection;
                                BasePopupView popupView = edit.popupView;
                                if (popupView != null && popupView.isShow()) {
                                    handler.editor.popupView.toggle();
                                }
                                // Only edited text is copied back, so singleTextColors is not
                                // replaced when the user typed nothing.
                                if (handler.editor.textEdited) {
                                    Log.d("文字显示问题", "getSurfaceView_Text_color：" + handler.editor.handWritingView.getSurfaceView_Text_color().size());
                                    DiyTextConfig.singleTextColors.clear();
                                    DiyTextConfig.singleTextColors.addAll(handler.editor.handWritingView.getSurfaceView_Text_color());

                                    Log.d("文字显示问题", "getCharSequence：" + handler.editor.handWritingView.getCharSequence().toString());
                                    handler.editor.editDialog.setTt_inputText(handler.editor.handWritingView.getCharSequence().toString());
                                }

                                Log.d("文本输入框", "keyBoardHide" + handler.editor.popupView);

                            }
                        } else {
                            // Changes of 200 px or less return before lastHeight is updated, so
                            // the next pass compares against the old baseline again.
                            return;
                        }

                        lastHeight = currentHeight;
                    }
                });
    }
}
