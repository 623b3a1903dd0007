/*
 * Wraps the given LightTimer in a TimerRequestCommand and sends it through the application's BLE
 * model to the addresses in macList. Both callback arguments are null, so no reply is handled
 * here.
 */
package app.timing;

import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ble.BleModel;

import app.ui.base.BaseApplication;

import app.ble.command2.LightTimer;
import app.ble.command2.TimerRequestCommand;

import app.device.setting.DeviceRenameDialog;

public class BleTimerSender extends DeviceRenameDialog {
    public void sendTimer(LightTimer timer) {
        TimerRequestCommand command = new TimerRequestCommand(timer);
        BleModel model = ((MyApp) BaseApplication.instance).getBleModel();
        model.sendCommandWithCallback(model.macList, command, null, null);
    }
}
