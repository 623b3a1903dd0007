/*
 * Bridges the dimming screen's color picker to its top bar and light controller, sending each
 * color the user picks together with the big seek bar's level.
 */
package app.factory.listeners;

import android.graphics.PointF;

import com.welrelor.sslight.ui.factory_pattern.FactoryPattern_Set_dimming;
import com.welrelor.sslight.widget.ColorPicker;

public class ColorPickerListener implements ColorPicker.OnColorSelectListener {


    public ColorPickerListener(FactoryPattern_Set_dimming dimming) {
        this.dimming = dimming;
    }

    public final FactoryPattern_Set_dimming dimming;

    @Override
    public void onInit(int color) {
        // The color passed to onInit is ignored, so the picker and the bar always start at opaque
        // red.
        dimming.colorPicker.selectColor(0xFFFF0000);
        dimming.topBar.setBackgroundColor(0xFFFF0000);
    }

    @Override
    public void onSelectChangedFromUser(int color, PointF pointF) {
        dimming. topBar.setBackgroundColor(color);

        dimming.lightController.setBrightness(color, dimming.getSeekBarBigProgress());
        dimming. updateSelection(-1);
    }
}
