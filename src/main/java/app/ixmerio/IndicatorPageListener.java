/*
 * Moves the white indicator dot of a GifSceneFragment in step with the pager swipe. When a page is
 * selected, it sends that page's scene, with the current brightness, to the fragment's
 * sceneController.
 */
package app.ixmerio;

import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

public class IndicatorPageListener implements ViewPager.OnPageChangeListener {
    @Override
    public void onPageSelected(int position) {
        // Brightness is read at the moment of selection, so a caller that changes both brightness
        // and page has to set the brightness first.
        int progress = fragment.getSeekBarBigProgress();
        int sceneNumber = fragment.sceneNumbers.get(position).getSceneNumber();
        fragment.sceneController.applySceneMode(sceneNumber, progress);
    }

    public final GifSceneFragment fragment;

    public IndicatorPageListener(GifSceneFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        //输出辅助信息
        System.out.println(positionOffset);

        /**
         * 求出当前小圆点indicatorDot需要在左边线的距离
         * 每页小圆点间的距离为step
         * 当前位置为position,当前偏移为positionOffset(即正在向position+1的界面滑动)
         * 则没有移动的界面为position,应该加上偏移的位置应该为positionOffset*step
         */
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                fragment.indicatorDot.getLayoutParams();
        // The dot sits at the settled page plus the swipe fraction; for example, position 1,
        // offset 0.5 and step 40 give 40 + 20 = 60 pixels, truncated to an int.
        params.leftMargin = (int) (position * fragment.indicatorStep + positionOffset * fragment.indicatorStep);
        fragment.indicatorDot.setLayoutParams(params);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
