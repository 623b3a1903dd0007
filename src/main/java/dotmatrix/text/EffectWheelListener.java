/*
 * Wheel listener for the effect picker that only logs the selected position; scroll events are
 * ignored, and the choice is read from the picker on confirm.
 */
package dotmatrix.text;

import com.welrelor.sslight.model.ixveMex.ui.scene.Text.ixveMex_Text_MainActivity;
import com.itheima.wheelpicker.WheelPicker;
import app.util.LogUtils;

public class EffectWheelListener implements WheelPicker.OnWheelChangeListener {

    public EffectWheelListener(ixveMex_Text_MainActivity activity) {
    }

    @Override
    public void onWheelScrollStateChanged(int state) {

    }

    @Override
    public void onWheelScrolled(int scrollOffsetY) {

    }

    @Override
    public void onWheelSelected(int position) {
        LogUtils.logNumber("i", position, "循环定时");
    }
}
