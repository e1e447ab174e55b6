/*
 * Stand-in for the TwinklingRefreshLayout library (com.lcodecore.tkrefreshlayout), which no
 * registry serves. Written from the app's callers (RefreshUtil, SheibeiActivity).
 */
package com.lcodecore.tkrefreshlayout;

/** Listener of a TwinklingRefreshLayout; override the events you need. */
public abstract class RefreshListenerAdapter {

    /** A pull down (or startRefresh()) asks for fresh data; end it with finishRefreshing(). */
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    /** A pull up at the end (or startLoadMore()) asks for more data; end it with finishLoadmore(). */
    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}
