package app.ixmerio;

import app.ble.command2.DeviceInfo;

public final class DeviceNameObserver implements d.p.q {
    public final SceneFragment fragment;

    public DeviceNameObserver(SceneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // Only the version of each device info update is kept in the adapter's view state.
        fragment.sceneAdapter.viewState.version = ((DeviceInfo) obj).version;
    }
}
