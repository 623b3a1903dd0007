/*
 * Turns the combination lights on or off when the power switch changes. Both branches take the
 * same steps in the same order. First they update the activity's icons and send a SwitchCmd to the
 * BLE model's macList. Then they save the controller's current mode into oldModeState, set the
 * enabled flag of stateAB, stateA and stateB to match the switch, and re-post the mode unless it
 * is MODE_AB. Last, they mark the first known device's scan record as on or off.
 */
package app.device.setting;

import android.util.Log;
import android.widget.CompoundButton;

import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ble.BleModel;
import com.welrelor.sslight.ble.model.IScanDevice;
import com.welrelor.sslight.ui.MainCombinationActivity;

import app.ui.base.BaseApplication;
import app.ble.command2.LightMode2;
import app.ble.command2.SwitchCmd;
import app.device.power.PowerType;

public final class CombinationSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final MainCombinationActivity activity;

    public CombinationSwitchListener(MainCombinationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        final MainCombinationActivity a = activity;
        if (isChecked) {
            a.showPowerOnIcons();
            SwitchCmd cmd = new SwitchCmd(true);
            int n = MyApp.DEFAULT_INT;
            BleModel model = ((MyApp) BaseApplication.instance).getBleModel();
            model.sendCommandWithCallback(model.macList, cmd, null, null);
            Log.d("太阳能", "开关：true");
            {
                var co = a.controller;
                var mode = co.currentMode();
                // The mode is saved before the state flags change, so oldModeState holds the mode
                // that was active when the switch was flipped.
                co.oldModeState.setValue(mode);
                a.stateAB.enabled = true;
                a.stateA.enabled = true;
                a.stateB.enabled = true;
                // MODE_AB is not re-posted; any other mode is posted again with true as its last
                // argument.
                if (mode != LightMode2.MODE_AB) {
                    co.postMode(true, mode, true);
                }
            }
            String s = ((MyApp) BaseApplication.instance).bleCallback.getFirstMac();
            // getFirstMac may return null, and the scan lookup may also return null; either case
            // skips the turn-on update.
            if (s != null) {
                IScanDevice d = ((MyApp) BaseApplication.instance).deviceStore.getScanDevice(s);
                if (d != null) {
                    d.setTurnOn(true);
                }
            }
        } else {
            a.updatePowerState(true);
            SwitchCmd cmd = new SwitchCmd(false);
            int n = MyApp.DEFAULT_INT;
            BleModel model = ((MyApp) BaseApplication.instance).getBleModel();
            model.sendCommandWithCallback(model.macList, cmd, null, null);
            PowerType power = PowerType.Solar_Energy;
            {
                var co = a.controller;
                var mode = co.currentMode();
                co.oldModeState.setValue(mode);
                a.stateAB.enabled = false;
                a.stateA.enabled = false;
                a.stateB.enabled = false;
                // Same rule as when switching on, but the last argument is false.
                if (mode != LightMode2.MODE_AB) {
                    co.postMode(true, mode, false);
                }
            }
            String s = ((MyApp) BaseApplication.instance).bleCallback.getFirstMac();
            // As in the on branch, a missing first MAC or a missing scan record leaves the device
            // record untouched.
            if (s != null) {
                IScanDevice d = ((MyApp) BaseApplication.instance).deviceStore.getScanDevice(s);
                if (d != null) {
                    d.setTurnOn(false);
                }
            }
        }
    }
}
