package com.selrotix.tanwinpc.util;

import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * Forwards a TwinklingRefreshLayout's pull down and pull up to onRefresh() / onLoad().
 */
public class RefreshUtil extends RefreshListenerAdapter {
    private final OnRefreshListener listener;

    public RefreshUtil(OnRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
        listener.onRefresh();
    }

    @Override
    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
        listener.onLoad();
    }

    public interface OnRefreshListener {
        void onRefresh();

        void onLoad();
    }
}
