/*
 * A TextView that takes every touch itself and turns each press into either performLongClick or
 * performClick through one shared runnable. DOWN records the start point, counts the press and
 * schedules the runnable 3.5 s ahead. MOVE marks the press as moved once it leaves a 60 px box. UP
 * cancels the pending run and reposts it at once.
 */
package com.evtavan.hy.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

public class LongPressView extends AppCompatTextView {

    /**
     * 按住3.5秒且未移动未松开视为长按, 否则松开时按普通点击处理.
     */
    private Runnable mLongPressRunnable;
    /**
     * Each press posts the runnable 3.5 s after DOWN; UP drops it if still pending and posts it
     * again right away. isClick lets only the first run of a press act.
     */
    private boolean isReleased;
    /**
     * DOWN coordinates in whole pixels, relative to this view.
     */
    private int mLastMotionX;
    private int mLastMotionY;
    /**
     * Compared directly with pixel coordinates, so it is 60 px regardless of screen density.
     */
    private static final int TOUCH_SLOP = 60;
    private boolean isMoved;
    private boolean isClick;
    /**
     * 尚未处理完的按下次数
     */
    private int mCounter;

    public LongPressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initRunable();
    }

    public LongPressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initRunable();
    }

    public LongPressView(Context context) {
        super(context);
        initRunable();
    }

    private void initRunable() {
        mLongPressRunnable = new Runnable() {
            @Override
            public void run() {
                // Each run pays back one DOWN, even when isClick makes it return early.
                mCounter--;
                if (isClick) {
                    return;
                }
                // Held still for 3.5 s: the counter goes 1→0 while the press is still down and
                // unmoved, so a long click fires, and the immediate run posted on UP only
                // decrements and returns. Released after 1 s: UP removes the delayed run, and the
                // reposted run sees isReleased and performs a click.
                if ((mCounter <= 0 && !isReleased) && !isMoved) {
                    isClick = true;
                    performLongClick();
                } else {
                    isClick = true;
                    performClick();
                }
            }
        };
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mLastMotionX = x;
                mLastMotionY = y;
                mCounter++;
                isReleased = false;
                isMoved = false;
                isClick = false;
                postDelayed(mLongPressRunnable,3500);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isMoved) {
                    if (Math.abs(mLastMotionX - x) > TOUCH_SLOP || Math
                            .abs(mLastMotionY - y) > TOUCH_SLOP) {
                        isMoved = true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                isReleased = true;
                // Removing the delayed run first keeps a short press to a single run.
                removeCallbacks(mLongPressRunnable);
                postDelayed(mLongPressRunnable,0);
                break;
            default:
                break;
        }
        // super is never called and every event is consumed, so the view's normal click handling
        // never runs; clicks come only from the runnable.
        return true;
    }
}
