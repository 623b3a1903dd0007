/*
 * Positions a red bar's indicator from the red value in channelValues[0], from 0 to 255, over x
 * from 20 to 99% of the width minus 20, with y held at 50 px. The position is recorded in
 * selectedPointPercent. Only when selectedFromUser is true does the listener receive the bar's
 * current selectedColor, which this runnable does not alter.
 */
package app.colorpicker.view;

import android.graphics.PointF;
import android.util.Log;

import com.welrelor.sslight.widget.SeekBarWidget.RGBSeekBarUtil.RSeekBar;

public final class RedChannelUpdater implements Runnable {

    public final RSeekBar seekBar;
    public final int[] channelValues;
    public final boolean selectedFromUser;

    public final void run() {
        RSeekBar seekBar = this.seekBar;
        seekBar.getPinViewRadius();
        int right = (int) (seekBar.getWidth() * 0.99) - 20;
        // On a 1000 px bar, right is 970, so red 128 maps to 20 + 128 * 950 / 255 = 20 + 476 =
        // 496, the division truncating.
        float x = seekBar.mapRange(this.channelValues[0], 0, 255, 20, right);
        Log.d("颜色条", "colorDotX:" + x);
        PointF point = seekBar.selectedPointPercent;
        // Stored as fractions of the bar's size, like a touch stores them; y is fixed at 50 px.
        point.x = x / seekBar.getWidth();
        point.y = 50.0F / seekBar.getHeight();
        seekBar.moveIndicator(x, 50.0F);
        ColorPanelView.OnColorSelectListener listener = seekBar.colorSelectListener;
        // With selectedFromUser false the indicator moves silently, without notifying the
        // listener.
        if (listener != null && this.selectedFromUser) {
            listener.onSelectChangedFromUser(seekBar.selectedColor, seekBar.selectedPointPercent);
        }
    }

    public RedChannelUpdater(RSeekBar seekBar, int[] channelValues, boolean selectedFromUser) {
        this.seekBar = seekBar;
        this.channelValues = channelValues;
        this.selectedFromUser = selectedFromUser;
    }
}
