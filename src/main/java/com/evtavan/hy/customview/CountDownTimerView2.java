/*
 * Drives a TextView as a resend button during an Android CountDownTimer countdown. Each tick
 * disables clicks, shows the remaining whole seconds and calls an optional tick listener. On
 * finish the view becomes clickable again and the listener gets 0. The mTicking and mStatusEnabled
 * flags together choose the text colour, so setStatusEnabled only changes the visible colour once
 * the countdown has finished.
 */
package com.evtavan.hy.customview;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evtavan.hy.R;
import com.evtavan.hy.util.UIUtils;

public class CountDownTimerView2 extends CountDownTimer {
    private boolean mTicking = false;
    private boolean mStatusEnabled = false;
    private CountDownTimerView.FinishCallBack callBack;
    private TextView mTextView;
    private OnTickCallBack onTickCallBack;

    public CountDownTimerView2(TextView textView, long millisInFuture, long countDownInterval, CountDownTimerView.FinishCallBack callBack) {
        super(millisInFuture, countDownInterval);
        mTextView = textView;
        this.callBack = callBack;
    }

    @SuppressLint("ResourceAsColor")
    private void updateTextColor() {
        if (mTicking) {
            mTextView.setTextColor(ContextCompat.getColor(UIUtils.getContext(), R.color.text_bg));
        } else {
            if (mStatusEnabled) {
                mTextView.setTextColor(ContextCompat.getColor(UIUtils.getContext(), R.color.get_text));
            } else {
                mTextView.setTextColor(ContextCompat.getColor(UIUtils.getContext(), R.color.text_bg));
            }
        }
    }

    @Override
    public void onFinish() {
        // The colour is not reset here, so after finishing it stays text_bg until setStatusEnabled
        // is next called.
        mTicking = false;
        mTextView.setClickable(true);
        mTextView.setPressed(false);
        if (callBack != null)
            callBack.onFinish();
        // Reporting 0 lets the tick listener treat the end as a last tick.
        if (onTickCallBack != null)
            onTickCallBack.onTick(0);
    }

    @Override
    public void onTick(long l) {
        mTicking = true;
        mTextView.setClickable(false);
        // Integer division truncates, so 59,980 ms remaining shows as 59s.
        mTextView.setText("重新获取 " + l / 1000 + "s");
        mTextView.setPressed(true);
        if (onTickCallBack != null)
            onTickCallBack.onTick(l);
        mTextView.setTextColor(ContextCompat.getColor(UIUtils.getContext(), R.color.text_bg));
    }

    public void setOnTickCallBack(OnTickCallBack onTickCallBack) {
        this.onTickCallBack = onTickCallBack;
    }

    public void setStatusEnabled(boolean status) {
        this.mStatusEnabled = status;
        updateTextColor();
    }

    public interface OnTickCallBack {
        void onTick(long millis);
    }
}
