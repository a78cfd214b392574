/*
 * Turns a TextView into a live countdown label that shows the remaining whole seconds on each
 * tick. When the timer ends it makes the view clickable and unpressed, calls the finish callback
 * if one was given, and reports 0 to the tick listener if one is set.
 */
package com.evtavan.hy.customview;

import android.os.CountDownTimer;
import android.widget.TextView;

public class CountDownTimerViewForLiving extends CountDownTimer {
    private boolean mTicking = false;
    private boolean mStatusEnabled = false;
    private CountDownTimerView.FinishCallBack callBack;
    private TextView mTextView;
    private OnTickCallBack onTickCallBack;

    public CountDownTimerViewForLiving(TextView textView, long millisInFuture, long countDownInterval, CountDownTimerView.FinishCallBack callBack) {
        super(millisInFuture, countDownInterval);
        mTextView = textView;
        this.callBack = callBack;
    }

    @Override
    public void onFinish() {
        mTicking = false;
        mTextView.setClickable(true);
        mTextView.setPressed(false);
        if (callBack!=null)
        callBack.onFinish();
        if (onTickCallBack!=null)
        onTickCallBack.onTick(0);
    }

    @Override
    public void onTick(long l) {
        mTicking = true;
        // Whole seconds come from truncating division, e.g. 4,500 ms shows 4.
        mTextView.setText("取消("+l/1000+"s)");
        if (onTickCallBack!=null)
        onTickCallBack.onTick(l);
    }

    public interface OnTickCallBack {
        void onTick(long millis);
    }
}
