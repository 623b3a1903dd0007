/*
 * Copies the version field of each observed device-info command into the scene adapter's view
 * state, storing it in the batteryVoltage slot.
 */
package app.lanvonex;

import androidx.lifecycle.Observer;

import app.ble.command2.GetBatteryLevelCmd;

/**
 * 设备信息观察者：把设备版本写入场景适配器的状态。
 */
public final class DeviceNameObserver implements Observer {
    // 目标 Fragment。
    public final SceneListFragment fragment;

    public DeviceNameObserver(SceneListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        SceneListFragment host = this.fragment;
        // There is no null check here, so the observed value must be a non-null
        // GetBatteryLevelCmd.
        GetBatteryLevelCmd deviceInfo = (GetBatteryLevelCmd)value;
        // 更新设备版本。
        host.sceneAdapter.viewState.batteryVoltage = deviceInfo.version;
    }
}
