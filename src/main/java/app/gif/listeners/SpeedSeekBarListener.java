/*
 * Applies changes from the speed seek bar on the gif_diy_list screen. A value set by the user is
 * stored in the static DiyGlobalPictureConfig.diy_picture_speed and passed to MuralUtils.setSpeed,
 * while changes made from code are ignored. Touch start and stop do nothing.
 */
package app.gif.listeners;

import app.mural.MuralUtils;
import android.util.Log;
import android.widget.SeekBar;

import com.welrelor.sslight.ui.diy_picture.DiyGlobalPictureConfig;
import com.welrelor.sslight.ui.gif.gif_diy_list;

public class SpeedSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public SpeedSeekBarListener(gif_diy_list gifDiyList) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean fromUser) {
        // 限定只有手动操作触发
        if (!fromUser) {
            return;
        } else {
            DiyGlobalPictureConfig.diy_picture_speed=i;
            MuralUtils.setSpeed(i);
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
