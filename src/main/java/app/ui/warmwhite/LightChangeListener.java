package app.ui.warmwhite;

import com.welrelor.sslight.widget.LightView;

/**
 * Forwards slider changes to the device. The path depends on whether the fragment has a
 * BrightnessController.
 */
public final class LightChangeListener implements LightView.OnLightChangedListener {
    public final WarmWhiteLightFragment fragment;

    public LightChangeListener(WarmWhiteLightFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(float v) {
        // Without a controller, the fraction goes through applyBrightness. With one, it is scaled
        // to 0..100, so 0.42 becomes 42, and passed with -1 as the first argument.
        if (this.fragment.controller == null) {
            this.fragment.brightnessModel.applyBrightness(v);
        } else {
            this.fragment.controller.setBrightness(-1, (int) (v * 100.0f));
        }
    }
}
