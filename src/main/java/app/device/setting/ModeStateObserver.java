/*
 * Applies the device type emitted by LiveData to the settings fragment. It stores the value, makes
 * the IR container visible, and checks irSwitch only when the type equals 1. A null value changes
 * nothing, so the previous state stays.
 */
package app.device.setting;

import android.view.View;

import androidx.lifecycle.Observer;

public final class ModeStateObserver implements Observer {
    public final SettingFragment host;

    public ModeStateObserver(final SettingFragment host) {
        this.host = host;
    }

    @Override
    public final void onChanged(final Object o) {
        SettingFragment host = this.host;
        Integer deviceType = (Integer) o;
        if (deviceType != null) {
            host.deviceType = deviceType;
            host.irContainer.setVisibility(View.VISIBLE);
            host.irSwitch.setChecked(host.deviceType == 1);
        }
    }
}
