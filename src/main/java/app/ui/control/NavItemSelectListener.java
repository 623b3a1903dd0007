/*
 * Keeps a ViewPager2 in step with a bottom navigation bar. The tapped menu item's id is looked up
 * in itemIds, and its position becomes both the pager page and the adapter's navIndex before an
 * optional callback is told.
 */
package app.ui.control;

import android.view.MenuItem;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.Objects;

public final class NavItemSelectListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    public final FragmentTabAdapter controller;
    /**
     * Menu item ids in page order, so index i maps to pager page i.
     */
    public final int[] itemIds;
    public final ViewPager2 pager;

    public final BottomNavigationView.OnNavigationItemSelectedListener callback;

    public NavItemSelectListener(FragmentTabAdapter controller, int[] itemIds, ViewPager2 viewPager2, BottomNavigationView.OnNavigationItemSelectedListener callback) {
        this.controller = controller;
        this.itemIds = itemIds;
        this.pager = viewPager2;
        this.callback = callback;
    }

    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        FragmentTabAdapter controller = this.controller;
        int[] itemIds = this.itemIds;
        ViewPager2 viewPager2 = this.pager;
        BottomNavigationView.OnNavigationItemSelectedListener callback = this.callback;
        // Throws at once if no adapter was given.
        Objects.requireNonNull(controller);
        int itemId = menuItem.getItemId();
        for (int i = 0; i < itemIds.length; i++) {
            if (itemIds[i] == itemId) {
                // Switches pages without a scroll animation. If an id appears twice, each match
                // runs and the last index wins; an unknown id changes nothing.
                viewPager2.setCurrentItem(i, false);
                controller.navIndex = i;
                if (callback != null) {
                    callback.onNavigationItemSelected(menuItem);
                }
            }
        }
        // Always reports the item as handled, so the bar marks it selected even when no page
        // matched.
        return true;
    }
}
