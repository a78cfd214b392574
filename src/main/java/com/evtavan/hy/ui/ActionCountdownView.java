package com.evtavan.hy.ui;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.Locale;

/**
 * Counts down to the end of an activity and shows the rest as "剩余 D天 HH:MM:SS".
 */
public class ActionCountdownView extends AppCompatTextView {
    private CountDownTimer mTimer;

    public ActionCountdownView(Context context) {
        this(context, null);
    }

    public ActionCountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts counting down the given number of milliseconds. */
    public void setCountdown(long time) {
        if (mTimer != null) mTimer.cancel();
        show(time);
        mTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                show(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                show(0);
            }
        };
        mTimer.start();
    }

    private void show(long millis) {
        long s = Math.max(0, millis / 1000);
        long days = s / 86400;
        String hms = String.format(Locale.CHINA, "%02d:%02d:%02d", s % 86400 / 3600, s % 3600 / 60, s % 60);
        setText(days > 0 ? "剩余 " + days + "天 " + hms : "剩余 " + hms);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mTimer != null) mTimer.cancel();
    }
}
