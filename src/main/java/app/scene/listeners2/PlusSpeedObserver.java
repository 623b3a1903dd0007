/*
 * Stores a speed sent back as text as the global DIY picture speed and shows it on the
 * Scene_list_plus speed bar.
 */
package app.scene.listeners2;

import android.util.Log;

import com.welrelor.sslight.ui.diy_picture.DiyGlobalPictureConfig;
import com.welrelor.sslight.ui.scene.Scene_list_plus;

import app.ble.command2.TextCommand;

public final class PlusSpeedObserver implements androidx.lifecycle.Observer<TextCommand> {
    public final Scene_list_plus activity;

    public PlusSpeedObserver(Scene_list_plus activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(TextCommand it) {
        Scene_list_plus ast = this.activity;
        // If the text is not a decimal integer, Integer.parseInt throws NumberFormatException and
        // the speed stays unchanged.
        DiyGlobalPictureConfig.diy_picture_speed = Integer.parseInt(it.text);
        ast.setSpeedView.setProgress(DiyGlobalPictureConfig.diy_picture_speed);
        Log.d("速度条", "DiyGlobalPictureConfig.diy_picture_speed2:" + DiyGlobalPictureConfig.diy_picture_speed);
    }
}
