/*
 * Handles the left ("no") button of the battery-box shutdown dialog. It toggles the group power
 * checkbox, which is what a power click does for other devices.
 */
package com.welrelor.sslight.ui;

import android.content.DialogInterface;

public class BatteryShutdownCancelListener implements DialogInterface.OnClickListener {

    public final MainGroupActivity.PowerSwitchClickListener owner;
    public BatteryShutdownCancelListener(MainGroupActivity.PowerSwitchClickListener owner)
    {
        this.owner = owner;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        owner.activity.powerCheckBox.toggle();
    }
}
