/*
 * On click, starts the password-creation screen with the Context held by the dialog's listener,
 * then dismisses the dialog stored on that listener. The listener must be a PasswordDialogContext
 * whose contextHolder and dialog fields are set beforehand.
 */
package app.devicepassword;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.welrelor.sslight.ui.module.PasswordSet.CreationPasswordDialog;
import com.welrelor.sslight.ui.module.PasswordSet.CreationPasswordUI;

public class OpenCreationPasswordListener implements View.OnClickListener {
    public final CreationPasswordDialog dialog;
    public OpenCreationPasswordListener(CreationPasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        PasswordDialogContext listener = (PasswordDialogContext) dialog.listener;
        Context context = listener.contextHolder.context;
        context.startActivity(new Intent(context, CreationPasswordUI.class));
        listener.dialog.dismiss();
    }
}
