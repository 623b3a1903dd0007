/*
 * Measures the spacing between the first two page dots once layout has placed them, stores it as
 * the fragment's indicatorOffset, and then unregisters itself.
 */
package app.ixmerio;

import android.view.View;
import android.view.ViewTreeObserver;

public class OffsetMeasurer implements ViewTreeObserver.OnGlobalLayoutListener {

    public final LightSceneFragment fragment;

    public OffsetMeasurer(LightSceneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGlobalLayout() {
        View dot1 = fragment.pointContainer.getChildAt(1);
        View dot0 = fragment.pointContainer.getChildAt(0);
        // With fewer than two dots there is nothing to measure; the listener stays registered and
        // runs again on later layouts.
        if (dot1 == null || dot0 == null) return;
        fragment.indicatorOffset = dot1.getLeft() - dot0.getLeft();
        //获取到宽度后将触发器去掉（避免重复调用）
        fragment.indicator.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
