/*
 * Receives a three-byte status command from observed live data. It stores the first two bytes as
 * the activity's solar and USB start-up values, then marks the activity's initial data as sent.
 */
package app.device.setting;

import android.util.Log;

import app.ble.command2.ThreeByteCommand;
import com.welrelor.sslight.ui.MainCombinationActivity;
import androidx.lifecycle.Observer;

public final class CombinationStateObserver2 implements Observer {
    private final MainCombinationActivity activity;

    public CombinationStateObserver2(MainCombinationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        MainCombinationActivity activity = this.activity;
        ThreeByteCommand cmd = (ThreeByteCommand) o;

        activity.powerSupplyHelper.solarValue = cmd.first;     //设置太阳能启动值
        activity.powerSupplyHelper.usbValue = cmd.second;               //设置USB启动值

        // The third byte is only logged; no field of the activity takes it.
        Log.d("太阳能", "cmd.getCoerce_Starting_Up():" + cmd.third);
        Log.d("太阳能", "cmd.getSolarEnergy_light():" + cmd.first);
        Log.d("太阳能", "cmd.getUSB_CutIn():" + cmd.second);
        activity.initSent = true;
    }
}
