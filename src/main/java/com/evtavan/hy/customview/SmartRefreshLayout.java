package com.evtavan.hy.customview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smartrefresh.layout.api.RefreshContent;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshInternal;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Pull-to-refresh / pull-up-to-load layout holding a header, the content and an optional footer.
 * The spinner is the content's vertical offset: positive while the header shows, negative while
 * the footer shows.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    RefreshState mState = RefreshState.None;
    RefreshInternal mRefreshHeader;
    RefreshInternal mRefreshFooter;
    RefreshContent mRefreshContent;
    OnMultiPurposeListener mOnMultiPurposeListener;
    OnRefreshListener mRefreshListener;
    OnLoadMoreListener mLoadMoreListener;
    final RefreshKernel mKernel = new Kernel();
    ValueAnimator reboundAnimator;
    int mSpinner, mTouchSpinner, mHeaderHeight, mFooterHeight, mTotalUnconsumed;
    final int mTouchSlop;
    float mTouchX, mTouchY, mLastTouchX, mLastTouchY;
    boolean mIsBeingDragged, mNestedInProgress, mFooterLocked, mFooterNoMoreData;
    boolean mEnableRefresh = true, mEnableLoadMore = false;
    boolean mEnableFooterFollowWhenNoMoreData = false, mEnableFooterTranslationContent = true, mEnableScrollContentWhenLoaded = true;
    private static final float DRAG_RATE = 0.5f, MAX_DRAG_RATE = 2.5f;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClipToPadding(false);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v instanceof RefreshHeader && mRefreshHeader == null) {
                mRefreshHeader = (RefreshInternal) v;
            } else if (v instanceof RefreshFooter && mRefreshFooter == null) {
                mRefreshFooter = (RefreshInternal) v;
                mEnableLoadMore = true;
            } else if (mRefreshContent == null) {
                mRefreshContent = new Content(v);
            }
        }
        if (mRefreshHeader != null) mRefreshHeader.getView().bringToFront();
        if (mRefreshContent != null) mRefreshContent.getView().bringToFront();
        if (mRefreshHeader != null && mRefreshHeader.getSpinnerStyle() == SpinnerStyle.FixedFront) mRefreshHeader.getView().bringToFront();
    }

    private static boolean behind(RefreshInternal r) {
        return r.getSpinnerStyle() == SpinnerStyle.FixedBehind || r.getSpinnerStyle() == SpinnerStyle.MatchLayout;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec), h = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v.getVisibility() == GONE) continue;
            boolean edge = mRefreshHeader != null && v == mRefreshHeader.getView() && !behind(mRefreshHeader)
                    || mRefreshFooter != null && v == mRefreshFooter.getView();
            LayoutParams lp = v.getLayoutParams();
            int hs = edge || lp.height == LayoutParams.WRAP_CONTENT
                    ? MeasureSpec.makeMeasureSpec(h, edge ? MeasureSpec.UNSPECIFIED : MeasureSpec.AT_MOST)
                    : MeasureSpec.makeMeasureSpec(lp.height >= 0 ? lp.height : h - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
            v.measure(MeasureSpec.makeMeasureSpec(w - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY), hs);
        }
        int oldHeader = mHeaderHeight;
        mHeaderHeight = mRefreshHeader == null ? 0 : Math.max(1, mRefreshHeader.getView().getMeasuredHeight());
        mFooterHeight = mRefreshFooter == null ? 0 : mRefreshFooter.getView().getMeasuredHeight();
        if (mRefreshHeader != null && oldHeader != mHeaderHeight) {
            mRefreshHeader.onInitialized(mKernel, mHeaderHeight, (int) (mHeaderHeight * MAX_DRAG_RATE));
        }
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft(), top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            if (v.getVisibility() == GONE) continue;
            int vw = v.getMeasuredWidth(), vh = v.getMeasuredHeight();
            if (mRefreshHeader != null && v == mRefreshHeader.getView() && !behind(mRefreshHeader)) {
                v.layout(left, top - vh, left + vw, top);
            } else if (mRefreshFooter != null && v == mRefreshFooter.getView()) {
                v.layout(left, getHeight() - getPaddingBottom(), left + vw, getHeight() - getPaddingBottom() + vh);
            } else {
                v.layout(left, top, left + vw, top + vh);
            }
        }
    }

    static boolean access$301(SmartRefreshLayout layout, MotionEvent e) {
        return layout.superDispatch(e);
    }

    static boolean access$401(SmartRefreshLayout layout, MotionEvent e) {
        return layout.superDispatch(e);
    }

    static boolean access$501(SmartRefreshLayout layout, MotionEvent e) {
        return layout.superDispatch(e);
    }

    private boolean superDispatch(MotionEvent e) {
        return super.dispatchTouchEvent(e);
    }

    private boolean busy() {
        return mState == RefreshState.Refreshing || mState == RefreshState.Loading || mState == RefreshState.TwoLevel
                || mState == RefreshState.RefreshFinish || mState == RefreshState.LoadFinish || mFooterLocked;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (reboundAnimator != null && !busy()) reboundAnimator.end();
                mTouchX = mLastTouchX = ev.getX();
                mTouchY = mLastTouchY = ev.getY();
                mTouchSpinner = mSpinner;
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (busy() || mRefreshContent == null) break;
                float dy = ev.getY() - mTouchY, dx = ev.getX() - mTouchX;
                if (Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(dx)) {
                    if (dy > 0 && mEnableRefresh && mRefreshContent.canRefresh()
                            || dy < 0 && mEnableLoadMore && !mFooterNoMoreData && mRefreshContent.canLoadMore()) {
                        mIsBeingDragged = true;
                        mTouchY = ev.getY();
                    }
                }
                break;
        }
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        mLastTouchX = ev.getX();
        mLastTouchY = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mIsBeingDragged && !onInterceptTouchEvent(ev)) return true;
                int spinner = mTouchSpinner + (int) ((ev.getY() - mTouchY) * DRAG_RATE);
                if (spinner > 0 && !mEnableRefresh || spinner < 0 && !mEnableLoadMore) spinner = 0;
                if (spinner > 0) {
                    notifyStateChanged(spinner >= mHeaderHeight ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                } else if (spinner < 0) {
                    notifyStateChanged(-spinner >= mFooterHeight ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                }
                moveSpinner(spinner, true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    overSpinner();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void overSpinner() {
        if (mState == RefreshState.ReleaseToRefresh) {
            startRefresh();
        } else if (mState == RefreshState.ReleaseToLoad) {
            startLoad();
        } else {
            if (mState == RefreshState.PullDownToRefresh) notifyStateChanged(RefreshState.PullDownCanceled);
            else if (mState == RefreshState.PullUpToLoad) notifyStateChanged(RefreshState.PullUpCanceled);
            ValueAnimator a = mKernel.animSpinner(0);
            if (a != null) {
                a.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        resetStatus();
                    }
                });
            } else {
                resetStatus();
            }
        }
    }

    private void startRefresh() {
        notifyStateChanged(RefreshState.RefreshReleased);
        mKernel.animSpinner(mHeaderHeight);
        notifyStateChanged(RefreshState.Refreshing);
        if (mRefreshHeader != null) {
            mRefreshHeader.onStartAnimator(this, mHeaderHeight, (int) (mHeaderHeight * MAX_DRAG_RATE));
            if (mOnMultiPurposeListener != null && mRefreshHeader instanceof RefreshHeader) {
                mOnMultiPurposeListener.onHeaderStartAnimator((RefreshHeader) mRefreshHeader, mHeaderHeight, (int) (mHeaderHeight * MAX_DRAG_RATE));
            }
        }
        if (mRefreshListener != null) mRefreshListener.onRefresh(this);
        if (mOnMultiPurposeListener != null) mOnMultiPurposeListener.onRefresh(this);
    }

    private void startLoad() {
        notifyStateChanged(RefreshState.LoadReleased);
        mKernel.animSpinner(-mFooterHeight);
        notifyStateChanged(RefreshState.Loading);
        if (mRefreshFooter != null) mRefreshFooter.onStartAnimator(this, mFooterHeight, (int) (mFooterHeight * MAX_DRAG_RATE));
        if (mLoadMoreListener != null) mLoadMoreListener.onLoadMore(this);
        if (mOnMultiPurposeListener != null) mOnMultiPurposeListener.onLoadMore(this);
    }

    void notifyStateChanged(RefreshState state) {
        RefreshState old = mState;
        if (old == state) return;
        mState = state;
        if (mRefreshHeader != null) mRefreshHeader.onStateChanged(this, old, state);
        if (mRefreshFooter != null) mRefreshFooter.onStateChanged(this, old, state);
        if (mOnMultiPurposeListener != null) mOnMultiPurposeListener.onStateChanged(this, old, state);
    }

    void moveSpinner(int spinner, boolean isDragging) {
        mSpinner = spinner;
        if (mRefreshContent != null && (spinner >= 0 || mEnableFooterTranslationContent)) mRefreshContent.moveSpinner(spinner);
        int maxDrag = (int) (mHeaderHeight * MAX_DRAG_RATE);
        if (mRefreshHeader != null && spinner >= 0) {
            if (!behind(mRefreshHeader)) mRefreshHeader.getView().setTranslationY(spinner);
            float percent = mHeaderHeight == 0 ? 0 : spinner * 1f / mHeaderHeight;
            mRefreshHeader.onMoving(isDragging, percent, spinner, mHeaderHeight, maxDrag);
            if (mOnMultiPurposeListener != null && mRefreshHeader instanceof RefreshHeader) {
                mOnMultiPurposeListener.onHeaderMoving((RefreshHeader) mRefreshHeader, isDragging, percent, spinner, mHeaderHeight, maxDrag);
            }
        } else if (mRefreshHeader != null && !behind(mRefreshHeader)) {
            mRefreshHeader.getView().setTranslationY(0);
        }
        if (mRefreshFooter != null && spinner <= 0) {
            mRefreshFooter.getView().setTranslationY(spinner);
            float percent = mFooterHeight == 0 ? 0 : -spinner * 1f / mFooterHeight;
            mRefreshFooter.onMoving(isDragging, percent, -spinner, mFooterHeight, (int) (mFooterHeight * MAX_DRAG_RATE));
            if (mOnMultiPurposeListener != null && mRefreshFooter instanceof RefreshFooter) {
                mOnMultiPurposeListener.onFooterMoving((RefreshFooter) mRefreshFooter, isDragging, percent, -spinner, mFooterHeight, (int) (mFooterHeight * MAX_DRAG_RATE));
            }
        } else if (mRefreshFooter != null) {
            mRefreshFooter.getView().setTranslationY(0);
        }
    }

    void resetStatus() {
        if (mState != RefreshState.None && mSpinner == 0) notifyStateChanged(RefreshState.None);
        if (mSpinner != 0) mKernel.animSpinner(0);
    }

    /** Drops whatever is going on at once: spinner back to 0 and state None. */
    public void resetStatusInto() {
        if (reboundAnimator != null) {
            reboundAnimator.cancel();
            reboundAnimator = null;
        }
        moveSpinner(0, false);
        notifyStateChanged(RefreshState.None);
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
            notifyStateChanged(state);
            return this;
        }

        @Override
        public RefreshKernel startTwoLevel(boolean open) {
            if (open) {
                notifyStateChanged(RefreshState.TwoLevelReleased);
                animSpinner(getHeight(), RefreshState.TwoLevel);
            } else {
                animSpinner(0, RefreshState.None);
            }
            return this;
        }

        @Override
        public RefreshKernel finishTwoLevel() {
            if (mState == RefreshState.TwoLevel) {
                notifyStateChanged(RefreshState.TwoLevelFinish);
                animSpinner(0, RefreshState.None);
            }
            return this;
        }

        /** Moves the spinner to endSpinner, then notifies state once it is there. */
        private void animSpinner(int endSpinner, final RefreshState state) {
            ValueAnimator a = animSpinner(endSpinner);
            if (a != null) {
                a.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        notifyStateChanged(state);
                    }
                });
            } else {
                notifyStateChanged(state);
            }
        }

        @Override
        public RefreshKernel moveSpinner(int spinner, boolean isDragging) {
            SmartRefreshLayout.this.moveSpinner(spinner, isDragging);
            return this;
        }

        @Override
        public ValueAnimator animSpinner(int endSpinner) {
            if (reboundAnimator != null) reboundAnimator.cancel();
            if (mSpinner == endSpinner) {
                reboundAnimator = null;
                return null;
            }
            final ValueAnimator a = ValueAnimator.ofInt(mSpinner, endSpinner);
            a.setDuration(300);
            a.setInterpolator(new DecelerateInterpolator());
            a.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    SmartRefreshLayout.this.moveSpinner((Integer) animation.getAnimatedValue(), false);
                }
            });
            a.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (reboundAnimator == a) reboundAnimator = null;
                }
            });
            reboundAnimator = a;
            a.start();
            return a;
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

        private static boolean canScroll(View v, int direction) {
            if (v.getVisibility() != VISIBLE) return false;
            if (v.canScrollVertically(direction)) return true;
            if (v instanceof ViewGroup) {
                ViewGroup g = (ViewGroup) v;
                for (int i = 0; i < g.getChildCount(); i++) {
                    if (canScroll(g.getChildAt(i), direction)) return true;
                }
            }
            return false;
        }

        @Override
        public boolean canRefresh() {
            return !canScroll(view, -1);
        }

        @Override
        public boolean canLoadMore() {
            return !canScroll(view, 1);
        }

        @Override
        public ValueAnimator.AnimatorUpdateListener scrollContentWhenFinished(int spinner) {
            return null;
        }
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
        addView(header.getView(), 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mHeaderHeight = 0;
        return this;
    }

    @Override
    public RefreshLayout setRefreshFooter(@NonNull RefreshFooter footer) {
        if (mRefreshFooter != null) removeView(mRefreshFooter.getView());
        mRefreshFooter = footer;
        mEnableLoadMore = true;
        addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return this;
    }

    @Nullable
    @Override
    public RefreshHeader getRefreshHeader() {
        return mRefreshHeader instanceof RefreshHeader ? (RefreshHeader) mRefreshHeader : null;
    }

    @Nullable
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
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setNoMoreData(boolean noMoreData) {
        mFooterNoMoreData = noMoreData;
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
        mEnableLoadMore = mEnableLoadMore || listener != null;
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
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mState != RefreshState.Refreshing) return;
                notifyStateChanged(RefreshState.RefreshFinish);
                int delay = 0;
                if (mRefreshHeader != null) {
                    delay = mRefreshHeader.onFinish(SmartRefreshLayout.this, success);
                    if (mOnMultiPurposeListener != null && mRefreshHeader instanceof RefreshHeader) {
                        mOnMultiPurposeListener.onHeaderFinish((RefreshHeader) mRefreshHeader, success);
                    }
                }
                if (delay < Integer.MAX_VALUE) {
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ValueAnimator a = mKernel.animSpinner(0);
                            if (a == null) {
                                notifyStateChanged(RefreshState.None);
                                return;
                            }
                            a.addListener(new AnimatorListenerAdapter() {
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    if (mState == RefreshState.RefreshFinish) notifyStateChanged(RefreshState.None);
                                }
                            });
                        }
                    }, delay);
                }
            }
        }, Math.max(0, delayed));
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
    public RefreshLayout finishLoadMore(int delayed, boolean success, boolean noMoreData) {
        if (mState == RefreshState.Loading && mRefreshFooter == null) {
            notifyStateChanged(RefreshState.None);
            mKernel.animSpinner(0);
            if (noMoreData) setNoMoreData(true);
            return this;
        }
        postDelayed(new LoadFinishTask(this, success, noMoreData), Math.max(0, delayed));
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        return finishLoadMore(0, true, true);
    }

    @Override
    public boolean autoRefresh() {
        if (mState != RefreshState.None || !mEnableRefresh) return false;
        post(new Runnable() {
            @Override
            public void run() {
                startRefresh();
            }
        });
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (mState != RefreshState.None || !mEnableLoadMore) return false;
        post(new Runnable() {
            @Override
            public void run() {
                startLoad();
            }
        });
        return true;
    }

    @Override
    public boolean isRefreshing() {
        return mState == RefreshState.Refreshing;
    }

    @Override
    public boolean isLoading() {
        return mState == RefreshState.Loading;
    }
}
