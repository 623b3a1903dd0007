/*
 * On click, starts the password-creation screen from the sync-password activity and then finishes
 * that activity, so it leaves the back stack.
 */
package app.devicepassword;

import android.content.Intent;
import android.view.View;

import com.welrelor.sslight.ui.module.PasswordSet.CreationPasswordUI;
import com.welrelor.sslight.ui.module.PasswordSet.syncPasswordUI;

import java.util.Objects;

public class OpenCreationActivityListener implements View.OnClickListener {
    public final syncPasswordUI activity;
    public OpenCreationActivityListener(syncPasswordUI activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Objects.requireNonNull(activity);
        activity.startActivity(new Intent(activity, CreationPasswordUI.class));
        activity.finish();
    }
}
