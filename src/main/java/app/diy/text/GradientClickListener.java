/*
 * Click handler for one of three gradient colour swatches in a TextEditDialog. A tap records
 * colorIndex as the panel's selectedIndex and redraws all three swatches from panel.colorValues as
 * plain ovals. It then gives the tapped swatch's own drawable a 5 px white stroke, so only one
 * swatch shows the outline.
 */
package app.diy.text;

import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.welrelor.hellofairy.R;

import com.blankj.utilcode.util.ColorUtils;

/**
 * Handles gradient swatch taps.
 */
public final class GradientClickListener implements View.OnClickListener {

    public final TextEditDialog panel;
    public final int colorIndex;
    public final GradientDrawable drawable;
    public final Button button;

    public GradientClickListener(
            TextEditDialog panel,
            int colorIndex,
            GradientDrawable drawable,
            Button button) {
        this.panel = panel;
        this.colorIndex = colorIndex;
        this.drawable = drawable;
        this.button = button;
    }

    @Override
    public final void onClick(View v) {
        TextEditDialog p = this.panel;
        int ci = this.colorIndex;

        p.selectedIndex = ci;
        Log.d("Diy_text_edit_4", "单击了3" + p.presetIndex);

        for (int i = 0; i < 3; i++) {
            Button btn = (Button) p.findView(i);
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            // p.presetIndex must be 0 to 2 for this log line to index gradientColors.
            Log.d("Diy_text_edit_4", "单击了4" + i + "@" + DiyTextConfig.gradientColors[p.presetIndex][i]);
            d.setColor(p.colorValues[i]);
            d.setStroke(0, ColorUtils.getColor(R.color.white));
            btn.setBackground(d);
        }

        // Runs after the reset loop, so the stroke on the tapped swatch is not cleared.
        drawable.setStroke(5, ColorUtils.getColor(R.color.white));
        button.setBackground(drawable);
    }
}
