/*
 * Queues two status queries, battery level and power mode, to every device in bleModel.macList,
 * each with a delay of 100 ms.
 */
package app.ui.warmwhite;

import com.welrelor.sslight.ble.BleModel;

import app.ble.command2.GetBatteryLevelCmd;
import app.ble.command2.GetPowerModeCmd;

public class DeviceInitTask implements Runnable {
    public final BleModel bleModel;

    @Override
    public void run() {
        bleModel.sendCommandWithDelay(bleModel.macList, new GetBatteryLevelCmd(), 100L);
        bleModel.sendCommandWithDelay(bleModel.macList, new GetPowerModeCmd(), 100L);
    }

    public DeviceInitTask(WarmWhiteSceneFragment fragment, BleModel bleModel) {
        this.bleModel = bleModel;
    }
}
