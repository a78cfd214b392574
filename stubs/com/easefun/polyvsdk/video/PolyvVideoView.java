// Stand-in for the Polyv VOD SDK (its served player needs a native library): the video view. It plays without decoding: a vid's duration comes
// from the video service's info of the vid, or, once downloaded, from the header line of its file ("PLV vid bitrate durationMs"); the position
// then advances with the main looper's clock. Prepared, buffering info, play/pause, seek, completion and errors go to the listeners on the main
// thread. The video service here has no adverts, teasers, questions, subtitles, preloading, statistics or video status, and nothing
// sounds, so those settings and listeners are taken and have nothing to act on.
package com.easefun.polyvsdk.video;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.easefun.polyvsdk.PolyvSDKClient;
import com.easefun.polyvsdk.marquee.PolyvMarqueeItem;
import com.easefun.polyvsdk.marquee.PolyvMarqueeView;
import com.easefun.polyvsdk.video.auxiliary.PolyvAuxiliaryVideoView;
import com.easefun.polyvsdk.video.listener.IPolyvOnAdvertisementCountDownListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnAdvertisementEventListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnAdvertisementOutListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnBufferingUpdateListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnCompletionListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnErrorListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureClickListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureDoubleClickListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureLeftDownListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureLeftUpListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureRightDownListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureRightUpListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureSwipeLeftListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureSwipeRightListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnInfoListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnPlayPauseListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnPreloadPlayListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnPreparedListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnQuestionOutListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnTeaserCountDownListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnTeaserOutListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoPlayErrorListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoSRTListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoStatusListener;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class PolyvVideoView extends FrameLayout implements IPolyvVideoView, IPolyvVideoViewListenerEvent {
    private static final int ERROR = -1, IDLE = 0, PREPARING = 1, PREPARED = 2, PLAYING = 3, PAUSED = 4, COMPLETED = 5;
    private static final int MEDIA_INFO_BUFFERING_START = 701, MEDIA_INFO_BUFFERING_END = 702;
    /** Where each vid was left, for setAutoContinue. */
    private static final Map<String, Integer> LEFT_AT = new HashMap<>();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable completion = this::complete;
    private int state = IDLE;
    /** Counts the loads; the answer of an older one is dropped. */
    private int load;
    private String vid;
    private int duration;
    /** The position at playingSince while playing. */
    private int position;
    private long playingSince;
    /** Clock time played since the view was made, in ms. */
    private long watched;
    private float speed = 1f;
    private boolean autoContinue;
    private boolean stoppedWithActivity;

    private View bufferingIndicator;
    private PolyvMarqueeView marqueeView;
    private PolyvMarqueeItem marqueeItem;
    private boolean openMarquee;

    private IPolyvOnPreparedListener2 onPrepared;
    private IPolyvOnInfoListener2 onInfo;
    private IPolyvOnCompletionListener2 onCompletion;
    private IPolyvOnPlayPauseListener onPlayPause;
    private IPolyvOnBufferingUpdateListener2 onBufferingUpdate;
    private IPolyvOnVideoPlayErrorListener2 onVideoPlayError;
    private IPolyvOnErrorListener2 onError;
    private IMediaPlayer.OnPreparedListener onMediaPrepared;
    private IMediaPlayer.OnCompletionListener onMediaCompletion;
    private IMediaPlayer.OnErrorListener onMediaError;

    private boolean needGestureDetector;
    private final GestureDetector gestures;
    private IPolyvOnGestureClickListener onGestureClick;
    private IPolyvOnGestureDoubleClickListener onGestureDoubleClick;
    private IPolyvOnGestureLeftUpListener onGestureLeftUp;
    private IPolyvOnGestureLeftDownListener onGestureLeftDown;
    private IPolyvOnGestureRightUpListener onGestureRightUp;
    private IPolyvOnGestureRightDownListener onGestureRightDown;
    private IPolyvOnGestureSwipeLeftListener onGestureSwipeLeft;
    private IPolyvOnGestureSwipeRightListener onGestureSwipeRight;
    /** The drag in progress: 0 none, 1 horizontal, 2 vertical on the left half, 3 vertical on the right half. */
    private int drag;
    private BiConsumer<Boolean, Boolean> lastDragStep;

    public PolyvVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (onGestureClick != null) onGestureClick.callback(true, true);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (onGestureDoubleClick != null) onGestureDoubleClick.callback();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                boolean start = drag == 0;
                if (start) drag = Math.abs(dx) > Math.abs(dy) ? 1 : e2.getX() < getWidth() / 2f ? 2 : 3;
                BiConsumer<Boolean, Boolean> step;
                if (drag == 1) step = dx > 0 ? (s, end) -> { if (onGestureSwipeLeft != null) onGestureSwipeLeft.callback(s, end); }
                        : (s, end) -> { if (onGestureSwipeRight != null) onGestureSwipeRight.callback(s, end); };
                else if (drag == 2) step = dy > 0 ? (s, end) -> { if (onGestureLeftUp != null) onGestureLeftUp.callback(s, end); }
                        : (s, end) -> { if (onGestureLeftDown != null) onGestureLeftDown.callback(s, end); };
                else step = dy > 0 ? (s, end) -> { if (onGestureRightUp != null) onGestureRightUp.callback(s, end); }
                        : (s, end) -> { if (onGestureRightDown != null) onGestureRightDown.callback(s, end); };
                lastDragStep = step;
                step.accept(start, false);
                return true;
            }
        });
    }

    // ---- playing

    /** Loads the vid: from its downloaded file when there is one (always when mustFromLocal), else from the video service; then plays. */
    public void setVid(String vid, int bitrate, boolean mustFromLocal) {
        release();
        this.vid = vid;
        File local = PolyvSDKClient.getInstance().localVideo(vid, bitrate);
        int id = startLoading();
        if (local == null && mustFromLocal) {
            main.post(() -> playError(id, PolyvPlayErrorReason.NOT_LOCAL_VIDEO));
            return;
        }
        background(() -> {
            try {
                int d = local != null ? durationOf(new FileInputStream(local)) : PolyvSDKClient.getInstance().videoInfo(vid).getInt("duration");
                main.post(() -> prepared(id, d));
            } catch (IOException e) {
                main.post(() -> playError(id, local != null ? PolyvPlayErrorReason.LOCAL_VIEWO_ERROR : PolyvPlayErrorReason.VIDEO_NULL));
            } catch (Exception e) {
                main.post(() -> playError(id, PolyvPlayErrorReason.VID_ERROR));
            }
        });
    }

    /** Plays a video file (a path or an http address) written in the video service's format; anything else ends in the error listeners. */
    public void setVideoPath(String path) {
        release();
        vid = null;
        int id = startLoading();
        background(() -> {
            try {
                InputStream in = path.startsWith("http") ? new URL(path).openStream() : new FileInputStream(path.replaceFirst("^file://", ""));
                int d = durationOf(in);
                main.post(() -> prepared(id, d));
            } catch (Exception e) {
                main.post(() -> {
                    if (id != load) return;
                    state = ERROR;
                    showBuffering(false);
                    if (onError != null) onError.onError();
                    if (onMediaError != null) onMediaError.onError(null, IMediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
                });
            }
        });
    }

    private int startLoading() {
        state = PREPARING;
        showBuffering(true);
        info(MEDIA_INFO_BUFFERING_START);
        return load;
    }

    private static void background(Runnable r) {
        Thread t = new Thread(r, "polyv-video");
        t.setDaemon(true);
        t.start();
    }

    /** The duration in the header line of a video file: "PLV vid bitrate durationMs". */
    private static int durationOf(InputStream in) throws IOException {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.US_ASCII))) {
            String[] head = String.valueOf(reader.readLine()).split(" ");
            if (head.length != 4 || !"PLV".equals(head[0])) throw new IOException("not a video file");
            return Integer.parseInt(head[3]);
        } catch (NumberFormatException e) {
            throw new IOException(e);
        }
    }

    private void prepared(int id, int duration) {
        if (id != load) return;
        this.duration = duration;
        state = PREPARED;
        if (autoContinue && position == 0 && vid != null) position = LEFT_AT.getOrDefault(vid, 0);
        if (position >= duration) position = 0;
        showBuffering(false);
        if (onBufferingUpdate != null) onBufferingUpdate.onBufferingUpdate(100);
        info(MEDIA_INFO_BUFFERING_END);
        if (onPrepared != null) onPrepared.onPrepared();
        if (onMediaPrepared != null) onMediaPrepared.onPrepared(null);
        if (id == load && state == PREPARED) start();
    }

    private void playError(int id, int reason) {
        if (id != load) return;
        state = ERROR;
        showBuffering(false);
        if (onVideoPlayError != null) onVideoPlayError.onVideoPlayError(reason);
    }

    public void start() {
        if (state == COMPLETED && position >= duration) position = 0;
        if (state != PREPARED && state != PAUSED && state != COMPLETED) return;
        state = PLAYING;
        playingSince = SystemClock.uptimeMillis();
        scheduleCompletion();
        if (openMarquee && marqueeView != null && marqueeItem != null) marqueeView.show(marqueeItem);
        if (onPlayPause != null) onPlayPause.onPlay();
    }

    public void pause() {
        pause(true);
    }

    private void pause(boolean tell) {
        if (state == PREPARED) state = PAUSED;
        if (state != PLAYING) return;
        fold();
        state = PAUSED;
        main.removeCallbacks(completion);
        if (vid != null) LEFT_AT.put(vid, position);
        if (tell && onPlayPause != null) onPlayPause.onPause();
    }

    /** Moves the position; while playing the player buffers there (info 701, then 702). */
    public void seekTo(int msec) {
        int to = Math.max(0, duration > 0 ? Math.min(msec, duration) : msec);
        if (state == PLAYING) {
            fold();
            position = to;
            scheduleCompletion();
            info(MEDIA_INFO_BUFFERING_START);
            main.post(() -> info(MEDIA_INFO_BUFFERING_END));
        } else {
            position = to;
        }
    }

    public int getCurrentPosition() {
        if (state != PLAYING) return position;
        return (int) Math.min(duration, position + (SystemClock.uptimeMillis() - playingSince) * speed);
    }

    public int getDuration() {
        return duration;
    }

    public boolean isPlaying() {
        return state == PLAYING;
    }

    public boolean isPlayState() {
        return state == PLAYING;
    }

    /** Loaded: prepared, playing, paused or at the end. */
    public boolean isInPlaybackState() {
        return state >= PREPARED;
    }

    public boolean isCompletedState() {
        return state == COMPLETED;
    }

    public String getCurrentVid() {
        return vid;
    }

    /** Seconds played since the view was made. */
    public int getWatchTimeDuration() {
        return (int) ((watched + (state == PLAYING ? SystemClock.uptimeMillis() - playingSince : 0)) / 1000);
    }

    public void setSpeed(float speed) {
        if (state == PLAYING) fold();
        this.speed = speed;
        if (state == PLAYING) scheduleCompletion();
    }

    /** Whether a vid starts where it was left last time. */
    public void setAutoContinue(boolean autoContinue) {
        this.autoContinue = autoContinue;
    }

    /** Brings the position up to now while playing. */
    private void fold() {
        long now = SystemClock.uptimeMillis();
        position = getCurrentPosition();
        watched += now - playingSince;
        playingSince = now;
    }

    private void scheduleCompletion() {
        main.removeCallbacks(completion);
        main.postDelayed(completion, (long) Math.ceil((duration - position) / speed));
    }

    private void complete() {
        if (state != PLAYING) return;
        fold();
        position = duration;
        state = COMPLETED;
        if (vid != null) LEFT_AT.remove(vid);
        if (marqueeView != null) marqueeView.hide();
        if (onPlayPause != null) onPlayPause.onCompletion();
        if (onCompletion != null) onCompletion.onCompletion();
        if (onMediaCompletion != null) onMediaCompletion.onCompletion(null);
    }

    /** Stops and unloads the video (its vid is kept for getCurrentVid). */
    public void release() {
        if (state == PLAYING) fold();
        if (vid != null && (state == PLAYING || state == PAUSED)) LEFT_AT.put(vid, position);
        main.removeCallbacks(completion);
        load++;
        state = IDLE;
        duration = 0;
        position = 0;
        showBuffering(false);
        if (marqueeView != null) marqueeView.hide();
    }

    public void destroy() {
        release();
        vid = null;
    }

    /** Pauses without telling the listeners; returns whether it was playing. */
    public boolean onActivityStop() {
        stoppedWithActivity = state == PLAYING;
        pause(false);
        return stoppedWithActivity;
    }

    /** Plays on when onActivityStop paused it. */
    public void onActivityResume() {
        if (stoppedWithActivity) {
            stoppedWithActivity = false;
            start();
        }
    }

    /** Goes on after an in-video question. */
    public void answerQuestion(List<Integer> answers) {
        start();
    }

    public void answerQuestion() {
        start();
    }

    public void skipQuestion() {
        start();
    }

    private void info(int what) {
        if (onInfo != null) onInfo.onInfo(what, 0);
    }

    private void showBuffering(boolean show) {
        if (bufferingIndicator != null) bufferingIndicator.setVisibility(show ? VISIBLE : GONE);
    }

    // ---- sound and screen

    public void closeSound() {
    }

    public void openSound() {
    }

    /** The media volume, 0..100. */
    public int getVolume() {
        AudioManager audio = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        int max = Math.max(1, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        return audio.getStreamVolume(AudioManager.STREAM_MUSIC) * 100 / max;
    }

    public void setVolume(int volume) {
        AudioManager audio = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, volume * audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 100, 0);
    }

    /** The window's brightness, 0..100 (the system's while the window has none of its own). */
    public int getBrightness(Activity activity) {
        float own = activity.getWindow().getAttributes().screenBrightness;
        if (own >= 0) return (int) (own * 100);
        return Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128) * 100 / 255;
    }

    public void setBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.screenBrightness = brightness / 100f;
        activity.getWindow().setAttributes(params);
    }

    // ---- views and settings

    /** The controls; the player hands itself to them. */
    public void setMediaController(PolyvBaseMediaController controller) {
        controller.setMediaPlayer(this);
        controller.setAnchorView(this);
    }

    /** The view shown while the video loads. */
    public void setPlayerBufferingIndicator(View view) {
        bufferingIndicator = view;
    }

    public void setAuxiliaryVideoView(PolyvAuxiliaryVideoView view) {
    }

    public void setMarqueeView(PolyvMarqueeView view, PolyvMarqueeItem item) {
        marqueeView = view;
        marqueeItem = item;
    }

    /** Shows the marquee while the video plays. */
    public void setOpenMarquee(boolean open) {
        openMarquee = open;
    }

    public void setOpenAd(boolean open) {
    }

    public void setOpenTeaser(boolean open) {
    }

    public void setOpenQuestion(boolean open) {
    }

    public void setOpenSRT(boolean open) {
    }

    public void setOpenPreload(boolean open, int seconds) {
    }

    public void setSeekType(int seekType) {
    }

    public void setViewerId(String viewerId) {
    }

    // ---- gestures

    /** Whether taps and drags on the video go to the gesture listeners. */
    public void setNeedGestureDetector(boolean need) {
        needGestureDetector = need;
    }

    /** Forgets the drag in progress. */
    public void clearGestureInfo() {
        drag = 0;
        lastDragStep = null;
    }

    /** A tap that comes as a click (from accessibility or the tests' finger) is the single tap the gestures report. */
    @Override
    public boolean performClick() {
        if (!needGestureDetector || onGestureClick == null) return super.performClick();
        onGestureClick.callback(true, true);
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!needGestureDetector) return super.onTouchEvent(event);
        gestures.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && lastDragStep != null) {
            lastDragStep.accept(false, true);
            clearGestureInfo();
        }
        return true;
    }

    // ---- listeners

    @Override
    public void setOnPreparedListener(IPolyvOnPreparedListener2 listener) {
        onPrepared = listener;
    }

    /** The ijkplayer-typed listeners get no media player object: there is none behind this view. */
    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        onMediaPrepared = listener;
    }

    @Override
    public void setOnInfoListener(IPolyvOnInfoListener2 listener) {
        onInfo = listener;
    }

    @Override
    public void setOnCompletionListener(IPolyvOnCompletionListener2 listener) {
        onCompletion = listener;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        onMediaCompletion = listener;
    }

    public void setOnPlayPauseListener(IPolyvOnPlayPauseListener listener) {
        onPlayPause = listener;
    }

    public void setOnBufferingUpdateListener(IPolyvOnBufferingUpdateListener2 listener) {
        onBufferingUpdate = listener;
    }

    public void setOnVideoPlayErrorListener(IPolyvOnVideoPlayErrorListener2 listener) {
        onVideoPlayError = listener;
    }

    public void setOnErrorListener(IPolyvOnErrorListener2 listener) {
        onError = listener;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        onMediaError = listener;
    }

    public void setOnVideoStatusListener(IPolyvOnVideoStatusListener listener) {
    }

    public void setOnPreloadPlayListener(IPolyvOnPreloadPlayListener listener) {
    }

    public void setOnVideoSRTListener(IPolyvOnVideoSRTListener listener) {
    }

    public void setOnAdvertisementOutListener(IPolyvOnAdvertisementOutListener2 listener) {
    }

    public void setOnAdvertisementCountDownListener(IPolyvOnAdvertisementCountDownListener listener) {
    }

    public void setOnAdvertisementEventListener(IPolyvOnAdvertisementEventListener2 listener) {
    }

    public void setOnTeaserOutListener(IPolyvOnTeaserOutListener listener) {
    }

    public void setOnTeaserCountDownListener(IPolyvOnTeaserCountDownListener listener) {
    }

    public void setOnQuestionOutListener(IPolyvOnQuestionOutListener2 listener) {
    }

    public void setOnGestureClickListener(IPolyvOnGestureClickListener listener) {
        onGestureClick = listener;
    }

    public void setOnGestureDoubleClickListener(IPolyvOnGestureDoubleClickListener listener) {
        onGestureDoubleClick = listener;
    }

    public void setOnGestureLeftUpListener(IPolyvOnGestureLeftUpListener listener) {
        onGestureLeftUp = listener;
    }

    public void setOnGestureLeftDownListener(IPolyvOnGestureLeftDownListener listener) {
        onGestureLeftDown = listener;
    }

    public void setOnGestureRightUpListener(IPolyvOnGestureRightUpListener listener) {
        onGestureRightUp = listener;
    }

    public void setOnGestureRightDownListener(IPolyvOnGestureRightDownListener listener) {
        onGestureRightDown = listener;
    }

    public void setOnGestureSwipeLeftListener(IPolyvOnGestureSwipeLeftListener listener) {
        onGestureSwipeLeft = listener;
    }

    public void setOnGestureSwipeRightListener(IPolyvOnGestureSwipeRightListener listener) {
        onGestureSwipeRight = listener;
    }
}
