package app.device.setting;

import android.util.Log;

import app.mural.MuralUtils;
import app.core.main.command.DeviceStateCmd;
import app.module.JointCopier;
import app.device.jump.DeviceTag;
import com.welrelor.sslight.ui.MainGroupActivity;
import d.p.q;

public class DeviceStateObserver implements q {
    public DeviceStateObserver(MainGroupActivity activity) {
    }

    @Override
    public void onChanged(Object o) {
        DeviceStateCmd cmd = (DeviceStateCmd) o;
        // enabled is a one-shot latch, cleared first so a repeated delivery is not copied twice.
        // Nothing is copied when deviceTag is null.
        if (cmd.getEnabled()) {
            cmd.enabled = false;
            app.core.main.command.send.DeviceState d = cmd.deviceState;
            DeviceTag deviceTag = MuralUtils.settings.deviceStore.deviceTag;
            if (deviceTag != null) {
                ((JointCopier) deviceTag).copy(cmd);
            }
            Log.d("设备状态回复",  d.toString());
        }
    }
}
