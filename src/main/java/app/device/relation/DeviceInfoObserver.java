/*
 * Handles each DeviceInfo2 reply only once: onceState marks whether it has been consumed, and it
 * is cleared here. The reply is stored as two separate DeviceInfo copies. One becomes the current
 * device's parameter, and the other goes into the DEVICE_INFO map under the reply's name.
 * DeviceInfoPoller waits on the size of that map.
 */
package app.device.relation;

import android.util.Log;

import androidx.lifecycle.Observer;

import app.ble.command2.DeviceInfo2;
import app.lanlerio.send.DeviceInfo;
import app.ui.base.BaseApplication;
import com.welrelor.sslight.MyApp;

public class DeviceInfoObserver implements Observer {
    @Override
    public void onChanged(Object t) {
        DeviceInfo2 deviceInfo2 = ((DeviceInfo2) t);
        if (deviceInfo2.onceState) {
            deviceInfo2.onceState = false;
            DeviceInfo deviceInfo = new DeviceInfo();
            deviceInfo.copyFrom(deviceInfo2.deviceInfo);
            DeviceInfo deviceInfoThis = new DeviceInfo();
            deviceInfoThis.copyFrom(deviceInfo2.deviceInfo);

            Log.d("CMD_GET_DEVICE_INFO_NEW",deviceInfo2.toString());

            ((MyApp) BaseApplication.instance).sysParameter.setCMD_GET_DEVICE_INFO_NEW_Parameter_this(deviceInfoThis);
            Log.d("蓝牙数据返回5","getMAC:" + deviceInfo2.name);
            Log.d("蓝牙数据返回5",deviceInfo.toString());
            // A reply with ledCount of 0 or less is still stored as the current device but is not
            // added to the map, so it does not count toward DeviceInfoPoller's total.
            if(deviceInfo2.deviceInfo.ledCount > 0){
                ((MyApp)BaseApplication.instance).sysParameter.getDEVICE_INFOParameterMap()
                        .put(deviceInfo2.name,deviceInfo);
            }

            Log.d("蓝牙数据返回5", "getDEVICE_INFOParameterMap:" + ((MyApp) BaseApplication.instance).sysParameter.getDEVICE_INFOParameterMap().size());
            for (String key:((MyApp) BaseApplication.instance).sysParameter.getDEVICE_INFOParameterMap().keySet()) {
                Log.d("蓝牙数据返回5", "key:" + key + ",value=" + ((MyApp) BaseApplication.instance).sysParameter.getDEVICE_INFOParameterMap().get(key));
            }
        }
    }
}
