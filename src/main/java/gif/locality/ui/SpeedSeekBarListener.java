/*
 * Sends speed changes made by dragging the seek bar: each change the user makes is stored in the
 * shared speed setting and sent through MuralUtils.
 */
package gif.locality.ui;

import android.util.Log;
import android.widget.SeekBar;

import com.welrelor.sslight.ui.diy_picture.DiyGlobalPictureConfig;
import com.welrelor.sslight.ui.gif_locality.gif_Local_list;

import app.mural.MuralUtils;

public class SpeedSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean flag) {
        // Changes made from code, such as those from PictureSpeedObserver, stop here and are
        // neither stored nor sent.
        if (!flag) return;//不是手动调节
        DiyGlobalPictureConfig.diy_picture_speed = i;
        MuralUtils.sendCommandWithArg(i);
        Log.d("速度条", "DiyGlobalPictureConfig.diy_picture_speed1:" + DiyGlobalPictureConfig.diy_picture_speed + flag);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * The list screen argument is not kept.
     */
    public SpeedSeekBarListener(gif_Local_list localList) {

    }
}
