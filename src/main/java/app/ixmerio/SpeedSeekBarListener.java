/*
 * Speed bar for the scene GIF screen: on user drags it stores the progress in the global picture
 * speed and sends it as a command argument through MuralUtils.
 */
package app.ixmerio;

import android.util.Log;
import android.widget.SeekBar;

import app.mural.MuralUtils;

import com.welrelor.sslight.ui.diy_picture.DiyGlobalPictureConfig;

public class SpeedSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * The fragment passed in is not kept.
     */
    public SpeedSeekBarListener(SceneGifListFragment sceneGifListFragment){

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress set from code, for example the initial setProgress in onInitView, is ignored,
        // so it neither sends a command nor rewrites the stored speed.
        if (!fromUser) return;

        DiyGlobalPictureConfig.diy_picture_speed = progress;
        MuralUtils.sendCommandWithArg(progress);
        Log.d("速度条", "DiyGlobalPictureConfig.diy_picture_speed1:" + DiyGlobalPictureConfig.diy_picture_speed + fromUser);
    }
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
