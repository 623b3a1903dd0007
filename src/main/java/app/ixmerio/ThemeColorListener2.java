/*
 * Chooses black or white for MusicModeFragment2's title and header buttons each time its
 * background color changes, based on the HSV hue and saturation of the new color.
 */
package app.ixmerio;

import android.content.res.ColorStateList;
import android.graphics.Color;

import com.welrelor.sslight.widget.BgRelativeLayout;
import timber.log.Timber;

public final class ThemeColorListener2 implements BgRelativeLayout.OnBackgroundColorListener {
    public final MusicModeFragment2 owner;

    public ThemeColorListener2(MusicModeFragment2 fragment) {
        owner = fragment;
    }

    @Override
    public final void onBackgroundColorChanged(int color) {

        MusicModeFragment2 ui = owner;

        float hsv[] = new float[3];
        Color.colorToHSV(color, hsv);
        // Saturated yellows, with hue between 53 and 68 and saturation above 0.5, keep a black
        // foreground; for example, hue 60 with saturation 0.8 lands here.
        if (hsv[0] >= 53 && hsv[0] <= 68 && hsv[1] > 0.5) {
            ui.titleText.setTextColor(0xff000000);
            ui.backButton.setBackgroundTintList(ColorStateList.valueOf(0xff000000));
            ui.rightButton.setBackgroundTintList(ColorStateList.valueOf(0xff000000));
        } else if (hsv[1] < 0.5) {
            ui.titleText.setTextColor(0xff000000);
            ui.backButton.setBackgroundTintList(ColorStateList.valueOf(0xff000000));
            ui.rightButton.setBackgroundTintList(ColorStateList.valueOf(0xff000000));
            Timber.d("White Bg onBackgroundColorChanged=%s,%s,%s", new Object[]{hsv[0], hsv[1], hsv[2]});
        } else {
            ui.titleText.setTextColor(0xffffffff);
            // A null tint list removes any earlier black tint from the buttons, so they show their
            // drawables untinted.
            ui.backButton.setBackgroundTintList(null);
            ui.rightButton.setBackgroundTintList(null);
            Timber.d("onBackgroundColorChanged=%s,%s,%s", new Object[]{hsv[0], hsv[1], hsv[2]});
        }
    }
}
