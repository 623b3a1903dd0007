/*
 * Applies a chosen color and a fractional position to a BrightSeekBar when run.
 */
package app.ui.control;

import android.graphics.PointF;

import com.welrelor.sslight.widget.BrightSeekBar;

public final class BrightSeekBarUpdater implements Runnable {
    public final BrightSeekBar seekBar;
    public final int color;
    public final float x, y;

    public BrightSeekBarUpdater(BrightSeekBar seekBar,int color,float x,float y) {
        this.seekBar = seekBar;
        this.color = color;
        this.x = x;
        this.y = y;
    }



    @Override
    public final void run() {
        BrightSeekBar seekBar = this.seekBar;
        int color = this.color;
        float x = this.x, y = this.y;

        BrightSeekBar.PinViewHost viewHost = seekBar.viewHost;
        // The pin host is optional; without one, only the stored point and the host position
        // change.
        if (viewHost != null) {
            viewHost.setSelectColor(color);
        }

        // x and y are fractions of the bar's size. They are stored as they are, then scaled to
        // pixels, so x 0.25 on a 400-pixel-wide bar moves the host to 100.
        PointF selectedPoint = seekBar.selectedColorPercent;
        selectedPoint.x = x;
        selectedPoint.y = y;
        seekBar.moveViewHostTo(seekBar.getWidth() * x, seekBar.getHeight() * y);
    }

}
