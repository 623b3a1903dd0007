/*
 * LiveData observer that passes each non-null Boolean to the group scene adapter's energy-saving
 * setting.
 */
package app.scene.listeners;

import java.util.Objects;

public final class ToggleObserver implements androidx.lifecycle.Observer {
    public final GroupSceneFragment presenter;

    public ToggleObserver(GroupSceneFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onChanged(Object obj) {
        GroupSceneFragment fragment = this.presenter;
        Boolean bool = (Boolean) obj;
        Objects.requireNonNull(fragment);
        // Null emissions are skipped, so the adapter keeps its last mode.
        if (bool == null) {
            return;
        }
        fragment.sceneAdapter.setEnergySavingMode((boolean) bool);
    }
}
