/*
 * Handles device-state replies when the command reports itself enabled. It clears enabled4, and if
 * a marker tag is present it copies the command into that tag. The activity passed to the
 * constructor is ignored.
 */
package app.device.setting;

import android.util.Log;

import app.mural.MuralUtils;
import app.ble.command2.DeviceStateCmd;
import app.module.JointCopier;
import app.device.jump.DeviceTag;
import com.welrelor.sslight.ui.MainGroupActivity;
import androidx.lifecycle.Observer;

public class DeviceStateObserver implements Observer {
    public DeviceStateObserver(MainGroupActivity activity) {
    }

    @Override
    public void onChanged(Object o) {
        DeviceStateCmd cmd = (DeviceStateCmd) o;
        if (cmd.getEnabled()) {
            cmd.enabled4 = false;
            app.lanlerio.send.DeviceStateCmd d = cmd.deviceState;
            DeviceTag deviceTag = MuralUtils.settings.ledCount.marker;
            // With no marker set, only the log below runs.
            if (deviceTag != null) {
                ((JointCopier) deviceTag).copyJoint(cmd);
            }
            Log.d("设备状态回复",  d.toString());
        }
    }
}
