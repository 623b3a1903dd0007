package app.device.setting;

import android.util.Log;

import app.ble.command2.ThreeByteCommand;
import com.welrelor.sslight.ui.MainCombinationActivity;
import d.p.q;

/**
 * A null value throws at the first field read, since it is cast and used without a check.
 */
final class CombinationStateObserver2 implements q {
    private final MainCombinationActivity activity;

    CombinationStateObserver2(MainCombinationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object o) {
        MainCombinationActivity activity = this.activity;
        ThreeByteCommand cmd = (ThreeByteCommand) o;

        activity.powerSupplyHelper.solarValue = cmd.solarEnergyLight;     //设置太阳能启动值
        activity.powerSupplyHelper.usbValue = cmd.usbCutIn;               //设置USB启动值

        Log.d("太阳能", "cmd.getCoerce_Starting_Up():" + cmd.coerceStartingUp);
        Log.d("太阳能", "cmd.getSolarEnergy_light():" + cmd.solarEnergyLight);
        Log.d("太阳能", "cmd.getUSB_CutIn():" + cmd.usbCutIn);
        // Set only after both start thresholds have been copied into the helper.
        activity.initSent = true;
    }
}
