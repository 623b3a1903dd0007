/*
 * Updates the settings fragment's battery indicator from an observed Integer reading. It turns the
 * reading into a percentage, picks one of three icons by range, and makes the battery container
 * visible.
 */
package app.device.setting;

import android.view.View;

import com.welrelor.hellofairy.R;

import app.core.GifUtils;
import app.diy.scene.LanleRioSender;

public final class BatteryIconObserver implements androidx.lifecycle.Observer {
    public final SettingFragment host;
    public BatteryIconObserver(SettingFragment host) { this.host = host; }

    @Override
    public final void onChanged(Object value) {
        SettingFragment fragment = this.host;
        Integer battery = (Integer) value;
        // A null reading leaves the container and icon as they are.
        if (battery == null) return;

        fragment.batteryContainer.setVisibility(View.VISIBLE);
        // The percentage depends on both the shared LanleRioSender.selectedIndex and the raw
        // value.
        Integer percent = GifUtils.computeProgressPercent(LanleRioSender.selectedIndex, battery);
        // Ranges: 75 and above shows the full icon, 35 to 74 the half icon, and below 35 the low
        // icon; for example, 50 gives smallbattery50.
        if (percent.intValue() >= 75) {
            fragment.batteryLevelView.setImageDrawable(fragment.getResources().getDrawable(R.drawable.smallbattery100));
            return;
        }
        if (percent.intValue() >= 35) {
            fragment.batteryLevelView.setImageDrawable(fragment.getResources().getDrawable(R.drawable.smallbattery50));
        } else {
            fragment.batteryLevelView.setImageDrawable(fragment.getResources().getDrawable(R.drawable.smallbattery25));
        }
    }
}
