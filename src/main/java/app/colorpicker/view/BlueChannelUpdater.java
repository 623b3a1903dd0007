/*
 * Moves a blue bar's indicator to match channelValues[2], a value from 0 to 255, mapped onto x
 * from 20 to 99% of the bar's width minus 20, with y fixed at 50 px. The position is also stored
 * as fractions. Only when selectedFromUser is set, the bar's current selectedColor, which this
 * runnable leaves unchanged, is passed to the listener.
 */
package app.colorpicker.view;

import android.graphics.PointF;

import com.welrelor.sslight.widget.SeekBarWidget.RGBSeekBarUtil.BSeekBar;

public final class BlueChannelUpdater implements Runnable {

     public final BSeekBar seekBar;
     public final int[] channelValues;
     public final boolean selectedFromUser;

     public final void run() {
         BSeekBar seekBar = this.seekBar;
         seekBar.getPinViewRadius();
         int right = (int) (seekBar.getWidth() * 0.99) - 20;
         // With a 1000 px bar, right is 990 - 20 = 970, so blue 0 lands at x 20 and blue 255 at x
         // 970.
         float x = seekBar.mapRange(this.channelValues[2], 0, 255, 20, right);
         PointF point = seekBar.selectedPointPercent;
         point.x = x / seekBar.getWidth();
         point.y = 50.0F / seekBar.getHeight();
         seekBar.moveIndicator(x, 50.0F);
         ColorPanelView.OnColorSelectListener listener = seekBar.colorSelectListener;
         if (listener != null && this.selectedFromUser) {
             listener.onSelectChangedFromUser(seekBar.selectedColor, seekBar.selectedPointPercent);
         }
     }

    public BlueChannelUpdater(BSeekBar seekBar, int[] channelValues, boolean selectedFromUser) {
        this.seekBar = seekBar;
        this.channelValues = channelValues;
        this.selectedFromUser = selectedFromUser;
    }
}
