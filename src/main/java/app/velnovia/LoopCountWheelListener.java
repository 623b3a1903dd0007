/*
 * Wheel listener for the loop-duration picker that only logs the selected position. Scrolling is
 * ignored, and the chosen value is read from the picker on confirm, not here.
 */
package app.velnovia;

import android.util.Log;

import com.welrelor.sslight.ui.scene_loop.scene_loop_list_Fragment;
import com.itheima.wheelpicker.WheelPicker;

public class LoopCountWheelListener implements WheelPicker.OnWheelChangeListener {
    public LoopCountWheelListener(scene_loop_list_Fragment fragment) {
    }

    @Override
    public void onWheelScrolled(int offset) {

    }

    @Override
    public void onWheelSelected(int i) {
        Log.d("循环定时", "i" + i);
    }

    @Override
    public void onWheelScrollStateChanged(int state) {

    }
}
