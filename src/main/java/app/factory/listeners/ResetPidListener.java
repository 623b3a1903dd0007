/*
 * On click, sends a PidCommand built from 0 and 0 through the app-wide BLE model to the addresses
 * in its macList.
 */
package app.factory.listeners;

import android.view.View;

import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ble.BleModel;
import com.welrelor.sslight.ui.factory_pattern.FactoryPattern_Set_PID;

import app.ui.base.BaseApplication;
import app.ble.command2.PidCommand;

public class ResetPidListener implements View.OnClickListener {


    /**
     * The PID screen argument is unused, because the command reads no input field.
     */
    public ResetPidListener(FactoryPattern_Set_PID view) {

    }


    @Override
    public void onClick(View view) {
        BleModel model = ((MyApp) BaseApplication.instance).getBleModel();
        PidCommand cmd = new PidCommand(0,0);
        model.sendCommandWithCallback(model.macList, cmd, null, null);
    }
}
