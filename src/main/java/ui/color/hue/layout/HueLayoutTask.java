/*
 * Sets the bar's maxProgress to its height minus pinHeight, e.g. 500 − 40 gives 460; must run
 * after layout.
 */
package ui.color.hue.layout;

import com.welrelor.sslight.widget.SeekBarWidget.DIY_H_SeekBarWidget.DIYHueSeekBar;

public class HueLayoutTask implements Runnable {
    public final DIYHueSeekBar bar;

    public HueLayoutTask( DIYHueSeekBar bar ) {
        this.bar = bar;
    }

    @Override
    public void run() {
        bar.maxProgress = bar.getHeight() - bar.pinHeight;
    }
}
