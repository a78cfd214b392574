/*
 * Shows an image with a progress ring and a grey overlay that stay hidden until a run starts.
 * onClick shows both and starts the ring. onFinished or cancleProgress hides them again through
 * resetShow. Only the ring's finish is passed on to the listener. setIvImg swaps the image between
 * its two states.
 */
package com.evtavan.hy.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evtavan.hy.R;

public class WaitMaiView extends FrameLayout implements CircularProgressView.FinishCallBack {

    private CircularProgressView circular_view;
    private CircularProgressView.FinishCallBack callBack;
    private ImageView iv_img;
    private View bg_gray_view;
    /**
     * Public busy flag: set by startProgress, cleared by resetShow.
     */
    public boolean isProgressIng = false;

    public WaitMaiView(Context context) {
        this(context, null);
    }

    public WaitMaiView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaitMaiView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void addDefaultLayout(Context context) {
        View v = LayoutInflater.from(context).inflate(R.layout.chat_room_wait_mai_layout, this, true);
        iv_img = (ImageView) v.findViewById(R.id.iv_img);
        bg_gray_view = v.findViewById(R.id.bg_gray_view);
        circular_view = (CircularProgressView) v.findViewById(R.id.circular_view);
        circular_view.setCallBack(this);
        iv_img.setImageResource(R.drawable.chatroom_mai);
        // Hides the overlay and ring so the view starts idle.
        resetShow();
    }

    private void init(Context context) {
        addDefaultLayout(context);
    }

    private void startProgress() {
        isProgressIng = true;
        // GONE is undone here, so the overlay and ring take up layout space only while a run is
        // active.
        bg_gray_view.setVisibility(VISIBLE);
        circular_view.setVisibility(VISIBLE);
    }

    public synchronized void cancleProgress() {
        circular_view.cancleAnimator();
        resetShow();
    }

    public synchronized boolean onClick(long time) {
        startProgress();
        // Passes a fixed 100 along with the caller's time. Steps are not used here, only the
        // finish.
        circular_view.setProgress(100, time);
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

    }

    public void resetShow() {
        isProgressIng = false;
        bg_gray_view.setVisibility(GONE);
        circular_view.setVisibility(GONE);
    }

    public void setCallBack(CircularProgressView.FinishCallBack callBack) {
        this.callBack = callBack;
    }

    public void setIvImg(boolean isSelect) {
        // true shows chatroom_mai, the same image set at inflation; false shows chatroom_mai_no.
        if (isSelect) {
            iv_img.setImageResource(R.drawable.chatroom_mai);
        } else {
            iv_img.setImageResource(R.drawable.chatroom_mai_no);
        }
    }
}
