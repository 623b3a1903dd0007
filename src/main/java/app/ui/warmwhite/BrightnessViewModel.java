/*
 * Turns a brightness fraction into a warm-white light command sent to every connected device, and
 * records the value for the UI.
 */
package app.ui.warmwhite;

import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ble.BleModel;

import app.ble.command2.BleRequest;
import app.ble.command2.LightModeParam;
import app.device.setting.DeviceRenameDialog;
import app.ui.base.BaseApplication;

public class BrightnessViewModel extends DeviceRenameDialog {
    public androidx.lifecycle.MutableLiveData<Float> brightness = new androidx.lifecycle.MutableLiveData<>();

    /**
     * Uses the fraction scale 0..1. 0.42 becomes 420 out of 1000 in the command and 42 in
     * WarmWhiteSceneFragment.brightness.
     */
    public void applyBrightness(float percent) {
        int value = (int) (1000 * percent);
        final int modeCode;
        // lightType ordinals 1 and 2 map to mode codes 1 and 2, and everything else maps to 0.
        // These are the same codes the steady (0), gradient (1) and strobe (2) click listeners
        // send.
        switch (WarmWhiteSceneFragment.lightType.ordinal()) {
            case 1:
                modeCode = 1;
                break;
            case 2:
                modeCode = 2;
                break;
            default:
                modeCode = 0;
                break;
        }
        final LightModeParam param = new LightModeParam(value, 1000, modeCode, WarmWhiteSceneFragment.sceneMode);
        final BleRequest request = new BleRequest(param);
        final BleModel bleModel = ((MyApp) BaseApplication.instance).getBleModel();
        bleModel.sendCommandWithCallback(bleModel.macList, request, null, null);
        WarmWhiteSceneFragment.brightness = (int) (100 * percent);
        // The value is posted after the command is sent. setValue must run on the main thread.
        this.brightness.setValue(percent);
    }
}
