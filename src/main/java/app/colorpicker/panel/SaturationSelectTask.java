/*
 * Deferred action for a SaturationSeekBar: notifies host if set, stores the point as fractions of
 * the bar, then positions the handle in pixels, e.g. x 0.5 and y 0.2 on a 400×100 bar give 200 and
 * 20.
 */
package app.colorpicker.panel;

import com.welrelor.sslight.widget.SeekBarWidget.HSVSeekBarUtil.SaturationSeekBar;

public final class SaturationSelectTask implements Runnable {
    public final SaturationSeekBar bar;
    public final int color;
    public final float x;
    public final float y;

    public SaturationSelectTask( SaturationSeekBar bar, int color, float x, float y ) {
        this.bar = bar;
        this.color = color;
        this.x = x;
        this.y = y;
    }

    @Override
    public final void run() {
        if (bar.host != null) {
            bar.host.setSelectColor( color );
        }
        bar.selectedColorPointPercent.set( x , y );
        bar.positionHandle( ((float) bar.getWidth()) * x , y * ((float) bar.getHeight()) );
    }
}
