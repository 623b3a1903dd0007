/*
 * Shows the battery level reported through LiveData as a percentage. Each raw value is first
 * mapped by GifUtils.computeProgressPercent using LanleRioSender.selectedIndex.
 */
package app.ui.warmwhite;

import android.util.Log;

import app.core.GifUtils;
import app.diy.scene.LanleRioSender;

public final class BatteryLevelObserver implements androidx.lifecycle.Observer {
    public final WarmWhiteSceneFragment fragment;

    public BatteryLevelObserver(WarmWhiteSceneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object b) {
        WarmWhiteSceneFragment fragment = this.fragment;
        Integer batteryLevel = (Integer) b;
        // A null value leaves the text unchanged, but it is still logged.
        if (batteryLevel != null) {
            batteryLevel = GifUtils.computeProgressPercent(LanleRioSender.selectedIndex, batteryLevel);
            String percentStr = batteryLevel + "%";
            fragment.batteryLevelText.setText(percentStr);
        }
        Log.d("太阳能暖白", " batteryLevel:" + batteryLevel);
    }
}
