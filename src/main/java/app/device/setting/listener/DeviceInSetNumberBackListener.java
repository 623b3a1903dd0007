/*
 * Click handler that closes the DeviceInSetNumberActivity it was built with, by calling finish on
 * it for any click it receives.
 */
package app.device.setting.listener;

import android.view.View;

import com.welrelor.sslight.ui.settings.DeviceInSetNumberActivity;

public class DeviceInSetNumberBackListener implements View.OnClickListener {
    public final DeviceInSetNumberActivity activity;

    public DeviceInSetNumberBackListener(DeviceInSetNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();

    }
}
