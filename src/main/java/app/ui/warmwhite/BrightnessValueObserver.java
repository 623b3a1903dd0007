/*
 * Mirrors the view model's brightness fraction into the fragment's slider and its percentage
 * label.
 */
package app.ui.warmwhite;

import com.welrelor.sslight.widget.LightView;

public final class BrightnessValueObserver implements androidx.lifecycle.Observer {
    public final WarmWhiteLightFragment fragment;

    public BrightnessValueObserver(WarmWhiteLightFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        WarmWhiteLightFragment fragment = this.fragment;
        // The value is the fraction from 0 to 1 that BrightnessViewModel or DeviceStateObserver
        // posted.
        Float value = (Float) obj;
        fragment.lightView.setLightPercent(value);
        fragment.lightText.setText(LightView.formatPercent(value));
    }
}
