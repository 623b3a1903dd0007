/*
 * Moves a ColorPickerView's selector to where a given color lies in its palette by inverting the
 * layout that onSizeChanged paints, and passes the color to the ColorSelectListener.
 */
package app.ui.control;

import android.graphics.Bitmap;
import android.graphics.Color;

public final class PickerColorApplyTask implements Runnable {
    public final ColorPickerView picker;
    public final int color;

    public PickerColorApplyTask(ColorPickerView colorPickerView, int color) {
        this.picker = colorPickerView;
        this.color = color;
    }

    public final void run() {
        ColorPickerView picker = this.picker;
        int color = this.color;
        ColorPickerView.ColorSelectListener colorSelectListener = picker.colorListener;
        if (colorSelectListener != null) {
            colorSelectListener.setSelectColor(color);
        }
        int[] point = new int[2];
        Bitmap bitmap = picker.bitmap;
        if (bitmap != null) {
            float[] hsv = new float[3];
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            Color.colorToHSV(color, hsv);
            // Hue maps right to left and saturation top to bottom, and the HSV value is ignored:
            // hue 90 and saturation 0.5 on a 400×100 bitmap give x 300 and y 50. Without a bitmap
            // the point stays at 0, 0.
            point[0] = (int) (((360.0f - hsv[0]) / 360.0f) * ((float) width));
            point[1] = (int) (hsv[1] * ((float) height));
        }
        float percentX = ((float) point[0]) / ((float) picker.getWidth());
        float percentY = ((float) point[1]) / ((float) picker.getHeight());
        picker.selectedPointPercent.set(percentX, percentY);
        // selectedColor is not changed here, because setColorWhenReady has already stored it.
        picker.moveSelectorTo(((float) picker.getWidth()) * percentX, ((float) picker.getHeight()) * percentY, true);
    }
}
