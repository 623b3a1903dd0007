/*
 * Handles the Yes button of the battery-box shutdown dialog. It sends BatteryBoxShutdownCommand to
 * the model's macList without callbacks, then schedules FinishActivityRunnable to close
 * MainActivity. It does not touch the power checkbox.
 */
package com.welrelor.sslight.ui;

import android.content.DialogInterface;
import android.os.Handler;

import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ble.BleModel;

import app.ui.base.BaseApplication;
import app.ble.command2.BatteryBoxShutdownCommand;

// 确认关闭
public class ShutdownConfirmListener implements DialogInterface.OnClickListener {

    public final PowerToggleClickListener powerListener;

    public ShutdownConfirmListener(PowerToggleClickListener powerListener) {
        this.powerListener = powerListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        int flag = MyApp.DEFAULT_INT;
        BatteryBoxShutdownCommand command = new BatteryBoxShutdownCommand();
        BleModel bleModel = ((MyApp) BaseApplication.instance).getBleModel();
        bleModel.sendCommandWithCallback(bleModel.macList, command, null, null);

        // Finishing runs MainActivity's finishing teardown, including disconnectAll, so the
        // command is queued 500 ms before that happens.
        new Handler().postDelayed(new FinishActivityRunnable(this), 500L);
    }
}
