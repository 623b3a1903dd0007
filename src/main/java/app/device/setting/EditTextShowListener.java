/*
 * Show hook for a text-entry AlertDialog. Once the dialog is visible, it makes the neutral button
 * clear the field, moves the cursor to the end of any existing text and opens the soft keyboard.
 */
package app.device.setting;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.Editable;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.blankj.utilcode.util.KeyboardUtils;

/**
 * dialog show监听事件
 */

public final class EditTextShowListener implements DialogInterface.OnShowListener {

    public final androidx.appcompat.app.AlertDialog dialog;
    public final EditText editText;

    public EditTextShowListener(androidx.appcompat.app.AlertDialog dialog, EditText editText) {
        this.dialog = dialog;
        this.editText = editText;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        // AlertDialog buttons exist only after show. A listener set directly on the button view
        // replaces the dialog's own handler, so the neutral button does not dismiss the dialog.
        this.dialog.getButton(DialogInterface.BUTTON_NEUTRAL).setOnClickListener(new ClearTextClickListener(editText));
        Editable text = editText.getText();
        if (text != null) {
            editText.setSelection(text.length());
        }
        KeyboardUtils.showSoftInput(editText);
    }
}
