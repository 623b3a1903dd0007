/*
 * Measures the pixel step between the first two indicator dots once layout has placed both, stores
 * it in host.pendingIndex for moving the white dot, then stops listening.
 */
package app.scene.listeners;

import android.view.View;
import android.view.ViewTreeObserver;

public class IndicatorOffsetListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final GifScenePagerFragment host;

    public IndicatorOffsetListener(GifScenePagerFragment host) {
        this.host = host;
    }

    @Override
    public void onGlobalLayout() {
        View dot1 = host.dotContainer.getChildAt(1);
        View dot0 = host.dotContainer.getChildAt(0);
        // Until both dots exist, the listener stays registered and tries again on the next layout
        // pass.
        if (dot1 != null && dot0 != null) {
            host.pendingIndex = dot1.getLeft() - dot0.getLeft();
            host.whiteDot.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
