/*
 * Forwards device-state replies for MainCombinationActivity to the marker held in
 * MuralUtils.settings.ledCount, if one is set. A reply is handled only while getEnabled() is true.
 * In that case enabled4 is cleared, the reply is passed to the marker as a JointCopier, and the
 * state is logged.
 */
package app.device.setting;

import android.util.Log;

import com.welrelor.sslight.ui.MainCombinationActivity;

import app.ble.command2.DeviceStateCmd;
import app.module.JointCopier;
import app.mural.MuralUtils;

import androidx.lifecycle.Observer;

//设备状态回复
public class CombinationDeviceStateObserver implements Observer {
    public CombinationDeviceStateObserver(MainCombinationActivity h) {}

    @Override
    public void onChanged(Object o) {
        final var x = (DeviceStateCmd) o;
        if (x.getEnabled()) {
            x.enabled4 = false;
            var s = x.deviceState;
            // MuralUtils.settings and its ledCount must already exist; only the marker may be
            // null.
            var d = MuralUtils.settings.ledCount.marker;
            // A marker that is not a JointCopier makes the cast throw ClassCastException.
            if (d != null) {
                ((JointCopier) d).copyJoint(x);
            }
            Log.d("设备状态回复", s.toString());
        }
    }
}
