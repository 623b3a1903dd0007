/*
 * Runnable that detaches the given observer from the BLE model's BrightnessCmd LiveData, so that
 * observer receives no further brightness replies.
 */
package app.device.setting;

import com.welrelor.sslight.MyApp;

import app.ui.base.BaseApplication;
import app.ble.command2.BrightnessCmd;

import androidx.lifecycle.Observer;

//启动BrightGain监听
public class ObserveBrightGainTask implements Runnable {
    public final Observer observer;

    @Override
    public void run() {
        int n = MyApp.DEFAULT_INT;
        var model = ((MyApp) BaseApplication.instance).getBleModel();
        var data = model.getLiveData(BrightnessCmd.class);
        // LiveData.removeObserver does nothing for an observer that is not registered, so a second
        // run has no further effect.
        data.removeObserver(observer);
    }

    public ObserveBrightGainTask(SettingFragment fragment, Observer observer) {
        this.observer = observer;
    }
}
