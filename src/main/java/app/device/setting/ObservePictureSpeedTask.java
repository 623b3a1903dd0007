/*
 * Runnable that detaches the given observer from the BLE model's GetSceneSpeedCmd LiveData, so
 * that observer receives no further scene-speed replies.
 */
package app.device.setting;

import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ui.MainActivity;

import app.ui.base.BaseApplication;
import app.ble.command2.GetSceneSpeedCmd;

import androidx.lifecycle.Observer;

public class ObservePictureSpeedTask implements Runnable {
    public final Observer observer;

    @Override
    public void run() {
        int n = MyApp.DEFAULT_INT;
        var model = ((MyApp) BaseApplication.instance).getBleModel();
        var data = model.getLiveData(GetSceneSpeedCmd.class);
        // LiveData.removeObserver does nothing for an observer that is not registered, so a second
        // run has no further effect.
        data.removeObserver(observer);
    }

    public ObservePictureSpeedTask(MainActivity activity, Observer observer) {
        this.observer = observer;
    }
}
