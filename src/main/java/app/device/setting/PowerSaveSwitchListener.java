/*
 * Sends a power mode command when the switch changes: checked sends SAVING and unchecked sends
 * POWER. It goes through the app's BLE model to the addresses in its macList, with no callbacks.
 */
package app.device.setting;

import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ble.BleModel;

import app.ble.command2.PowerMode;
import app.ble.command2.SetPowerModeCmd;
import app.ui.base.BaseApplication;

public final class PowerSaveSwitchListener implements com.liys.lswitch.BaseSwitch.OnCheckedListener {
    public static final PowerSaveSwitchListener INSTANCE = new PowerSaveSwitchListener();

    @Override
    public final void onChecked(boolean on) {
        SetPowerModeCmd cmd = on ? new SetPowerModeCmd(PowerMode.SAVING) : new SetPowerModeCmd(PowerMode.POWER);
        BleModel bleModel = ((MyApp) BaseApplication.instance).getBleModel();
        bleModel.sendCommandWithCallback(bleModel.macList, cmd, null, null);
    }
}
