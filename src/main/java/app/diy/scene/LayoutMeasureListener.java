/*
 * After layout, measures the spacing between the first two page indicator dots and stores it in
 * the activity's currentPage, where the page cursor uses it.
 */
package app.diy.scene;

import android.view.View;
import android.view.ViewTreeObserver;

import com.welrelor.sslight.ui.curtain_light.Curtain_light_scene_select;

public class LayoutMeasureListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Curtain_light_scene_select activity;

    public LayoutMeasureListener(Curtain_light_scene_select activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        View point1 = activity.pointLayout.getChildAt(1);
        View point0 = activity.pointLayout.getChildAt(0);

        // Until both dots exist, the listener stays registered and measures again on the next
        // layout. For example, lefts of 20 and 60 give 40.
        if (point1 != null && point0 != null) {
            activity.currentPage = point1.getLeft() - point0.getLeft();
            activity.cursorImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
