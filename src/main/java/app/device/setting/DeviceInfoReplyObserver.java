/*
 * Stores a device-info reply in the app's system parameters, but only once for each reply that has
 * onceState set. The activity passed to the constructor is ignored.
 */
package app.device.setting;

import android.util.Log;

import app.ui.base.BaseApplication;
import app.ble.command2.DeviceInfo2;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ui.MainGroupActivity;
import androidx.lifecycle.Observer;

public class DeviceInfoReplyObserver implements Observer {

    public DeviceInfoReplyObserver(MainGroupActivity activity) {
    }

    @Override
    public void onChanged(Object o) {
        DeviceInfo2 deviceInfo2 = (DeviceInfo2) o;
        Log.d("设备信息回复",  "" + System.identityHashCode(deviceInfo2));
        Log.d("设备信息回复",  deviceInfo2.toString());
        if (deviceInfo2.onceState) {
            // onceState is cleared before the value is stored. If the same DeviceInfo2 object is
            // delivered again, for example replayed to a new observer, it is logged but not stored
            // a second time.
            deviceInfo2.onceState = false;
            // The stored object is this new instance, filled by copyFrom, and not
            // deviceInfo2.deviceInfo itself.
            app.lanlerio.send.DeviceInfo d = new app.lanlerio.send.DeviceInfo();
            d.copyFrom(deviceInfo2.deviceInfo);
            Log.d("设备信息回复",  deviceInfo2.toString());
            Log.d("设备信息回复",  "11" + deviceInfo2.deviceInfo.toString());
            ((MyApp) BaseApplication.instance).sysParameter.setCMD_GET_DEVICE_INFO_NEW_Parameter_this(d);
        }
    }
}
