/*
 * Applies a speed value that arrives as text: it parses the value, stores it in the shared speed
 * setting and moves the list screen's speed bar to it.
 */
package gif.locality.ui;

import android.util.Log;

import com.welrelor.sslight.ui.diy_picture.DiyGlobalPictureConfig;
import com.welrelor.sslight.ui.gif_locality.gif_Local_list;

import androidx.lifecycle.Observer;

import app.ble.command2.TextCommand;

public final class PictureSpeedObserver implements Observer {
    public final gif_Local_list localList;

    @Override
    public final void onChanged(Object o) {
        TextCommand it = (TextCommand) o;
        // Integer.parseInt throws NumberFormatException for text that is not a whole number, such
        // as "12a".
        DiyGlobalPictureConfig.diy_picture_speed = Integer.parseInt(it.text);
        // A setProgress call from code reports fromUser as false, and SpeedSeekBarListener ignores
        // that, so the value is not sent back out.
        localList.speedView.setProgress(DiyGlobalPictureConfig.diy_picture_speed);

        Log.d("速度条", "DiyGlobalPictureConfig.diy_picture_speed2:" + DiyGlobalPictureConfig.diy_picture_speed);
    }

    public PictureSpeedObserver(gif_Local_list localList) {
        this.localList = localList;
    }
}
