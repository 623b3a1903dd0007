package com.welrelor.sslight.ui;

import android.content.DialogInterface;

import com.welrelor.sslight.MyApp;

import app.ui.base.BaseApplication;
import app.ble.command2.BatteryBoxShutdownCommand;

public class ShutdownConfirmListener implements DialogInterface.OnClickListener {
    public final PowerSwitchClickListener listener;

    public ShutdownConfirmListener(PowerSwitchClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 发送电池盒关机指令
        ((MyApp) BaseApplication.instance).getBleModel().sendCommandWithCallback(
                ((MyApp) BaseApplication.instance).getBleModel().macList,
                new BatteryBoxShutdownCommand(), null , null);
        // The screen closes right after queuing the shutdown command. Both callbacks are null, so
        // nothing waits for a reply.
        listener.activity.finish();
    }
}
