/*
 * Turns the music fragment's current UI state into a MusicMode BLE command and sends it through
 * the app's BleModel to its macList. The view is cast to MusicModeFragment, so only that class can
 * be passed, and a null view sends nothing.
 */
package app.oblelio;

import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ble.BleModel;

import app.ble.command2.BleRequest;
import app.ble.command2.MusicMode;
import app.device.setting.DeviceRenameDialog;
import app.ui.base.BaseApplication;
import timber.log.Timber;

public class MusicModeController extends DeviceRenameDialog {
    public interface MusicModeView {
    }

    /**
     * The fragment sets this when the device reports music mode 1, and it shifts the sent mode
     * into the microphone range.
     */
    public boolean micActive = false;

    public void sendMusicState(MusicModeView view) {
        if (view != null) {
            MusicModeFragment fragment = (MusicModeFragment) view;
            int saturation = fragment.colorPicker.getSelectedSaturation();
            int speed = fragment.getSeekBarBigProgress();
            // The big seek bar value is scaled by ten before it becomes the mic argument; for
            // example, progress 5 sends 50.
            sendMusicCommand(view, saturation, speed * 10);
        }
    }

    public void sendMusicCommand(MusicModeView view, int saturation, int mic) {
        if (view != null) {
            MusicModeFragment fragment = (MusicModeFragment) view;
            int mode = fragment.musicMode;
            boolean switchState = fragment.musicSwitch.checked;
            int sensitivity = fragment.sensitivitySeekBar.getProgress();
            // A zero value, as from the big bar at 0, is sent as 100 instead.
            if (mic == 0) {
                mic = 100;
            }
            // Microphone-driven devices use modes 5..8
            if (micActive) {
                mode += 4;
            }
            MusicMode command = new MusicMode(mode, switchState, sensitivity, mic, 0, saturation);
            BleRequest req = new BleRequest(command);
            BleModel model = ((MyApp) BaseApplication.instance).getBleModel();
            model.sendCommandWithCallback(model.macList, req, null, null);
            Timber.d("changeMusic %s", req);
        }
    }
}
