/*
 * Keeps the page cursor under the ViewPager in step with scrolling, and loads the scene and
 * collect icon for each newly selected page.
 */
package app.diy.scene;

import android.util.Log;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.welrelor.sslight.ui.curtain_light.Curtain_light_scene_select;

public class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final Curtain_light_scene_select activity;

    public PageChangeListener(Curtain_light_scene_select activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        ViewGroup.MarginLayoutParams mLayoutParams = (ViewGroup.MarginLayoutParams) activity.cursorImage.getLayoutParams();
        // The margin is (position + offset) × currentPage, truncated to int. With a spacing of 40,
        // page 1 and offset 0.5, it is 60, so the cursor slides between the dots.
        mLayoutParams.leftMargin = (int) (positionOffset * activity.currentPage + position * activity.currentPage);
        activity.cursorImage.setLayoutParams(mLayoutParams);
    }

    @Override
    public void onPageSelected(int position) {
        Log.d("查看视图", position + "");
        // Each selection loads that page's scene first and then refreshes the collect icon for it.
        activity.loadScene(position);
        activity.updateCollectIcon();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // No action needed
    }
}
