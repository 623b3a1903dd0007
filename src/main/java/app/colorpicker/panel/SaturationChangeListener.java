/*
 * Writes a drag on the saturation bar into hsvValues[1]. point.x is clamped to 0–1 and used
 * directly as the saturation, and selectedColor is rebuilt with Color.HSVToColor. The readout
 * shows whole percent, truncated, e.g. 0.678 → 67, before colorPanel gets the colour.
 */
package app.colorpicker.panel;

import android.graphics.Color;
import android.graphics.PointF;
import android.util.Log;

import app.ixmerio.PresetColorListener;
import com.welrelor.sslight.widget.SeekBarWidget.HSVSeekBarUtil.SaturationSeekBar;

public class SaturationChangeListener implements SaturationSeekBar.ColorSelectListener {
    public final ColorPickerPanel owner;

    public SaturationChangeListener( ColorPickerPanel colorPickerPanel ) {
        this.owner = colorPickerPanel;
    }
    @Override
    public void onColorSelected( int color , PointF point ) {
        float x = point.x;
        if (x < 0.0f) {
            x = 0.0f;
        } else if (x > 1.0f) {
            x = 1.0f;
        }
        owner.hsvValues[1] = x;
        owner.selectedColor = Color.HSVToColor( owner.hsvValues );
        Log.d( "颜色条" , "x:" + x );
        owner.setSaturationValue( (int) (100.0f * x) );
        ((PresetColorListener) owner.colorPanel).applyPresetColor( owner.selectedColor );
    }
}
