/*
 * Starts a rescan from the create-group dialog. Clicks are ignored while its refresh icon is
 * loading or when no select listener is set. Otherwise it shows loading, triggers the listener's
 * outer action and schedules the dialog's refresh runnable 6 seconds later.
 */
package app.ui.dialog;

import android.view.View;

import com.welrelor.sslight.ui.dialog.CreateGroupBottomDialog;

import app.device.relation.ConnectCallback;

public class StartScanClickListener implements View.OnClickListener {
    public final CreateGroupBottomDialog cD;
    public StartScanClickListener(final CreateGroupBottomDialog createGroupBottomDialog) {
        this.cD = createGroupBottomDialog;
    }

    @Override
    public void onClick(View view) {
        if (this.cD.updateImageView.loading) return;
        if (this.cD.selectListener == null) return;

        this.cD.updateImageView.setLoading(true);
        ((ConnectCallback) this.cD.selectListener).outer.onAction();
        this.cD.handler.postDelayed(this.cD.refreshRunnable, 6000L);
    }
}
