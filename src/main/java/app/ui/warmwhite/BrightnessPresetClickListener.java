/*
 * Handles taps on the four brightness preset buttons of WarmWhiteLightFragment. It highlights the
 * tapped button and applies the preset's brightness fraction through the fragment's
 * BrightnessViewModel.
 */
package app.ui.warmwhite;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.welrelor.hellofairy.R;

public final class BrightnessPresetClickListener implements View.OnClickListener {
    public final WarmWhiteLightFragment fragment;
    public final int level;

    public BrightnessPresetClickListener(WarmWhiteLightFragment fragment, int level) {
        this.fragment = fragment;
        this.level = level;
    }

    @Override
    public final void onClick(View view) {
        WarmWhiteLightFragment fragment = this.fragment;
        int level = this.level;
        // Strokes are cleared on all buttons first, so only the tapped one keeps its 5 px white
        // outline. The cast relies on the buttons' backgrounds being GradientDrawables.
        fragment.resetStrokes();
        GradientDrawable drawable = (GradientDrawable) view.getBackground();
        drawable.setStroke(5, fragment.getResources().getColor(R.color.white));
        view.setBackground(drawable);
        BrightnessViewModel brightnessModel;
        float value;
        // Levels 0..3 map to 0.25, 0.5, 0.75 and 1.0. For example, level 2 sends 750 out of 1000
        // through applyBrightness. Any other level keeps the highlight but sends nothing.
        switch (level) {
            case 0:
                brightnessModel = fragment.brightnessModel;
                value = 0.25f;
                break;
            case 1:
                brightnessModel = fragment.brightnessModel;
                value = 0.5f;
                break;
            case 2:
                brightnessModel = fragment.brightnessModel;
                value = 0.75f;
                break;
            case 3:
                brightnessModel = fragment.brightnessModel;
                value = 1.0f;
                break;
            default: return;
        }
        brightnessModel.applyBrightness(value);
    }
}
