package app.update;

import android.view.View;

import app.devicepassword.PasswordShowDialog;

/**
 * Click listener that dismisses the given PasswordShowDialog whenever the view it is set on is
 * clicked.
 */
public class DismissClickListener implements View.OnClickListener {
    public final PasswordShowDialog dialog;

    public DismissClickListener(PasswordShowDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
