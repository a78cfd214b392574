/*
 * A view that fades itself in or out by handing 0→100 or 100→0 to AnimatorAlphaUtil2, with
 * mCallBack as the completion hook. While an animation runs, showOrHidden drops each new request
 * but records the newest one in mLastState. When the helper reports the finish, the callback
 * clears the lock and replays that newest request if it differs from the finished direction, so
 * the view ends in the most recently requested state.
 */
package com.evtavan.hy.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.util.AnimatorAlphaUtil2;

public class FlexAlphaView extends View {

    private final String TAG="FlexHeightView";
    private Context mContext;
    /**
     * Set just before an animation starts and cleared only in mCallBack's finish hook, so it
     * blocks new animations for the whole fade.
     */
    private boolean isAnimationing=false;
    /**
     * Holds the target of the last started fade, not the current alpha; it starts false, so a
     * first hide request is ignored.
     */
    private boolean isShow=false;
    /**
     * 0 before any call, then 1 for the newest show request or 2 for the newest hide; it is
     * written even when the call is dropped.
     */
    private int mLastState=0;

    public synchronized void showOrHidden(boolean isShow) {
        mLastState=isShow?1:2;//记录上一次点击的状态
        if (isAnimationing){
            //这里判断如果正在执行动画，暂时锁死
            LogUtil.d(TAG," #### isAnimationing");
            return;
        }
        if (this.isShow==isShow){
            //动画执行过程点击切换状态会切换到错误的view导致，显示在最底层
            //这里如果要显示的状态跟当前状态相同则直接抛弃不执行动画
            LogUtil.d(TAG," #### isShow");
            return;
        }
        LogUtil.d(TAG," #### action");
        isAnimationing=true;
        this.isShow=isShow;

        if (isShow){
            setVisibility(VISIBLE);
            AnimatorAlphaUtil2.animAlphaToView(this,0,100,this.isShow,600,mCallBack);
        }else {
            AnimatorAlphaUtil2.animAlphaToView(this,100,0,isShow,600,mCallBack);
        }
    }

    private AnimatorAlphaUtil2.Callback mCallBack=new AnimatorAlphaUtil2.Callback() {
        @Override
        public void onAnimationFinish(boolean hiddenView) {
            isAnimationing=false;
            //动画执行过程点击切换状态会切换到错误的view导致，显示在最底层
            //这里如果要显示的状态跟当前状态相同则直接抛弃不执行动画
            //当前view需要显示且最后点击的状态不为1的情况下，或者view需要隐藏且最后点击的状态不为2的情况下
            if ((hiddenView&&mLastState!=1)
                    ||(!hiddenView&&mLastState!=2)){
                showOrHidden(mLastState==1);
            }
        }

        @Override
        public void onAnimationStart(boolean hiddenView) {

        }
    };

    public FlexAlphaView(Context context) {
        super(context);
        this.mContext=context;
    }

    public FlexAlphaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext=context;
    }
}
