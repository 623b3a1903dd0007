/*
 * On success, only logs the DEVICE_INFO map size and the reported model; onFail does nothing.
 */
package app.device.relation;

import android.util.Log;

import app.ui.base.BaseApplication;
import com.welrelor.sslight.MyApp;

public class DeviceModelCallback implements AllDeviceFragment.ModelCallback{
    @Override
    public void onSuccess(String deviceModel) {
        Log.d("蓝牙数据返回1", "getDEVICE_INFOParameterMap" + ((MyApp) BaseApplication.instance).sysParameter.getDEVICE_INFOParameterMap().size());
        Log.d("蓝牙数据返回1","deviceModel:" + deviceModel);
    }

    @Override
    public void onFail() {

    }
}
