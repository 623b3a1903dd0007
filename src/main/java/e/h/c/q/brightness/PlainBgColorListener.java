/*
 * Switches the plain brightness screen's top-bar title and buttons between a black foreground and
 * white text, depending on the hue and saturation of the new background color. It relies on the
 * views that BrightnessActivity binds in onSetContentView.
 */
package e.h.c.q.brightness;

import android.content.res.ColorStateList;
import android.graphics.Color;

import com.welrelor.sslight.widget.BgRelativeLayout;

import java.util.Objects;
import timber.log.Timber;

public final class PlainBgColorListener implements BgRelativeLayout.OnBackgroundColorListener {
	public final  BrightnessActivity activity ;


	public PlainBgColorListener(BrightnessActivity activity) {
		super();
		this.activity = activity ;
	}

	@Override
	public final void onBackgroundColorChanged(int color) {
		Objects.requireNonNull(activity);

		float[] hsv = new float[3];
		Color.colorToHSV(color, hsv);
		// Hue 60 with saturation 0.8 takes this branch. Hue 200 with saturation 0.8 fails both
		// tests and gets white text.
		if (hsv[0] >= 53 && hsv[0] <= 68 && hsv[1] > 0.5f) {
			activity.titleText.setTextColor(Color.rgb(0, 0, 0));
			activity.backButton.setBackgroundTintList(ColorStateList.valueOf(Color.rgb(0, 0, 0)));
			activity.rightButton.setBackgroundTintList(ColorStateList.valueOf(Color.rgb(0, 0, 0)));
		} else if (hsv[1] < 0.5) {
			activity.titleText.setTextColor(Color.rgb(0, 0, 0));
			activity.backButton.setBackgroundTintList(ColorStateList.valueOf(Color.rgb(0, 0, 0)));
			activity.rightButton.setBackgroundTintList(ColorStateList.valueOf(Color.rgb(0, 0, 0)));
			Timber.d("White Bg onBackgroundColorChanged=%s,%s,%s", hsv[0], hsv[1], hsv[2]);
		} else {
			activity.titleText.setTextColor(Color.rgb(255, 255, 255));
			// Null clears any black tint left by an earlier branch.
			activity.backButton.setBackgroundTintList(null);
			activity.rightButton.setBackgroundTintList(null);
			Timber.d("onBackgroundColorChanged=%s,%s,%s", hsv[0], hsv[1], hsv[2]);
		}
	}
}
