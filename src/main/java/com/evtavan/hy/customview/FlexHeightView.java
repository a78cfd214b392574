/*
 * A view that grows or shrinks its height between 0 and totalHeight through AnimatorUtil2.
 * initState takes a type code: 1 selects the dp34 height, starts GONE and hidden; 2 selects dp10,
 * starts visible and shown. Requests that arrive during an animation are discarded and not
 * replayed; the finish callback only releases the lock.
 */
package com.evtavan.hy.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.evtavan.hy.R;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.util.AnimatorUtil2;

public class FlexHeightView extends View {

    private final String TAG="FlexHeightView";
    private Context mContext;
    /**
     * -1 means no type chosen yet; initState ignores negative values.
     */
    private int mType=-1;
    /**
     * Expanded height in pixels; it stays 0 until initState(1) or initState(2), so earlier shows
     * animate from 0 to 0.
     */
    private int totalHeight=0;
    private boolean isAnimationing=false;
    private boolean isShow=false;

    /**
     * A non-negative code other than 1 or 2 is stored in mType but changes no height, visibility
     * or shown flag.
     */
    public void initState(int state) {
        if (state<0){
            return;
        }
        this.mType=state;
        if (mContext==null){
            return;
        }
        if (this.mType==1){
            // getDimension gives pixels as a float; the cast drops the fraction.
            totalHeight=(int) mContext.getResources().getDimension(R.dimen.dp34);
            setVisibility(GONE);
            isShow=false;
        }else if (this.mType==2){
            totalHeight=(int) mContext.getResources().getDimension(R.dimen.dp10);
            setVisibility(VISIBLE);
            isShow=true;
        }
    }

    public synchronized void showOrHidden(boolean isShow) {
        // Dropped calls are lost, so a caller must ask again after the finish callback.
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
            AnimatorUtil2.animHeightToView(this,0,totalHeight,this.isShow,600,mCallBack);
        }else {
            AnimatorUtil2.animHeightToView(this,totalHeight,0,isShow,600,mCallBack);
        }
    }

    private AnimatorUtil2.Callback mCallBack=new AnimatorUtil2.Callback() {
        @Override
        public void onAnimationFinish(boolean hiddenView) {
            isAnimationing=false;
        }

        @Override
        public void onAnimationStart(boolean hiddenView) {

        }
    };

    public FlexHeightView(Context context) {
        super(context);
        this.mContext=context;
        // mType is still -1 here, so this call returns at once and the view stays uninitialised
        // until initState is called.
        initState(mType);
    }


    public FlexHeightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext=context;
        initState(mType);
    }
}
