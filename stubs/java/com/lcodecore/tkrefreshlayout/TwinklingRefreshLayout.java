/*
 * Stand-in for the TwinklingRefreshLayout library (com.lcodecore.tkrefreshlayout), which no
 * registry serves. Written from the app's callers (SheibeiActivity, RefreshUtil); only the members
 * they call, plus startRefresh()/startLoadMore(), which do what a pull does.
 * A FrameLayout around one scrolling child: pulling down while the child is at its top calls
 * onRefresh, pulling up while it is at its end calls onLoadMore (each once the pull passes
 * PULL_DISTANCE_DP). While a refresh or load is running no new one starts; finishRefreshing() /
 * finishLoadmore() end them.
 */
package com.lcodecore.tkrefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Unlike the library's layout, no header or footer view and no animation show a pull or a running
 * refresh or load; the child only slides with the pull and jumps back on release.
 */
public class TwinklingRefreshLayout extends FrameLayout {
    private static final int PULL_DISTANCE_DP = 60;

    private final int touchSlop;
    private final float pullDistance;
    private RefreshListenerAdapter listener;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY;
    /** 1 while pulling down, -1 while pulling up, 0 when not pulling. */
    private int pullDirection;

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullDistance = PULL_DISTANCE_DP * context.getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(RefreshListenerAdapter listener) {
        this.listener = listener;
    }

    /** Does what a pull down does: calls onRefresh unless a refresh or load is running. */
    public void startRefresh() {
        if (refreshing || loadingMore) return;
        refreshing = true;
        if (listener != null) listener.onRefresh(this);
    }

    /** Does what a pull up at the end does: calls onLoadMore unless a refresh or load is running. */
    public void startLoadMore() {
        if (refreshing || loadingMore) return;
        loadingMore = true;
        if (listener != null) listener.onLoadMore(this);
    }

    public void finishRefreshing() {
        refreshing = false;
    }

    public void finishLoadmore() {
        loadingMore = false;
    }

    private View getTarget() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pullDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                View target = getTarget();
                float dy = ev.getY() - downY;
                if (dy > touchSlop && (target == null || !target.canScrollVertically(-1))) {
                    pullDirection = 1;
                } else if (dy < -touchSlop && (target == null || !target.canScrollVertically(1))) {
                    pullDirection = -1;
                }
                break;
            default:
                break;
        }
        return pullDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (pullDirection == 0 && Math.abs(dy) > touchSlop) {
                    pullDirection = dy > 0 ? 1 : -1;
                }
                // The child follows the finger at half speed as the pull's only feedback.
                View target = getTarget();
                if (target != null && pullDirection != 0) {
                    float offset = pullDirection > 0 ? Math.max(dy, 0) : Math.min(dy, 0);
                    target.setTranslationY(offset / 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                View child = getTarget();
                if (child != null) child.setTranslationY(0);
                float distance = ev.getY() - downY;
                int direction = pullDirection;
                pullDirection = 0;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (direction > 0 && distance >= pullDistance) {
                        startRefresh();
                    } else if (direction < 0 && -distance >= pullDistance) {
                        startLoadMore();
                    }
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
