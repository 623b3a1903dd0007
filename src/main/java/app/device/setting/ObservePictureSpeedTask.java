package app.device.setting;

import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ui.MainActivity;

import app.ui.base.BaseApplication;
import app.ble.command2.GetSceneSpeedCmd;

import d.p.q;

/**
 * The activity argument is not kept; only the observer is stored.
 */
public class ObservePictureSpeedTask implements Runnable {
    public final q observer;

    @Override
    public void run() {
        int n = MyApp.defaultCode;
        var model = ((MyApp) BaseApplication.instance).getBleModel();
        // The observer is handed to the live data held for GetSceneSpeedCmd.
        var data = model.getLiveData(GetSceneSpeedCmd.class);
        data.i(observer);
    }

    public ObservePictureSpeedTask(MainActivity activity, q observer) {
        this.observer = observer;
    }
}
