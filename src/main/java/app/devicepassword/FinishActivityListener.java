/*
 * Closes the sync-password activity when the view it is attached to is clicked.
 */
package app.devicepassword;

import android.view.View;

import com.welrelor.sslight.ui.module.PasswordSet.syncPasswordUI;

public class FinishActivityListener implements View.OnClickListener {
    public final syncPasswordUI activity;
    public FinishActivityListener(syncPasswordUI activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
