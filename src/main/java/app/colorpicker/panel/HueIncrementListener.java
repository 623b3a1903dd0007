/*
 * Raises the hue in hsvValues by one degree per click while it is below 360. The readout shows the
 * hue truncated to int, e.g. 120.7 becomes 121.7 and shows 121; selectedColor, the hue bar and
 * colorPanel follow.
 */
package app.colorpicker.panel;

import android.graphics.Color;
import android.view.View;

import app.ixmerio.PresetColorListener;

public class HueIncrementListener implements View.OnClickListener {
    public final ColorPickerPanel owner;

    public HueIncrementListener( ColorPickerPanel colorPickerPanel ) {
        this.owner = colorPickerPanel;
    }
    @Override
    public void onClick( View v ) {
        if (owner.hsvValues[0] < 360.0f) {
            owner.hsvValues[0] = owner.hsvValues[0] + 1.0f;
            owner.selectedColor = Color.HSVToColor( owner.hsvValues );
            owner.setHueValue( (int) owner.hsvValues[0] );
            owner.hueSeekBar.setColour( owner.selectedColor );
            ((PresetColorListener) owner.colorPanel).applyPresetColor( owner.selectedColor );
        }
    }
}
