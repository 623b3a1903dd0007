/*
 * Sends user changes of the picture speed seek bar straight to the device through MuralUtils after
 * storing them in the shared DiyGlobalPictureConfig speed, which VelnoViaAdapter also reads when
 * binding canvases.
 */
package app.velnovia;

import android.util.Log;
import android.widget.SeekBar;

import com.welrelor.sslight.ui.diy_picture.DiyGlobalPictureConfig;
import com.welrelor.sslight.ui.scene_loop.scene_loop_list_Fragment;

import app.mural.MuralUtils;

public class SpeedSeekListener implements SeekBar.OnSeekBarChangeListener {

    public SpeedSeekListener(scene_loop_list_Fragment fragment) {
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress set from code returns here, so only drags send a command.
        if(!fromUser) {
            return;
        }
        DiyGlobalPictureConfig.diy_picture_speed = progress;
        MuralUtils.sendCommandWithArg(DiyGlobalPictureConfig.diy_picture_speed);

        Log.d("速度条", "DiyGlobalPictureConfig.diy_picture_speed1:" + +DiyGlobalPictureConfig.diy_picture_speed + fromUser);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
