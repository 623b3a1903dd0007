package app.ui.warmwhite;

import android.util.Log;

/**
 * Copies the reported power-switch state into the fragment's toggleState and the energy-saving
 * switch. A null report is ignored.
 */
public final class PowerSwitchObserver implements androidx.lifecycle.Observer {
    public final WarmWhiteSceneFragment fragment;

    public PowerSwitchObserver(WarmWhiteSceneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        WarmWhiteSceneFragment fragment = this.fragment;
        Boolean v = (Boolean) o;
        if (v != null) {
            // The switch is set from toggleState after the assignment, so the two always match.
            fragment.toggleState.enabled = v;
            fragment.energySavingSwitch.setChecked(fragment.toggleState.enabled);
            Log.d("太阳能暖白", " bettyBean.switchOn:" + fragment.toggleState.enabled);
        }
    }
}
