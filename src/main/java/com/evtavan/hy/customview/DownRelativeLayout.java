/*
 * CardView that inflates a layout into itself and turns touches on its ll_video child into two
 * callbacks: a tap or an upward drag calls onClick, and a downward drag calls onDown.
 * initDataAndContext must be called before any touch is handled, because it installs the touch
 * listener and stores the Activity used for dp conversion. isDownTouch is shared between the
 * gesture listener and endGesture, so a tap is recognised only when no scroll followed the press.
 */
package com.evtavan.hy.customview;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.evtavan.hy.R;
import com.evtavan.hy.util.DensityUtil;

public class DownRelativeLayout extends CardView {

    private View view;
    private Activity mContext;
    private TextView mTvHomeHint;
    private LinearLayout llVideo;

    public DownRelativeLayout(Context context) {
        this(context, null);
    }

    public DownRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownRelativeLayout(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        view = LayoutInflater.from(context).inflate(R.layout.view_touch_down, this);
        findIdAndNew();
    }

    /**
     * 是否是按下的标识，按下时为true，开始滑动后改为false
     */
    private boolean isDownTouch;
    /**
     * May be null; gestures are then still tracked but nothing is called.
     */
    private OnTouchClickListener mOnClickListener;

    /**
     * 手势结束
     */
    private void endGesture() {
        // Called on ACTION_UP; isDownTouch is still true only if onScroll never ran, so a drag
        // ends without a click.
        if (isDownTouch) {
            if (null != mOnClickListener) {
                mOnClickListener.onClick();
            }
        }
    }

    /**
     * 滑动监听
     */
    public class PlayerGestureListener extends GestureDetector.SimpleOnGestureListener {
        private boolean isLandscape; //是否横滑
        private boolean isTriggered; //本次拖动是否已触发

        //每次触屏只调用一次
        @Override
        public boolean onDown(MotionEvent e) {
            isDownTouch = true;
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return true;
        }

        //拖动是持续触发，e1 为down事件最先触发的MotionEvent，e2为当前事件的MotionEvent
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // finger_y_move is start Y minus current Y, positive when the finger moved up, e.g.
            // start 800 and now 600 gives 200.
            int y = (int) e1.getY();
            int finger_y_move = (int) (y - e2.getY());//y的偏移量
            // The first scroll event of a gesture fixes its direction from that event's deltas and
            // clears the per-gesture flags; later events keep that decision.
            if (isDownTouch) {
                //当前视为落下
                isLandscape = Math.abs(distanceX) >= Math.abs(distanceY);
                isDownTouch = false;
                isTriggered = false;
            }
            // One drag fires onDown or onClick at most once, on the first scroll event past the
            // threshold. The threshold is 45dp down for onDown and 60dp up for
            // onClick.
            if (!isLandscape && !isTriggered) {
                //横向滑动为false
                try {
                    // An exception from the dp conversion is only printed, so the gesture goes on
                    // without a callback.
                    if (finger_y_move < -DensityUtil.dip2px(mContext, 45)) {
                        isTriggered = true;
                        if (mOnClickListener != null) {
                            mOnClickListener.onDown();
                        }
                    } else if (finger_y_move > DensityUtil.dip2px(mContext, 60)) {
                        isTriggered = true;
                        if (mOnClickListener != null) {
                            mOnClickListener.onClick();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            return super.onScroll(e1, e2, distanceX, distanceY);
        }
    }

    public void initDataAndContext(Activity context) {
        mContext = context;
        // Each call makes a new detector; calling again replaces the touch listener along with it.
        final GestureDetector gestureDetector = new GestureDetector(getContext(), new PlayerGestureListener());
        // The detector takes ACTION_DOWN (onDown returns true), so ll_video gets the rest of the
        // gesture, including ACTION_UP, even while it is not clickable.
        llVideo.setClickable(false);
        llVideo.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Events the detector consumes, such as the press and double taps, return here;
                // ACTION_UP reaches endGesture only when the detector does not consume it.
                if (gestureDetector.onTouchEvent(event))
                    return true;
                // 处理手势结束
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_CANCEL:
                        break;
                    case MotionEvent.ACTION_UP:
                        endGesture();
                        break;
                }
                // Returning false leaves unconsumed events to ll_video's own handling.
                return false;
            }
        });
    }

    public boolean getDownTouch() {
        return isDownTouch;
    }

    public OnTouchClickListener getOnClickListener() {
        return mOnClickListener;
    }

    /**
     * Overloads, and does not replace, View.setOnClickListener; setting the same listener again is
     * ignored.
     */
    public void setOnClickListener(OnTouchClickListener onClickListener) {
        if (mOnClickListener != onClickListener) {
            this.mOnClickListener = onClickListener;
        }
    }

    private void findIdAndNew() {
        llVideo = view.findViewById(R.id.ll_video);
        mTvHomeHint = view.findViewById(R.id.tv_home_hint);
    }

    public void setText(String text) {
        mTvHomeHint.setText(text);
    }

    public interface OnTouchClickListener {
        /**
         * 轻触
         */
        void onClick();

        /**
         * 下滑
         */
        void onDown();
    }

    /**
     * Sets or clears the clickable flag on ll_video that initDataAndContext turned off.
     */
    public void setVideoClick(boolean b) {
        llVideo.setClickable(b);
    }
}
