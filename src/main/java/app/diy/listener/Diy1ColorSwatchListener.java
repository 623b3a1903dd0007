/*
 * Handles a tap on one palette swatch built by Diy1PaletteBuilder. The tap moves the color picker
 * to the swatch color, stores it as the activity's selected color and highlights the tapped swatch
 * by its palette position.
 */
package app.diy.listener;

import android.graphics.Color;
import android.view.View;

import com.welrelor.sslight.ui.diy.Diy1Activity;

public class Diy1ColorSwatchListener implements View.OnClickListener {
    public final Diy1Activity activity;
    public final int color;
    public final int position;
    public Diy1ColorSwatchListener(Diy1Activity activity, int color, int position) {
        this.activity = activity;
        this.color = color;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        float[] outHsv = new float[]{0, 0, 1};
        Color.colorToHSV(this.color, outHsv);
        this.activity.colorPicker.picker.setColorWhenReady(this.color);
        // The grid listener paints cells with this color while pen mode is on, so later grid
        // changes use it.
        this.activity.selectedColor = this.color;
        Diy1Activity.highlightButton(this.activity, this.position);
    }

}
