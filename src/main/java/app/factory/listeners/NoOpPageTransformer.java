/*
 * Page transformer that leaves every page view untouched; share the single INSTANCE.
 */
package app.factory.listeners;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * 当你不需要对 ViewPager2 的页面切换添加任何特殊动画或效果时，使用这个类。
 */
public final class NoOpPageTransformer implements ViewPager2.PageTransformer {
    public static final NoOpPageTransformer INSTANCE = new NoOpPageTransformer();

    @Override
    public final void transformPage(View view, float position) {
    }
}
