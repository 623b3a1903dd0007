/*
 * Shared ViewPager2 page transformer for MainActivity; transformPage changes no property of the
 * page, so pages move with the pager's default scrolling.
 */
package app.device.setting;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.welrelor.sslight.ui.MainActivity;

public final class MainPageTransformer implements ViewPager2.PageTransformer {
    public static final MainPageTransformer INSTANCE = new MainPageTransformer();

    @Override
    public final void transformPage(View page, float position) {
        final int pageWidth = MainActivity.defaultCode;
    }
}
