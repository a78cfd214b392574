/*
 * A CountDownTimer that drives a resend button: each tick makes it unclickable and shows the whole
 * seconds left, and the finish resets its text, colour and state, re-enables it and notifies
 * FinishCallBack. The countdown starts only when the caller invokes the inherited start().
 */
package com.evtavan.hy.customview;

import android.os.CountDownTimer;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import com.evtavan.hy.R;
import com.evtavan.hy.util.UIUtils;

public class CountDownTimerView extends CountDownTimer {

    private Button mTextView;
    private FinishCallBack callBack;


    public CountDownTimerView(Button textView, long millisInFuture, long countDownInterval, FinishCallBack finishCallBack) {
        super(millisInFuture, countDownInterval);
        mTextView = textView;
        callBack = finishCallBack;
    }

    @Override
    public void onFinish() {
        mTextView.setText("重新获取");
        mTextView.setClickable(true);
        mTextView.setTextColor(ContextCompat.getColor(UIUtils.getContext(), R.color.green));
        mTextView.setBackgroundResource(R.drawable.bg_code_sms);
        mTextView.setPressed(false);
        if (callBack != null) {
            callBack.onFinish();
        }
    }

    @Override
    public void onTick(long l) {
        mTextView.setClickable(false);
        // Integer division truncates; e.g. 59500 ms left shows 59S.
        mTextView.setText("重新获取" + l / 1000 + "S");
        mTextView.setTextColor(ContextCompat.getColor(UIUtils.getContext(), R.color.textview));
        mTextView.setPressed(true);
        mTextView.setBackgroundResource(R.drawable.bg_code_sms);
    }

    /**
     * Writes straight to the button; the next tick overwrites this while the countdown is running.
     */
    public void setText(String text) {
        mTextView.setText(text);
    }

    public interface FinishCallBack {
        void onFinish();
    }
}
