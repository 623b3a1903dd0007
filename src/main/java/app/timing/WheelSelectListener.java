/*
 * Records the wheel's current selection in the one-element array shared with WheelConfirmListener,
 * so the confirm click reads the latest choice. Scroll callbacks are ignored.
 */
package app.timing;

import com.welrelor.sslight.ui.timing.AddTimingActivity;
import com.itheima.wheelpicker.WheelPicker;

public class WheelSelectListener implements WheelPicker.OnWheelChangeListener {

    /**
     * Only index 0 is used. It holds the last selected position until the next selection.
     */
    public final int[] selected;

    public WheelSelectListener(AddTimingActivity activity, int[] selected) {
        this.selected = selected;
    }

    @Override
    public void onWheelScrolled(int paramAnonymousInt) {
    }

    @Override
    public void onWheelScrollStateChanged(int paramAnonymousInt) {
    }

    @Override
    public void onWheelSelected(int paramAnonymousInt) {
        this.selected[0] = paramAnonymousInt;
    }
}
