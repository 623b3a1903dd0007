/*
 * Lowers the green channel of the shared rgbValues by one per click and stops at 0. Each step
 * rebuilds selectedColor, refreshes the panel with setColor and sends the colour to colorPanel.
 */
package app.colorpicker.panel;

import android.view.View;

import app.ixmerio.PresetColorListener;
import app.mural.MuralUtils;

public class GreenDecrementListener implements View.OnClickListener {
    public final ColorPickerPanel owner;

    public GreenDecrementListener( ColorPickerPanel colorPickerPanel ) {
        this.owner = colorPickerPanel;
    }

    @Override
    public void onClick( View v ) {
        if (owner.rgbValues[1] > 0) {
            owner.rgbValues[1] = owner.rgbValues[1] - 1;
            owner.selectedColor = MuralUtils.rgbToColor( owner.rgbValues );
            owner.setColor( owner.selectedColor );
            ((PresetColorListener) owner.colorPanel).applyPresetColor( owner.selectedColor );
        }
    }
}
