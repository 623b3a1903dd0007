/*
 * Turns each device status update into a display color and a brightness percentage and passes both
 * to the callback given at construction. Nothing is reported when the status or its HSV part is
 * null.
 */
package app.ixmerio;

import android.graphics.Color;
import android.util.Log;

import androidx.lifecycle.Observer;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;

import app.ble.command2.GetDeviceStatusCmd;
import app.ble.command2.HsvMode;
import app.ui.base.BaseApplication;
import timber.log.Timber;

public final class LightStateObserver implements Observer {

    @Override
    public final void onChanged(Object o) {
        BrightnessController.BrightnessCallback listener = callback;
        // Any value other than a GetDeviceStatusCmd would fail this cast with a
        // ClassCastException.
        GetDeviceStatusCmd changed = (GetDeviceStatusCmd) o;
        if (changed != null) {
            Timber.d("changed = %s", changed);
            HsvMode hsvMode = changed.hsv;
            float[] hsvArray;
            if (hsvMode != null) {
                // Saturation is scaled down by 1000, so 956 becomes 0.956. Value is fixed at 1, so
                // the color is always full brightness and brightness is reported separately.
                hsvArray = new float[]{hsvMode.hue, hsvMode.saturation / 1000f, 1f};

                int color;
                // Exact float match only: hue 18 with scaled saturation 0.956 uses the
                // color_button2 resource, and any other pair goes through HSVToColor.
                if (hsvArray[0] == 18f && hsvArray[1] == 0.956f) {
                    color = ((MyApp) BaseApplication.instance).getResources().getColor(R.color.color_button2);
                } else {
                    color = Color.HSVToColor(hsvArray);
                }
                // The device value is taken as a 0-to-1 fraction and truncated to a percentage, so
                // 0.505 gives 50.
                int brightness = (int) (hsvMode.getValue() * 100f);
                Log.d("LightVM", new StringBuilder("cmdV:").append(hsvMode.getValue()).append("==brightness:").append(brightness).toString());
                if (listener != null) {
                    listener.onBrightnessChanged(color, brightness);
                }
            }
        }
    }

    public final BrightnessController.BrightnessCallback callback;

    public LightStateObserver(BrightnessController.BrightnessCallback callback) {
        this.callback = callback;
    }
}
