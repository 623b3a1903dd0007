/*
 * Wheel callback for the effect picker that only writes each newly selected position to the debug
 * log. Scroll events do nothing, and the choice is applied only by the confirm button.
 */
package app.matrix.paint.diy;

import android.util.Log;

import com.welrelor.sslight.model.ixveMex.ui.scene.Diy.ixveMex_Diy_MainActivity;
import com.itheima.wheelpicker.WheelPicker;

public class CountWheelListener implements WheelPicker.OnWheelChangeListener {

    public CountWheelListener(ixveMex_Diy_MainActivity activity) {
    }

    @Override
    public void onWheelScrollStateChanged(int state) {

    }

    @Override
    public void onWheelScrolled(int offset) {

    }

    @Override
    public void onWheelSelected(int position) {
        Log.d("循环定时", "i" + position);

    }
}
