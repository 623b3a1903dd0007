/*
 * Picks a text and button tint for the top bar from the HSV form of each new background colour, so
 * the title and buttons stay readable on it.
 */
package app.oblelio;

import android.content.res.ColorStateList;
import android.graphics.Color;

import com.welrelor.sslight.widget.BgRelativeLayout;
import timber.log.Timber;

public final class BackgroundColorListener implements BgRelativeLayout.OnBackgroundColorListener {
	public final MusicModeFragment panel;

	@Override
	public final void onBackgroundColorChanged(int colorInt) {
		MusicModeFragment me = this.panel;
		float[] hsv = new float[3];
		Color.colorToHSV(colorInt, hsv);
		// Yellow or gold hues (53 to 68 degrees) with saturation above 0.5 get black text and
		// black-tinted buttons. For example, hue 60 with saturation 0.8 takes this branch.
		if (hsv[0] >= 53 && hsv[0] <= 68 && hsv[1] > 0.5f) { // gold or yellow
			me.titleText.setTextColor(Color.BLACK);
			me.backButton.setBackgroundTintList(
					ColorStateList.valueOf(Color.BLACK));
			me.rightButton.setBackgroundTintList(
					ColorStateList.valueOf(Color.BLACK));
		} else if (hsv[1] < 0.5f) { // pale, close to white
			me.titleText.setTextColor(Color.BLACK);
			me.backButton.setBackgroundTintList(
					ColorStateList.valueOf(Color.BLACK));
			me.rightButton.setBackgroundTintList(
					ColorStateList.valueOf(Color.BLACK));
			Timber.d("White Bg onBackgroundColorChanged=%s,%s,%s",
					new Object[]{hsv[0], hsv[1], hsv[2]});
		} else { // saturated colour
			me.titleText.setTextColor(Color.WHITE);
			// A null tint list removes the tint, so the buttons show their own drawable colours.
			me.backButton.setBackgroundTintList(null);
			me.rightButton.setBackgroundTintList(null);
			Timber.d("onBackgroundColorChanged=%s,%s,%s",
					new Object[]{hsv[0], hsv[1], hsv[2]});
		}
	}

	public BackgroundColorListener(MusicModeFragment panel) {
		this.panel = panel;
	}
}
