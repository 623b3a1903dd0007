/*
 * Stand-in for the SmartRefreshLayout library: the served 2.x builds need the pre-AndroidX support
 * library, which can't be had here; this is the view handed to OnRefreshListener, through which the
 * listener ends the refresh.
 */
package com.scwang.smart.refresh.layout.api;

public interface RefreshLayout {
    /**
     * Ends the running refresh after {@code delayed} ms: the header shows the outcome, then slides back.
     * {@code noMoreData} only concerns a load-more footer, which this stand-in does not have.
     */
    void finishRefresh(int delayed, boolean success, Boolean noMoreData);
}
