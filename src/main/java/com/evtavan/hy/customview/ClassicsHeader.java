/*
 * Provides a pull-to-refresh header for SmartRefreshLayout, built as a centered vertical
 * LinearLayout that holds a spacer above a status text. onStateChanged sets the text for pulling,
 * release and refreshing states. onFinish shows success or failure and keeps the header out for
 * 500 ms before it springs back. A frame animation is loaded once, and start and stop swap an
 * image's background between that animation and a static drawable. Callbacks the header does not
 * need are left empty.
 */
package com.evtavan.hy.customview;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evtavan.hy.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class ClassicsHeader extends LinearLayout implements RefreshHeader {

    private TextView mHeaderText;
    private ImageView mArrowView;
    /**
     * Loaded once in the constructor; start and stop decide whether this animation or the static
     * drawable is the background.
     */
    private AnimationDrawable mFrameAnim;
    public ClassicsHeader(Context context) {
        this(context, null);
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;//指定为平移，不能null
    }

    /**
     * Left empty: the header keeps no reference to the kernel or to its sizes.
     */
    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }


    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int height, int maxDragHeight) {
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        // Sets the result text that stays visible during the delay returned below.
        if (success) {
            mHeaderText.setText("刷新完成");
        } else {
            mHeaderText.setText("刷新失败");
        }
        return 500;//延迟500毫秒之后再弹回
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        // Horizontal drag is not supported, and onHorizontalDrag below ignores its arguments
        // anyway.
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetY) {

    }

    /**
     * Theme colors are ignored; the text color is changed only through setTextColor.
     */
    @Override
    public void setPrimaryColors(int... colors) {

    }
    /**
     * The single-argument constructor also runs through here, so every instance gets the same
     * children and a 60dp minimum height.
     */
    public ClassicsHeader(Context context,AttributeSet attrs) {
        super(context, attrs, 0);
        this.setGravity(Gravity.CENTER);
        this.setOrientation(LinearLayout.VERTICAL);
        mHeaderText=new TextView(context);
        mHeaderText.setTextColor(context.getResources().getColor(R.color.gray_a1a1a3));
        mArrowView=new ImageView(context);
        mFrameAnim = (AnimationDrawable) getResources().getDrawable(R.drawable.anim_home_refrish);
        mArrowView.setBackgroundDrawable( getResources().getDrawable(R.drawable.refresh_normal));
        Space space=new Space(context);
        // A 10x80dp spacer sits above the text and pushes it down inside the header.
        addView(space,DensityUtil.dp2px(10),DensityUtil.dp2px(80));
        addView(mHeaderText,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        this.setMinimumHeight(DensityUtil.dp2px(60));
    }

    @NonNull
    @Override
    public View getView() {
        return this;//真实的视图就是自己，不能返回null
    }
    /**
     * Overrides the color taken from the resource in the constructor.
     */
    public void setTextColor(int color){
        if(mHeaderText!=null){
            mHeaderText.setTextColor(color);
        }
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // None and PullDownToRefresh share a label. States not listed leave the text unchanged, so
        // the result text from onFinish is kept.
        switch (newState) {
            case None:
            case PullDownToRefresh:
                mHeaderText.setText("下拉刷新");
                break;
            case Refreshing:
                mHeaderText.setText("正在刷新");
                break;
            case ReleaseToRefresh:
                mHeaderText.setText("释放刷新");
                break;
            case ReleaseToTwoLevel:
                mHeaderText.setText("进入活动");
                break;
        }
    }
    /**
     * Does nothing if the animation is already running, which avoids restarting it from its first
     * frame.
     */
    protected void start() {
        if (mFrameAnim != null && !mFrameAnim.isRunning()) {
            mArrowView.setBackgroundDrawable(mFrameAnim);
            mFrameAnim.start();
        }
    }
    /**
     * Puts the static drawable back only when the animation was running.
     */
    protected void stop() {
        if (mFrameAnim != null && mFrameAnim.isRunning()) {
            mFrameAnim.stop();
            mArrowView.setBackgroundDrawable( getResources().getDrawable(R.drawable.refresh_normal));
        }
    }
}
