/*
 * Turns a colour and a 0–100 brightness percentage into an HSV command sent over BLE, and lets a
 * lifecycle owner watch device status replies. setBrightness adjusts the percentage, takes hue and
 * saturation from the colour, then calls sendColorToDevice, which builds and sends the request.
 */
package app.ixmerio;

import android.util.Log;

import app.mural.MuralUtils;
import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.welrelor.hellofairy.R;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ble.BleModel;

import app.ble.command2.BleRequest;
import app.ble.command2.GetDeviceStatusCmd;
import app.ble.command2.HsvMode;
import app.device.setting.DeviceRenameDialog;
import app.diy.scene.LanleRioSender;
import app.ui.base.BaseApplication;

public class BrightnessController extends DeviceRenameDialog {
    public void setBrightness(int colorId, int progress) {
        // Zero is raised to 1 before any rescaling, so the fraction below is at least 0.01f for
        // non-negative input.
        if (progress == 0) {
            progress = 1;//如果是没有初始值就设置成默认值1
        }

        Log.d("调光限流", "brightness:" + progress);
        // Rescaling applies only when selectedIndex is 860860 and the device info text is BSL74:
        // label 3.0.5 maps 0–100 onto 0–80, label 1.0.9 maps it onto 0–50, and any other label
        // keeps the value.
        if (LanleRioSender.selectedIndex == 860860) {
            if (((MyApp) BaseApplication.instance).sysParameter.getCMD_GET_DEVICE_INFO_NEW_Parameter_this().text.equals("BSL74")) {
                if (((MyApp) BaseApplication.instance).sysParameter.getCMD_GET_DEVICE_INFO_NEW_Parameter_this().label.equals("3.0.5")) {
                    progress = MuralUtils.mapValue(progress, 0, 100, 0, 80);
                } else if (((MyApp) BaseApplication.instance).sysParameter.getCMD_GET_DEVICE_INFO_NEW_Parameter_this().label.equals("1.0.9")) {
                    progress = MuralUtils.mapValue(progress, 0, 100, 0, 50);
                }
            }
        }
        Log.d("调光限流", "brightness:" + progress);
        float hsv[] = new float[3];
        // The fraction, e.g. 50 giving 0.5f, replaces the colour's own HSV value, which colorToHSV
        // fills but is never sent.
        float brightness = 1f * progress / 100;
        Color.colorToHSV(colorId, hsv); //值为0-360或1.0
        // The colour_button2 resource colour gets fixed hue 18 and saturation 0.956 in place of
        // its converted ones.
        if (colorId == ((MyApp) BaseApplication.instance).getResources().getColor(R.color.color_button2)) {
            hsv[0] = 18;
            hsv[1] = 0.956f;
        }
        this.sendColorToDevice(hsv[0], hsv[1], brightness);
    }


    public void sendColorToDevice(float h, float s, float brightness) {
        HsvMode hsvMode = new HsvMode(h, s, brightness);
        BleRequest bleRequest = new BleRequest(hsvMode);
        BleModel bleModel = ((MyApp) BaseApplication.instance).getBleModel();
        // Null callbacks mean the send result is not reported back to the caller.
        bleModel.sendCommandWithCallback(bleModel.macList, bleRequest, null, null);
    }

    /**
     * Updates follow the owner's lifecycle and reach the callback through LightStateObserver.
     */
    public void observeDevice(@NonNull LifecycleOwner owner,
                              @NonNull BrightnessCallback l) {
        ((MyApp) BaseApplication.instance).getBleModel().getLiveData(GetDeviceStatusCmd.class).observe(owner, new LightStateObserver(l));
    }

    public interface BrightnessCallback {
        void onBrightnessChanged(int color, int brightness);
    }
}
