package com.welrelor.sslight.ui;

import android.view.View;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.ble.model.IScanDevice;

import app.ui.base.CommonConfirmDialog;

/**
 * Turning power on always toggles the switch directly. Turning it off on a device with model
 * BMSL1, BMSL2 or BMSL3 first asks whether to shut down the battery box. Any other or unknown
 * device toggles directly.
 */
public class PowerSwitchClickListener implements View.OnClickListener {
    public final IScanDevice device;
    public final MainGroupActivity activity;

    public final String mac;

    public PowerSwitchClickListener(MainGroupActivity activity, IScanDevice device, String mac) {
        this.activity = activity;
        this.device = device;
        this.mac = mac;
    }

    @Override
    public void onClick(View view) {
        if (activity.powerCheckBox.isChecked()) {
            if (device != null && device.getDeviceModel() != null) {
                if (device != null && (device.getDeviceModel().equals("BMSL1") || device.getDeviceModel().equals("BMSL2") || device.getDeviceModel().equals("BMSL3"))) {
                    CommonConfirmDialog.CommonConfirmDialogBuilder builder = new CommonConfirmDialog.CommonConfirmDialogBuilder(activity.getCtx());
                    builder.title = activity.getResources().getString(R.string.batteryboxshutdown_tips1);
                    builder.content = activity.getResources().getString(R.string.batteryboxshutdown_tips2);
                    builder.leftText = activity.getResources().getString(R.string.no);
                    builder.leftListener = new BatteryShutdownCancelListener(this);
                    builder.rightText = activity.getResources().getString(R.string.yes);
                    builder.rightListener = new BatteryShutdownConfirmListener(this);
                    builder.create().show();
                } else {
                    // The toggle fires the activity's check change listener.
                    activity.powerCheckBox.toggle();
                }
            } else {
                activity.powerCheckBox.toggle();
            }
        } else {
            activity.powerCheckBox.toggle();
        }
    }
}
