package app.device.setting;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.Editable;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AlertController;

/**
 * dialog show监听事件
 */

public final class EditTextShowListener implements DialogInterface.OnShowListener {

    public final d.b.c.e_2 dialog;
    public final EditText editText;

    public EditTextShowListener(d.b.c.e_2 dialog, EditText editText) {
        this.dialog = dialog;
        this.editText = editText;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        AlertController alert = this.dialog.c;
        alert.w.setOnClickListener(new ClearTextClickListener(editText));
        Editable text = editText.getText();
        // Cursor moves to the end of any existing text. Null text is skipped.
        if (text != null) {
            editText.setSelection(text.length());
        }
        Object systemService = d.r.a.h().getSystemService(Context.INPUT_METHOD_SERVICE);
        InputMethodManager imm= (InputMethodManager)systemService;
        // Focus and keyboard are requested only when the input method service is available.
        if(imm != null){
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            imm.showSoftInput(editText, 0, new e.b.a.a.e_2(new Handler()));
            imm.toggleSoftInput(2, 1);
        }
    }
}
