/*
 * Closes the creation-password dialog on tap after requiring its listener to be a non-null
 * PasswordDialogContext; a null listener throws before the dialog is dismissed.
 */
package app.devicepassword;

import android.view.View;

import com.welrelor.sslight.ui.module.PasswordSet.CreationPasswordDialog;

import java.util.Objects;

public class DismissDialogListener implements View.OnClickListener {
    public final CreationPasswordDialog dialog;
    public DismissDialogListener(CreationPasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        PasswordDialogContext listener = (PasswordDialogContext) dialog.listener;
        Objects.requireNonNull(listener);
        dialog.dismiss();
    }
}
