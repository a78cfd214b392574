package com.evtavan.hy.customview.FloatWindow;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.renlerio.common.domain.PlayVideoInfo;

/**
 * One floating window: the view added to the WindowManager, draggable, plus what the player
 * screens keep with it (the playing video, the live room and its play state).
 */
public class IFloatWindowImpl {
    private final FloatWindow.Builder mB;
    private final WindowManager mWindowManager;
    private final WindowManager.LayoutParams mParams = new WindowManager.LayoutParams();
    private boolean isAdded;
    private boolean isShow;
    private PlayVideoInfo mPlayMessage;
    private String mRoomId;
    private LiveState mLiveState;
    private onDestroyListener mOnDestroyListener;

    IFloatWindowImpl(FloatWindow.Builder b) {
        mB = b;
        mWindowManager = (WindowManager) b.context.getSystemService(Context.WINDOW_SERVICE);
        mParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        mParams.format = PixelFormat.RGBA_8888;
        mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        mParams.gravity = Gravity.START | Gravity.TOP;
        mParams.width = b.width;
        mParams.height = b.height;
        mParams.x = b.x;
        mParams.y = b.y;
        if (b.moveType != 0) {
            b.view.setOnTouchListener(new DragListener());
        }
    }

    public void show() {
        if (!isAdded) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(mB.context)) {
                if (mB.permissionListener != null) {
                    mB.permissionListener.onFail();
                }
                return;
            }
            ViewGroup parent = (ViewGroup) mB.view.getParent();
            if (parent != null) {
                parent.removeView(mB.view);
            }
            mWindowManager.addView(mB.view, mParams);
            isAdded = true;
            if (mB.permissionListener != null) {
                mB.permissionListener.onSuccess();
            }
        }
        mB.view.setVisibility(View.VISIBLE);
        isShow = true;
    }

    public void hide() {
        mB.view.setVisibility(View.INVISIBLE);
        isShow = false;
    }

    public boolean isShowing() {
        return isShow;
    }

    void dismiss() {
        if (isAdded) {
            try {
                mWindowManager.removeView(mB.view);
            } catch (IllegalArgumentException ignored) {
            }
            isAdded = false;
        }
        isShow = false;
        if (mOnDestroyListener != null) {
            mOnDestroyListener.onDestroy();
        }
    }

    public void updateX(int x) {
        mParams.x = x;
        update();
    }

    public void updateY(int y) {
        mParams.y = y;
        update();
    }

    private void update() {
        if (isAdded) {
            mWindowManager.updateViewLayout(mB.view, mParams);
        }
    }

    public int getX() {
        return mParams.x;
    }

    public int getY() {
        return mParams.y;
    }

    public View getView() {
        return mB.view;
    }

    public PlayVideoInfo getPlayMessage() {
        return mPlayMessage;
    }

    public void setPlayMessage(PlayVideoInfo playMessage) {
        mPlayMessage = playMessage;
    }

    public String getRoomId() {
        return mRoomId;
    }

    public void setRoomId(String roomId) {
        mRoomId = roomId;
    }

    /** The live player's state kept with a "live" window. */
    public LiveState getB() {
        return mLiveState;
    }

    public void setB(LiveState state) {
        mLiveState = state;
    }

    public void setOnDestroyListener(onDestroyListener listener) {
        mOnDestroyListener = listener;
    }

    public interface onDestroyListener {
        void onDestroy();
    }

    public static class LiveState {
        private final int mPlayType;
        private final boolean mPlaying;

        public LiveState(int playType, boolean playing) {
            mPlayType = playType;
            mPlaying = playing;
        }

        public int getmPlayType() {
            return mPlayType;
        }

        public boolean isPlaying() {
            return mPlaying;
        }
    }

    private class DragListener implements View.OnTouchListener {
        private float downX, downY, lastX, lastY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = lastX = event.getRawX();
                    downY = lastY = event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    mParams.x += (int) (event.getRawX() - lastX);
                    mParams.y += (int) (event.getRawY() - lastY);
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    update();
                    break;
                case MotionEvent.ACTION_UP:
                    if (mB.moveType == 2) {
                        int screenWidth = mB.context.getResources().getDisplayMetrics().widthPixels;
                        int end = mParams.x * 2 + v.getWidth() > screenWidth ? screenWidth - v.getWidth() : 0;
                        ValueAnimator animator = ValueAnimator.ofInt(mParams.x, end);
                        animator.setDuration(mB.duration);
                        if (mB.interpolator != null) {
                            animator.setInterpolator(mB.interpolator);
                        }
                        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                updateX((Integer) animation.getAnimatedValue());
                            }
                        });
                        animator.start();
                    }
                    return Math.abs(event.getRawX() - downX) > 10 || Math.abs(event.getRawY() - downY) > 10;
                default:
                    break;
            }
            return false;
        }
    }
}
