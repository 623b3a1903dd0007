/*
 * Runnable that pushes a selected color and a fractional point into a ColorPicker_7Colour.
 */
package app.ui.control;

import com.welrelor.sslight.widget.ColorPicker;
import com.welrelor.sslight.widget.ColorPicker_7Colour;

public final class ColorPicker7ColourUpdater implements Runnable {
    public final ColorPicker_7Colour picker;
    public final int color;
    public final float x, y;

    public ColorPicker7ColourUpdater(ColorPicker_7Colour picker, int color, float x, float y) {
        this.picker = picker;
        this.color = color;
        this.x = x;
        this.y = y;
    }




    @Override
    public final void run() {
        ColorPicker_7Colour picker = this.picker;
        int color = this.color;
        float x = this.x, y = this.y;

        // The select listener may be unset, in which case only the point and the selector change.
        ColorPicker.ColorTarget listener = picker.selectListener;
        if (listener != null) {
            listener.setSelectColor(color);
        }

        // The stored point keeps the fractions while the selector moves in pixels, so x 0.5 on a
        // 300-pixel width places it at 150.
        picker.selectedPoint.set(x, y);
        picker.moveSelector(picker.getWidth() * x, picker.getHeight() * y);
    }


}
