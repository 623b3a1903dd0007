/*
 * Picks the top bar's text colour and button tints from the hue and saturation of a new background
 * colour: black on yellow or low-saturation backgrounds, and white text with the tints removed on
 * all others.
 */
package app.ixmerio;

import android.content.res.ColorStateList;
import android.graphics.Color;

import com.welrelor.sslight.widget.BgRelativeLayout;
import timber.log.Timber;

public final class TopBarColorListener implements BgRelativeLayout.OnBackgroundColorListener {
    public final BaseTopBarFragment host;

    public TopBarColorListener(BaseTopBarFragment host) {
        this.host = host;
    }

    @Override
    public final void onBackgroundColorChanged(int i) {
        //判断背景颜色是否与顶部栏的一致，若一致则修改为黑色
        BaseTopBarFragment host = this.host;
        //背景颜色是否白色块值范围
        float hsv[] = new float[3];
        Color.colorToHSV(i, hsv); //值为0-360或1.0
        // Yellow means hue 53 to 68 inclusive with saturation above 0.5, e.g. hue 55 and
        // saturation 0.8; hsv holds hue in 0–360 and saturation in 0–1.
        if (hsv[0] >= 53 && hsv[0] <= 68 && hsv[1] > .5) {
            //Yellow
            host.tvTopBarText.setTextColor(Color.BLACK);
            host.ibtTopBarBack.setBackgroundTintList(ColorStateList.valueOf(Color.BLACK));
            host.ibtTopBarRight.setBackgroundTintList(ColorStateList.valueOf(Color.BLACK));
        } else if (hsv[1] < .5) {
            //White
            host.tvTopBarText.setTextColor(Color.BLACK);
            // Any hue with saturation below 0.5 counts as white. Saturation of exactly 0.5 fails
            // both tests and falls to the last branch.
            host.ibtTopBarBack.setBackgroundTintList(ColorStateList.valueOf(Color.BLACK));
            host.ibtTopBarRight.setBackgroundTintList(ColorStateList.valueOf(Color.BLACK));
            Timber.d("White Bg onBackgroundColorChanged=%s,%s,%s", hsv[0], hsv[1], hsv[2]);
        } else {
            host.tvTopBarText.setTextColor(Color.WHITE);
            // A null tint list removes the black tint that the other branches set.
            host.ibtTopBarBack.setBackgroundTintList(null);
            host.ibtTopBarRight.setBackgroundTintList(null);
            Timber.d("onBackgroundColorChanged=%s,%s,%s", hsv[0], hsv[1], hsv[2]);
        }
    }
    
}
