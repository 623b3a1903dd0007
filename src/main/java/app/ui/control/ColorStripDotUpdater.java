/*
 * Places the pin of a ColorPickerStrip from a value on a 0 to 600 scale. When the change came from
 * the user, it also reports the new position to the strip's listener.
 */
package app.ui.control;

import android.graphics.PointF;
import android.util.Log;

import com.welrelor.sslight.widget.ColorPickerStrip;

public final class ColorStripDotUpdater implements Runnable{
       public final ColorPickerStrip strip;
        public final boolean fromUser;
        public final int value;

        public ColorStripDotUpdater( ColorPickerStrip strip,int value,  boolean fromUser) {
            this.strip = strip;
            this.fromUser = fromUser;
            this.value = value;
        }

        @Override
        public final void run() {

            ColorPickerStrip strip = this.strip;
            float colorDotX;
            int value = this.value;
            final int MIN = 0;
            final int MAX = 600;

            // The pin's x range runs from 20 pixels up to 99% of the width minus 20, so a
            // 1000-pixel strip gives toEnd 970.
            int FIX_MAX_LEFT_MARGIN = (int) (strip.getWidth() * 0.99);
            FIX_MAX_LEFT_MARGIN -= 20;
            int toEnd = FIX_MAX_LEFT_MARGIN;
            Log.d("矩阵暖光", "toEnd:" + toEnd);
            colorDotX = strip.mapRange(value, MAX, MIN, 20, toEnd);
            Log.d("矩阵暖光", "colorDotX:" + colorDotX);

            // The stored point holds fractions of the strip size, while the pin itself is always
            // drawn at y 50 pixels.
            PointF selectedPoint = strip.selectedPoint;
            selectedPoint.x = colorDotX / strip.getWidth();
            float colorDotY = 50;
            selectedPoint.y = colorDotY / strip.getHeight();
            strip.movePin(colorDotX, colorDotY);

            // The same value is mapped again onto 0 to 100. The listener gets it as a fraction in
            // x, with y passed as 50.
            float percent = strip.mapRange(value, MAX, MIN, 0, 100);

            PointF percentPoint = new PointF(percent/100f, 50);

            ColorPickerStrip.SelectListener listener = strip.listener;
            // Updates set in code move the pin without notifying the listener.
            if (listener != null && fromUser) {
               listener.onSelectChangedFromUser(strip.selectedColor, percentPoint);
            }

        }
    }
