/*
 * Flips the activity's power checkbox once when the battery-box dialog's left (No) button is
 * pressed, reaching it through the PowerToggleClickListener.
 */
package com.welrelor.sslight.ui;

import android.content.DialogInterface;

// 取消关闭
public class CancelToggleListener implements DialogInterface.OnClickListener {

    public final PowerToggleClickListener powerListener;

    public CancelToggleListener(PowerToggleClickListener powerListener) {
        this.powerListener = powerListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        powerListener.activity.powerSwitch.toggle();
    }
}
