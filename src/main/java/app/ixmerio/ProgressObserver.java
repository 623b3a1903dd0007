/*
 * Takes an Integer update for the scene screen and shows it as a percent string through the
 * adapter's setBatteryLevel. GifUtils computes the percent from the current
 * LanleRioSender.selectedIndex, and null updates are ignored.
 */
package app.ixmerio;

import app.diy.scene.LanleRioSender;
import app.core.GifUtils;

public final class ProgressObserver implements androidx.lifecycle.Observer {
    public final SceneFragment fragment;

    public ProgressObserver(SceneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Integer num = (Integer) obj;
        if (num != null) {
            Integer percent = GifUtils.computeProgressPercent(LanleRioSender.selectedIndex, num);
            fragment.sceneAdapter.setBatteryLevel(percent + "%");
        }
    }
}
