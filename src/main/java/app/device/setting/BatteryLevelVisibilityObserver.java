/*
 * Shows or hides the fragment's device-in-series layout from an observed SeriesInfo, based on its
 * second byte.
 */
package app.device.setting;

import android.view.View;

import app.ble.command2.SeriesInfo;

public final class BatteryLevelVisibilityObserver implements androidx.lifecycle.Observer {
    public final SettingFragment host;
    public BatteryLevelVisibilityObserver(SettingFragment host) { this.host = host; }

    @Override
    public final void onChanged(Object value) {
        SettingFragment host = this.host;
        SeriesInfo info = (SeriesInfo) value;
        if (info != null) {
            int second = info.secondByte;
            // A second byte of 2 or more makes the layout visible; 0 or 1 hides it. A null info
            // leaves the layout unchanged.
            host.deviceInSeriesLayout.setVisibility(second > 1 ? View.VISIBLE : View.GONE);
        }
    }
}
