/*
 * Delivers a pending selection change by clearing notifyPending, then passing the color for the
 * current saturation, and the saturation itself, to the listener.
 */
package app.ui.control;

import com.welrelor.sslight.widget.RectangleObleLioColorPicker;

public class PickerRefreshTask implements Runnable {
    public final RectangleObleLioColorPicker picker;

    public PickerRefreshTask(RectangleObleLioColorPicker picker) {
        this.picker = picker;
    }

    public void run() {
        RectangleObleLioColorPicker picker = this.picker;
        picker.notifyPending = false;
        // listener is used without a null check, so it must be set before this runs.
        picker.listener.onSelectionChanged(picker.getColorAt(picker.saturation), picker.saturation);
    }
}
