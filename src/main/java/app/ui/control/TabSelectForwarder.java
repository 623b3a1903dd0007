/*
 * Handles a tab choice by showing the matching ViewPager2 page without animation and storing the
 * index as the adapter's navIndex. It then passes the same index and user flag to an optional
 * listener.
 */
package app.ui.control;

import androidx.viewpager2.widget.ViewPager2;

import java.util.Objects;

public final class TabSelectForwarder implements FragmentTabAdapter.OnNavSelectListener {
    public final FragmentTabAdapter controller;
    public final FragmentTabAdapter.OnNavSelectListener listener;
    public final ViewPager2 pager;

    public TabSelectForwarder(FragmentTabAdapter fragmentTabAdapter, ViewPager2 viewPager2, FragmentTabAdapter.OnNavSelectListener onNavSelectListener) {
        this.controller = fragmentTabAdapter;
        this.pager = viewPager2;
        this.listener = onNavSelectListener;
    }

    public final void onNavSelected(int index, boolean byUser) {
        FragmentTabAdapter fragmentTabAdapter = this.controller;
        ViewPager2 viewPager2 = this.pager;
        FragmentTabAdapter.OnNavSelectListener onNavSelectListener = this.listener;
        // Throws if no adapter was supplied, before the pager is touched.
        Objects.requireNonNull(fragmentTabAdapter);
        viewPager2.setCurrentItem(index, false);
        fragmentTabAdapter.navIndex = index;
        if (onNavSelectListener != null) {
            onNavSelectListener.onNavSelected(index, byUser);
        }
    }
}
