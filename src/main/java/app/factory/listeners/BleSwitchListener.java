/*
 * Turns the lights on or off when the switch changes. It applies the matching screen state, sends
 * a SwitchCmd to every address in macList, then records the new state on the scan-device entry for
 * the address from getFirstMac. The two branches differ only in the on/off value.
 */
package app.factory.listeners;

import android.widget.CompoundButton;

import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ble.BleModel;
import com.welrelor.sslight.ble.model.IScanDevice;
import com.welrelor.sslight.ui.factory_pattern.FactoryPattern_Set_Main;

import app.ble.command2.SwitchCmd;
import app.ui.base.BaseApplication;

/**
 * 开关灯：发送开关命令，并更新当前设备的开关状态
 */
public final class BleSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final FactoryPattern_Set_Main activity;

    public BleSwitchListener(FactoryPattern_Set_Main activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        FactoryPattern_Set_Main activity = this.activity;
        boolean open = false;
        if (isChecked) {
            activity.applyPowerOnState();
            open = true;
            SwitchCmd switchCmd = new SwitchCmd(true);
            BleModel bleModel = ((MyApp) BaseApplication.instance).getBleModel();
            bleModel.sendCommandWithCallback(bleModel.macList, switchCmd, null, null);
            String address = ((MyApp) BaseApplication.instance).bleCallback.getFirstMac();
            // The command has already gone out at this point. A missing address or device only
            // skips the local record, so that device's stored state can lag behind the light.
            if (address == null) {
                return;
            }
            IScanDevice device = ((MyApp) BaseApplication.instance).deviceStore.getScanDevice(address);
            if (device == null) {
                return;
            }
            device.setTurnOn(open);
        } else {
            activity.applyPowerOffState();

            SwitchCmd switchCmd = new SwitchCmd(false);
            BleModel bleModel = ((MyApp) BaseApplication.instance).getBleModel();
            bleModel.sendCommandWithCallback(bleModel.macList, switchCmd, null, null);
            String address = ((MyApp) BaseApplication.instance).bleCallback.getFirstMac();
            if (address == null) {
                return;
            }
            IScanDevice device = ((MyApp) BaseApplication.instance).deviceStore.getScanDevice(address);
            if (device == null) {
                return;
            }
            device.setTurnOn(open);
        }
    }
}
