/*
 * Sends a power-mode command to all devices when the energy-saving switch is clicked.
 */
package app.ui.warmwhite;

import android.view.View;

import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ble.BleModel;

import app.ble.command2.PowerMode;
import app.ble.command2.SetPowerModeCmd;
import app.ui.base.BaseApplication;

public class PowerSavingClickListener implements View.OnClickListener {
    public final WarmWhiteSceneFragment fragment;

    public PowerSavingClickListener(WarmWhiteSceneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The command is the opposite of the switch's checked state: checked sends POWER and
        // unchecked sends SAVING. The switch itself is later set from device reports by
        // PowerSwitchObserver.
        boolean saving = !this.fragment.energySavingSwitch.isChecked();
        SetPowerModeCmd command = new SetPowerModeCmd(saving ? PowerMode.SAVING : PowerMode.POWER);
        final BleModel bleModel = ((MyApp) BaseApplication.instance).getBleModel();
        bleModel.sendCommandWithCallback(bleModel.macList, command, null, null);
    }
}
