/*
 * Wheel listener for the loop-count dialog that only logs the selected index. The chosen count is
 * read from the picker when confirm is pressed, not here.
 */
package gif.locality.ui;

import android.util.Log;

import com.welrelor.sslight.ui.gif_locality.gif_Local_list;
import com.itheima.wheelpicker.WheelPicker;

public class WheelChangeListener implements WheelPicker.OnWheelChangeListener {


    @Override
    public void onWheelScrolled(int offset) {
    }

    @Override
    public void onWheelSelected(int position) {
        Log.d("循环定时", "i" + position);
    }

    @Override
    public void onWheelScrollStateChanged(int state) {
    }

    public WheelChangeListener(gif_Local_list localList) {
    }
}
