/*
 * Raises the blue channel of the shared rgbValues by one per click up to 255; at 255 a click does
 * nothing. Otherwise selectedColor is rebuilt, applied with setColor and sent to colorPanel.
 */
package app.colorpicker.panel;

import android.view.View;

import app.ixmerio.PresetColorListener;
import app.mural.MuralUtils;

public class BlueIncrementListener implements View.OnClickListener {
    public final ColorPickerPanel owner;

    public BlueIncrementListener( ColorPickerPanel colorPickerPanel ) {
        this.owner = colorPickerPanel;
    }
    @Override
    public void onClick( View v ) {
        if (owner.rgbValues[2] < 255) {
            owner.rgbValues[2] = owner.rgbValues[2] + 1;
            owner.selectedColor = MuralUtils.rgbToColor( owner.rgbValues );
            owner.setColor( owner.selectedColor );
            ((PresetColorListener) owner.colorPanel).applyPresetColor( owner.selectedColor );
        }
    }
}
