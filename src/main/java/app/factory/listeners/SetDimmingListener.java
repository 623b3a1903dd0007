/*
 * On click, sends the dimming screen's current limit as a CurrentLimitCmd through the app-wide BLE
 * model to its macList addresses.
 */
package app.factory.listeners;

import android.view.View;

import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ble.BleModel;
import com.welrelor.sslight.ui.factory_pattern.FactoryPattern_Set_dimming;

import app.ui.base.BaseApplication;
import app.ble.command2.CurrentLimitCmd;

public class SetDimmingListener implements View.OnClickListener {


    public SetDimmingListener(FactoryPattern_Set_dimming view) {
        this.dimming = view;
    }

    public final FactoryPattern_Set_dimming dimming;

    @Override
    public void onClick(View view) {
        BleModel model = ((MyApp) BaseApplication.instance).getBleModel();
        // The limit is read at click time, so it reflects the latest step or typed change; the
        // first argument is always 0.
        CurrentLimitCmd cmd = new CurrentLimitCmd(0,dimming.currentLimit);
        model.sendCommandWithCallback(model.macList, cmd, null, null);
    }
}
