/*
 * Turns the solar power switch into a UI change plus a BLE command. Turning it on updates the UI
 * and sends an on SwitchCmd to every MAC in the model's macList. Turning it off updates the UI and
 * normally sends an off command, unless setpowerFlag asks to skip it. Both branches then record
 * the new state on the cached scan device of the first connected MAC.
 */
package app.device.setting;

import android.util.Log;
import android.widget.CompoundButton;

import app.ui.base.BaseApplication;
import app.ble.command2.SwitchCmd;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ble.BleModel;
import com.welrelor.sslight.ble.model.IScanDevice;
import com.welrelor.sslight.ui.MainActivity;

public final class SunPowerSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final MainActivity activity;

    public SunPowerSwitchListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        MainActivity activity = this.activity;
        Log.d("太阳能关闭",  "isChecked:" + isChecked);
        if (isChecked) {
            activity.applyPowerOnUi();
            SwitchCmd cmd = new SwitchCmd(true);
            BleModel model = ((MyApp) BaseApplication.instance).getBleModel();
            model.sendCommandWithCallback(model.macList, cmd, null, null);
            String mac =  ((MyApp) BaseApplication.instance).bleCallback.getFirstMac();
            // This return, and the one for a missing scan device, only skips the cache update. The
            // command was already sent.
            if (mac == null) return;
            IScanDevice scanDevice =  ((MyApp) BaseApplication.instance).deviceStore.getScanDevice(mac);
            if (scanDevice == null) return;
            scanDevice.setTurnOn(true);
        } else {
            activity.applyPowerOffUi();
            SwitchCmd cmd = new SwitchCmd(false);
            // A setpowerFlag of 1 suppresses the off command for exactly one toggle and resets the
            // flag to 0. The UI and cached state still switch off.
            if (activity.setpowerFlag == 1) {
                Log.d("太阳能关闭", "发送关闭");
                activity.setpowerFlag = 0;
            } else {
                 BleModel model = ((MyApp) BaseApplication.instance).getBleModel();
                 model.sendCommandWithCallback(model.macList, cmd, null, null);
            }
            // The cached state is set to off even when the off command was suppressed above, so it
            // can differ from the device's actual state.
            String mac =  ((MyApp) BaseApplication.instance).bleCallback.getFirstMac();
            if (mac == null) return;
            IScanDevice scanDevice =  ((MyApp) BaseApplication.instance).deviceStore.getScanDevice(mac);
            if (scanDevice == null) return;
            scanDevice.setTurnOn(false);
        }
    }

}
