/*
 * Shared ViewPager2 page transformer whose transformPage leaves every page as it is, so pages get
 * no extra effect.
 */
package app.scene.listeners2;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class NoOpPageTransformer implements ViewPager2.PageTransformer {
    public static final NoOpPageTransformer instance = new NoOpPageTransformer();

    @Override
    public final void transformPage(View it, float position) {

    }
}
