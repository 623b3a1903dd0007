/*
 * Shows the energy saving container and sets its switch from the observed Boolean. A null value is
 * ignored.
 */
package app.device.setting;

import android.view.View;

public final class SwitchStateObserver implements androidx.lifecycle.Observer {
    public final SettingFragment host;
    public SwitchStateObserver(SettingFragment host) { this.host = host; }

    @Override
    public final void onChanged(Object value) {
        SettingFragment fragment = this.host;
        Boolean state = (Boolean) value;
        if (state == null) return;
        fragment.energySavingContainer.setVisibility(View.VISIBLE);
        fragment.energySavingSwitch.setChecked(state);
    }
}
