/*
 * Click handler for a colour swatch in a TextEditDialog. A tap records colorIndex as selectedIndex
 * and redraws all three swatches from panel.colorValues as plain ovals. It then outlines
 * panel.selectedButton with panel.shapeDrawable in 5 px white, rather than outlining the view that
 * was tapped.
 */
package app.diy.text;

import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.welrelor.hellofairy.R;

import com.blankj.utilcode.util.ColorUtils;

/**
 * Handles taps on a color swatch.
 */
public final class SwatchClickListener implements View.OnClickListener {

    public final TextEditDialog panel;
    public final int colorIndex;

    public SwatchClickListener(TextEditDialog panel, int colorIndex) {
        this.panel = panel;
        this.colorIndex = colorIndex;
    }

    @Override
    public final void onClick(View v) {
        TextEditDialog p = this.panel;

        p.selectedIndex = this.colorIndex;

        Log.d("Diy_text_edit_4", "单击了2");

        // Reset the three swatches to oval shapes without a stroke
        for (int i = 0; i < 3; i++) {
            Button btn = (Button) p.findView(i);
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setColor(p.colorValues[i]);
            d.setStroke(0, ColorUtils.getColor(R.color.white));
            btn.setBackground(d);
        }

        // Must come after the reset loop, which clears every swatch's stroke.
        p.shapeDrawable.setStroke(5, ColorUtils.getColor(R.color.white));
        p.selectedButton.setBackground(p.shapeDrawable);
    }
}
