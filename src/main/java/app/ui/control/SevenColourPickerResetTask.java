/*
 * Clears the picker's touching flag, then reports its stored colour and point to initListener,
 * which must be set; the flag is cleared before the callback runs.
 */
package app.ui.control;

import com.welrelor.sslight.widget.ColorPicker_7Colour;

public class SevenColourPickerResetTask implements Runnable {
    public final ColorPicker_7Colour picker;

    public SevenColourPickerResetTask( ColorPicker_7Colour colorPicker_7Colour ) {
        this.picker = colorPicker_7Colour;
    }

    @Override
    public void run() {
        picker.touching = false;
        picker.initListener.onSelectChangedFromUser( picker.selectedColor , picker.selectedPoint );
    }
}
