/*
 * Handles a tap on one palette swatch built by Diy2PaletteBuilder. The tap moves the color picker
 * to the swatch color, stores it as the activity's selected color and highlights the tapped swatch
 * by its palette position.
 */
package app.diy.listener;

import android.graphics.Color;
import android.view.View;

import com.welrelor.sslight.ui.diy.Diy2Activity;

public class Diy2ColorSwatchListener implements View.OnClickListener {
    public final Diy2Activity activity;
    public final int color;
    public final int position;
    public Diy2ColorSwatchListener(Diy2Activity activity, int color, int position) {
        this.activity = activity;
        this.color = color;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        float[] outHsv = new float[]{0, 0, 1};
        Color.colorToHSV(this.color, outHsv);
        this.activity.colorPicker.picker.setColorWhenReady(this.color);
        // Later color choices on this screen use this stored value, and the position matches the
        // key in the activity's button map.
        this.activity.selectedColor = this.color;
        Diy2Activity.highlightButton(this.activity, this.position);
    }

}
