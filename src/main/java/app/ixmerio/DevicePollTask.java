/*
 * Polls the devices over BLE for the scene screen. The first run sends one battery-level and one
 * power-mode request through the model passed in. On each run, while GifUtils.overrideEnabled is
 * set and the stored power supply is Solar_Energy, it also sends a three-byte command and a
 * battery-level request through the application's BLE model, then reposts itself on the host's
 * main handler 5000 ms later. The loop ends on the first run where either condition is false.
 */
package app.ixmerio;

import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ble.BleModel;

import app.ble.command2.GetBatteryLevelCmd;
import app.ble.command2.GetPowerModeCmd;
import app.ble.command2.ThreeByteCommand;
import app.core.GifUtils;
import app.device.power.PowerType;
import app.ui.base.BaseApplication;

public class DevicePollTask implements Runnable {
    /**
     * Starts true and is cleared on the first run, so the two initial requests go out once per
     * task instance.
     */
    public boolean running;
    public final BleModel model;
    public final SceneFragment host;

    public DevicePollTask(SceneFragment host, BleModel model) {
        this.host = host;
        this.model = model;
        running = true;
    }

    @Override
    public void run() {
        int defaultInt;
        if (this.running) {
            this.running = false;
            this.model.sendCommandWithDelay(this.model.macList, new GetBatteryLevelCmd(), 100L);
            this.model.sendCommandWithDelay(this.model.macList, new GetPowerModeCmd(), 100L);
        }
        if (GifUtils.overrideEnabled) {
            defaultInt = MyApp.DEFAULT_INT;
            if (((MyApp) BaseApplication.instance).sysParameter.getPower_Supply_this() == PowerType.Solar_Energy) {
                BleModel bleModel = ((MyApp) BaseApplication.instance).getBleModel();
                bleModel.sendCommandWithDelay(bleModel.macList, new ThreeByteCommand(), 100L);
                BleModel infoModel = ((MyApp) BaseApplication.instance).getBleModel();
                infoModel.sendCommandWithDelay(infoModel.macList, new GetBatteryLevelCmd(), 100L);
                this.host.mainHandler.postDelayed(this, 5000L);
            }
        }
    }
}
