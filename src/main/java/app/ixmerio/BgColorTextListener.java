/*
 * Chooses the colors for the music-mode header each time its background color changes. The new
 * color is converted to HSV, and its hue and saturation decide whether the title text and both
 * header buttons become black or white.
 */
package app.ixmerio;

import android.content.res.ColorStateList;
import android.graphics.Color;

import com.welrelor.sslight.widget.BgRelativeLayout;
import timber.log.Timber;

public final class BgColorTextListener implements BgRelativeLayout.OnBackgroundColorListener {
    public final MusicModeFragment owner;

    public BgColorTextListener(MusicModeFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onBackgroundColorChanged(int color) {

        MusicModeFragment ui = owner;

        float hsv[] = new float[3];
        Color.colorToHSV(color, hsv);
        // Strong yellows (hue 53 to 68 degrees, saturation above 0.5) keep a black foreground; for
        // example, hue 60 with saturation 0.9 lands here.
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
            // A null tint list clears any earlier black tint, so the buttons show their drawables
            // untinted.
            ui.backButton.setBackgroundTintList(null);
            ui.rightButton.setBackgroundTintList(null);
            Timber.d("onBackgroundColorChanged=%s,%s,%s", new Object[]{hsv[0], hsv[1], hsv[2]});
        }
    }
}
