/*
 * Sets up a RectangleObleLioColorPicker once it has a pin host. It selects saturation 0 and then
 * reports the color for the picker's current saturation through the listener's onInit. Without a
 * pin host nothing happens.
 */
package app.ui.control;

import com.welrelor.sslight.widget.RectangleObleLioColorPicker;

public class PickerDelayedInitTask implements Runnable {
    public final RectangleObleLioColorPicker picker;

    public PickerDelayedInitTask(RectangleObleLioColorPicker picker) {
        this.picker = picker;
    }

    public void run() {
        RectangleObleLioColorPicker picker = this.picker;
        if (picker.pinHost != null) {
            picker.selectSaturation(0);
            SelectionCallback selectionCallback = picker.listener;
            if (selectionCallback != null) {
                selectionCallback.onInit(picker.getColorAt(picker.saturation));
            }
        }
    }
}
