/*
 * Steps the blue channel of the shared rgbValues down by one per click and stops at 0. Each step
 * rebuilds selectedColor, refreshes the panel with setColor and passes the colour to colorPanel.
 */
package app.colorpicker.panel;

import android.view.View;

import app.ixmerio.PresetColorListener;
import app.mural.MuralUtils;

public class BlueDecrementClickListener implements View.OnClickListener {
    public final ColorPickerPanel owner;

    public BlueDecrementClickListener( ColorPickerPanel colorPickerPanel ) {
        this.owner = colorPickerPanel;
    }

    @Override
    public void onClick( View v ) {
        if (owner.rgbValues[2] > 0) {
            owner.rgbValues[2] = owner.rgbValues[2] - 1;
            owner.selectedColor = MuralUtils.rgbToColor( owner.rgbValues );
            owner.setColor( owner.selectedColor );
            ((PresetColorListener) owner.colorPanel).applyPresetColor( owner.selectedColor );
        }
    }
}
