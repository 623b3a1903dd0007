/*
 * Syncs the scene screen with a device status report. It highlights the reported warm-white mode
 * and updates the shared speed and brightness.
 */
package app.ui.warmwhite;

import app.ble.command2.EffectType;
import app.ble.command2.GetDeviceStatusCmd;
import app.ble.command2.LightModeParam;

public final class ModeStateObserver implements androidx.lifecycle.Observer {
    public final WarmWhiteSceneFragment fragment;

    public ModeStateObserver(WarmWhiteSceneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object status) {
        WarmWhiteSceneFragment fragment = this.fragment;
        GetDeviceStatusCmd cmd = (GetDeviceStatusCmd) status;
        if (cmd != null) {
            LightModeParam param = cmd.warmWhite;
            if (param != null) {
                int brightness = param.brightness;
                // The reported speed is flipped into the UI's scale, so speed 2 becomes sceneMode
                // 4.
                int sceneMode = 6 - param.speed;
                EffectType type = param.getWarmWhiteType();
                fragment.updateModeBackground(type);
                WarmWhiteSceneFragment.sceneMode = sceneMode;
                // The device brightness of 0..1000 is stored on the 0..100 scale, so 750 becomes
                // 75.
                WarmWhiteSceneFragment.brightness = brightness / 10;
            }
        }
    }
}
