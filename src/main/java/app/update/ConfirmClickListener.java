package app.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.devicepassword.PasswordShowDialog;

/**
 * Confirm button of the "new version" dialog: closes the dialog and opens this app's page in the
 * app store, where the newer build can be installed.
 */
public class ConfirmClickListener implements View.OnClickListener {
    public final Context context;
    public final PasswordShowDialog dialog;

    public ConfirmClickListener(Context context, PasswordShowDialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
