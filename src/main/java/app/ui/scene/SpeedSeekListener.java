/*
 * When the user releases a speed slider, stores its progress in
 * DiyGlobalPictureConfig.diy_picture_speed and passes the same value to
 * MuralUtils.sendCommandWithArg. Moves during the drag send nothing, and the constructor keeps no
 * reference to the panel.
 */
package app.ui.scene;

import android.widget.SeekBar;

import com.welrelor.sslight.ui.diy_picture.DiyGlobalPictureConfig;

import app.mural.MuralUtils;

public class SpeedSeekListener implements SeekBar.OnSeekBarChangeListener {

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    public SpeedSeekListener(BrightSpeedPanel brightSpeedPanel) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        DiyGlobalPictureConfig.diy_picture_speed = seekBar.getProgress();
        MuralUtils.sendCommandWithArg(seekBar.getProgress());
    }
}
