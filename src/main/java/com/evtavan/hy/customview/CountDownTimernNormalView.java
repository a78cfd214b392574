/*
 * Wraps an Android CountDownTimer whose behaviour depends on busiType. Only type 1 forwards each
 * tick to the callback and writes the ended message into the TextView on finish. The callback's
 * onFinish fires for every type. Callers can write their own text through setText.
 */
package com.evtavan.hy.customview;

import android.os.CountDownTimer;
import android.widget.TextView;

import java.text.SimpleDateFormat;

/**
 *倒计时显示
 */
public class CountDownTimernNormalView  extends CountDownTimer {
    private TextView mTextView;
    private FinishCallBack callBack;
    private SimpleDateFormat formatter;
    private int busiType;
    public CountDownTimernNormalView(int busiType,TextView textView, long millisInFuture, long countDownInterval, FinishCallBack callBack) {
        super(millisInFuture, countDownInterval);
        mTextView = textView;
        this.callBack = callBack;
        this.busiType=busiType;
    }

    @Override
    public void onFinish() {
        if (busiType==1) {
            mTextView.setText("本场已结束");
        }
        if(callBack!=null){
            callBack.onFinish();
        }
    }

    @Override
    public void onTick(long l) {
        if (busiType==1) {
            if (callBack != null) {
                // The second argument is always null here, so the callback has to format the
                // remaining milliseconds itself.
                callBack.onTick( l,null);
            }
        }
    }
    public void setText(String text){
        mTextView.setText(text);
    }

    public interface FinishCallBack{
        void onTick(long millis,String countTime);
        void onFinish();
    }

}
