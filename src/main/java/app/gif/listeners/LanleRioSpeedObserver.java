/*
 * Applies a speed received as text to the shared DIY picture speed setting and to the list
 * screen's speed bar.
 */
package app.gif.listeners;

import android.util.Log;

import androidx.lifecycle.Observer;

import com.welrelor.sslight.ui.diy_picture.DiyGlobalPictureConfig;
import com.welrelor.sslight.ui.gif.gif_diy_list;

import app.ble.command2.TextCommand;

public final class LanleRioSpeedObserver implements Observer{

    public LanleRioSpeedObserver(gif_diy_list gifDiyList) {this.gifDiyList=gifDiyList;  }

    public final gif_diy_list gifDiyList;

    @Override
    public final void onChanged(Object o) {
        // The assignment inside setProgress stores the parsed value globally and passes it on;
        // non-numeric text throws before either happens.
        gifDiyList.speedView.setProgress(DiyGlobalPictureConfig.diy_picture_speed = Integer.parseInt(((TextCommand) o).text));
        Log.d("速度条", "DiyGlobalPictureConfig.diy_picture_speed2:" + DiyGlobalPictureConfig.diy_picture_speed);
    }
}
