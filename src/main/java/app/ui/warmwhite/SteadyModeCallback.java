package app.ui.warmwhite;

import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ble.BleModel;

import app.ble.command2.BleRequest;
import app.ble.command2.LightModeParam;
import app.ui.base.BaseApplication;
import app.ui.control.SpeedBrightnessDialog;
import timber.log.Timber;

/**
 * Receives the speed and brightness chosen in the steady mode's SpeedBrightnessDialog. It sends
 * them to all devices and stores them as WarmWhiteSceneFragment's shared values.
 */
public final class SteadyModeCallback implements SpeedBrightnessDialog.SpeedBrightnessListener {
    public static final SteadyModeCallback INSTANCE = new SteadyModeCallback();

    @Override
    public final void onValuesChanged(int sceneMode, int brightness) {
        // Brightness 0..100 is multiplied to 0..1000, so 50 becomes 500. The mode code follows the
        // current lightType.
        LightModeParam param = new LightModeParam(brightness * 10, 1000, LightModeParam.toModeCode(WarmWhiteSceneFragment.lightType), sceneMode);
        BleRequest request = new BleRequest(param);
        BleModel bleModel = ((MyApp) BaseApplication.instance).getBleModel();
        bleModel.sendCommandWithCallback(bleModel.macList, request, null, null);
        // Storing these values lets the mode buttons and the next dialog reuse them.
        WarmWhiteSceneFragment.sceneMode = sceneMode;
        WarmWhiteSceneFragment.brightness = brightness;
        Timber.d("常亮-More %s,speed=%s", new Object[]{request, Integer.valueOf(sceneMode)});
    }
}
