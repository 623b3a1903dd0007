/*
 * Handles the right ("yes") button of the battery-box shutdown dialog. It sends a
 * BatteryBoxShutdownCommand to every MAC in the BleModel's macList, with no callbacks, and then
 * closes the group screen.
 */
package com.welrelor.sslight.ui;

import android.content.DialogInterface;

import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ble.BleModel;

import app.ui.base.BaseApplication;
import app.ble.command2.BatteryBoxShutdownCommand;

public class BatteryShutdownConfirmListener implements DialogInterface.OnClickListener {
    public final MainGroupActivity.PowerSwitchClickListener owner;

    public BatteryShutdownConfirmListener(MainGroupActivity.PowerSwitchClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        BleModel bleModel = ((MyApp) BaseApplication.instance).getBleModel();
        bleModel.sendCommandWithCallback(bleModel.macList, new BatteryBoxShutdownCommand(), null, null);
        // The checkbox is not toggled here. Because the activity is finishing, its onPause cleanup
        // runs.
        owner.activity.finish();
    }
}
