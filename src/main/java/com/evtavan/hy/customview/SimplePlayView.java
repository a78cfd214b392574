/*
 * Wraps a PolyvVideoView with a loading spinner, a seek bar, a play button and time labels for
 * inline playback with closeSound applied. playVedio turns the path into a full URL, releases the
 * previous playback, resets the UI and sets the new path. onPrepared hides the spinner and starts
 * a Handler loop. progressing repeats every second, updating labels and the bar while playing.
 * Buffering info shows or hides the spinner, completion goes to the CallBack, and releasePlayer
 * clears all pending messages before releasing the player.
 */
package com.evtavan.hy.customview;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easefun.polyvsdk.video.PolyvVideoView;
import com.easefun.polyvsdk.video.IPolyvVideoViewListenerEvent;
import com.easefun.polyvsdk.video.listener.IPolyvOnCompletionListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnInfoListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnPreparedListener2;
import com.evtavan.hy.R;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.polyv.utils.PolyvTimeUtils;

public class SimplePlayView extends RelativeLayout {
    private static final String TAG = "SimplePlayView";

    //进度条耗时操控
    public static int PROGRESSING = 1001;
    //Context
    private Context mContext = null;
    //播放器操控
    public PolyvVideoView videoView = null;
    private ProgressBar mProgressBar;
    private ProgressBar seekProgress;
    private ImageView playPauseBt;
    private TextView curPlayTime;
    private TextView totalPlayTime;

