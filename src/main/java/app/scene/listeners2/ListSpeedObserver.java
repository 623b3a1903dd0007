/*
 * Stores a speed sent back as text as the global DIY picture speed and shows it on the Scene_List
 * speed bar.
 */
package app.scene.listeners2;

import android.util.Log;

import com.welrelor.sslight.ui.diy_picture.DiyGlobalPictureConfig;
import com.welrelor.sslight.ui.scene.Scene_List;

import app.ble.command2.TextCommand;

public final class ListSpeedObserver implements androidx.lifecycle.Observer<TextCommand> {
    public final Scene_List activity;

    public ListSpeedObserver(Scene_List activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(TextCommand it) {
        Scene_List ast = this.activity;
        // Integer.parseInt throws NumberFormatException if the text is not a decimal integer.
        DiyGlobalPictureConfig.diy_picture_speed =  Integer.parseInt(it.text);
        ast.setSpeedView.setProgress(DiyGlobalPictureConfig.diy_picture_speed);
        Log.d("速度条", "DiyGlobalPictureConfig.diy_picture_speed2:" + DiyGlobalPictureConfig.diy_picture_speed);
    }
}
