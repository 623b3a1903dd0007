/*
 * Deferred action that applies a stored selection to a HueSeekBar: it notifies colorTarget if one
 * is set, records the fractional point, then moves the pin in pixels, e.g. x 0.25 on a 600-wide
 * bar gives 150.
 */
package app.colorpicker.panel;

import com.welrelor.sslight.widget.SeekBarWidget.HSVSeekBarUtil.HueSeekBar;

public final class HueSelectTask implements Runnable {
    public final HueSeekBar bar;
    public final int color;
    public final float x;
    public final float y;

    public HueSelectTask( HueSeekBar bar, int color, float x, float y ) {
        this.bar = bar;
        this.color = color;
        this.x = x;
        this.y = y;
    }

    @Override
    public final void run() {
        if (bar.colorTarget != null) {
            bar.colorTarget.setSelectColor( color );
        }
        bar.selectedPercent.set( x , y );
        bar.movePinView( ((float) bar.getWidth()) * x , y * ((float) bar.getHeight()) );
    }
}
