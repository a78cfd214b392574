/*
 * Maps AppBarLayout vertical offsets to three states and calls onStateChanged only when the state
 * differs from the last one seen. An offset of 0 is expanded, a magnitude at or past the total
 * scroll range is collapsed, and anything between is the middle state.
 */
package com.evtavan.hy.customview;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,//展开
        COLLAPSED,//折叠
        IDLE//中间状态
    }
    /**
     * Starting at IDLE means a first offset in the middle range fires no callback.
     */
    private State mCurrentState = State.IDLE;//设置默认是中间状态

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (verticalOffset == 0) {
            if (mCurrentState != State.EXPANDED) {
                onStateChanged(appBarLayout, State.EXPANDED);//不相等就是展开态
            }
            mCurrentState = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (mCurrentState != State.COLLAPSED) {//当前状态
                onStateChanged(appBarLayout, State.COLLAPSED);
            }
            mCurrentState = State.COLLAPSED;
        } else {
            if (mCurrentState != State.IDLE) {
                onStateChanged(appBarLayout, State.IDLE);//不相等就是中间态
            }
            mCurrentState = State.IDLE;
        }
    }
    //改变状态的抽象方法
    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
}
