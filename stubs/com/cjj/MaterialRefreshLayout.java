// Stand-in for MaterialRefreshLayout (com.cjj): a FrameLayout around one list. Pulling down while the list is at its
// top calls the listener's onRefresh; pulling up while the list is at its end calls onRefreshLoadMore. Each stays
// running until finishRefresh / finishRefreshLoadMore, and is not started again meanwhile. No spinner is drawn.
//
// Test/run hook: autoRefresh() and autoRefreshLoadMore() start a refresh or a load-more as the pulls do.
package com.cjj;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class MaterialRefreshLayout extends FrameLayout {
    private MaterialRefreshListener listener;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY;
    private final int touchSlop;

    public MaterialRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMaterialRefreshListener(MaterialRefreshListener listener) {
        this.listener = listener;
    }

    public void autoRefresh() {
        if (!refreshing && listener != null) {
            refreshing = true;
            listener.onRefresh(this);
        }
    }

    public void autoRefreshLoadMore() {
        if (!loadingMore && listener != null) {
            loadingMore = true;
            listener.onRefreshLoadMore(this);
        }
    }

    public void finishRefresh() {
        refreshing = false;
    }

    public void finishRefreshLoadMore() {
        loadingMore = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            return isPull(ev.getY() - downY);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dy = ev.getY() - downY;
            if (isPull(dy)) {
                if (dy > 0) {
                    autoRefresh();
                } else {
                    autoRefreshLoadMore();
                }
            }
        }
        return true;
    }

    /** A move of dy that the list can't follow: down at its top, or up at its end. */
    private boolean isPull(float dy) {
        View list = getChildAt(0);
        if (dy > touchSlop) {
            return list == null || !list.canScrollVertically(-1);
        }
        return dy < -touchSlop && (list == null || !list.canScrollVertically(1));
    }
}
