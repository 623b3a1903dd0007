/*
 * Handles taps on the activity's power layout. Turning power off on one of the three battery-box
 * models opens a confirm dialog instead of acting at once. No still toggles the checkbox, and Yes
 * sends a battery-box shutdown command to every MAC in macList and closes the activity. Any other
 * tap toggles the checkbox directly, and that toggle runs the activity's checked-change listener.
 */
package com.welrelor.sslight.ui;

import app.ble.command2.BatteryBoxShutdownCommand;
import app.ui.base.BaseApplication;
import com.welrelor.sslight.MyApp;
import android.content.DialogInterface;
import android.view.View;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.ble.model.IScanDevice;

import app.ui.base.CommonConfirmDialog;
import app.device.power.PowerType;

public class PowerSwitchClickListener implements View.OnClickListener {
    public final MainCombinationActivity activity;
    public final com.welrelor.sslight.ble.model.IScanDevice device;
    public final String mac;

    public PowerSwitchClickListener(MainCombinationActivity activity, IScanDevice device, String mac) {
        this.activity = activity;
        this.device = device;
        this.mac = mac;
    }

    @Override
    public void onClick(View v) {
        if (activity.powerSupplyType == PowerType.Solar_Energy) {

        }
        // 电池盒型号关灯前先确认是否关机
        if (activity.powerCheckBox.isChecked()) {
            // Only a checked box (power on) on a battery-box model asks for confirmation; turning
            // power on never does.
            if (device.getDeviceModel().equals("BMSL1") || device.getDeviceModel().equals("BMSL2") || device.getDeviceModel().equals("BMSL3")) {
                CommonConfirmDialog.CommonConfirmDialogBuilder builder = new CommonConfirmDialog.CommonConfirmDialogBuilder(activity.getCtx());
                builder.title = activity.getResources().getString(R.string.batteryboxshutdown_tips1);
                builder.content = activity.getResources().getString(R.string.batteryboxshutdown_tips2);
                builder.leftText = activity.getResources().getString(R.string.no);
                builder.leftListener = new ShutdownCancelListener(this);
                builder.rightText = activity.getResources().getString(R.string.yes);
                builder.rightListener = new ShutdownConfirmListener(this);
                builder.create().show();
                // The return leaves the checkbox unchanged until a dialog button decides.
                return;
            }
        }
        // toggle() fires the activity's checked-change listener, which carries out the power
        // change.
        activity.powerCheckBox.toggle();

    }

    /**
     * Closing the activity here makes its onPause run with isFinishing true, which disconnects and
     * clears the shared BLE state; the checkbox is not toggled.
     */
    public static class ShutdownConfirmListener implements DialogInterface.OnClickListener {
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
            listener.activity.finish();
        }
    }
}
