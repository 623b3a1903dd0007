package app.device.setting;

import com.welrelor.sslight.MyApp;

import app.ui.base.BaseApplication;
import app.ble.command2.BrightnessCmd;

import d.p.q;

//启动BrightGain监听
public class ObserveBrightGainTask implements Runnable {
    /**
     * The fragment argument is not kept; only the observer is stored.
     */
    public final q observer;

    @Override
    public void run() {
        int n = MyApp.defaultCode;
        var model = ((MyApp) BaseApplication.instance).getBleModel();
        // The observer is handed to the live data held for BrightnessCmd.
        var data = model.getLiveData(BrightnessCmd.class);
        data.i(observer);
    }

    public ObserveBrightGainTask(SettingFragment fragment, q observer) {
        this.observer = observer;
    }
}
