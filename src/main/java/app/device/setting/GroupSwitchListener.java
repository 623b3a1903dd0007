/*
 * Turns the group power switch into a UI change plus a BLE command. Both branches follow the same
 * order: update the activity's on or off UI, then send a SwitchCmd to every MAC in the model's
 * macList with no callbacks. After that, the branch records the new on or off state on the cached
 * scan device of the first connected MAC.
 */
package app.device.setting;

import android.widget.CompoundButton;

import app.ui.base.BaseApplication;
import app.ble.command2.SwitchCmd;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ble.BleModel;
import com.welrelor.sslight.ble.model.IScanDevice;
import com.welrelor.sslight.ui.MainGroupActivity;

public final class GroupSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final MainGroupActivity activity;
    public GroupSwitchListener( MainGroupActivity mainGroupActivity) {
        this.activity=mainGroupActivity;
    }
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        MainGroupActivity me = this.activity;
        if (isChecked) {
            me.applyOnState();
            SwitchCmd cmd = new SwitchCmd(true);
            BleModel model = ((MyApp) BaseApplication.instance).getBleModel();
            model.sendCommandWithCallback(model.macList, cmd, null, null);
            String mac = ((MyApp) BaseApplication.instance).bleCallback.getFirstMac();
            // This return, and the one for a missing scan device, only skips the cache update. The
            // UI change and the command have already happened.
            if (mac == null) return;
            IScanDevice scanDevice = ((MyApp) BaseApplication.instance).deviceStore.getScanDevice(mac);
            if (scanDevice == null) return;
            // The cached flag is set whether or not the devices ever acknowledge the command,
            // since no callback is passed.
            scanDevice.setTurnOn(true);
        } else {
            me.applyOffState();
            SwitchCmd cmd = new SwitchCmd(false);
            BleModel model = ((MyApp) BaseApplication.instance).getBleModel();
            model.sendCommandWithCallback(model.macList, cmd, null, null);
            String mac = ((MyApp) BaseApplication.instance).bleCallback.getFirstMac();
            if (mac == null) return;
            IScanDevice scanDevice = ((MyApp) BaseApplication.instance).deviceStore.getScanDevice(mac);
            if (scanDevice == null) return;
            scanDevice.setTurnOn(false);
        }
    }
}
