/*
 * Turns a picker saturation and a brightness percentage into an HSV command and sends it over BLE
 * to every address in the model's MAC list.
 */
package app.oblelio;

import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ble.BleModel;

import app.ble.command2.BleRequest;
import app.ble.command2.HsvMode;
import app.device.setting.DeviceRenameDialog;
import app.ui.base.BaseApplication;

public class ColorController extends DeviceRenameDialog {

    public interface ColorSelectionListener {

    }

    public void sendColor(int sat, int progress) {
        // A negative saturation sends nothing.
        if (sat < 0) {
            return;
        }
        // A brightness of 0 is raised to 1, so the light never gets a value of zero from here.
        if (progress == 0) {
            progress = 1;
        }
        // Hue is always 0. For example, sat 500 and progress 0 give HsvMode(0, 0.5, 0.01).
        HsvMode hsv = new HsvMode(0.0F, sat / 1000f, progress / 100f);
        BleModel model = ((MyApp) BaseApplication.instance).getBleModel();
        model.sendCommandWithCallback(
                model.macList,
                new BleRequest(hsv),
                null, null
        );
    }

}
