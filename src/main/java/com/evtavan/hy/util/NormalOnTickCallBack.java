/*
 * Handles countdown ticks for a verification-code button: at 55 seconds left it shows the
 * voice-code hint layout, and at zero it restores the button's color and label.
 */
package com.evtavan.hy.util;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evtavan.hy.R;
import com.evtavan.hy.customview.CountDownTimerView2;

public class NormalOnTickCallBack implements CountDownTimerView2.OnTickCallBack {


    public LinearLayout voice_note_layout;
    public TextView btn_code;


    public NormalOnTickCallBack(LinearLayout voice_note_layout, TextView btn_code) {
        this.voice_note_layout = voice_note_layout;
        this.btn_code = btn_code;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division makes this true for every tick from 55000 to 55999 ms; setting the
        // visibility again does no harm.
        if ((millisUntilFinished / 1000) == 55l) {
            voice_note_layout.setVisibility(View.VISIBLE);
        }
        if (millisUntilFinished == 0) {
            btn_code.setTextColor(ContextCompat.getColor(UIUtils.getContext(), R.color.blue1));
            // Tag 2 gives the voice-code label; any other tag, or none, gives the SMS label.
            if (btn_code.getTag() != null && (int) btn_code.getTag() == 2) {
                btn_code.setText("获取语音验证码");
            } else {
                btn_code.setText("获取短信验证码");
            }
        }
    }
}
