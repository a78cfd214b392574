/*
 * Compound view that shows hours, minutes and seconds from a one-second CountDownTimer and
 * notifies a listener when it reaches zero. setCountdown replaces any running timer, so only one
 * timer drives the fields at a time. Each tick formats the remaining milliseconds through
 * Utils.formatTime and splits the result on colons. setHour, setMinute and setSecond write the
 * fields directly, and the next tick can overwrite them.
 */
package com.evtavan.hy.customview;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtavan.hy.R;
import com.evtavan.hy.util.StringUtil;
import com.evtavan.hy.util.Utils;

public class CourseCountdownView extends FrameLayout {
    private View                 mView;
    private Context              mContext;
    private CountDownTimer       mCountDownTimer;
    private String               mHour;
    private String               mMinute;
    private String               mSecond;
    private String               mDay;
    private TextView mTvHour;
    private TextView mTvMinute;
    private TextView mTvSecond;
    private TextView mTvHourLabel;
    private TextView mTvMinuteLabel;
    private TextView mTvSecondLabel;
    private countDownFinishListener mCountDownFinishListener;

    public CourseCountdownView(@NonNull Context context) {
        this(context,null);
    }

    public CourseCountdownView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CourseCountdownView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        mContext = context;
        // Inflates into this FrameLayout with attachToRoot true, so the returned view is this
        // layout and the lookups below search its children.
        mView = LayoutInflater.from(context).inflate(R.layout.course_countdown_view, this,
                true);
        mTvHour = mView.findViewById(R.id.tv_hour);
        mTvMinute = mView.findViewById(R.id.tv_minute);
        mTvSecond = mView.findViewById(R.id.tv_second);
        mTvHourLabel=mView.findViewById(R.id.tv_hour_label);
        mTvMinuteLabel=mView.findViewById(R.id.tv_minute_label);
        mTvSecondLabel=mView.findViewById(R.id.tv_second_label);
        mContext.obtainStyledAttributes(attrs,
                R.styleable.ActionCountdownView).recycle();

    }

    public void setCountDownFinishListener(countDownFinishListener listener){
        mCountDownFinishListener=listener;
    }

    public void setCountdown(long time){
        // Cancelling first stops the old timer's ticks and finish call from reaching the views
        // once a new countdown starts.
        if(mCountDownTimer!=null){
            mCountDownTimer.cancel();
            mCountDownTimer=null;
        }
        // Ticks every 1000 ms; time is the total duration in milliseconds.
        mCountDownTimer=new CountDownTimer(time,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String time=Utils.formatTime(millisUntilFinished);
                if(!TextUtils.isEmpty(time)) {
                    String[] arr = time.split(":");
                    // Text that does not split into three parts is ignored, and the fields keep
                    // their last values.
                    if(arr!=null && arr.length==3) {
                        // Example: "00:05:09" hides the hour value and its label and shows 05 and
                        // 09; once the first part differs from 00, both are shown again.
                        if(arr[0].equals("00")){
                            mTvHour.setVisibility(GONE);
                            mTvHourLabel.setVisibility(GONE);
                        }else{
                            mTvHour.setVisibility(VISIBLE);
                            mTvHourLabel.setVisibility(VISIBLE);
                            mTvHour.setText(arr[0]);
                        }
                        mTvMinute.setText(arr[1]);
                        mTvSecond.setText(arr[2]);
                    }
                }
            }

            @Override
            public void onFinish() {
                // The listener is read at finish time, so one set after setCountdown still gets
                // the call.
                if(mCountDownFinishListener!=null){
                    mCountDownFinishListener.onFinish();
                }
            }
        };
        mCountDownTimer.start();
    }
    public void setHour(String time){
        // Empty input is ignored and the shown value stays unchanged; setMinute and setSecond
        // behave the same way.
        if (StringUtil.isEmpty(time)) {
            return;
        }
        mHour=time;
        mTvHour.setText(time);
    }
    public void setMinute(String time){
        if (StringUtil.isEmpty(time)) {
            return;
        }
        mMinute=time;
        mTvMinute.setText(time);
    }
    public void setSecond(String time){
        if (StringUtil.isEmpty(time)) {
            return;
        }
        mSecond=time;
        mTvSecond.setText(time);
    }
    public interface countDownFinishListener{
        void onFinish();
    }
}
