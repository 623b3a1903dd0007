/*
 * Turns a drag on the green bar into the green channel of the owning ColorPickerPanel's shared
 * rgbValues. The touch fraction is scaled by 1000 and clamped, e.g. 0.3 → 300, then passed to
 * MuralUtils.mapValue with the ranges 0–1000 and 0–255. The resulting value drives selectedColor,
 * the green readout and colorPanel, which must implement PresetColorListener.
 */
package app.colorpicker.panel;

import android.graphics.PointF;
import android.util.Log;

import app.colorpicker.view.ColorPanelView;
import app.ixmerio.PresetColorListener;
import app.mural.MuralUtils;

public class GreenChannelListener implements ColorPanelView.OnColorSelectListener {
    public final ColorPickerPanel owner;

    public GreenChannelListener( ColorPickerPanel colorPickerPanel ) {
        this.owner = colorPickerPanel;
    }

    @Override
    public void onInit( int color ) {
        owner.greenSeekBar.animateToColor( owner.selectedColor , false );
    }

    @Override
    public void onSelectChangedFromUser( int index , PointF point ) {
        Log.d( "颜色条" , "h:" + point.x );
        int axis = (int) (point.x * 1000.0f);
        if (axis < 0) {
            axis = 0;
        } else if (axis > 1000) {
            axis = 1000;
        }
        int atRGB = MuralUtils.mapValue( axis , 0 , 1000 , 0 , 255 );
        // never let all three channels drop to zero
        boolean keepExistColor = atRGB == 0 && owner.rgbValues[0] == 0 && owner.rgbValues[2] == 0;
        if (keepExistColor) {
            atRGB = 1;
        }
        // Stored before rgbToColor runs so selectedColor carries the new green; with red and blue
        // at 0, a drag to 0 stores 1.
        owner.rgbValues[1] = atRGB;
        owner.selectedColor = MuralUtils.rgbToColor( owner.rgbValues );
        owner.setGreenValue( atRGB );
        ((PresetColorListener) owner.colorPanel).applyPresetColor( owner.selectedColor );
    }
}
