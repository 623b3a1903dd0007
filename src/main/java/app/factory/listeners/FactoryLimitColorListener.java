/*
 * Links the colour picker on the limiting screen to the top bar and the light controller.
 */
package app.factory.listeners;

import android.graphics.Color;
import android.graphics.PointF;

import com.welrelor.sslight.ui.factory_pattern.FactoryPattern_Set_limiting;
import com.welrelor.sslight.widget.ColorPicker;

public class FactoryLimitColorListener implements ColorPicker.OnColorSelectListener {

    public final FactoryPattern_Set_limiting activity;

    public FactoryLimitColorListener(FactoryPattern_Set_limiting activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectChangedFromUser(int color, PointF pos) {
        activity.topBar.setBackgroundColor(color);
        activity.lightController.setBrightness(color, activity.getSeekBarBigProgress());
        activity.updateSelection(-1);
    }

    @Override
    public void onInit(int pos) {
        // Initial setup paints the picker and the top bar red but sends nothing to the light
        // controller.
        activity.colorPicker.selectColor(Color.RED);
        activity.topBar.setBackgroundColor(Color.RED);
    }
}
