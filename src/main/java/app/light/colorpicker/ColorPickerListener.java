/*
 * Bridges a colour picker to the seven-colour light fragment: init puts the picker and top bar on
 * the same opaque red, and each user change tints the top bar, sends the colour with the big seek
 * bar progress to the presenter, and calls updateSelection with -1.
 */
package app.light.colorpicker;

import android.graphics.PointF;

import com.welrelor.sslight.ui.scene.Light_Ui.LightFragment_7Colour;
import com.welrelor.sslight.widget.ColorPicker;

public class ColorPickerListener implements ColorPicker.OnColorSelectListener {

    public final LightFragment_7Colour fragment;

    public ColorPickerListener(LightFragment_7Colour fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onInit(int selectedColor) {
        fragment.colorPicker.setColor(0xffff0000);
        fragment.topBarLayout.setBackgroundColor(0xffff0000);
    }

    @Override
    public void onSelectChangedFromUser(int color, PointF pointF) {
        fragment.topBarLayout.setBackgroundColor(color);
        fragment.colorPresenter.setBrightness(color, fragment.getSeekBarBigProgress());
        fragment.updateSelection(-1);
    }

}
