/*
 * Selects the swatch at a fixed index in its ColorPalette when that swatch's button is clicked;
 * rebuildSwatches creates one listener per button.
 */
package app.ui.scene;

import android.view.View;

public class ColorSwatchClickListener implements View.OnClickListener {
    public final ColorPalette palette;
    public final int swatchIndex;

    public ColorSwatchClickListener(ColorPalette palette, int index) {
        this.palette = palette;
        this.swatchIndex = index;
    }

    @Override
    public void onClick(View v) {
        ColorPalette.selectSwatch(palette, swatchIndex);
    }
}
