/*
 * On each click, sends a sensor-data command through the app-wide BLE model to the addresses in
 * its macList.
 */
package app.factory.listeners;

import android.view.View;

import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ble.BleModel;
import com.welrelor.sslight.ui.factory_pattern.FactoryPattern_DeviceDebug;

import app.ui.base.BaseApplication;
import app.ble.command2.SensorDataCmd;

public class DebugCommandListener implements View.OnClickListener {
    /**
     * The debug screen argument is not stored, because the click needs only the app-wide BLE
     * model.
     */
    public DebugCommandListener(FactoryPattern_DeviceDebug view) {
    }

    @Override
    public void onClick(View view) {
        BleModel model = ((MyApp) BaseApplication.instance).getBleModel();
        //发送命令
        SensorDataCmd cmd = new SensorDataCmd();
        // Nothing here waits for or reads a reply, since both trailing arguments are null.
        model.sendCommandWithCallback(model.macList, cmd, null, null);
    }
}
