/*
 * Runnable that applies a selected color and a fractional pin position to a ColorPicker.
 */
package app.ui.control;

import android.graphics.PointF;

import com.welrelor.sslight.widget.ColorPicker;

public final class ColorPickerUpdater implements Runnable {
        public final ColorPicker picker;
        public final int color;
        public final float x, y;

        public ColorPickerUpdater(ColorPicker picker, int color, float x, float y) {
            this.picker = picker;
            this.color = color;
            this.x = x;
            this.y = y;
        }

        @Override
        public final void run() {
            ColorPicker p = this.picker;
            int color = this.color;
            float x = this.x, y = this.y;

            // A missing target skips the color callback, but the point and the pin still update.
            ColorPicker.ColorTarget host = p.target;
            if (host != null) {
                host.setSelectColor(color);
            }

            // The fractions are stored unchanged and scaled by the view size to place the pin, so
            // x 1.0 lands on the right edge.
            PointF selectedPoint = p.selectedPoint;
            selectedPoint.x = x;
            selectedPoint.y = y;
            p.movePin(p.getWidth() * x, p.getHeight() * y);
        }

    }
