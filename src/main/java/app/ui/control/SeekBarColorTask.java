/*
 * Applies a chosen color to a GrayLevelSeekBar: the pin host gets the color, the stored point is
 * set to the given fractions, and the view moves to the matching pixel position.
 */
package app.ui.control;

import com.welrelor.sslight.widget.GrayLevelSeekBar;

public final class SeekBarColorTask implements Runnable {
    public final GrayLevelSeekBar seekBar;
    public final int color;
    public final float percentX;
    public final float percentY;

    public SeekBarColorTask(GrayLevelSeekBar grayLevelSeekBar, int color, float percentX, float percentY) {
        this.seekBar = grayLevelSeekBar;
        this.color = color;
        this.percentX = percentX;
        this.percentY = percentY;
    }

    public final void run() {
        GrayLevelSeekBar seekBar = this.seekBar;
        int color = this.color;
        float percentX = this.percentX;
        float percentY = this.percentY;
        GrayLevelSeekBar.PinHost pinHost = seekBar.pinHost;
        if (pinHost != null) {
            pinHost.setSelectColor(color);
        }
        seekBar.selectedColorPoint.set(percentX, percentY);
        // Fractions are scaled when the task runs, so 0.25 on a 400-pixel width gives x 100.
        seekBar.moveViewTo(((float) seekBar.getWidth()) * percentX, ((float) seekBar.getHeight()) * percentY);
    }
}
