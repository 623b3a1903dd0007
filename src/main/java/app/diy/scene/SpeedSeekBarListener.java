/*
 * Stores each seek bar progress value as the shared picture speed and resends the current scene,
 * so the device follows the slider.
 */
package app.diy.scene;

import android.widget.SeekBar;

import com.welrelor.sslight.ui.curtain_light.Curtain_light_scene_select;
import com.welrelor.sslight.ui.diy_picture.DiyGlobalPictureConfig;

public class SpeedSeekBarListener implements SeekBar.OnSeekBarChangeListener {


    public SpeedSeekBarListener(Curtain_light_scene_select activity) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is not checked, so progress set from code also triggers a resend.
        DiyGlobalPictureConfig.diy_picture_speed = progress;
        LanleRioSender.sendCurrentScene();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // No action needed
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // No action needed
    }
}
