/*
 * Shared ViewPager2 page transformer for MainGroupActivity; transformPage changes no property of
 * the page, so pages move with the pager's default scrolling.
 */
package app.device.setting;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.welrelor.sslight.ui.MainGroupActivity;

public final class GroupPageTransformer implements ViewPager2.PageTransformer {

    public static final GroupPageTransformer INSTANCE = new GroupPageTransformer();

    @Override
    public final void transformPage(View page, float position) {
        int pageWidth = MainGroupActivity.DEFAULT_STATE;
    }
}
