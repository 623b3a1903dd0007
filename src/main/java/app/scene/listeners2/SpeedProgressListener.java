/*
 * Sends the user's changes on a speed seek bar to the global picture speed and to
 * MuralUtils.setSpeed. Progress set from code is ignored, so updating the bar from code does not
 * send the speed again.
 */
package app.scene.listeners2;

import android.util.Log;
import android.widget.SeekBar;

import com.welrelor.sslight.ui.diy_picture.DiyGlobalPictureConfig;
import com.welrelor.sslight.ui.scene.Scene_list_plus;

import app.mural.MuralUtils;

//设置速度
public class SpeedProgressListener implements SeekBar.OnSeekBarChangeListener {
    public SpeedProgressListener(Scene_list_plus  scene){
    }
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (!fromUser){
            return;
        }
        // The raw progress is stored and sent as it is, with no offset.
        DiyGlobalPictureConfig.diy_picture_speed = progress;
        MuralUtils.setSpeed(progress);
        Log.d("速度条","DiyGlobalPictureConfig.diy_picture_speed1:" + DiyGlobalPictureConfig.diy_picture_speed + fromUser);

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
