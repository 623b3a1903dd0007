/*
 * Runnable that queries device status by queueing a battery-level request and then a power-mode
 * request for the BLE model's macList, each through sendCommandWithDelay with a 100 ms delay.
 */
package app.device.setting;

import com.welrelor.sslight.ble.BleModel;

import app.ble.command2.GetBatteryLevelCmd;
import app.ble.command2.GetPowerModeCmd;

public class DelayedStatusTask implements Runnable {
    public final BleModel model;

    @Override
    public void run() {
        BleModel model = this.model;
        GetBatteryLevelCmd command = new GetBatteryLevelCmd();
        model.sendCommandWithDelay(model.macList, command, 100L);
        BleModel powerModel = this.model;
        GetPowerModeCmd powerModeCommand = new GetPowerModeCmd();
        powerModel.sendCommandWithDelay(powerModel.macList, powerModeCommand, 100L);
    }

    public DelayedStatusTask(SettingFragment fragment, BleModel model) {
        this.model = model;
    }

}
