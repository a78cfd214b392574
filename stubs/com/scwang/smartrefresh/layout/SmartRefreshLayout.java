// Stand-in for SmartRefreshLayout 1.1.x (not served by any registry): container that places header, content and footer and runs refresh/load-more when triggered from code.
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshContent;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    protected RefreshState mState = RefreshState.None;
    protected RefreshInternal mRefreshHeader;
    protected RefreshInternal mRefreshFooter;
    protected RefreshContent mRefreshContent;
    protected RefreshKernel mKernel = new Kernel();
    protected OnRefreshListener mRefreshListener;
    protected OnLoadMoreListener mLoadMoreListener;
    protected OnMultiPurposeListener mOnMultiPurposeListener;
    protected boolean mEnableRefresh = true, mEnableLoadMore = false, mManualLoadMore;
    protected boolean mFooterNoMoreData, mFooterLocked;
    protected boolean mEnableFooterFollowWhenNoMoreData, mEnableFooterTranslationContent = true, mEnableScrollContentWhenLoaded = true;
    protected boolean mIsBeingDragged, mNestedInProgress;
    protected int mSpinner, mHeaderHeight, mFooterHeight, mTouchSpinner, mTotalUnconsumed, mTouchSlop;
    protected float mTouchX, mTouchY, mLastTouchX, mLastTouchY;
    protected float mHeaderMaxDragRate = 2.5f, mFooterMaxDragRate = 2.5f;
    protected ValueAnimator reboundAnimator;
    private boolean initialized;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderHeight = mFooterHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && mRefreshHeader == null) mRefreshHeader = (RefreshInternal) child;
            else if (child instanceof RefreshFooter && mRefreshFooter == null) mRefreshFooter = (RefreshInternal) child;
            else if (mRefreshContent == null) mRefreshContent = new Content(child);
        }
        if (mRefreshFooter != null && !mManualLoadMore) mEnableLoadMore = true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = right - left, height = bottom - top;
        if (mRefreshHeader != null) {
            View header = mRefreshHeader.getView();
            if (header.getMeasuredHeight() > 0) mHeaderHeight = header.getMeasuredHeight();
            header.layout(0, -mHeaderHeight, width, 0);
        }
        if (mRefreshFooter != null) {
            View footer = mRefreshFooter.getView();
            if (footer.getMeasuredHeight() > 0) mFooterHeight = footer.getMeasuredHeight();
            footer.layout(0, height, width, height + mFooterHeight);
        }
        if (!initialized) {
            initialized = true;
            if (mRefreshHeader != null) mRefreshHeader.onInitialized(mKernel, mHeaderHeight, (int) (mHeaderHeight * mHeaderMaxDragRate));
            if (mRefreshFooter != null) mRefreshFooter.onInitialized(mKernel, mFooterHeight, (int) (mFooterHeight * mFooterMaxDragRate));
        }
        applySpinner();
    }

    private void applySpinner() {
        if (mRefreshContent != null) mRefreshContent.moveSpinner(mSpinner);
        if (mRefreshHeader != null) mRefreshHeader.getView().setTranslationY(Math.max(mSpinner, 0));
        if (mRefreshFooter != null) mRefreshFooter.getView().setTranslationY(Math.min(mSpinner, 0));
    }

    protected void notifyStateChanged(RefreshState state) {
        RefreshState oldState = mState;
        if (oldState == state) return;
        mState = state;
        if (mRefreshHeader != null) mRefreshHeader.onStateChanged(this, oldState, state);
        if (mRefreshFooter != null) mRefreshFooter.onStateChanged(this, oldState, state);
        if (mOnMultiPurposeListener != null) mOnMultiPurposeListener.onStateChanged(this, oldState, state);
    }

    protected void resetStatus() {
        if (mSpinner != 0) mKernel.moveSpinner(0, false);
        notifyStateChanged(RefreshState.None);
    }

    protected void setStateRefreshing() {
        notifyStateChanged(RefreshState.Refreshing);
        int maxDrag = (int) (mHeaderHeight * mHeaderMaxDragRate);
        if (mRefreshHeader != null) mRefreshHeader.onStartAnimator(this, mHeaderHeight, maxDrag);
        if (mOnMultiPurposeListener != null && mRefreshHeader instanceof RefreshHeader) {
            mOnMultiPurposeListener.onHeaderStartAnimator((RefreshHeader) mRefreshHeader, mHeaderHeight, maxDrag);
        }
        if (mRefreshListener != null) mRefreshListener.onRefresh(this);
        if (mOnMultiPurposeListener != null) mOnMultiPurposeListener.onRefresh(this);
    }

    protected void setStateLoading() {
        notifyStateChanged(RefreshState.Loading);
        int maxDrag = (int) (mFooterHeight * mFooterMaxDragRate);
        if (mRefreshFooter != null) mRefreshFooter.onStartAnimator(this, mFooterHeight, maxDrag);
        if (mOnMultiPurposeListener != null && mRefreshFooter instanceof RefreshFooter) {
            mOnMultiPurposeListener.onFooterStartAnimator((RefreshFooter) mRefreshFooter, mFooterHeight, maxDrag);
        }
        if (mLoadMoreListener != null) mLoadMoreListener.onLoadMore(this);
        if (mOnMultiPurposeListener != null) mOnMultiPurposeListener.onLoadMore(this);
    }

    @Override
    public boolean autoRefresh() {
        if (mState != RefreshState.None || !mEnableRefresh) return false;
        notifyStateChanged(RefreshState.PullDownToRefresh);
        notifyStateChanged(RefreshState.ReleaseToRefresh);
        mKernel.moveSpinner(mHeaderHeight, false);
        notifyStateChanged(RefreshState.RefreshReleased);
        setStateRefreshing();
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (mState != RefreshState.None || !mEnableLoadMore || mFooterNoMoreData) return false;
        notifyStateChanged(RefreshState.PullUpToLoad);
        notifyStateChanged(RefreshState.ReleaseToLoad);
        mKernel.moveSpinner(-mFooterHeight, false);
        notifyStateChanged(RefreshState.LoadReleased);
        setStateLoading();
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(0, true);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        return finishRefresh(delayed, true);
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        return finishRefresh(0, success);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed, final boolean success) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mState != RefreshState.Refreshing) {
                    if (mState.isHeader()) resetStatus();
                    return;
                }
                notifyStateChanged(RefreshState.RefreshFinish);
                int delay = mRefreshHeader == null ? 0 : mRefreshHeader.onFinish(SmartRefreshLayout.this, success);
                if (mOnMultiPurposeListener != null && mRefreshHeader instanceof RefreshHeader) {
                    mOnMultiPurposeListener.onHeaderFinish((RefreshHeader) mRefreshHeader, success);
                }
                if (delay < Integer.MAX_VALUE) {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            resetStatus();
                        }
                    }, Math.max(delay, 0));
                }
            }
        }, Math.max(delayed, 0));
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        return finishLoadMore(0, true, false);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        return finishLoadMore(delayed, true, false);
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        return finishLoadMore(0, success, false);
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        return finishLoadMore(0, true, true);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed, final boolean success, final boolean noMoreData) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mState == RefreshState.Loading) {
                    notifyStateChanged(RefreshState.LoadFinish);
                    int delay = mRefreshFooter == null ? 0 : mRefreshFooter.onFinish(SmartRefreshLayout.this, success);
                    if (mOnMultiPurposeListener != null && mRefreshFooter instanceof RefreshFooter) {
                        mOnMultiPurposeListener.onFooterFinish((RefreshFooter) mRefreshFooter, success);
                    }
                    if (delay < Integer.MAX_VALUE) {
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                resetStatus();
                                if (noMoreData) setNoMoreData(true);
                            }
                        }, Math.max(delay, 0));
                    }
                } else {
                    if (mState.isFooter()) resetStatus();
                    if (noMoreData) setNoMoreData(true);
                }
            }
        }, Math.max(delayed, 0));
        return this;
    }

    @NonNull
    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public RefreshLayout setRefreshHeader(@NonNull RefreshHeader header) {
        if (mRefreshHeader != null) removeView(mRefreshHeader.getView());
        mRefreshHeader = header;
        initialized = false;
        addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    @Override
    public RefreshLayout setRefreshFooter(@NonNull RefreshFooter footer) {
        if (mRefreshFooter != null) removeView(mRefreshFooter.getView());
        mRefreshFooter = footer;
        initialized = false;
        if (!mManualLoadMore) mEnableLoadMore = true;
        addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    @Override
    public RefreshHeader getRefreshHeader() {
        return mRefreshHeader instanceof RefreshHeader ? (RefreshHeader) mRefreshHeader : null;
    }

    @Override
    public RefreshFooter getRefreshFooter() {
        return mRefreshFooter instanceof RefreshFooter ? (RefreshFooter) mRefreshFooter : null;
    }

    @NonNull
    @Override
    public RefreshState getState() {
        return mState;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        mFooterNoMoreData = noMoreData;
        if (mRefreshFooter instanceof RefreshFooter) ((RefreshFooter) mRefreshFooter).setNoMoreData(noMoreData);
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mEnableLoadMore = mEnableLoadMore || (!mManualLoadMore && listener != null);
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        setOnRefreshListener(listener);
        return setOnLoadMoreListener(listener);
    }

    @Override
    public RefreshLayout setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        mOnMultiPurposeListener = listener;
        return this;
    }

    @Override
    public boolean isRefreshing() {
        return mState == RefreshState.Refreshing;
    }

    @Override
    public boolean isLoading() {
        return mState == RefreshState.Loading;
    }

    private class Kernel implements RefreshKernel {
        @NonNull
        @Override
        public RefreshLayout getRefreshLayout() {
            return SmartRefreshLayout.this;
        }

        @NonNull
        @Override
        public RefreshContent getRefreshContent() {
            return mRefreshContent;
        }

        @Override
        public RefreshKernel setState(@NonNull RefreshState state) {
            if (state == RefreshState.Refreshing) setStateRefreshing();
            else if (state == RefreshState.Loading) setStateLoading();
            else if (state == RefreshState.None) resetStatus();
            else notifyStateChanged(state);
            return this;
        }

        @Override
        public RefreshKernel startTwoLevel(boolean open) {
            if (open) {
                notifyStateChanged(RefreshState.TwoLevelReleased);
                moveSpinner(getHeight(), false);
                notifyStateChanged(RefreshState.TwoLevel);
            } else {
                resetStatus();
            }
            return this;
        }

        @Override
        public RefreshKernel finishTwoLevel() {
            if (mState == RefreshState.TwoLevel) {
                notifyStateChanged(RefreshState.TwoLevelFinish);
                resetStatus();
            }
            return this;
        }

        @Override
        public RefreshKernel moveSpinner(int spinner, boolean isDragging) {
            if (mSpinner == spinner) return this;
            mSpinner = spinner;
            applySpinner();
            if (spinner >= 0 && mRefreshHeader != null) {
                int maxDrag = (int) (mHeaderHeight * mHeaderMaxDragRate);
                float percent = mHeaderHeight == 0 ? 0 : spinner * 1f / mHeaderHeight;
                mRefreshHeader.onMoving(isDragging, percent, spinner, mHeaderHeight, maxDrag);
                if (mOnMultiPurposeListener != null && mRefreshHeader instanceof RefreshHeader) {
                    mOnMultiPurposeListener.onHeaderMoving((RefreshHeader) mRefreshHeader, isDragging, percent, spinner, mHeaderHeight, maxDrag);
                }
            }
            if (spinner <= 0 && mRefreshFooter != null) {
                int maxDrag = (int) (mFooterHeight * mFooterMaxDragRate);
                float percent = mFooterHeight == 0 ? 0 : -spinner * 1f / mFooterHeight;
                mRefreshFooter.onMoving(isDragging, percent, -spinner, mFooterHeight, maxDrag);
                if (mOnMultiPurposeListener != null && mRefreshFooter instanceof RefreshFooter) {
                    mOnMultiPurposeListener.onFooterMoving((RefreshFooter) mRefreshFooter, isDragging, percent, -spinner, mFooterHeight, maxDrag);
                }
            }
            return this;
        }

        @Override
        public ValueAnimator animSpinner(int endSpinner) {
            if (reboundAnimator != null) reboundAnimator.cancel();
            reboundAnimator = ValueAnimator.ofInt(mSpinner, endSpinner);
            reboundAnimator.setDuration(300);
            reboundAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    moveSpinner((int) animation.getAnimatedValue(), false);
                }
            });
            reboundAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    reboundAnimator = null;
                }
            });
            reboundAnimator.start();
            return reboundAnimator;
        }
    }

    private static class Content implements RefreshContent {
        private final View view;

        Content(View view) {
            this.view = view;
        }

        @NonNull
        @Override
        public View getView() {
            return view;
        }

        @Override
        public void moveSpinner(int spinner) {
            view.setTranslationY(spinner);
        }

        @Override
        public boolean canRefresh() {
            return !view.canScrollVertically(-1);
        }

        @Override
        public boolean canLoadMore() {
            return !view.canScrollVertically(1);
        }

        @Override
        public ValueAnimator.AnimatorUpdateListener scrollContentWhenFinished(final int spinner) {
            if (spinner >= 0 || !view.canScrollVertically(1)) return null;
            return new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    view.scrollBy(0, -spinner);
                }
            };
        }
    }
}
