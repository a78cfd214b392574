/*
 * Shows a seconds countdown as a progress ring plus a number, and passes the ring's callbacks on
 * to one listener. onClick(seconds) marks the view busy and starts the ring. The ring then reports
 * steps to onProgress and its end to onFinished. onProgress turns each step into seconds left and
 * shows it. onFinished and cancleProgress both go back to the normal look through resetShow.
 */
package com.evtavan.hy.customview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evtavan.hy.R;

public class WaitAnswerView extends FrameLayout implements CircularAnswerProgressView.FinishCallBack {

    private CircularAnswerProgressView circular_view;
    private CircularProgressView.FinishCallBack callBack;
    /**
     * Public busy flag: true from onClick until resetShow runs, on finish or on cancel.
     */
    public boolean isProgressIng = false;

    private TextView mTvProgress;
    private int maxAnimTime;
    /**
     * Last step seen by onProgress. It starts at -1 so that a first step of 0 is not skipped as a
     * repeat.
     */
    int mCurProgress = -1;

    public WaitAnswerView(Context context) {
        this(context, null);
    }

    public WaitAnswerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaitAnswerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void addDefaultLayout(Context context) {
        View v = LayoutInflater.from(context).inflate(R.layout.chat_room_wait_answer_layout, this, true);
        mTvProgress = (TextView) v.findViewById(R.id.tv_progress);
        circular_view = (CircularAnswerProgressView) v.findViewById(R.id.circular_view);
        circular_view.setCallBack(this);
        resetShow();
    }

    private void init(Context context) {
        addDefaultLayout(context);
    }

    private void startProgress() {
        isProgressIng = true;
    }

    public synchronized void cancleProgress() {
        circular_view.cancleAnimator();
        resetShow();
    }

    public synchronized boolean onClick(int second) {
        startProgress();
        maxAnimTime = second;
        // The same number is passed as the step count and, times 1000, as the duration; 30 gives
        // setProgress(30, 30000).
        circular_view.setProgress(second, second * 1000);
        return true;
    }

    @Override
    public void onFinished() {
        resetShow();
        if (callBack != null) {
            callBack.onFinished();
        }
    }

    @Override
    public void onProgress(int progress) {
        // Repeated reports of the same step return early, so the text and the listener each change
        // once per step.
        if (mCurProgress != progress) {
            mCurProgress = progress;
        } else {
            return;
        }
        // Steps count up, so a 30-second run at step 20 leaves 10. Only exactly 10 switches to the
        // end colours, and the listener receives seconds left rather than the raw step.
        int last = maxAnimTime - progress;
        mTvProgress.setText(String.valueOf(last));
        if (last == 10) { //最后十秒
            setEndColor();
        }
        if (callBack != null) {
            callBack.onProgress(last);
        }
    }

    public void resetShow() {
        isProgressIng = false;
        // Back to the normal colours (the ring's light grey, the layout's text colour) that
        // setEndColor replaces for the last ten seconds.
        circular_view.setBackColor(R.color.gray_cccccc);
        mTvProgress.setTextColor(Color.parseColor("#333333"));
    }

    public void setCallBack(CircularProgressView.FinishCallBack callBack) {
        this.callBack = callBack;
    }

    public void setEndColor() {
        circular_view.setBackColor(R.color.progress_color);
        mTvProgress.setTextColor(Color.parseColor("#FF4D4D"));
    }
}
