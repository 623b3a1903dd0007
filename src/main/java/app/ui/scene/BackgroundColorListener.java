/*
 * Recolors the top bar's title and buttons whenever the bar's background color changes, choosing a
 * dark or light foreground from the color's HSV hue and saturation.
 */
package app.ui.scene;

import android.content.res.ColorStateList;
import android.graphics.Color;

import com.welrelor.sslight.widget.BgRelativeLayout;
import timber.log.Timber;

public final class BackgroundColorListener implements BgRelativeLayout.OnBackgroundColorListener {

        public final BrightnessPanel panel;

        public BackgroundColorListener(BrightnessPanel panel){
            this.panel = panel;
        }

        @Override
        public final void onBackgroundColorChanged(int newColor) {
            BrightnessPanel p = panel;
                float[] hsv = new float[3];
                Color.colorToHSV(newColor, hsv);
                // Example: pure yellow has hue 60 and saturation 1, so it lands here and gets
                // black text and tints.
                if (hsv[0] >= 53.0f && hsv[0] <= 68.0f && hsv[1] > 0.5f) {
                    // yellowish hue
                    int color = Color.BLACK;
                    p.titleText.setTextColor(color);
                    p.backButton.setBackgroundTintList(ColorStateList.valueOf(color));
                    p.rightButton.setBackgroundTintList(ColorStateList.valueOf(color));
                } else if (hsv[1] < 0.5) {
                    // white
                    int color = Color.BLACK;
                    // Any low-saturation color, white and gray included, also gets black; a
                    // saturation of exactly 0.5 outside the 53 to 68 hue band falls to the last
                    // branch.
                    p.titleText.setTextColor(color);
                    p.backButton.setBackgroundTintList(ColorStateList.valueOf(color));
                    p.rightButton.setBackgroundTintList(ColorStateList.valueOf(color));
                    Timber.d("White Bg onBackgroundColorChanged=%s,%s,%s",
                            hsv[0],
                            hsv[1],
                            hsv[2]);
                } else {
                    int color = Color.WHITE;
                    p.titleText.setTextColor(color);
                    // Clearing the tint lists lets the buttons draw their backgrounds untinted
                    // against the saturated bar.
                    p.backButton.setBackgroundTintList(null);
                    p.rightButton.setBackgroundTintList(null);
                    Timber.d("onBackgroundColorChanged=%s,%s,%s",
                            hsv[0],
                            hsv[1],
                            hsv[2]);
                }
            }
    }
