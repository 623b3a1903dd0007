/*
 * Click handler that closes the LuminanceGain0_100 screen it was built with by calling finish, on
 * any click.
 */
package app.device.setting.listener;

import android.view.View;

import com.welrelor.sslight.ui.settings.LuminanceGain0_100;

public class LuminanceBackListener implements View.OnClickListener {
    public final LuminanceGain0_100 activity;

    public LuminanceBackListener(LuminanceGain0_100 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
