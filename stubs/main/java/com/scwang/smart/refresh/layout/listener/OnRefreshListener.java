/*
 * Stand-in for the SmartRefreshLayout library: the served 2.x builds need the pre-AndroidX support
 * library, which can't be had here; this is the callback a SmartRefreshLayout runs when a refresh
 * starts (pull-down released past the header, or autoRefresh()).
 */
package com.scwang.smart.refresh.layout.listener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshLayout);
}
