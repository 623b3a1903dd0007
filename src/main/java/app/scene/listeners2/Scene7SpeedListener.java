/*
 * Sends every seek bar change on the Scene7Activity screen as a one-byte speed command to all
 * addresses in bleModel.macList. It also records the value as the global DIY picture speed.
 */
package app.scene.listeners2;

import android.widget.SeekBar;

import com.welrelor.sslight.MyApp;
import com.welrelor.sslight.ble.BleModel;
import com.welrelor.sslight.ui.diy_picture.DiyGlobalPictureConfig;
import com.welrelor.sslight.ui.scene.Scene7Activity;

import app.ui.base.BaseApplication;
import app.ble.command2.SingleByteCmd;

public class Scene7SpeedListener implements SeekBar.OnSeekBarChangeListener{

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress 0 sends speed 1 and progress 9 sends 10. fromUser is not checked, so changes
        // made in code are sent too.
        int speed = progress + 1;
        BleModel bleModel = ((MyApp) BaseApplication.instance).getBleModel();
        SingleByteCmd cmd = new SingleByteCmd(speed);
        bleModel.sendCommandWithCallback(bleModel.macList, cmd, null, null);
        DiyGlobalPictureConfig.diy_picture_speed = speed;
    }

    public Scene7SpeedListener(Scene7Activity activity) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
