/*
 * Copies a device-information reply into the app-wide system parameters for
 * MainCombinationActivity. The reply is logged on every delivery, but onceState is set false
 * before copying, so repeated deliveries of the same object only log. The stored value is a new
 * DeviceInfo filled by copyFrom from the reply's deviceInfo.
 */
package app.device.setting;

import android.util.Log;

import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ui.MainCombinationActivity;

import app.util.LogUtils;
import app.ui.base.BaseApplication;
import app.ble.command2.DeviceInfo2;
import app.lanlerio.send.DeviceInfo;

import androidx.lifecycle.Observer;

public class CombinationDeviceInfoObserver implements Observer {
    public CombinationDeviceInfoObserver(MainCombinationActivity h) {}

    @Override
    public void onChanged(Object o) {
        final var x = (DeviceInfo2) o;
        Log.d("设备信息回复", LogUtils.newBuilder("").append(System.identityHashCode(x)).toString());
        Log.d("设备信息回复", x.toString());
        if (x.onceState) {
            x.onceState = Boolean.FALSE;
            var v = new DeviceInfo();
            v.copyFrom(x.deviceInfo);
            Log.d("设备信息回复", x.toString());
            Log.d("设备信息回复", "11" + x.deviceInfo.toString());
            int n = MyApp.DEFAULT_INT;
            ((MyApp) BaseApplication.instance).sysParameter.setCMD_GET_DEVICE_INFO_NEW_Parameter_this(v);
        }
    }
}
