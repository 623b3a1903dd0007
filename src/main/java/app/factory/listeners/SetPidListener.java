/*
 * On click, sends the value typed on the PID screen as a PidCommand, with 1 as its first argument,
 * to the BLE model's macList addresses.
 */
package app.factory.listeners;

import android.view.View;

import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ble.BleModel;
import com.welrelor.sslight.ui.factory_pattern.FactoryPattern_Set_PID;

import app.ui.base.BaseApplication;
import app.ble.command2.PidCommand;

public class SetPidListener implements View.OnClickListener {


    public SetPidListener(FactoryPattern_Set_PID view) {
        this.pidView = view;
    }

    public final FactoryPattern_Set_PID pidView;

    @Override
    public void onClick(View view) {
        BleModel model = ((MyApp) BaseApplication.instance).getBleModel();
        // No catch is used here, so empty or non-numeric input makes parseInt throw
        // NumberFormatException out of onClick.
        PidCommand cmd = new PidCommand(1,Integer.parseInt(pidView.pidInput.getText().toString()));
        model.sendCommandWithCallback(model.macList, cmd, null, null);
    }
}
