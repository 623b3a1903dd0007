/*
 * Applies a drag on the hue bar to the owner's shared hsvValues. The touch fraction is scaled by
 * 1000, clamped and passed to MuralUtils.mapValue with the ranges 0–1000 and 0–360; the result
 * replaces hsvValues[0]. selectedColor is then rebuilt with Color.HSVToColor, the saturation bar
 * is redrawn and moved to it, and the hue readout and colorPanel are updated.
 */
package app.colorpicker.panel;

import android.graphics.Color;
import android.graphics.PointF;
import android.util.Log;

import app.ixmerio.PresetColorListener;
import app.mural.MuralUtils;
import com.welrelor.sslight.widget.SeekBarWidget.HSVSeekBarUtil.HueSeekBar;

public class HueChangeListener implements HueSeekBar.OnColourChangeListener {
    public final ColorPickerPanel owner;

    public HueChangeListener( ColorPickerPanel colorPickerPanel ) {
        this.owner = colorPickerPanel;
    }
    @Override
    public void onColourChanged( int color , PointF point ) {

        Log.d( "颜色条" , "h:" + point.x );
        int axis = (int) (point.x * 1000.0f);
        if (axis < 0) {
            axis = 0;
        } else if (axis > 1000) {
            axis = 1000;
        }
        int atHue = MuralUtils.mapValue( axis , 0 , 1000 , 0 , 360 );
        owner.hsvValues[0] = atHue;
        owner.selectedColor = Color.HSVToColor( owner.hsvValues );
        Log.d( "颜色条" , "x:" + axis );
        owner.saturationSeekBar.renderPanel( owner.selectedColor );
        owner.saturationSeekBar.setColor( owner.selectedColor );
        owner.setHueValue( atHue );
        ((PresetColorListener) owner.colorPanel).applyPresetColor( owner.selectedColor );
    }
}
