package app.ixmerio;

import app.ble.command2.GetBatteryLevelCmd;

public final class DeviceNameObserver implements androidx.lifecycle.Observer {
    public final SceneFragment fragment;

    public DeviceNameObserver(SceneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // Only the voltage ("version" field) of each battery reply is kept in the adapter's view state.
        fragment.sceneAdapter.viewState.batteryVoltage = ((GetBatteryLevelCmd) obj).version;
    }
}
