/*
 * A frame showing a gift image. While a send is in progress it also shows a gray overlay and a
 * circular progress ring. onClick starts the ring only when the view is idle. The ring's
 * onFinished callback, or an explicit cancleProgress, hides the overlay and makes the view
 * clickable again.
 */
package com.evtavan.hy.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evtavan.hy.R;
import com.evtavan.hy.customview.FloatWindow.LogUtil;

public class ChatRoomFlowPlusView extends FrameLayout implements CircularProgressView.FinishCallBack {

    /**
     * False from the moment a send starts until resetShow runs; onClick uses it to refuse repeat
     * sends.
     */
    public boolean canClick = true ;

    private View bg_gray_view ;
    private ImageView iv_img ;
    private CircularProgressView circular_view ;

    /**
     * Starts at -1, and setImgSrc changes the image only for positive values: 1 selects the flower
     * image, and any other positive value selects the other send image.
     */
    private int mType = -1 ;

    public ChatRoomFlowPlusView(Context context) {
        this(context, null);
    }

    public ChatRoomFlowPlusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChatRoomFlowPlusView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void addDefaultLayout(Context context) {
        //加载布局资源
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.chat_room_send_layout, this, true);
        iv_img = view.findViewById(R.id.iv_img);
        bg_gray_view = view.findViewById(R.id.bg_gray_view);
        circular_view = view.findViewById(R.id.circular_view);
        // The ring calls back into onProgress and onFinished on this view.
        circular_view.setCallBack(this);
        setImgSrc() ;

        resetShow();

    }

    private void init(Context context) {
        addDefaultLayout(context);
    }

    private void setImgSrc() {
        if(mType > 0 && iv_img != null) {
            if (mType == 1) {
                iv_img.setImageResource(R.drawable.chatroom_flower_1);
            }else{
                iv_img.setImageResource(R.drawable.chatroom_send_one_1);
            }
        }
    }


    private void startProgress() {
        canClick = false ;
        bg_gray_view.setVisibility(VISIBLE);
        circular_view.setVisibility(VISIBLE);
    }

    /**
     * Stops the ring and resets at once rather than waiting for onFinished.
     */
    public synchronized void cancleProgress() {
        circular_view.cancleAnimator();
        resetShow() ;
    }

    /**
     * Returns true only when a send was started. The synchronized check-and-set of canClick stops
     * two calls on this instance from both starting. orderDetailId is passed as the second
     * argument of the ring's setProgress.
     */
    public synchronized boolean onClick(long orderDetailId) {
        if(canClick) {
            startProgress();
            circular_view.setProgress(100 ,orderDetailId);
            return true ;
        }else{
            LogUtil.d("#### onClick type ="+mType);
            return false ;
        }
    }

    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onFinished() {
        // The ring has finished, so the overlay is hidden and clicks are accepted again.
        resetShow();
    }

    public void resetShow() {
        canClick = true ;
        bg_gray_view.setVisibility(GONE);
        circular_view.setVisibility(GONE);
    }

    public void setBusType(int type) {
        mType = type ;
        setImgSrc() ;
    }


}
