/*
 * Queries battery level and power mode from every MAC in the BLE model, each command sent with a
 * 100 ms delay; GroupSceneFragment posts this task one second after setup.
 */
package app.scene.listeners;

import com.welrelor.sslight.ble.BleModel;

import app.ble.command2.GetBatteryLevelCmd;
import app.ble.command2.GetPowerModeCmd;

public class BleInitTask implements Runnable {
    public final BleModel model;

    public BleInitTask(GroupSceneFragment svc, BleModel model) {
        this.model = model;
    }

    @Override
    public void run() {
        model.sendCommandWithDelay(model.macList, new GetBatteryLevelCmd(), 100L);
        model.sendCommandWithDelay(model.macList, new GetPowerModeCmd(), 100L);
    }
}
