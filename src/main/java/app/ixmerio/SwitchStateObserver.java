package app.ixmerio;

/**
 * Takes a Boolean update for the scene screen and passes it to the adapter's setEnergySavingMode;
 * null updates are skipped.
 */
public final class SwitchStateObserver implements androidx.lifecycle.Observer {
    public final SceneFragment fragment;

    public SwitchStateObserver(SceneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        Boolean bool = (Boolean) obj;
        if (bool != null) {
            fragment.sceneAdapter.setEnergySavingMode(bool);
        }
    }
}
