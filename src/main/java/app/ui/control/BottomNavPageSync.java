/*
 * Keeps a bottom navigation bar in step with a ViewPager2. Once a page change settles, it selects
 * the menu item whose id sits at the same index as the current page.
 */
package app.ui.control;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class BottomNavPageSync extends ViewPager2.OnPageChangeCallback {
    public final ViewPager2 pager;
    public final BottomNavigationView bottomNav;
    public final int[] itemIds;

    public BottomNavPageSync(FragmentTabAdapter fragmentTabAdapter, ViewPager2 viewpager, BottomNavigationView bottomNav, int[] itemIds) {
        this.pager = viewpager;
        this.bottomNav = bottomNav;
        this.itemIds = itemIds;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
        // Waiting for the idle state keeps the selection still during a swipe. itemIds needs one
        // entry per page, and the id is set only when it differs.
        if (state == ViewPager2.SCROLL_STATE_IDLE) {
            int currentPosition = pager.getCurrentItem();
            if (bottomNav.getSelectedItemId() != itemIds[currentPosition]) {
                bottomNav.setSelectedItemId(itemIds[currentPosition]);
            }
        }
    }
}
