/*
 * Runnable posted on the scene list's main-thread handler that queries devices over BLE. Its first
 * run sends battery-level and power-mode queries to every address in the given model's list. After
 * that, each run sends a three-byte command and a battery query and reposts itself five seconds
 * later, but only while the override flag is on and the system power type is solar. Polling
 * therefore stops as soon as either condition fails.
 */
package app.lanvonex;

import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ble.BleModel;

import app.ble.command2.GetBatteryLevelCmd;
import app.ble.command2.GetPowerModeCmd;
import app.ble.command2.ThreeByteCommand;
import app.core.GifUtils;
import app.device.power.PowerType;
import app.ui.base.BaseApplication;

public class BlePollingTask implements Runnable {
    public final BleModel bleModel;
    public final SceneListFragment sceneListFragment;

    public boolean active;

    public BlePollingTask(SceneListFragment sceneListFragment, BleModel bleModel) {
        this.sceneListFragment = sceneListFragment;
        this.bleModel = bleModel;
        active = true;
    }

    @Override
    public void run() {
        // the first run queries the device once
        if (active) {
            active = false;
            bleModel.sendCommandWithDelay(bleModel.macList, new GetBatteryLevelCmd(), 100L);
            bleModel.sendCommandWithDelay(bleModel.macList, new GetPowerModeCmd(), 100L);
        }
        if (GifUtils.overrideEnabled) {
            PowerType power_Supply_this = ((MyApp) BaseApplication.instance).sysParameter.getPower_Supply_this();
            if (power_Supply_this == PowerType.Solar_Energy) {
                BleModel solarModel = ((MyApp) BaseApplication.instance).getBleModel();
                solarModel.sendCommandWithDelay(solarModel.macList, new ThreeByteCommand(), 100L);
                BleModel infoModel = ((MyApp) BaseApplication.instance).getBleModel();
                infoModel.sendCommandWithDelay(infoModel.macList, new GetBatteryLevelCmd(), 100L);
                // Rescheduling happens only inside this branch, so outside solar override the task
                // runs once and is not posted again.
                sceneListFragment.handler.postDelayed(this, 5000);
            }
        }
    }
}
