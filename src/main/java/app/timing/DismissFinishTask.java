/*
 * Runnable that closes a progress dialog and then finishes the AddTimingActivity. Both actions run
 * together in one posted task.
 */
package app.timing;

import android.app.ProgressDialog;

import com.welrelor.sslight.ui.timing.AddTimingActivity;

public final class DismissFinishTask implements Runnable {
    public final AddTimingActivity activity;
    public final ProgressDialog dialog;

    public DismissFinishTask(AddTimingActivity paramAddTimingActivity, ProgressDialog paramProgressDialog) {
        this.activity = paramAddTimingActivity;
        this.dialog = paramProgressDialog;
    }

    @Override
    public final void run() {
        AddTimingActivity localAddTimingActivity = this.activity;
        ProgressDialog localProgressDialog = this.dialog;
        // The dialog is dismissed first, so it is no longer showing when the activity finishes.
        localProgressDialog.dismiss();
        localAddTimingActivity.finish();
    }
}
