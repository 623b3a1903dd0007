/*
 * Pauses or resumes the animation preview in the fragment for the ViewPager's current page when
 * the speed view's pause control changes.
 */
package app.diy.scene;

import com.welrelor.sslight.ui.curtain_light.Curtain_light_scene_select;
import com.welrelor.sslight.widget.SetSpeedView;

public class SpeedChangeListener implements SetSpeedView.OnPauseClickListener {
    public final Curtain_light_scene_select activity;

    public SpeedChangeListener(Curtain_light_scene_select activity) {
        this.activity = activity;
    }

    @Override
    public void onChange(boolean isPause) {
        int currentItem = activity.viewPager.getCurrentItem();
        // If the current item has no matching fragment in the list, nothing happens.
        if (currentItem < activity.fragments.size()) {
            activity.fragments.get(currentItem).showView.setPause(isPause);
        }
    }
}
