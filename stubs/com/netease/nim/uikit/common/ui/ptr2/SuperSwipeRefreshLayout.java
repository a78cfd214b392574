// Stand-in for NetEase NIM UIKit (not served by any registry): pull-down refresh and push-up load-more around one content child.
package com.netease.nim.uikit.common.ui.ptr2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SuperSwipeRefreshLayout extends FrameLayout {

    public interface OnPullRefreshListener {
        void onRefresh();

        void onPullDistance(int distance);

        void onPullEnable(boolean enable);
    }

    public interface OnPushLoadMoreListener {
        void onLoadMore();

        void onPushDistance(int distance);

        void onPushEnable(boolean enable);
    }

    private View headerView, footerView;
    private OnPullRefreshListener pullListener;
    private OnPushLoadMoreListener pushListener;
    private boolean refreshing, loadingMore, pullUpEnable = true;
    private float downY;
    private final int touchSlop;
    private final int trigger;

    public SuperSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SuperSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = (int) (64 * getResources().getDisplayMetrics().density);
    }

    public void setHeaderView(View view) {
        if (headerView != null) removeView(headerView);
        headerView = view;
        if (view != null) {
            view.setVisibility(GONE);
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        }
    }

    public void setFooterView(View view) {
        if (footerView != null) removeView(footerView);
        footerView = view;
        if (view != null) {
            view.setVisibility(GONE);
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
    }

    public void setOnPullRefreshListener(OnPullRefreshListener l) {
        pullListener = l;
    }

    public void setOnPushLoadMoreListener(OnPushLoadMoreListener l) {
        pushListener = l;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        if (headerView != null) headerView.setVisibility(refreshing ? VISIBLE : GONE);
        if (!refreshing && pullListener != null) pullListener.onPullDistance(0);
    }

    public void setLoadMore(boolean loadMore) {
        this.loadingMore = loadMore;
        if (footerView != null) footerView.setVisibility(loadMore ? VISIBLE : GONE);
        if (!loadMore && pushListener != null) pushListener.onPushDistance(0);
    }

    /** Ends a running pull-down refresh and push-up load. */
    public void stopLoading() {
        setRefreshing(false);
        setLoadMore(false);
    }

    /** false keeps push-up gestures from starting a load. */
    public void setPullUpEnable(boolean enable) {
        pullUpEnable = enable;
    }

    private View target() {
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c != headerView && c != footerView) return c;
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View t = target();
        if (t == null || refreshing || loadingMore) return false;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            return (dy > touchSlop && !t.canScrollVertically(-1) && pullListener != null)
                    || (dy < -touchSlop && !t.canScrollVertically(1) && pushListener != null && pullUpEnable);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dy > 0 && pullListener != null) {
                    if (headerView != null) headerView.setVisibility(VISIBLE);
                    pullListener.onPullDistance((int) dy);
                    pullListener.onPullEnable(dy > trigger);
                } else if (dy < 0 && pushListener != null && pullUpEnable) {
                    if (footerView != null) footerView.setVisibility(VISIBLE);
                    pushListener.onPushDistance((int) -dy);
                    pushListener.onPushEnable(-dy > trigger);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dy > trigger && pullListener != null) {
                    setRefreshing(true);
                    pullListener.onRefresh();
                } else if (-dy > trigger && pushListener != null && pullUpEnable) {
                    setLoadMore(true);
                    pushListener.onLoadMore();
                } else {
                    setRefreshing(false);
                    setLoadMore(false);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
