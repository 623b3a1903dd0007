/*
 * Handles the dialog's "no" button by toggling the power switch. Because the dialog only opens
 * while the switch is checked, this turns it off.
 */
package com.welrelor.sslight.ui.factory_pattern;

import android.content.DialogInterface;

public class ShutdownCancelListener implements DialogInterface.OnClickListener {
    public final PowerSwitchClickListener outer;

    public ShutdownCancelListener(PowerSwitchClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        outer.activity.powerSwitch.toggle();
    }
}
