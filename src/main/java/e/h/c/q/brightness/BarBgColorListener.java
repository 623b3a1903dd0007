/*
 * Chooses a dark or light foreground for the bar brightness screen's top bar each time the bar's
 * background color changes. The color is converted to hue, saturation and value, and the
 * activity's title text and both top-bar buttons are either set to black or given white text with
 * their tint cleared. The activity must have bound these views in onSetContentView before the
 * first callback arrives.
 */
package e.h.c.q.brightness;

import android.content.res.ColorStateList;
import android.graphics.Color;

import com.welrelor.sslight.widget.BgRelativeLayout;

import java.util.Objects;
import timber.log.Timber;

public final class BarBgColorListener implements BgRelativeLayout.OnBackgroundColorListener {

	public final BarBrightnessActivity activity;

	public BarBgColorListener(BarBrightnessActivity barBrightnessActivity) {
		this.activity = barBrightnessActivity;
	}

	@Override
	public final void onBackgroundColorChanged(int color) {
		Objects.requireNonNull(activity);
		float[] hsv = new float[3];
		Color.colorToHSV(color, hsv);
		// Saturation of exactly 0.5 passes neither test. Hue 60 with saturation 0.5 therefore
		// falls through to the white-text branch.
		if (hsv[0] >= 53f && hsv[0] <= 68f && hsv[1] > 0.5f) {
			activity.titleText.setTextColor(Color.rgb(0, 0, 0));
			activity.backButton.setBackgroundTintList(ColorStateList.valueOf(Color.rgb(0, 0, 0)));
			activity.rightButton.setBackgroundTintList(ColorStateList.valueOf(Color.rgb(0, 0, 0)));
		} else if (hsv[1] < 0.5d) {
			activity.titleText.setTextColor(Color.rgb(0, 0, 0));
			activity.backButton.setBackgroundTintList(ColorStateList.valueOf(Color.rgb(0, 0, 0)));
			activity.rightButton.setBackgroundTintList(ColorStateList.valueOf(Color.rgb(0, 0, 0)));
			Timber.d("White Bg onBackgroundColorChanged=%s,%s,%s", hsv[0], hsv[1], hsv[2]);
		} else {
			activity.titleText.setTextColor(Color.rgb(255, 255, 255));
			// A null tint list removes the black tint, so the buttons show their own drawable
			// colors again.
			activity.backButton.setBackgroundTintList(null);
			activity.rightButton.setBackgroundTintList(null);
			Timber.d("onBackgroundColorChanged=%s,%s,%s", hsv[0], hsv[1], hsv[2]);
		}
	}
}
