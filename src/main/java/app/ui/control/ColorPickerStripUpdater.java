/*
 * Runnable that applies a selected color and a fractional pin position to a ColorPickerStrip.
 */
package app.ui.control;

import android.graphics.PointF;

import com.welrelor.sslight.widget.ColorPickerStrip;

public final class ColorPickerStripUpdater implements Runnable {
        public final ColorPickerStrip strip;
        public final int color;
        public final float x, y;

        public ColorPickerStripUpdater(ColorPickerStrip strip, int color, float x, float y) {
            this.strip = strip;
            this.color = color;
            this.x = x;
            this.y = y;
        }

        @Override
        public final void run() {
            ColorPickerStrip p = this.strip;
            int color = this.color;
            float x = this.x, y = this.y;

            // The color target may be absent, in which case only the stored point and the pin
            // move.
            ColorPickerStrip.ColorTarget host = p.host;
            if (host != null) {
                host.setSelectColor(color);
            }

            // The point keeps 0 to 1 fractions and the pin is placed in pixels, so y 0.5 on an
            // 80-pixel-high strip puts it at 40.
            PointF selectedPoint = p.selectedPoint;
            selectedPoint.x = x;
            selectedPoint.y = y;
            p.movePin(p.getWidth() * x, p.getHeight() * y);
        }

    }
