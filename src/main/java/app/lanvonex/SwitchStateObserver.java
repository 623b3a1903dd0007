/*
 * Passes each non-null Boolean it observes to the scene adapter as the energy-saving mode; null
 * values are dropped, so the adapter keeps its last mode.
 */
package app.lanvonex;

import androidx.lifecycle.Observer;

public final class SwitchStateObserver implements Observer {
    // 目标 Fragment。
    public final SceneListFragment fragment;

    public SwitchStateObserver(SceneListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {

        // 把开关状态交给适配器。
        SceneListFragment host = this.fragment;
        // The payload must be a Boolean, or the cast throws.
        Boolean switchState = (Boolean)value;
        if(switchState != null) {
            host.sceneAdapter.setEnergySavingMode(switchState);
        }
    }
}
