/*
 * Applies a preset colour: it selects the colour in the picker, sets the brightness bar from the
 * colour's HSV value, sends colour and brightness through the presenter, and tints the top bar
 * with the same hue at full value.
 */
package app.ixmerio;

import android.graphics.Color;

import app.colorpicker.panel.ColorListenerTag;

/**
 * 预设颜色设置
 */
public class PresetColorListener implements ColorListenerTag {
    public final LightFragment fragment;

    public PresetColorListener(LightFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 预设颜色设置
     */
    @Override
    public void applyPresetColor(int color) {
        float[] hsvOut = {0f, 1.0f, 1.0f};
        Color.colorToHSV(color, hsvOut);
        fragment.refreshDiySelection(-1);
        fragment.colorPicker.selectColor(color);
        float v = hsvOut[2];
        // Value 0..1 becomes a 0..100 progress, truncated; for example V = 0.5 gives 50 and V =
        // 0.999 gives 99.
        int progress = (int) (v * 100);
        fragment.setSeekBarBigProgress(progress, false);
        fragment.colorPresenter.setBrightness(color, fragment.getSeekBarBigProgress());
        // Value is forced to 1, so a dim preset still gives a fully bright top bar.
        hsvOut[2] = 1f;
        fragment.topBarView.setBackgroundColor(Color.HSVToColor(hsvOut));
    }
}
