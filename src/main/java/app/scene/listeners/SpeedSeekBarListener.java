/*
 * Sends each speed seek bar change to all connected MACs as a single-byte command and marks the
 * speed view as playing. It also stores the value in DiyGlobalPictureConfig so BaseSceneFragment
 * restores it on its next setup.
 */
package app.scene.listeners;

import android.widget.SeekBar;

import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ble.BleModel;
import com.welrelor.sslight.ui.diy_picture.DiyGlobalPictureConfig;

import app.ble.command2.SingleByteCmd;
import app.ui.base.BaseApplication;

public class SpeedSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final BaseSceneFragment fragment;

    public SpeedSeekBarListener(BaseSceneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        BleModel model = ((MyApp) BaseApplication.instance).getBleModel();
        model.sendCommandWithDelay(model.macList, new SingleByteCmd(progress), 100L);
        fragment.speedView.setPlaying(true);
        DiyGlobalPictureConfig.diy_picture_speed = progress;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
