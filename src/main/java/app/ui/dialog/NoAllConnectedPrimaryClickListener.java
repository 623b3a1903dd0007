/*
 * Handles one of the tip dialog's buttons: it dismisses the dialog first, then passes the same
 * clicked view on to the dialog's own clickListener.
 */
package app.ui.dialog;

import android.view.View;

import com.welrelor.sslight.ui.dialog.NoAllConnectedTipDialog;

public class NoAllConnectedPrimaryClickListener implements View.OnClickListener {
    public final NoAllConnectedTipDialog cD;
    public NoAllConnectedPrimaryClickListener(final NoAllConnectedTipDialog gSBDialog) {
        this.cD = gSBDialog;
    }

    @Override
    public void onClick(View v) {
        this.cD.dismiss();
        this.cD.clickListener.onClick(v);
    }
}
