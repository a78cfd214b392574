package com.evtavan.hy.customview;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.RelativeLayout;

/**
 * Player overlay: a tap reports a click; a vertical swipe on the right half changes the volume,
 * on the left half the window brightness.
 */
public class TouchRelativeLayout extends RelativeLayout {
    public interface OnTouchClickListener {
        void onClick();
    }

    private Activity mActivity;
    private AudioManager mAudioManager;
    private OnTouchClickListener mListener;
    private boolean videoClick;
    private final GestureDetector mDetector;
    private float mVolumePercent;

    public TouchRelativeLayout(Context context) {
        this(context, null);
    }

    public TouchRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                mVolumePercent = currentVolume();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (mListener != null) mListener.onClick();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (e1 == null || Math.abs(distanceY) <= Math.abs(distanceX) || getHeight() == 0) return false;
                float delta = distanceY / getHeight();
                if (e1.getX() > getWidth() / 2f) {
                    mVolumePercent = Math.max(0, Math.min(1, mVolumePercent + delta));
                    setVolumeSlide(mVolumePercent);
                } else {
                    setBrightnessSlide(delta);
                }
                return true;
            }
        });
    }

    public void initDataAndContext(Activity activity) {
        mActivity = activity;
        mAudioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
    }

    /** When true, taps on the overlay itself are taken as clicks on the video. */
    public void setVideoClick(boolean videoClick) {
        this.videoClick = videoClick;
        setClickable(videoClick || isClickable());
    }

    public void setOnClickListener(OnTouchClickListener listener) {
        mListener = listener;
    }

    private float currentVolume() {
        if (mAudioManager == null) return 0;
        int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        return max == 0 ? 0 : (float) mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / max;
    }

    /** Sets the music volume to the fraction (0..1) of its maximum. */
    public void setVolumeSlide(float percent) {
        if (mAudioManager == null) return;
        float p = Math.max(0, Math.min(1, percent));
        int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Math.round(max * p), 0);
    }

    private void setBrightnessSlide(float delta) {
        if (mActivity == null) return;
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        float cur = lp.screenBrightness < 0 ? 0.5f : lp.screenBrightness;
        lp.screenBrightness = Math.max(0.01f, Math.min(1f, cur + delta));
        mActivity.getWindow().setAttributes(lp);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
