/*
 * Handles the dialog's "yes" button. It sends a BatteryBoxShutdownCommand to every address in
 * macList, stores the device address on the activity, and finishes the activity, which leads
 * onPause into its finishing teardown.
 */
package com.welrelor.sslight.ui.factory_pattern;

import android.content.DialogInterface;

import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ble.BleModel;

import app.ui.base.BaseApplication;
import app.ble.command2.BatteryBoxShutdownCommand;

public class ShutdownConfirmListener implements DialogInterface.OnClickListener {
    public final PowerSwitchClickListener outer;

    public ShutdownConfirmListener(PowerSwitchClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        BleModel model = ((MyApp) BaseApplication.instance).getBleModel();
        model.sendCommandWithCallback(model.macList, new BatteryBoxShutdownCommand(), null, null);
        outer.activity.macAddress = outer.mac;
        outer.activity.finish();
    }
}
