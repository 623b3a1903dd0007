/*
 * Turns a host screen's music settings into one MusicMode BLE request and relays device-status
 * replies back to the host. applyEffect reads mode, reverse flag, sensitivity, brightness and
 * color from the host and converts them into the command's integer units. It sends the request to
 * the application model's address list and does nothing for a null host. bindMicEvents observes
 * device-status live data for as long as the given lifecycle owner lives, and gives each update to
 * a SceneChangeObserver.
 */
package app.ixmerio;

import android.graphics.Color;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ble.BleModel;

import app.ble.command2.BleRequest;
import app.ble.command2.GetDeviceStatusCmd;
import app.ble.command2.MusicMode;
import app.device.setting.DeviceRenameDialog;
import app.ui.base.BaseApplication;
import timber.log.Timber;

public class MusicEffectController extends DeviceRenameDialog {
    /**
     * Set by the music screen for mic type 1; while true, every mode sent is shifted by 4.
     */
    public boolean micEnabled = false;

    public void applyEffect(MusicEffectHost host) {
        int mode;
        boolean reverse;
        int sensitivity;
        float brightness;
        int color;
        if (host != null) {
            mode = host.getMode();
            reverse = host.isReverse();
            sensitivity = host.getSensitivity();
            brightness = host.getBrightness();
            color = host.getColor2();
            // Zero brightness is raised to 0.01, so after scaling by 1000 the command carries 10
            // instead of 0.
            if (brightness == 0.0f) {
                brightness = 0.01f;
            }
            int hue;
            int saturationInt;
            float[] hsv = new float[3];
            int defaultInt = MyApp.DEFAULT_INT;
            // The color_button2 resource color maps to a fixed hue of 18 and saturation of 0.956;
            // every other color goes through Color.colorToHSV.
            if (color == ((MyApp) BaseApplication.instance).getResources().getColor(R.color.color_button2)) {
                hsv[0] = 18.0f;
                hsv[1] = 0.956f;
            } else {
                Color.colorToHSV(color, hsv);
            }
            // Hue is truncated to whole degrees and saturation is scaled to thousandths, so a
            // saturation of 0.5 becomes 500.
            hue = (int) hsv[0];
            saturationInt = (int) (hsv[1] * 1000.0f);
            // Sensitivity 0 is sent as 1, so the value sent is never 0.
            if (sensitivity == 0) {
                sensitivity = 1;
            }
            // microphone-driven modes are offset by 4 on the device
            if (micEnabled) {
                mode += 4;
            }
            // Brightness is sent in thousandths: 0.75 becomes 750, and the raised minimum 0.01
            // becomes 10.
            BleRequest request = new BleRequest(new MusicMode(mode, reverse, sensitivity, (int) (brightness * 1000.0f), hue, saturationInt));
            BleModel model = ((MyApp) BaseApplication.instance).getBleModel();
            model.sendCommandWithCallback(model.macList, request, null, null);
            Timber.d("changeMusic %s", new Object[]{request});
        }
    }

    public void bindMicEvents(androidx.lifecycle.LifecycleOwner lifecycleOwner, MusicEffectHost host) {
        int defaultInt = MyApp.DEFAULT_INT;
        ((MyApp) BaseApplication.instance).getBleModel().getLiveData(GetDeviceStatusCmd.class).observe(lifecycleOwner, new SceneChangeObserver(this, host));
    }

    /**
     * Supplies the settings that applyEffect reads; onEffectChanged gives the host values to take
     * back in.
     */
    public interface MusicEffectHost {
        int getColor2();

        float getBrightness();

        int getMode();

        int getSensitivity();

        boolean isReverse();

        void onEffectChanged(int mode, boolean reverse, int sensitivity, float brightness, int color);
    }
}
