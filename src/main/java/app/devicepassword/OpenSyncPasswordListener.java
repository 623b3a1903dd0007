/*
 * Opens the sync-password screen the same way OpenCreationPasswordListener opens the creation
 * screen. It takes the Context from the listener's contextHolder, starts the activity, then
 * dismisses the dialog held on that listener, which must be a PasswordDialogContext with both
 * fields set.
 */
package app.devicepassword;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.welrelor.sslight.ui.module.PasswordSet.CreationPasswordDialog;
import com.welrelor.sslight.ui.module.PasswordSet.syncPasswordUI;

public class OpenSyncPasswordListener implements View.OnClickListener {
    public final CreationPasswordDialog dialog;
    public OpenSyncPasswordListener(CreationPasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        PasswordDialogContext listener = (PasswordDialogContext) dialog.listener;
        Context context = listener.contextHolder.context;
        context.startActivity(new Intent(context, syncPasswordUI.class));
        listener.dialog.dismiss();
    }
}
