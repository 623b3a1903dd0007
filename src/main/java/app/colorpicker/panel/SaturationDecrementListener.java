/*
 * Lowers saturation by one percent per click while the truncated percentage is above 0. Each step
 * rebuilds selectedColor, then moves the saturation bar, the readout and colorPanel to it.
 */
package app.colorpicker.panel;

import android.graphics.Color;
import android.util.Log;
import android.view.View;

import app.ixmerio.PresetColorListener;

public class SaturationDecrementListener implements View.OnClickListener {
    public final ColorPickerPanel owner;

    public SaturationDecrementListener( ColorPickerPanel colorPickerPanel ) {
        this.owner = colorPickerPanel;
    }

    @Override
    public void onClick( View view ) {
        int d = (int) (owner.hsvValues[1] * 100.0f);
        Log.d("颜色条", "s:"+d);
        if (d > 0) {
            // Rebuilding from the truncated percent snaps to whole hundredths: 0.505 gives d 50
            // and becomes 0.49, not 0.495.
            float saturation = (d - 1) / 100.0f;
            owner.hsvValues[1] = saturation;
            Log.d("颜色条", "atHsv[1]:"+owner.hsvValues[1]);
            owner.selectedColor = Color.HSVToColor( owner.hsvValues );
            owner.saturationSeekBar.setColor( owner.selectedColor );
            owner.setSaturationValue( (int) (owner.hsvValues[1] * 100) );
            ((PresetColorListener) owner.colorPanel).applyPresetColor( owner.selectedColor );
        }
    }
}
