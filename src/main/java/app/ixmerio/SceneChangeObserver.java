/*
 * Turns each device status update into one onEffectChanged call on the music effect host. The
 * music block's hue, saturation, brightness and mode are converted to display values and passed
 * with its auto flag and sensitivity. A null update, a missing music block or a null host produces
 * no call.
 */
package app.ixmerio;

import android.graphics.Color;

import app.ble.command2.GetDeviceStatusCmd;
import app.ble.command2.MusicMode;
import timber.log.Timber;

public final class SceneChangeObserver implements androidx.lifecycle.Observer {

    public final MusicEffectController owner;
    public final MusicEffectController.MusicEffectHost callback;

    public SceneChangeObserver(MusicEffectController controller, MusicEffectController.MusicEffectHost fn) {
        owner = controller;
        callback = fn;
    }

    @Override
    public final void onChanged(Object changed) {
        MusicEffectController controller = owner;
        MusicEffectController.MusicEffectHost ui = callback;
        GetDeviceStatusCmd cmd = (GetDeviceStatusCmd) changed;
        Timber.d("changed = %s", new Object[]{cmd});

        if (cmd != null) {
            MusicMode music = cmd.music;
            if (music != null && ui != null) {

                // Saturation arrives scaled by 1000 and value is fixed at 1; for example, hue 120
                // with saturation 500 yields a half-saturated, full-brightness green.
                float[] hue_sat_b = {music.hue, (float) music.saturation / 1000, 1};

                int control_themeColor = Color.HSVToColor(hue_sat_b);

                int sceneId = music.mode; // 模式
                // While the mic is enabled, modes above 4 are shifted down by 4, so mode 6 is
                // reported as 2; brightness is likewise divided by 1000 into a float.
                ui.onEffectChanged(
                        controller.micEnabled && sceneId > 4 ? sceneId - 4 : sceneId,
                        music.auto,        // 自动
                        music.sensitivity, // 灵敏度
                        music.brightness / 1000f, // 亮度 float 进度条
                        control_themeColor // 颜色
                );
            }
        }
    }
}
