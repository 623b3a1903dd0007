/*
 * Lowers the hue in the owner's hsvValues by one degree per click while it is above 0. Each step
 * rebuilds selectedColor with Color.HSVToColor, shows the hue truncated to int, and moves the hue
 * bar and colorPanel to the new colour.
 */
package app.colorpicker.panel;

import android.graphics.Color;
import android.view.View;

import app.ixmerio.PresetColorListener;

public class HueDecrementListener implements View.OnClickListener {
    public final ColorPickerPanel owner;

    public HueDecrementListener( ColorPickerPanel colorPickerPanel ) {
        this.owner = colorPickerPanel;
    }
    @Override
    public void onClick( View v ) {
        if (owner.hsvValues[0] > 0.0f) {
            owner.hsvValues[0] = owner.hsvValues[0] - 1.0f;
            owner.selectedColor = Color.HSVToColor( owner.hsvValues );
            owner.setHueValue( (int) owner.hsvValues[0] );
            owner.hueSeekBar.setColour( owner.selectedColor );
            ((PresetColorListener) owner.colorPanel).applyPresetColor( owner.selectedColor );
        }
    }
}
