/*
 * LiveData observer that turns each emitted Integer into a percent label on the group scene
 * adapter. The percentage comes from GifUtils.computeProgressPercent, given the sender's selected
 * index and the emitted value.
 */
package app.scene.listeners;

import app.core.GifUtils;
import app.diy.scene.LanleRioSender;

import java.util.Objects;

public final class PercentObserver implements androidx.lifecycle.Observer {
    public final GroupSceneFragment presenter;

    public PercentObserver(GroupSceneFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onChanged(Object obj) {
        GroupSceneFragment fragment = this.presenter;
        Integer num = (Integer) obj;
        Objects.requireNonNull(fragment);
        // A null emission is ignored, so the adapter keeps its previous label.
        if (num == null) {
            return;
        }
        Integer computeProgressPercent = GifUtils.computeProgressPercent(LanleRioSender.selectedIndex, num);
        // String concatenation builds the label. For example, a computed value of 42 gives the
        // text "42%".
        fragment.sceneAdapter.setBatteryLevel(computeProgressPercent + "%");
    }
}
