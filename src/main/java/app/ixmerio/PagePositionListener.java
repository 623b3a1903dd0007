/*
 * Moves the light-scene indicator dot along with pager swipes, and when a page is selected sends
 * that page's scene number with the current brightness to the scene controller.
 */
package app.ixmerio;

import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

public class PagePositionListener implements ViewPager.OnPageChangeListener {

    public final LightSceneFragment fragment;

    public PagePositionListener(LightSceneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
        //手指在屏幕滑动时调用
        System.out.println(offset);
        RelativeLayout.LayoutParams margin = (RelativeLayout.LayoutParams) fragment.indicator.getLayoutParams();
        LightSceneFragment ui = fragment;
        // The margin is the dot spacing times the fractional page position; for example, spacing
        // 40 px at position 1 with fraction 0.5 gives 60 px.
        margin.leftMargin = (int) (ui.indicatorOffset * position + offset * ui.indicatorOffset);
        fragment.indicator.setLayoutParams(margin);
    }

    @Override
    public void onPageSelected(int position) {
        //页面切换后调用，position是新页面的位置

        int ss = fragment.getSeekBarBigProgress();
        // A page position indexes sceneNumbers directly because bindSceneView built the pages in
        // that same order.
        int cm = fragment.sceneNumbers.get(position).getSceneNumber();
        fragment.sceneController.applySceneMode(cm, ss);

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        //在手指按住页面时开始调用，会持续调用直到手指离开屏幕为止。
        // state的值有三个：0表示静止，1表示开始滑动，2表示滑动结束
    }
}
