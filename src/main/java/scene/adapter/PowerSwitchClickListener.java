/*
 * Turns a tap on the energy-saving switch into a power-mode command sent to every MAC in the BLE
 * model's macList, with no result callbacks.
 */
package scene.adapter;

import android.view.View;

import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ble.BleModel;
import com.welrelor.sslight.widget.MyLSwitch;

import app.ble.command2.PowerMode;
import app.ble.command2.SetPowerModeCmd;
import app.ui.base.BaseApplication;

public class PowerSwitchClickListener implements View.OnClickListener {
    public final SceneAdapter adapter;
    public final MyLSwitch switchView;


    public PowerSwitchClickListener(SceneAdapter adapter, MyLSwitch switchView) {
        this.adapter = adapter;
        this.switchView = switchView;
    }

    @Override
    public void onClick(View v) {

        // The switch is read here, not toggled: an unchecked switch requests SAVING and a checked
        // one requests POWER.
        boolean open = !switchView.checked;
        SetPowerModeCmd cmd = new SetPowerModeCmd(open ? PowerMode.SAVING : PowerMode.POWER);
        MyApp app = (MyApp) BaseApplication.instance;
        BleModel bm = app.getBleModel();
        bm.sendCommandWithCallback(bm.macList, cmd, null, null);
    }
}
