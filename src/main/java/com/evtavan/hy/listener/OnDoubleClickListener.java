/*
 * Turns touch-down events on one view into click and double-click callbacks that carry the view id
 * given to the constructor. The first press calls onClick at once. Every press also posts a
 * runnable to run 600 ms later. That runnable calls onDoubleClick only if exactly two presses were
 * counted, then clears all pending runnables and resets the count.
 */
package com.evtavan.hy.listener;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

public class OnDoubleClickListener implements View.OnTouchListener{
    private Handler handler;
    private int clickCount = 0;
    private final int totalTime= 800;
    private int mViewId;
    private DoubleClickCallback mCallback;
    public interface DoubleClickCallback{
        void onDoubleClick(int viewId);
        void onClick(int viewId);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if(event.getAction()== MotionEvent.ACTION_DOWN){
            clickCount ++ ;
            System.out.println("xxxxxxxxxxx OnDoubleClickListener  ACTION_DOWN");
            // onClick fires on the first press even when a second press follows, so a double click
            // reports onClick and then onDoubleClick.
            if(clickCount ==1){
                if(mCallback!=null){
                    mCallback.onClick(mViewId);
                }
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                     if(clickCount ==2){
                         if(mCallback!=null){
                             mCallback.onDoubleClick(mViewId);
                         }
                     }
                     // The first runnable to run cancels the ones posted by later presses, so the
                     // 600 ms window counts from the first press; three quick presses give a count
                     // of 3 and no double click.
                     handler.removeCallbacksAndMessages(null);
                     clickCount = 0;
                }
            },600);
        }
        // Returning true consumes every touch event here, so the view's own touch handling never
        // sees them.
        return true;
    }

    public OnDoubleClickListener(DoubleClickCallback callback, int viewId) {
        super();
        mCallback = callback;
        mViewId =  viewId;
        // The Handler binds to the calling thread's Looper, so the listener must be built on a
        // thread that has one.
        handler = new Handler();
    }

}
