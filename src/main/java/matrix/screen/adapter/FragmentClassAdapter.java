/*
 * Supplies ViewPager2 pages by creating each position's fragment from fragmentClasses through its
 * no-argument constructor and storing it in fragments. The page count comes from tabIds, whose
 * index order TabSelectListener and NavPageSync use to map menu item ids to page positions.
 */
package matrix.screen.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import androidx.fragment.app.FragmentActivity;

public class FragmentClassAdapter extends FragmentStateAdapter {

    /**
     * Must hold an array at least as long as tabIds before the pager asks for a page, because
     * createFragment writes into it by position.
     */
    public Fragment[] fragments;
    /**
     * Written by TabSelectListener with the index of the tapped tab.
     */
    public int selectedIndex = 0;
    public final int[] tabIds;
    public final Class<?>[] fragmentClasses;

    public FragmentClassAdapter(FragmentActivity activity,
                                int[] tabIds,
                                Class<?>[] fragmentClasses) {
        super(activity);
        this.tabIds = tabIds;
        this.fragmentClasses = fragmentClasses;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        Class<?> fragmentClass = fragmentClasses[position];
        try {
            if (fragmentClass != null) {
                fragments[position] = (Fragment) fragmentClass.newInstance();
            } else {
                fragments[position] = null;
            }
        } catch (Exception e) {
            // Any failure from the reflective constructor call, such as a missing no-argument
            // constructor, is rethrown unchecked.
            throw new RuntimeException(e);
        }
        return fragments[position];
    }

    @Override
    public int getItemCount() {
        return tabIds.length;
    }
}
