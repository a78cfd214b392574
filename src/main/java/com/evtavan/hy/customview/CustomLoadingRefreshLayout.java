/*
 * A pull-to-refresh header showing a message line and a frame animation. down() and up() set their
 * texts and stop the animation, live() starts it with a loading text, and reset() only stops it.
 */
package com.evtavan.hy.customview;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavan.hy.R;
import com.evtavan.hy.util.DensityUtil;

public class CustomLoadingRefreshLayout extends FrameLayout {

    private RelativeLayout      mInnerLayout;
    private ImageView           mIvRefreshAnim;
    private TextView            tvMessage;
    private String              mDownStr;
    private String              mUpStr;

    private AnimationDrawable   mFrameAnim;
    private Context             mContext;

    public CustomLoadingRefreshLayout(final Context context) {
        super(context);
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.view_custom_pull_to_refreshr, this);
        mInnerLayout = (RelativeLayout) findViewById(R.id.fl_inner);

        mIvRefreshAnim = (ImageView) mInnerLayout.findViewById(R.id.iv_refresh_anim);
        tvMessage = (TextView) mInnerLayout.findViewById(R.id.tv_message);
        // One AnimationDrawable is loaded once and reused, so start and stop always act on the
        // same running state.
        mFrameAnim = (AnimationDrawable) getResources().getDrawable(R.drawable.anim_live_refrish);
    }

    /**
     * Custom texts replace the built-in ones only when they are non-empty. The message is also
     * widened to 120 dp, converted to pixels for this display. If the layout params are not
     * RelativeLayout params, the cast throws and mDownStr is reset to null, while mUpStr keeps its
     * new value.
     */
    public void setDownStr(String downStr,String upStr){
        try {
            this.mDownStr = downStr;
            this.mUpStr = upStr;
            RelativeLayout.LayoutParams layoutParams= (RelativeLayout.LayoutParams) tvMessage.getLayoutParams();
            layoutParams.width = DensityUtil.dip2px(mContext, 120);
            tvMessage.setLayoutParams(layoutParams);
        }catch (Exception e){
            mDownStr = null;
        }
    }
    /**
     * 开始动画
     */
    protected void start() {
        // The isRunning check makes repeated calls do nothing while the animation runs.
        if (mFrameAnim != null && !mFrameAnim.isRunning()) {
            mIvRefreshAnim.setBackgroundDrawable(mFrameAnim);
            mFrameAnim.start();
        }
    }

    /**
     * 停止动画
     */
    protected void stop() {
        // The static frame is restored only if the animation was running, so calling stop on an
        // idle header leaves its background as it is.
        if (mFrameAnim != null && mFrameAnim.isRunning()) {
            mFrameAnim.stop();
            mIvRefreshAnim.setBackgroundDrawable(getResources().getDrawable(R.drawable.live_00000));
        }
    }

    /**
     * Both text states stop the animation, so only live() leaves it running.
     */
    public void down() {
        if (!TextUtils.isEmpty(mDownStr)) {
            tvMessage.setText(mDownStr);
        }else {
            tvMessage.setText("下拉刷新");
        }
        stop();
    }

    public void up() {
        if (!TextUtils.isEmpty(mUpStr)) {
            tvMessage.setText(mUpStr);
        }else {
            tvMessage.setText("松手刷新");
        }
        stop();
    }


    public void live() {
        start();
        tvMessage.setText("正在加载");
    }

    public void reset() {
        stop();
    }
}
