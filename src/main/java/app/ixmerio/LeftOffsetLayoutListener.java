/*
 * Once both of the first two indicator dots exist, stores the pixel distance between their left
 * edges in host.indicatorStep and then removes itself from indicatorDot's layout observer.
 */
package app.ixmerio;

import android.view.View;
import android.view.ViewTreeObserver;

public class LeftOffsetLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final GifSceneFragment host;

    public LeftOffsetLayoutListener(GifSceneFragment host) {
        this.host = host;
    }

    @Override
    public void onGlobalLayout() {
        View dot0;
        View dot1 = host.indicatorContainer.getChildAt(1);
        dot0 = host.indicatorContainer.getChildAt(0);

        // With fewer than two dots it stays registered and tries again on the next layout pass.
        if (dot1 != null && dot0 != null) {
            host.indicatorStep = dot1.getLeft() - dot0.getLeft();
            host.indicatorDot.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
