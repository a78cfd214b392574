/*
 * Handles the countdown like NormalOnTickCallBack, but the view reached at 55 seconds is shown
 * only when it has no tag and hidden otherwise, and the reset color is a different resource.
 */
package com.evtavan.hy.util;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evtavan.hy.R;
import com.evtavan.hy.customview.CountDownTimerView2;

public class NormalOnTickCallBack2 implements CountDownTimerView2.OnTickCallBack {


    public View mShowView;
    public TextView btn_code;


    public NormalOnTickCallBack2(View mShowView, TextView btn_code) {
        this.mShowView = mShowView;
        this.btn_code = btn_code;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // True for every tick from 55000 to 55999 ms.
        if ((millisUntilFinished / 1000) == 55l) {
            // A null tag means show; any tag means hide.
            if(mShowView.getTag() == null){
                mShowView.setVisibility(View.VISIBLE);
            }else {
                mShowView.setVisibility(View.GONE);
            }
        }
        if (millisUntilFinished == 0) {
            btn_code.setTextColor(ContextCompat.getColor(UIUtils.getContext(), R.color.get_text));
            // Tag 2 gives the voice-code label; otherwise the SMS label is used.
            if (btn_code.getTag() != null && (int) btn_code.getTag() == 2) {
                btn_code.setText("获取语音验证码");
            } else {
                btn_code.setText("获取短信验证码");
            }
        }
    }
}
