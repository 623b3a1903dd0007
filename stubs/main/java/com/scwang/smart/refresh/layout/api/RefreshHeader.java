/*
 * Stand-in for the SmartRefreshLayout library: the served 2.x builds need the pre-AndroidX support
 * library, which can't be had here; this is the header view shown above the content while it is
 * pulled down, told by SmartRefreshLayout which stage the gesture has reached.
 */
package com.scwang.smart.refresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    View getView();

    /** The content is being pulled; {@code releaseToRefresh} once it passed the header's height. */
    void onPulling(boolean releaseToRefresh);

    void onRefreshing();

    void onFinish(boolean success);
}
