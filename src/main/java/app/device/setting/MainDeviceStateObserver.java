package app.device.setting;

import android.util.Log;

import com.welrelor.sslight.ui.MainActivity;

import app.device.light.command.DeviceStateCmd;
import app.device.light.setting.DeviceStateHandler;
import app.mural.MuralUtils;

import d.p.q;

//设备状态回复
public class MainDeviceStateObserver implements q {
    public MainDeviceStateObserver(MainActivity h) {}

    @Override
    public void onChanged(Object o) {
        final var x = (DeviceStateCmd) o;
        // The flag is cleared before dispatch, so a re-delivery of the same reply is ignored.
        if (x.getEnabled()) {
            x.enabled = false;
            var s = x.deviceState;
            // MuralUtils.setting and its stateHolder must already exist; only the listener may be
            // null.
            var d = MuralUtils.setting.stateHolder.stateListener;
            if (d != null) {
                ((DeviceStateHandler) d).onDeviceState(x);
            }
            Log.d("设备状态回复", s.toString());
        }
    }
}
