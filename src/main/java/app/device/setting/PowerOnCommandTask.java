/*
 * Sends a power-on SwitchCmd to every MAC in the model's macList, with no callbacks. Unlike the
 * switch listeners, it changes no UI and no cached scan-device state. The activity argument is
 * unused.
 */
package app.device.setting;

import app.ui.base.BaseApplication;
import app.ble.command2.SwitchCmd;
import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ble.BleModel;
import com.welrelor.sslight.ui.MainGroupActivity;

public class PowerOnCommandTask implements Runnable {
    public PowerOnCommandTask(MainGroupActivity activity) {
    }
    @Override
    public void run() {
        SwitchCmd cmd = new SwitchCmd(true);
        BleModel model = ((MyApp) BaseApplication.instance).getBleModel();
        model.sendCommandWithCallback(model.macList, cmd, null, null);
    }
}
