/*
 * One-shot observer for a DeviceInfo2 reply. On the first unconsumed reply it clears onceState,
 * stores a copy as the current device's parameter and detaches from the BLE model's LiveData. If
 * the copy's text is non-null, it sets found[0], which the caller shares through the one-element
 * array, and passes the text to the callback as the device model.
 */
package app.device.relation;

import android.util.Log;

import androidx.lifecycle.Observer;

import app.ble.command2.DeviceInfo2;
import app.lanlerio.send.DeviceInfo;
import app.ui.base.BaseApplication;
import com.welrelor.sslight.MyApp;

public class DeviceInfoReplyObserver implements Observer {

    public final boolean[] found;
    public final AllDeviceFragment.ModelCallback callback;


    public DeviceInfoReplyObserver(boolean[] found, AllDeviceFragment.ModelCallback callback) {
        this.found = found;
        this.callback = callback;
    }

    @Override
    public void onChanged(Object o) {
        DeviceInfo2 deviceInfo2 = ((DeviceInfo2)o);
        Log.d("设备信息回复","" + System.identityHashCode(deviceInfo2));
        Log.d("设备信息回复",deviceInfo2.toString());
        if (deviceInfo2.onceState) {
            deviceInfo2.onceState = false;
            DeviceInfo deviceInfo = new DeviceInfo();
            deviceInfo.copyFrom(deviceInfo2.deviceInfo);
            Log.d("设备信息回复",deviceInfo2.toString());
            Log.d("设备信息回复","11"+deviceInfo2.deviceInfo.toString());

            ((MyApp) BaseApplication.instance).sysParameter.setCMD_GET_DEVICE_INFO_NEW_Parameter_this(deviceInfo);
            ((MyApp) BaseApplication.instance).getBleModel().getLiveData(DeviceInfo2.class).removeObserver(this);
            // The observer has already detached by this check, so a reply with null text ends
            // observation without a callback.
            String deviceModel = deviceInfo.text;
            if (deviceModel != null) {
                found[0] = true;
                callback.onSuccess(deviceModel);
            }
        }

    }
}
