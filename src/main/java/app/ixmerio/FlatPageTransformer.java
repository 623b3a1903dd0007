/*
 * Page transformer shared through INSTANCE; transformPage reads a constant and makes no change to
 * the page view.
 */
package app.ixmerio;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class FlatPageTransformer implements ViewPager2.PageTransformer {
    public static final FlatPageTransformer INSTANCE = new FlatPageTransformer();

    @Override
    public final void transformPage(View view, float f) {
        int defaultPage = DiyGifContainerFragment.DEFAULT_PAGE;
    }
}
