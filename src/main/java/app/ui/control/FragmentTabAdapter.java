/*
 * Supplies ViewPager2 pages by creating a fragment for each position from a parallel array of
 * classes. The page count comes from pageIds, so fragmentClasses needs at least as many entries.
 * Each created fragment is also kept in fragments at its position. The nested interfaces describe
 * a navigation control that reports selections and can be driven by index.
 */
package app.ui.control;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public class FragmentTabAdapter extends FragmentStateAdapter {
    public final int[] pageIds;
    public final Class<?>[] fragmentClasses;
    public Fragment[] fragments;

    public int navIndex = 0;

    public FragmentTabAdapter(Fragment fragment, int[] pageIds, Class<?>[] fragmentClasses) {
        super(fragment);
        this.pageIds = pageIds;
        this.fragmentClasses = fragmentClasses;
        this.fragments = new Fragment[pageIds.length];
    }

    public FragmentTabAdapter( FragmentActivity activity,int[] pageIds,Class<?>[] fragmentClasses) {
        super(activity);
        this.pageIds = pageIds;
        this.fragmentClasses = fragmentClasses;
        this.fragments = new Fragment[pageIds.length];
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        Class<?> cls = fragmentClasses[position];
        try {
            // Each class needs an accessible no-argument constructor, and any reflection failure
            // is rethrown unchecked. Calling this again for the same position replaces the stored
            // fragment.
            fragments[position] = (Fragment) cls.newInstance();
            return fragments[position];
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public int getItemCount() {
        return pageIds.length;
    }

    public interface OnNavSelectListener {

        /**
         * fromUser separates selections the user made from ones set in code.
         */
        void onNavSelected(int index, boolean fromUser);
    }

    public interface NavHost {
        int getNavSelectedIndex();

        void setNavSelectedIndex(int index);

        void setOnNavigationItemSelectedListener(final OnNavSelectListener listener);
    }

}
