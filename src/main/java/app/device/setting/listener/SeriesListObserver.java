/*
 * Observer that turns a SeriesInfo reply into the LED-count choices of DeviceInSeriesActivity. It
 * builds one entry per series up to secondByte, each entry being the series number times the LEDs
 * per series, and stores the list in lampList. When firstByte points inside the list, it also
 * shows that count and stores its index in lampCount.
 */
package app.device.setting.listener;

import app.ble.command2.SeriesInfo;
import app.ui.base.BaseApplication;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ui.settings.DeviceInSeriesActivity;

import androidx.lifecycle.Observer;

import java.util.ArrayList;
import timber.log.Timber;

public final class SeriesListObserver implements Observer {
    public final DeviceInSeriesActivity activity;

    @Override
    public final void onChanged(Object value) {
        DeviceInSeriesActivity act = this.activity;
        SeriesInfo info = (SeriesInfo) value;

        int num_this = MyApp.DEFAULT_INT;
        int oneSerialNumber = ((MyApp) BaseApplication.instance).sysParameter.CMD_GET_DEVICE_INFO_NEW_Parameter_this.oneSerialNumber;
        // Uses 25 LEDs per series when the stored value is zero or negative.
        oneSerialNumber = oneSerialNumber > 0 ? oneSerialNumber : 25;

        ArrayList supportedSeriesList = new ArrayList();
        // A secondByte of 1 or less leaves the list empty, so no choices are offered; e.g.
        // secondByte 4 with 25 per series gives [25, 50, 75, 100].
        if (info.secondByte > 1) {
            int i = 1;
            int secondByte = info.secondByte;
            if (secondByte >= 1) {
                while (true) {
                    supportedSeriesList.add(i * oneSerialNumber);
                    if (i == secondByte) {
                        break;
                    }
                    ++i;
                }
            }
        }

        int currentNumberOfLeds = 0;
        int size = supportedSeriesList.size();

        Integer serialNumberValue = info.firstByte;
        if (serialNumberValue != null) {
            int serialNumberNow = serialNumberValue;
            // firstByte is one-based, e.g. 2 shows 50 and sets lampCount 1; out-of-range values
            // leave the display and lampCount unchanged and log currentNumberOfLeds as 0.
            if (serialNumberNow - 1 >= 0 && serialNumberNow - 1 < size) {
                currentNumberOfLeds = (Integer) supportedSeriesList.get(serialNumberNow - 1);
                act.showLampCount(currentNumberOfLeds);
                act.lampCount = serialNumberNow - 1;
            }
        }

        act.lampList = supportedSeriesList;
        Object[] arg = {currentNumberOfLeds, supportedSeriesList};
        Timber.i("currentNumberOfLeds=%s, supportedSeriesList=%s", arg);

    }

    public SeriesListObserver(DeviceInSeriesActivity activity){
        this.activity = activity;
    }
}
