/*
 * Decides what a tap on the power switch area does. Turning on always toggles directly. Turning
 * off a BMSL1, BMSL2 or BMSL3 device first shows a yes/no dialog, whose listeners reach back
 * through this object's activity and mac fields. Any other model toggles straight off.
 */
package com.welrelor.sslight.ui.factory_pattern;

import android.view.View;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.ble.model.IScanDevice;

import app.ui.base.CommonConfirmDialog;

public class PowerSwitchClickListener implements View.OnClickListener {

    public final FactoryPattern_Set_Main activity;

    public final IScanDevice device;


    public final String mac;

    public PowerSwitchClickListener(FactoryPattern_Set_Main activity, IScanDevice device, String mac) {
        this.activity = activity;
        this.device = device;
        this.mac = mac;
    }

    @Override
    public void onClick(View v) {
        // An unchecked switch is toggled on without a dialog; the model check only applies when
        // the switch is checked.
        boolean checked = activity.powerSwitch.isChecked();
        if (!checked) activity.powerSwitch.toggle();
        else if (device.getDeviceModel().equals("BMSL1") || device.getDeviceModel().equals("BMSL2") || device.getDeviceModel().equals("BMSL3")) {
            CommonConfirmDialog.CommonConfirmDialogBuilder builder = new CommonConfirmDialog.CommonConfirmDialogBuilder(activity.getCtx());
            builder.title = activity.getResources().getString(R.string.batteryboxshutdown_tips1);
            builder.content = activity.getResources().getString(R.string.batteryboxshutdown_tips2);
            builder.leftText = activity.getResources().getString(R.string.no);
            builder.leftListener = new ShutdownCancelListener(this);
            builder.rightText = activity.getResources().getString(R.string.yes);
            builder.rightListener = new ShutdownConfirmListener(this);
            // The switch is not toggled here; the chosen dialog button decides what happens next.
            builder.create().show();
        } else activity.powerSwitch.toggle();
    }
}
