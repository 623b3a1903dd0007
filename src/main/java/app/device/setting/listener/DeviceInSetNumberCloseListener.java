/*
 * Click handler that finishes the DeviceInSetNumberActivity passed at construction, closing that
 * screen on any click; it keeps no other state.
 */
package app.device.setting.listener;

import android.view.View;

import com.welrelor.sslight.ui.settings.DeviceInSetNumberActivity;

public class DeviceInSetNumberCloseListener implements View.OnClickListener {
    public final DeviceInSetNumberActivity activity;

    public DeviceInSetNumberCloseListener(DeviceInSetNumberActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
