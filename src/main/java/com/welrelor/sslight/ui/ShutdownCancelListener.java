/*
 * The No choice of the battery-box shutdown dialog still toggles the checked power box, so power
 * goes off without shutting the box down.
 */
package com.welrelor.sslight.ui;

import android.content.DialogInterface;

public class ShutdownCancelListener implements DialogInterface.OnClickListener {
    public final PowerSwitchClickListener listener;

    public ShutdownCancelListener(PowerSwitchClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        listener.activity.powerCheckBox.toggle();
    }
}
