package app.ui.warmwhite;

import android.util.Log;

import com.welrelor.sslight.widget.LightView;

import app.ble.command2.GetDeviceStatusCmd;
import app.ble.command2.HsvMode;
import app.ble.command2.LightModeParam;

/**
 * Updates the dimming screen from a device status report. A BrightnessController, when present,
 * takes its value from the HSV part of the report. Otherwise the value comes from the warm-white
 * part.
 */
public final class DeviceStateObserver implements androidx.lifecycle.Observer {
    public final WarmWhiteLightFragment fragment;

    public DeviceStateObserver(WarmWhiteLightFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object status) {
        WarmWhiteLightFragment fragment = this.fragment;
        GetDeviceStatusCmd cmd = (GetDeviceStatusCmd) status;
        if (cmd != null) {
            // With a controller, the HSV value is written straight to the label and slider, with
            // no command sent back.
            if (fragment.controller != null) {
                HsvMode hsv = cmd.hsv;
                if (hsv != null) {
                    float percent = hsv.getValue();
                    Log.d("调光亮度", "brightness:" + percent);
                    fragment.lightText.setText(LightView.formatPercent(percent));
                    fragment.lightView.setLightPercent(percent);
                }
            } else {
                LightModeParam param = cmd.warmWhite;
                if (param != null) {
                    int brightness = param.brightness;
                    param.getWarmWhiteType();
                    // The raw brightness out of 1000 becomes a fraction, so 750 gives 0.75. It
                    // goes through LiveData rather than applyBrightness, so
                    // BrightnessValueObserver redraws the view without sending a command back to
                    // the device.
                    fragment.brightnessModel.brightness.setValue(brightness / 1000f);
                }
            }
        }
    }
}
