/*
 * Keeps the bottom navigation selection in line with the ViewPager2 page after each swipe settles.
 * Once scrolling is idle, it compares the selected menu item with tabIds at the current page and
 * selects the matching item when they differ. tabIds must list one item id per page, in page
 * order.
 */
package matrix.screen.adapter;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * 页面切换时同步底部导航栏选中状态的回调
 */
public class NavPageSync extends ViewPager2.OnPageChangeCallback {
    public final ViewPager2 pager;
    public final BottomNavigationView navView;
    public final int[] tabIds;

    public NavPageSync(FragmentClassAdapter adapter,
                       ViewPager2 pager,
                       BottomNavigationView navView,
                       int[] tabIds) {
        this.pager = pager;
        this.navView = navView;
        this.tabIds = tabIds;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        super.onPageScrollStateChanged(state);
        // Reacting only at idle avoids switching tabs mid-drag. Comparing first skips a redundant
        // selection, since setSelectedItemId notifies the navigation listener as a tap would.
        if (state == ViewPager2.SCROLL_STATE_IDLE) {
            // 1. 获取当前页面位置
            int position = pager.getCurrentItem();
            // 2. 获取导航栏当前选中 item
            int itemId = navView.getSelectedItemId();
            // 3. 判断是否同步（逻辑非常简单，只要 itemId 和 position 不对应就同步）
            if (itemId != tabIds[position]) {
                // 4. 同步
                navView.setSelectedItemId(tabIds[position]);
            }
        }
    }
}
