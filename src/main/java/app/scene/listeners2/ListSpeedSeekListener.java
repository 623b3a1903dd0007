/*
 * Moves seek bar changes into the global DIY picture speed and passes them to MuralUtils.setSpeed.
 */
package app.scene.listeners2;

import app.mural.MuralUtils;
import android.util.Log;
import android.widget.SeekBar;

import com.welrelor.sslight.ui.diy_picture.DiyGlobalPictureConfig;
import com.welrelor.sslight.ui.scene.Scene_List;

public class ListSpeedSeekListener implements  SeekBar.OnSeekBarChangeListener{

    /**
     * The Scene_List argument is not kept.
     */
    public ListSpeedSeekListener(Scene_List sceneList) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
        // Only user drags are applied. Changes made in code arrive with fromUser false and are
        // neither stored nor sent.
        if (fromUser) {
            DiyGlobalPictureConfig.diy_picture_speed = i;
            MuralUtils.setSpeed(DiyGlobalPictureConfig.diy_picture_speed);
            Log.d("速度条", "DiyGlobalPictureConfig.diy_picture_speed1:" + DiyGlobalPictureConfig.diy_picture_speed + fromUser);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
