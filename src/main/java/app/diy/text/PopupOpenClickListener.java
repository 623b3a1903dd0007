/*
 * On click, opens the text input popup with a fresh PopupInfo that keeps it from moving up with
 * the keyboard, and stores the shown view in editor.popupView.
 */
package app.diy.text;

import android.util.Log;
import android.view.View;

import com.welrelor.sslight.ui.diy_text.Diy_text_edit;
import com.lxj.xpopup.core.PopupInfo;

// =============================================
// 弹出框打开监听器
// =============================================
public class PopupOpenClickListener implements View.OnClickListener {
    public final Diy_text_edit editor;

    public PopupOpenClickListener(Diy_text_edit editActivity) {
        this.editor = editActivity;
    }

    @Override
    public void onClick(View view) {
        PopupInfo popupInfo = new PopupInfo();
        popupInfo.isMoveUpToKeyboard = false;
        editor.editDialog.popupInfo = popupInfo;
        editor.popupView = editor.editDialog.show();
        Log.d("文本输入框", "diy_textOnClick");
    }
}
