/*
 * Handles taps on the power row. Turning a device on, or turning off an ordinary device, flips the
 * checkbox directly. Turning off a battery-box device first opens a confirmation dialog whose No
 * button uses CancelToggleListener and whose Yes button uses ShutdownConfirmListener.
 */
package com.welrelor.sslight.ui;

import android.view.View;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.ble.model.IScanDevice;

import app.ui.base.CommonConfirmDialog;
import app.device.power.PowerType;

public class PowerToggleClickListener implements View.OnClickListener {

    public final MainActivity activity;
    public final IScanDevice device;
    public final String mac;

    public PowerToggleClickListener(MainActivity activity, IScanDevice device, String mac) {
        this.activity = activity;
        this.device = device;
        this.mac = mac;
    }

    @Override
    public void onClick(View view) {

        if (activity.powerSwitch.isChecked()) {
            // Without a device or a device model there is no battery-box check, so the checkbox is
            // flipped straight away.
            if (device == null || device.getDeviceModel() == null) {
                activity.powerSwitch.toggle();
                return;
            }
            // 电池盒设备关闭前需要确认
            if (device.getDeviceModel().equals("BMSL1") || device.getDeviceModel().equals("BMSL2")
                    || device.getDeviceModel().equals("BMSL3") || activity.powerSupplyMode == PowerType.Battery_Box) {
                // A battery box is a BMSL1, BMSL2 or BMSL3 model, or any device in Battery_Box
                // power mode; the checkbox stays checked while the dialog is open.
                CommonConfirmDialog.CommonConfirmDialogBuilder builder = new CommonConfirmDialog.CommonConfirmDialogBuilder(activity.getCtx());
                builder.title = activity.getResources().getString(R.string.batteryboxshutdown_tips1);
                builder.content = activity.getResources().getString(R.string.batteryboxshutdown_tips2);
                builder.leftText = activity.getResources().getString(R.string.no);
                builder.leftListener = new CancelToggleListener(this);
                builder.rightText = activity.getResources().getString(R.string.yes);
                builder.rightListener = new ShutdownConfirmListener(this);
                builder.create().show();
                return;
            }
            // Non-battery devices are flipped off without any confirmation.
            activity.powerSwitch.toggle();
        } else {
            activity.powerSwitch.toggle();
        }
    }
}
