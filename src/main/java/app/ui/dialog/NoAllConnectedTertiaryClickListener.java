/*
 * Dismisses the tip dialog and then hands the click, with the view that was pressed, to the
 * dialog's shared clickListener.
 */
package app.ui.dialog;

import android.view.View;

import com.welrelor.sslight.ui.dialog.NoAllConnectedTipDialog;

public class NoAllConnectedTertiaryClickListener implements View.OnClickListener {
    public final NoAllConnectedTipDialog cD;
    public NoAllConnectedTertiaryClickListener(final NoAllConnectedTipDialog gSBDialog) {
        this.cD = gSBDialog;
    }

    @Override
    public void onClick(View v) {
        this.cD.dismiss();
        this.cD.clickListener.onClick(v);
    }
}