    private LinearLayout simpleUiLayout;
    //播放时间
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == PROGRESSING) {
                progressing();
            }
        }
    };
    //时间显示
    private String totalTimeS;

    private CallBack mCallBack;


    public SimplePlayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        addDefaultLayout(context);
    }

    public SimplePlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        addDefaultLayout(context);

    }

    private void addDefaultLayout(Context context) {
        //初始化播放器
        View view = LayoutInflater.from(context)
                .inflate(R.layout.layout_simple_little_play, this, true);
        videoView = view.findViewById(R.id.polyv_video_view);
        mProgressBar = view.findViewById(R.id.loading_progress);
        seekProgress = view.findViewById(R.id.sb_play);
        playPauseBt = view.findViewById(R.id.iv_play);
        curPlayTime = view.findViewById(R.id.tv_curtime);
        totalPlayTime = view.findViewById(R.id.tv_tottime);
        simpleUiLayout = view.findViewById(R.id.simple_ui_layout);
        //播放器监听器
        ((IPolyvVideoViewListenerEvent) videoView).setOnPreparedListener(new IPolyvOnPreparedListener2() {
            @Override
            public void onPrepared() {
                LogUtil.d(TAG, "### onPrepared");
                totalTimeS = PolyvTimeUtils.generateTime(videoView.getDuration());
                mProgressBar.setVisibility(View.GONE);
                // 静音播放
                videoView.closeSound();
                if (handler != null) {
                    // Pending ticks are removed before scheduling, so a repeated prepare does not
                    // start a second loop.
                    handler.removeMessages(PROGRESSING);
                    handler.sendEmptyMessageDelayed(PROGRESSING, 1000);
                }

            }
        });
        ((IPolyvVideoViewListenerEvent) videoView).setOnInfoListener(new IPolyvOnInfoListener2() {

            @Override
            public boolean onInfo(int what, int extra) {
                // Other codes are ignored, but true is still returned for them.
                switch (what) {
                    case MediaPlayer.MEDIA_INFO_BUFFERING_START: // 开始缓冲
                        LogUtil.d(TAG, "### MEDIA_INFO_BUFFERING_START");
                        mProgressBar.setVisibility(View.VISIBLE);
                        break;
                    case MediaPlayer.MEDIA_INFO_BUFFERING_END: // 缓冲结束
                        LogUtil.d(TAG, "### MEDIA_INFO_BUFFERING_END");
                        mProgressBar.setVisibility(View.GONE);
                        break;
                }
                return true;
            }
        });
        ((IPolyvVideoViewListenerEvent) videoView).setOnCompletionListener(new IPolyvOnCompletionListener2() {
            @Override
            public void onCompletion() {
                LogUtil.d(TAG, "### onCompletion");
                if (mCallBack != null) {
                    mCallBack.onPlayCompletion(index);
                }
                handler.sendEmptyMessageDelayed(PROGRESSING, 1000);
            }
        });
        initUI();

    }

    private void initUI() {
        curPlayTime.setText("00:00");
        totalPlayTime.setText("00:00");
        seekProgress.setProgress(0);
    }

    private int index;
    //视频播放进度
    private void progressing() {
        // While paused or not playing, the labels and bar stay as they are, but the loop still
        // reschedules below.
        if (videoView != null && videoView.isPlaying()) {
            int current = videoView.getCurrentPosition();
            int toal = videoView.getDuration();

            curPlayTime.setText(PolyvTimeUtils.generateTime(current));
            totalPlayTime.setText(totalTimeS);

            if (toal > 0) {
                // Progress is per mille: 30000 ms of 120000 ms gives 0.25 * 1000 = 250. A duration
                // of 0 or less skips the update.
                double degree = ((float) current / (float) toal) * 1000;
                seekProgress.setProgress((int) degree);
            }
        }
        // The loop has no stop of its own; it ends only when releasePlayer clears the handler's
        // messages.
        if (handler != null) {
            handler.sendEmptyMessageDelayed(PROGRESSING, 1000);
        }
    }

    /**
     * Returns 0 when paused, even if playback stopped part-way through.
     */
    public int getCurrentPosition() {
        if (isPlaying()) {
            return videoView.getCurrentPosition();
        }
        return 0;
    }

    public boolean isPlaying() {
        return videoView != null && videoView.isPlaying();
    }

    /**
     * Assumes videoView was found in the layout; the call is made on it without a null check.
     */
    public void pauseOrPlay() {
        if (videoView.isPlaying()) {
            videoView.pause();
        } else {
            videoView.start();
        }
    }

    public void playVedio(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // Any path starting with "http" (https too) is kept. Both "v/1.mp4" and "/v/1.mp4" become
        // the fixed host followed by "/v/1.mp4". Null or empty paths return early and change
        // nothing.
        if (!path.startsWith("http")) {
            if (path.startsWith("/")) {
                path = "https://res.media.example" + path;
            } else {
                path = "https://res.media.example/" + path;
            }
        }

        LogUtil.d(TAG, "### PATH =" + path);
        if (videoView != null) {
            // The previous playback is released before the same view takes a new path; the spinner
            // stays visible until onPrepared hides it.
            videoView.release();
        }
        videoView.closeSound();
        setVisibility(View.VISIBLE);
        initUI();
        mProgressBar.setVisibility(View.VISIBLE);
        videoView.setVideoPath(path);
        if (mCallBack != null) {
            mCallBack.onStartPlay();
        }
    }

    public void releasePlayer() {
        handler.removeMessages(PROGRESSING);
        // Passing null clears every pending message and callback, stopping the progress loop.
        handler.removeCallbacksAndMessages(null);
        if (mCallBack != null) {
            mCallBack.onRelease();
        }
        if (videoView != null) {
            mProgressBar.setVisibility(View.GONE);
            // Sound is reopened before pausing and releasing; an exception from any of these calls
            // ends the block without propagating.
            try {
                videoView.openSound();
                videoView.pause();
                videoView.release();
            } catch (Exception e) {
            }
        }
    }

    public void setPlayBtVisible(boolean isVisable) {
        playPauseBt.setVisibility(isVisable ? VISIBLE : GONE);
    }


    public void setUiVisible(boolean isVisable) {
        simpleUiLayout.setVisibility(isVisable ? VISIBLE : GONE);
    }

    /**
     * The shown code calls onStartPlay after a new path is set, onPlayCompletion on completion and
     * onRelease at the start of releasePlayer.
     */
    public interface CallBack {
        void onPrepared();

        void onPlayCompletion(int index);

        void onRelease();

        void onStartPause(boolean isOn);
        void onStartPlay();
    }

    public void setmCallBack(CallBack mCallBack) {
        this.mCallBack = mCallBack;
    }
}
