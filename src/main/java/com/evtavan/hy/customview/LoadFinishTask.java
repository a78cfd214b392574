/*
 * Runs the end of a load-more cycle on a SmartRefreshLayout. If the layout is still Loading with a
 * footer and content, it switches to LoadFinish, asks the footer for a finish delay and tells the
 * multi-purpose listener. After that delay it moves the spinner back to 0, or to the footer height
 * when there is no more data and the footer follows. A drag or nested scroll in progress is
 * re-based with synthetic touch events. When the move ends, the footer is unlocked, no-more-data
 * is applied and LoadFinish becomes None; outside Loading, only no-more-data is applied.
 */
package com.evtavan.hy.customview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.MotionEvent;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * 加载完成任务
 */
class LoadFinishTask implements Runnable {

    /**
     * Captured at construction and read when the task runs, so the outcome reflects the call that
     * created it, not later calls.
     */
    final SmartRefreshLayout layout;
    final boolean success;
    final boolean noMoreData;

    LoadFinishTask(SmartRefreshLayout layout, boolean success, boolean noMoreData) {
        this.layout = layout;
        this.success = success;
        this.noMoreData = noMoreData;
    }

    @Override
    public void run() {
        final SmartRefreshLayout layout = this.layout;
        // Acts only if the layout is still Loading; if the state has already moved on, the rest is
        // skipped and at most the no-more-data flag is set.
        if (layout.mState == RefreshState.Loading && layout.mRefreshFooter != null && layout.mRefreshContent != null) {//是否在加载数据中
            layout.notifyStateChanged(RefreshState.LoadFinish);//通知StateChange 加载完成
            //结束动画执行
            final int delay = layout.mRefreshFooter.onFinish(layout, success);

            //加载完成回调通知到外部监听器使用者
            if (layout.mOnMultiPurposeListener != null && layout.mRefreshFooter instanceof RefreshFooter) {
                //Footer加载完成
                layout.mOnMultiPurposeListener.onFooterFinish((RefreshFooter) layout.mRefreshFooter, success);
            }

            // A footer delay of Integer.MAX_VALUE skips all retraction here, leaving the spinner
            // and the LoadFinish state as they are.
            if (delay < Integer.MAX_VALUE) {

                //无更多数据且Footer跟随时，计算内容偏移
                final boolean needFooterOffset = noMoreData && layout.mEnableFooterFollowWhenNoMoreData && layout.mSpinner < 0 && layout.mRefreshContent.canLoadMore();
                // Example with footer height 100: spinner -200 and a footer offset needed gives
                // max(-200, -100) = -100 and offset = -100; spinner -60 gives max(-60, -100) = -60
                // and offset 0. Without the footer offset, offset equals the whole spinner.
                final int offset = layout.mSpinner - (needFooterOffset ? Math.max(layout.mSpinner, -layout.mFooterHeight) : 0);

                if (layout.mIsBeingDragged || layout.mNestedInProgress) {

                    long time = System.currentTimeMillis();
                    if (layout.mIsBeingDragged) {
                        layout.mTouchY = layout.mLastTouchY;
                        // The drag continues from mSpinner - offset, which is the footer-height
                        // position in the offset case (-100 in the first example) and 0 otherwise.
                        layout.mTouchSpinner = layout.mSpinner - offset;//更新Content 位移
                        layout.mIsBeingDragged = false;
                        // The DOWN is placed 2 * mTouchSlop away from the following MOVE point, so
                        // the replayed MOVE covers more than one touch slop.
                        final float targetY = layout.mLastTouchY + (layout.mEnableFooterTranslationContent ? offset : 0) + layout.mTouchSlop * 2;
                        //重置Touch手势事件  模拟DOWN和MOVE事件
                        MotionEvent event1 = MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, layout.mLastTouchX, targetY, 0);
                        SmartRefreshLayout.access$301(layout, event1);
                        MotionEvent event2 = MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, layout.mLastTouchX, layout.mLastTouchY + (layout.mEnableFooterTranslationContent ? offset : 0), 0);
                        SmartRefreshLayout.access$401(layout, event2);
                    }
                    //结束手势事件
                    if (layout.mNestedInProgress) {
                        // A nested scroll is ended with a synthetic UP, and its unconsumed total
                        // and touch spinner are cleared so the next gesture starts from zero.
                        layout.mTotalUnconsumed = 0;
                        MotionEvent event3 = MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, layout.mLastTouchX, layout.mLastTouchY, 0);
                        SmartRefreshLayout.access$501(layout, event3);
                        layout.mNestedInProgress = false;
                        layout.mTouchSpinner = 0;
                    }
                }

                // The footer's delay applies only while the spinner is negative (footer pulled
                // up); otherwise the retraction is posted with no delay.
                layout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ValueAnimator.AnimatorUpdateListener updateListener = null;
                        if (layout.mEnableScrollContentWhenLoaded && offset < 0) {
                            //Footer加载完成，是否需要移回Content
                            updateListener = layout.mRefreshContent.scrollContentWhenFinished(layout.mSpinner);
                        }
                        if (updateListener != null) {
                            //Footer加载完成，Content移回动画
                            updateListener.onAnimationUpdate(ValueAnimator.ofInt(0, 0));
                        }
                        //结束动画执行监听
                        AnimatorListenerAdapter listener = new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                // Runs when the spinner animation ends, or at once when none was
                                // started. LoadFinish goes to None only if no other state was set
                                // meanwhile.
                                layout.mFooterLocked = false;
                                if (noMoreData) {
                                    layout.setNoMoreData(true);
                                }
                                //执行状态为 仅为 加载Finish
                                if (layout.mState == RefreshState.LoadFinish) {
                                    layout.notifyStateChanged(RefreshState.None);
                                }
                            }
                        };

                        ValueAnimator animator = null;
                        // Positive spinner animates to 0. A content listener or a spinner already
                        // at 0 jumps to 0 and resets. No more data with a following footer
                        // animates to the footer height only if pulled past it; otherwise it just
                        // sets None. Any other case animates to 0.
                        if (layout.mSpinner > 0) {
                            //移动到0位置
                            animator = layout.mKernel.animSpinner(0);//向下移动Spinner
                        } else if (updateListener != null || layout.mSpinner == 0) {
                            //Footer加载完成，隐藏移动UI
                            if (layout.reboundAnimator != null) {
                                layout.reboundAnimator.cancel();
                                layout.reboundAnimator = null;
                            }
                            layout.mKernel.moveSpinner(0, false);
                            layout.resetStatus();
                        } else if (noMoreData && layout.mEnableFooterFollowWhenNoMoreData && layout.mSpinner < 0) {
                            //向上偏移到Footer高度位置
                            if (layout.mSpinner < -layout.mFooterHeight) {
                                animator = layout.mKernel.animSpinner(-layout.mFooterHeight);
                            } else {
                                layout.notifyStateChanged(RefreshState.None);
                            }
                        } else {
                            //移动到0位置
                            animator = layout.mKernel.animSpinner(0);
                        }
                        if (animator != null) {
                            animator.addListener(listener);//移动之后 将相应listener设置给 移动的animator
                        } else {
                            // With no animator the listener is called with null, so onAnimationEnd
                            // must not use its argument.
                            listener.onAnimationEnd(null);//否则手动触发listener 的 onAnimationEnd方法
                        }
                    }
                }, layout.mSpinner < 0 ? delay : 0);//Footer结束动画的延迟时间
            }
        } else if (noMoreData) {
            //未处于加载状态，直接设置无更多数据
            layout.setNoMoreData(true);
        }
    }
}
