/*
 * Reacts only to settled page changes, and maps the page position through indices before handing
 * it to the host.
 */
package app.ui.control;

import androidx.viewpager2.widget.ViewPager2;

/**
 * 监听ViewPager翻页后通知导航条的选中页。
 */
public class NavPageSync extends ViewPager2.OnPageChangeCallback {
    public final ViewPager2 pager;
    public final int[] indices;
    public final FragmentTabAdapter.NavHost navHost;

    public NavPageSync(FragmentTabAdapter fragmentTabAdapter, ViewPager2 viewpager, FragmentTabAdapter.NavHost host, int[] indices) {
        this.pager = viewpager;
        this.navHost = host;
        this.indices=indices;
    }
    @Override
    public void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
        // On idle the host is first set to the raw page position. If that differs from the mapped
        // entry in indices, it is set again to the mapped one, so indices needs one entry per
        // page.
        if ( state == ViewPager2.SCROLL_STATE_IDLE) {
            int currentPosition = pager.getCurrentItem();
            navHost.setNavSelectedIndex(currentPosition);
            if (navHost.getNavSelectedIndex() != indices[currentPosition]){
                navHost.setNavSelectedIndex(indices[currentPosition]);
            }
        }
    }


}
