/*
 * Clears the picker's pending flag, then reports its stored colour and point to listener, which
 * must already be set.
 */
package app.ui.control;

import com.welrelor.sslight.widget.ColorPicker;

public class ColorPickerResetTask implements Runnable {
    public final ColorPicker picker;

    public ColorPickerResetTask( ColorPicker picker ) {
        this.picker = picker;
    }

    @Override
    public void run() {
        picker.pending = false;
        picker.listener.onSelectChangedFromUser( picker.selectedColor , picker.selectedPoint );
    }
}
