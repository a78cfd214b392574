/*
 * Hosts a single video player for course lessons and for a separate "cover" video given as a
 * direct link, and keeps its overlays and controller in step with playback. onViewCreated reads
 * the fragment arguments, findIdAndNew binds the views (taking over a still-playing video view
 * from the "video" floating window when one exists), initView configures the player and registers
 * its listeners, and then either playCoverVideo or play starts loading. The integer playState (0
 * idle, 1 playing, 2 paused, 3 buffering, 4 ended) is shared by the listeners, the lifecycle
 * callbacks and the public controls, and each of them reads or rewrites it. Watch progress leaves
 * as sticky EventBus events carrying a JSON record, sent when a video ends or is left, on pause,
 * and every 60 seconds through MyHandler. When a video completes, the fragment shows either a
 * replay overlay or a 3-second countdown that moves to the next video.
 */
package com.evtavan.hy.polyv.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.airbnb.lottie.LottieAnimationView;
import com.easefun.polyvsdk.marquee.PolyvMarqueeItem;
import com.easefun.polyvsdk.marquee.PolyvMarqueeView;
import com.easefun.polyvsdk.srt.PolyvSRTItemVO;
import com.easefun.polyvsdk.video.PolyvPlayErrorReason;
import com.easefun.polyvsdk.video.PolyvVideoView;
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
import com.easefun.polyvsdk.video.listener.IPolyvOnTeaserCountDownListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnTeaserOutListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoPlayErrorListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoSRTListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoStatusListener;
import com.easefun.polyvsdk.vo.PolyvADMatterVO;
import com.evtavan.hy.R;
import com.evtavan.hy.api.response.VideoEvalutionResponse;
import com.evtavan.hy.base.BaseFragment;
import com.evtavan.hy.core.course.presenter.VodListPresenter;
import com.evtavan.hy.core.course.view.VodListSelectView;
import com.evtavan.hy.customview.FloatWindow.FloatWindow;
import com.evtavan.hy.customview.FloatWindow.IFloatWindowImpl;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.domain.CourseBean;
import com.evtavan.hy.model.AppCountEnum;
import com.evtavan.hy.polyv.PolyvErrorMessageUtils;
import com.evtavan.hy.polyv.bean.PolyvDownloadInfo;
import com.evtavan.hy.polyv.bean.VodItemBean;
import com.evtavan.hy.polyv.common.DownloadEvent;
import com.evtavan.hy.polyv.player.PolyvPlayerAuditionView;
import com.evtavan.hy.polyv.player.PolyvPlayerAuxiliaryView;
import com.evtavan.hy.polyv.player.PolyvPlayerLightView;
import com.evtavan.hy.polyv.player.PolyvPlayerMediaController;
import com.evtavan.hy.polyv.player.PolyvPlayerPreviewView;
import com.evtavan.hy.polyv.player.PolyvPlayerProgressView;
import com.evtavan.hy.polyv.player.PolyvPlayerQuestionView;
import com.evtavan.hy.polyv.player.PolyvPlayerVolumeView;
import com.evtavan.hy.polyv.presenter.UploadWatchHeartPresenter;
import com.evtavan.hy.polyv.utils.PolyvScreenUtils;
import com.evtavan.hy.polyv.utils.PolyvVideoEvalutionHolder;
import com.evtavan.hy.ui.activity.CourseInfoActivity;
import com.evtavan.hy.ui.activity.CourseVideoPlayActivity;
import com.evtavan.hy.util.CountUtils;
import com.evtavan.hy.util.MyToast;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.UIUtils;
import com.renlerio.common.domain.PlayVideoInfo;
import com.renlerio.common.eventBus.EventConstant;
import com.renlerio.common.eventBus.MessageEvent;
import com.renlerio.common.eventBus.MessageEventHold;
import com.renlerio.common.utils.NetUtils;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the video list from VodListPresenter through VodListSelectView, and receives the
 * buy-tip and play-button clicks from the media controller through its CallBack.
 */
public class VideoPlayerFragment extends BaseFragment implements VodListSelectView, PolyvPlayerMediaController.CallBack {

    private static final String TAG = "VideoPlayerFragment";
    private RelativeLayout mRlColseView;
    private ImageView mIvOpenScreen;
    /**
     * Stored so that findIdAndNew can apply it if setCanLandDown runs before the controller has
     * been bound; the setter applies it directly when the controller already exists.
     */
    private boolean mLandDown;
    /**
     * Same pattern as mLandDown: setNoDown may run before the view exists, and findIdAndNew
     * replays the flag onto the controller.
     */
    private boolean mNoDown;
    private RelativeLayout viewLayout = null;
    /**
     * Holds the current course, class, chapter and video ids; getVodList uses its video id to mark
     * the current row in the controller's list.
     */
    PolyvDownloadInfo polyvDownloadInfo = new PolyvDownloadInfo();
    public PolyvVideoView videoView = null;
    /**
     * One-shot flag read by play(): while it is set, the next play() keeps auto-continue off
     * whatever the position, and play() then clears it.
     */
    private boolean disableAutoContinue = false;
    private PolyvMarqueeView marqueeView = null;
    private PolyvMarqueeItem marqueeItem = null;
    public PolyvPlayerMediaController mediaController = null;
    private TextView srtTextView = null;//字幕
    private PolyvPlayerQuestionView questionView = null;
    private PolyvPlayerAuditionView auditionView = null;
    private PolyvAuxiliaryVideoView auxiliaryVideoView = null;
    private ProgressBar auxiliaryLoadingProgress = null;
    private PolyvPlayerAuxiliaryView auxiliaryView = null;
    private TextView advertCountDown = null;
    private PolyvPlayerPreviewView firstStartView = null;
    private PolyvPlayerLightView lightView = null;
    private PolyvPlayerVolumeView volumeView = null;
    private PolyvPlayerProgressView progressView = null;

    private ProgressBar loadingProgress = null;
    private TextView mNextVodTip;

    private FrameLayout mFlVideoPlay;
    private ImageView iv_center_play;
    private ImageView iv_vlms_cover;
    private FrameLayout tipBgLayout;

    /**
     * Seek target built up by the horizontal swipe gestures. 0 means no swipe is in progress, and
     * -1 marks that a left swipe reached the start, so the next callback does not restart from the
     * current position.
     */
    private int fastForwardPos = 0;
    private boolean isPlay = false;
    /**
     * Read from the "voice_play" setting, defaulting to true. When it is true, onResume, onPause
     * and onStop skip their player resume, pause and stop handling.
     */
    private boolean isBackgroundPlay = false;
    /**
     * Set by setmCanAuditions; in trial mode the cover video sends no record, and the last video
     * ends with the trial-over tip instead of the replay overlay.
     */
    public boolean mCanAuditions = false;
    public boolean mIsBuyCourse = false;

    private VodListPresenter mVodListPresentter;

    private String mCourseId;
    private String mClassId;
    private String mChapterId;
    private String mTitle;
    private String mVideoId;
    UploadWatchHeartPresenter uploadWatchHeartPresenter;
    /**
     * Last watch-time total reported. Each record sends only the difference since this value, then
     * stores the new total here.
     */
    private int lastWatchTime = 0;
    private ImageView ivBackOut;
    private String mCoverVideoLink;
    /**
     * Position the cover video seeks to once it is prepared; setCoverVideoSeekTo0 resets it to the
     * start.
     */
    private int mCoverVideoPlayTime;
    /**
     * True while the direct-link cover video is loaded instead of a vid. play() clears it, and the
     * completion, error and record paths branch on it.
     */
    public boolean curPlayCoverVideo = false;
    /**
     * Resume position for the next vid. play() stores it and onPrepared seeks there; rePlay sets
     * it back to 0.
     */
    private int mCurrentPosition;
    private CallBack mCallBack;
    /**
     * Drives the periodic record upload; onViewCreated starts it and onDestroy stops it.
     */
    public MyHandler myHandler = new MyHandler(this);
    private TextView mTv_link;
    //播放状态
    private int playState = 0;//0:未播放 1:播放中  2:暂停 3:缓存中  4:播放结束
    /**
     * Warns when the music stream (stream type 3, AudioManager.STREAM_MUSIC) is below volume 2, so
     * a muted or nearly muted device gets a toast as playback starts.
     */
    private void audioIsOK() {
        AudioManager audioManager = (AudioManager)getActivity().getSystemService(Context.AUDIO_SERVICE);
        int i = audioManager.getStreamVolume(3);
        if (i < 2)
        {
            UIUtils.showToast("您当前处于静音状态,请调整手机音量", Toast.LENGTH_LONG);
        }
    }
    /**
     * Cancels any in-progress gesture in the video view and hides the three gesture readouts, so
     * no stale brightness, volume or seek overlay remains when the fragment pauses mid-gesture.
     */
    private void clearGestureInfo()
    {
        videoView.clearGestureInfo();
        progressView.hide();
        volumeView.hide();
        lightView.hide();
    }
    /**
     * Builds one study record and posts it as a sticky event. A trial viewer who has not bought
     * the course and is watching the cover video is skipped entirely.
     */
    private void exactSendRecord() {

        if (mCanAuditions && !mIsBuyCourse && curPlayCoverVideo){
            return;
        }
        LogUtil.d(TAG, "########## exactSendRecord");

        JSONObject jsonObject = new JSONObject();
        try {
            // realtime is the growth of the watch total since the last record. For example, a
            // previous total of 120 and a current total of 180 send 60 and store 180.
            // lastWatchTime is advanced before the zero check below, so the amount also leaves the
            // counter when that check stops the send.
            int watchTimeDuration = videoView.getWatchTimeDuration();
            jsonObject.putOpt("realtime", (watchTimeDuration - lastWatchTime));
            lastWatchTime = watchTimeDuration;
            jsonObject.putOpt("duration", videoView.getCurrentPosition());
            jsonObject.putOpt("totalTime", videoView.getDuration());
            jsonObject.putOpt("videoId", mVideoId);
            jsonObject.putOpt("chapterId", mChapterId);
            jsonObject.putOpt("courseId", mCourseId);
            jsonObject.putOpt("classId", mClassId);
            // playType is "2" in landscape and "1" in portrait; smallVideoUploadStudyRecord sends
            // "3" for the small player.
            jsonObject.putOpt("playType", PolyvScreenUtils.isLandscape(getContext()) ? "2" : "1");

            int progress = videoView.getCurrentPosition();
            int totalTime = videoView.getDuration();

            // A position or duration of 0 means nothing useful has loaded yet, so no event is
            // posted for that state.
            if (progress == 0 || totalTime == 0) {
                LogUtil.e(TAG, " ####### exactSendRecord progress =" + progress + "  totalTime =" + totalTime);
                return;
            }
            LogUtil.d(TAG, " ####### exactSendRecord jsonObject =" + jsonObject.toString());
            // Posted as sticky, so a subscriber that registers later still receives the most
            // recent record of this type.
            EventBus.getDefault().postSticky(new MessageEventHold(jsonObject, EventConstant.UPLOAD_STUDY_RECORD_ONCE));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Binds every view from the inflated layout and links the overlays to a single video view. The
     * controller is configured first because the later steps hand it the title, ids and the
     * closed-screen parent view.
     */
    private void findIdAndNew() {
        viewLayout = (RelativeLayout) view.findViewById(R.id.view_layout);
        iv_center_play = (ImageView) view.findViewById(R.id.iv_center_play);
        tipBgLayout = (FrameLayout) view.findViewById(R.id.shiting_bg_layout);
        mFlVideoPlay = (FrameLayout) view.findViewById(R.id.fl_video_play);
        mLlNetTip = view.findViewById(R.id.ll_net_tip);
        mediaController = view.findViewById(R.id.polyv_player_media_controller);
        mediaController.setCallBack(this);
        if (getActivity() instanceof CourseInfoActivity) {
            mediaController.setPortTitleGone();
        }
        if (mediaController != null) {
            mediaController.setLandDown(mLandDown ? View.VISIBLE : View.GONE);
        }
        ImageView iv_hint_button = view.findViewById(R.id.iv_hint_button);
        marqueeView = view.findViewById(R.id.polyv_marquee_view);
        mediaController.setTitle(mTitle);
        mediaController.setDate(mCourseId, mClassId, mCourse);

        if (getActivity() instanceof CourseVideoPlayActivity) {
            mediaController.setPopShow(mCanPop);
        }
        // The center button opens the order flow in CourseInfoActivity once playback has ended
        // (state 4). In other cases it toggles play and pause and shows the controller, unless the
        // controller is in closed-screen mode.
        iv_center_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (playState == 4) {
                    if (getActivity() instanceof CourseInfoActivity) {

                        ((CourseInfoActivity) mContext).goSubmintOrder();
                        return;
                    }
                }
                if (mediaController != null) {
                    if (!mediaController.isCloseScreen()) {
                        mediaController.playOrPause();
                        mediaController.show();
                    }
                }
            }
        });
        if (getActivity() instanceof CourseVideoPlayActivity) {
            mediaController.setIvPort();
        }
        if (mNoDown) {
            mediaController.setNoDown();
        }

        srtTextView = (TextView) view.findViewById(R.id.srt);//字幕
        ivBackOut = view.findViewById(R.id.iv_finish_out);
        // In CourseVideoPlayActivity the back button finishes through the activity; elsewhere it
        // only switches the controller back to portrait.
        ivBackOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaController == null || getActivity() == null) {
                    return;
                }
                if(getActivity() instanceof CourseVideoPlayActivity){
                    CourseVideoPlayActivity courseVideoPlayActivity = (CourseVideoPlayActivity) getActivity();
                    courseVideoPlayActivity.startFinish();
                }else {
                    mediaController.changeToPortrait();
                }
            }
        });
        mNextVodTip = (TextView) view.findViewById(R.id.tv_next_vod_tip);
        questionView = (PolyvPlayerQuestionView) view.findViewById(R.id.polyv_player_question_view);//内嵌式问答
        auditionView = (PolyvPlayerAuditionView) view.findViewById(R.id.polyv_player_audition_view);
        auxiliaryVideoView = (PolyvAuxiliaryVideoView) view.findViewById(R.id.polyv_auxiliary_video_view);
        auxiliaryLoadingProgress = (ProgressBar) view.findViewById(R.id.auxiliary_loading_progress);
        auxiliaryView = (PolyvPlayerAuxiliaryView) view.findViewById(R.id.polyv_player_auxiliary_view);//片头片尾广告，跑马灯广告和暂停广告
        advertCountDown = (TextView) view.findViewById(R.id.count_down);//倒计时文本
        firstStartView = (PolyvPlayerPreviewView) view.findViewById(R.id.polyv_player_first_start_view);//预览视图
        lightView = (PolyvPlayerLightView) view.findViewById(R.id.polyv_player_light_view);//亮度视图
        volumeView = (PolyvPlayerVolumeView) view.findViewById(R.id.polyv_player_volume_view);//声音视图
        progressView = (PolyvPlayerProgressView) view.findViewById(R.id.polyv_player_progress_view);//快进视图
        loadingProgress =  view.findViewById(R.id.loading_progress);
        mVideoLoading = view.findViewById(R.id.video_loading);
        mLlContent = view.findViewById(R.id.ll_content);
        mTv_link = view.findViewById(R.id.tv_link);
        mVideoLoading.setAnimation("video_loading.json");
        mVideoLoading.playAnimation();

        mRlColseView = view.findViewById(R.id.rl_colse_view);
        mIvOpenScreen = view.findViewById(R.id.iv_open_screen);

        mLayoutVideoPlayCompletion = view.findViewById(R.id.layout_video_play_completion);
        mTvVideoReplay = view.findViewById(R.id.ll_video_refresh);
        mTvVideoNextCountDown = view.findViewById(R.id.tv_video_next_count_down);

        // An empty listener makes the completion layout clickable, so taps on it are consumed
        // instead of reaching the player views underneath.
        mLayoutVideoPlayCompletion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        // Replay stops any pending next-video countdown before toggling play, so the countdown
        // cannot later jump to the next video while this one replays.
        mTvVideoReplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mReplayOrNextTask.reset();
                mLayoutVideoPlayCompletion.setVisibility(View.GONE);
                if (mediaController != null) {
                    mediaController.playOrPause();
                }
            }
        });
        mediaController.setCloseParent(mRlColseView);
        // Leaves closed-screen mode: hides the reopen bar, clears the controller flag and shows
        // the controls again.
        mIvOpenScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mediaController != null) {
                    mRlColseView.setVisibility(View.GONE);
                    mediaController.setCloseScreen(false);
                    mediaController.show();
                }
            }
        });

        this.mediaController.initConfig(viewLayout);
        // If the "video" floating window is open, its PolyvVideoView is detached from the window's
        // card and placed in this fragment's container, so playback continues in place. Because
        // that video is already loaded, the controller is put into its prepared state and the
        // progress maximum is set here.
        IFloatWindowImpl floatWindow = FloatWindow.get("video");
        if (floatWindow != null) {
            // 从悬浮窗中取出正在播放的视频控件
            FrameLayout frameLayout = (CardView) floatWindow.getView().findViewById(R.id.polyv_video_view);
            PolyvVideoView floatVideoView = (PolyvVideoView) frameLayout.getChildAt(0);
            frameLayout.removeView(floatVideoView);
            videoView = floatVideoView;
            mFlVideoPlay.removeAllViews();
            mFlVideoPlay.addView(videoView);
            mediaController.setMediaPlayer(videoView);
            mediaController.preparedView();
            progressView.setViewMaxValue(videoView.getDuration());
        } else {
            // Without a floating window, the layout's own video view is used.
            videoView = view.findViewById(R.id.polyv_video_view);
        }

        // Each overlay is bound to the videoView chosen above, so these calls must come after the
        // floating-window branch.
        questionView.setPolyvVideoView(videoView);
        auditionView.setPolyvVideoView(videoView);
        auxiliaryVideoView.setPlayerBufferingIndicator(auxiliaryLoadingProgress);
        auxiliaryView.setPolyvVideoView(videoView);

        videoView.setMediaController(mediaController);

        videoView.setAuxiliaryVideoView(auxiliaryVideoView);

        // The mLlContent layout serves as the buffering indicator, and play() hides it before each
        // load.
        videoView.setPlayerBufferingIndicator(mLlContent);

        // The network-tip button resumes playback if it is stopped and hides the tip in both
        // cases.
        iv_hint_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mediaController != null) {
                    if(!videoView.isPlaying()){
                        mediaController.playOrPause();
                        mLlNetTip.setVisibility(View.GONE);
                    }else {
                        mLlNetTip.setVisibility(View.GONE);
                    }

                }
            }
        });
        // Attaches a moving text watermark with a fixed style, size, colour, alpha, stroke and
        // timing; initView turns the marquee on with setOpenMarquee(true).
        videoView.setMarqueeView(marqueeView, marqueeItem
                = new PolyvMarqueeItem().setStyle(4).setDuration(10000)
                .setText("SAMPLE ACADEMY").setSize(16).setColor(Color.YELLOW).setTextAlpha(70).setInterval(1000)
                .setLifeTime(1000).setTweenTime(1000).setHasStroke(true).setBlurStroke(true)
                .setStrokeWidth(3).setStrokeColor(Color.MAGENTA).setStrokeAlpha(70));
        // The evaluation prompt is wrapped in a holder and owned by the controller from this point
        // on.
        PolyvVideoEvalutionHolder evalutionHolder = new PolyvVideoEvalutionHolder(view.findViewById(R.id.layout_evalution_tips));
        mediaController.setEvalutionView(evalutionHolder);
    }
    /**
     * Loads the class's video list; the result arrives in getVodList or getVodListFailed.
     */
    private void getVodSelectList()
    {
        LogUtil.d("tag", "#### getVodSelectList ");
        mVodListPresentter.qryVodList(mCourseId, mClassId);
    }
    /**
     * Prepares the view before it is handed away in getPlayView: same feature set as initView, but
     * with the marquee, auto-continue and gesture detection off.
     */
    private void initGetView() {
        if(videoView==null){
            return;
        }
        videoView.setOpenAd(false);
        videoView.setOpenTeaser(false);
        videoView.setOpenQuestion(false);
        videoView.setOpenSRT(true);
        videoView.setOpenPreload(true, 2);
        videoView.setOpenMarquee(false);
        videoView.setAutoContinue(false);
        videoView.setNeedGestureDetector(false);
    }

    /**
     * Sets the player features (preload on with 2, subtitles on, ads, teasers and questions off)
     * and registers every listener. Those listeners are the only code that moves playState between
     * prepared, paused, buffering and ended.
     */
    private void initView() {
        videoView.setOpenAd(false);
        videoView.setOpenTeaser(false);
        videoView.setOpenQuestion(false);
        videoView.setOpenSRT(true);
        videoView.setOpenPreload(true, 2);
        videoView.setOpenMarquee(true);
        videoView.setAutoContinue(true);
        videoView.setNeedGestureDetector(true);
        videoView.setSeekType(1);
        videoView.setViewerId(SPUtils.getAccount());
        // Shows the buffer percentage in the loading text, for example "加载中 45%".
        videoView.setOnBufferingUpdateListener(new IPolyvOnBufferingUpdateListener2() {
            @Override
            public void onBufferingUpdate(int percent) {
                mTv_link.setText("加载中 "+percent+"%");
            }
        });
        // On prepare: notifies the host, marks the state as playing, reveals the view that play()
        // hid, clears the cover overlay, and then applies the resume rules below.
        videoView.setOnPreparedListener(new IPolyvOnPreparedListener2() {
            @Override
            public void onPrepared() {
                try {
                    if (mCallBack != null) {
                        mCallBack.onPlay();
                        mCallBack.onPrepared();
                    }
                    if(mediaController!=null){
                        mediaController.onPrepared();
                    }
                    playState = 1;
                    videoView.setVisibility(View.VISIBLE);
                    if (coverVideoLayout != null && ivCover != null) {
                        coverVideoLayout.setVisibility(View.GONE);
                        ivCover.setVisibility(View.GONE);
                    }
                    // Removes every pending runnable on the shared handler, including a running
                    // next-video countdown, a delayed network toast and the auto-hide of the
                    // closed-screen bar.
                    if(handler!=null){
                        handler.removeCallbacksAndMessages(null);
                    }
                    videoView.setKeepScreenOn(true);
                    mediaController.preparedView();
                    mNextVodTip.setVisibility(View.GONE);
                    ivBackOut.setVisibility(View.GONE);
                    mediaController.hideCenterIconPause();
                    if(tipBgLayout!=null){
                        tipBgLayout.setVisibility(View.GONE);
                    }
                    iv_center_play.setVisibility(View.GONE);
                    progressView.setViewMaxValue(videoView.getDuration());
                    EventBus.getDefault().postSticky(new MessageEvent(mVideoId, EventConstant.VOD_PLAY_SUCCESS));
                    LogUtil.d("", "videoView.getCurrentPosition() =" + videoView.getCurrentPosition());
                    if (!curPlayCoverVideo) {
                        // When playback resumed past 0 and 8 s or less remain, the video is
                        // reloaded from the start with auto-continue off. For example, with
                        // duration 600000 and position 595000, 5000 is at most 8000, so
                        // play(0, ...) runs. disableAutoContinue makes that next play() keep
                        // auto-continue off, and play() clears the flag again.
                        if (videoView.getCurrentPosition() > 0 && videoView.getDuration() - videoView.getCurrentPosition() <= 8 * 1000) {//播完重播
                            videoView.setAutoContinue(false);
                            disableAutoContinue = true;
                            String vid = getArguments().getString("vid");
                            int bitrate = getArguments().getInt("bitrate", 3);
                            boolean isMustFromLocal = getArguments().getBoolean("isMustFromLocal", false);
                            play(0,vid, bitrate, false,mClassId,mChapterId,mVideoId,mTitle);
                        } else if (mCurrentPosition != 0) {
                            LogUtil.d(TAG, "####  mCurrentPosition =" + mCurrentPosition + "   total =" + videoView.getDuration());
                            if (mCurrentPosition < videoView.getDuration() - 6 * 1000)
                                //距离结尾超过6秒才跳到上次播放位置
                                videoView.seekTo(mCurrentPosition);
                        }
                    } else {
                        // The cover video always resumes at mCoverVideoPlayTime.
                        videoView.seekTo(mCoverVideoPlayTime);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        // Keeps playState in step with pauses and resumes that come from any source, and forwards
        // them to the host callback.
        videoView.setOnPlayPauseListener(new IPolyvOnPlayPauseListener() {

            @Override
            public void onPause() {
                if (mCallBack != null) {
                    mCallBack.onVideoPause(curPlayCoverVideo);
                }
                playState=2;
            }

            @Override
            public void onPlay() {
                if (mCallBack != null) {
                    mCallBack.onPlay();
                }
                playState=1;
                if(mLlNetTip!=null){
                    mLlNetTip.setVisibility(View.GONE);
                }

                  if(iv_center_play!=null){
                      iv_center_play.setVisibility(View.GONE);
                  }


            }

            @Override
            public void onCompletion() {

            }
        });
        videoView.setOnPreloadPlayListener(new IPolyvOnPreloadPlayListener() {
            @Override
            public void onPlay() {

            }
        });
        // Returning true marks each info event as handled. The loading text appears only when no
        // tip text is showing, so a pending tip is not covered.
        videoView.setOnInfoListener(new IPolyvOnInfoListener2() {
            @Override
            public boolean onInfo(int what, int extra) {
                switch (what) {
                    case 701://开始缓冲
                        if(mNextVodTip.getVisibility()==View.GONE){
                            mTv_link.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 702://缓冲结束
                        if(!curPlayCoverVideo) {
                            if (mNextVodTip != null) {
                                mNextVodTip.setVisibility(View.GONE);
                            }
                            mTv_link.setVisibility(View.GONE);
                            if(ivBackOut!=null){
                                ivBackOut.setVisibility(View.GONE);
                            }

                            playState=1;
                            mediaController.hideCenterIconPause();
                            if(tipBgLayout!=null)
                            tipBgLayout.setVisibility(View.GONE);
                            // A buffering end during a lesson for a viewer who has not bought the
                            // course brings the buy tip back.
                            if(!mIsBuyCourse){
                                mediaController.setBuyTipLayoutVisible(true);
                            }
                        }
                        break;
                }
                return true;
            }
        });
        // Any status below 60 is shown to the user as a toast containing the status number.
        videoView.setOnVideoStatusListener(new IPolyvOnVideoStatusListener() {
            @Override
            public void onStatus(int status) {
                if (status < 60) {
                    Toast.makeText(getActivity(), "状态错误 " + status, Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Error code 300017 during a lesson retries the same vid at mCurrentPosition without a
        // dialog. Other codes show a dialog whose OK button retries for 30014 and otherwise
        // finishes the activity.
        videoView.setOnVideoPlayErrorListener(new IPolyvOnVideoPlayErrorListener2() {
            @Override
            public boolean onVideoPlayError(@PolyvPlayErrorReason.PlayErrorReason final int playErrorReason) {
                String message = PolyvErrorMessageUtils.getPlayErrorMessage(playErrorReason) + "(error code " + playErrorReason + ")";

                final String vid = videoView.getCurrentVid();
                final int bitrate = getArguments().getInt("bitrate", 0);
                final boolean isMustFromLocal = getArguments().getBoolean("isMustFromLocal", false);

                if (playErrorReason == 300017 && !curPlayCoverVideo) {
                    play(mCurrentPosition, vid, bitrate, false,mClassId,mChapterId,mVideoId,mTitle);
                    return true;
                }

                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("错误");
                    builder.setMessage(message);
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            if (playErrorReason == 30014 && !curPlayCoverVideo) {
                                play(mCurrentPosition, vid, bitrate, false,mClassId,mChapterId,mVideoId,mTitle);
                                dialog.dismiss();
                                return;
                            }
                            getActivity().finish();
                            dialog.dismiss();
                        }
                    });
                    // The dialog is shown only while the video view is attached to a window;
                    // otherwise the error is consumed with no UI.
                    if (videoView.getWindowToken() != null)
                        builder.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });
        // Any generic player error ends the screen with a toast, unless the activity is already
        // gone or finishing.
        videoView.setOnErrorListener(new IPolyvOnErrorListener2() {
            @Override
            public boolean onError() {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    Toast.makeText(getActivity(), "当前视频无法播放，请向管理员反馈(error code 20001)", Toast.LENGTH_SHORT).show();
                    getActivity().finish();
                }

                return true;
            }
        });
        // Shows the ad content in the auxiliary view; the countdown listener below hides it again
        // when it ends.
        videoView.setOnAdvertisementOutListener(new IPolyvOnAdvertisementOutListener2() {//广告
            @Override
            public void onOut(@NonNull PolyvADMatterVO adMatter) {
                auxiliaryView.show(adMatter);//开头片尾广告view显示广告信息
            }
        });
        videoView.setOnAdvertisementCountDownListener(new IPolyvOnAdvertisementCountDownListener() {//广告
            @Override
            public void onCountDown(int time) {
                advertCountDown.setText("广告也精彩：" + time + "秒");
                advertCountDown.setVisibility(View.VISIBLE);
            }

            @Override
            public void onEnd() {
                advertCountDown.setVisibility(View.GONE);
                auxiliaryView.hide();
            }
        });
        videoView.setOnAdvertisementEventListener(new IPolyvOnAdvertisementEventListener2() {//广告
            @Override
            public void onClick(PolyvADMatterVO adMatter) {
                // The address is checked by building a java.net.URL; a malformed address makes the
                // click do nothing, and a valid one opens an ACTION_VIEW intent.
                if (!TextUtils.isEmpty(adMatter.getAddrUrl())) {
                    try {
                        new URL(adMatter.getAddrUrl());
                    } catch (MalformedURLException e) {
                        return;
                    }

                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(adMatter.getAddrUrl()));
                    startActivity(intent);
                }
            }

            @Override
            public void onShow(PolyvADMatterVO adMatter) {

            }
        });
        // Teaser content uses the same auxiliary view as ads and is hidden when the teaser
        // countdown ends.
        videoView.setOnTeaserOutListener(new IPolyvOnTeaserOutListener() {//预告广告
            @Override
            public void onOut(@NonNull String content) {
                auxiliaryView.show(content);
            }
        });
        videoView.setOnTeaserCountDownListener(new IPolyvOnTeaserCountDownListener() {//预告广告
            @Override
            public void onEnd() {
                auxiliaryView.hide();
            }
        });


        // Completion of a lesson counts the event and sends a final record, then branches: on the
        // last video it ends (trial tip or replay overlay); otherwise it starts the next-video
        // countdown. Completion of the cover video switches its overlay to replay.
        videoView.setOnCompletionListener(new IPolyvOnCompletionListener2() {
            @Override
            public void onCompletion() {


                videoView.setKeepScreenOn(false);
                if (!curPlayCoverVideo) {
                    CountUtils.addAppCount(getContext(), AppCountEnum.C10042);
                    exactSendRecord();
                    if (mediaController.isLastVod()) {

                        if(mCallBack!=null)
                            mCallBack.onCompeletion(false);
                        playState = 4;

                        if (mCanAuditions) {
                            mediaController.setCenterIconPause();
                            tipBgLayout.setVisibility(View.VISIBLE);
                            if (mNextVodTip != null) {
                                setTipTitle("试学结束对课程感兴趣的话可以点击购买按钮哦");
                            }
                        } else {
                            showReplay();
                        }
                    } else {
                        showReplayOrNextView();
                        if (mCallBack != null) {
                            mCallBack.onNextPlay();
                        }
                    }
                } else {
                    if (curPlayCoverVideo && coverVideoLayout != null) {
                        playState = 4;
                        if (mCallBack != null) {
                            mCallBack.onCompeletion(true);
                        }
                        coverVideoLayout.setVisibility(View.VISIBLE);
                        ivCover.setVisibility(View.VISIBLE);
                        tvCoverLeftText.setText("重新播放");
                        // Tag 1 marks the cover overlay as "replay"; onPlayBtClick sets tag 2 for
                        // "continue".
                        coverVideoLayout.setTag(1);
                        ivIconCoverLeft.setImageResource(R.mipmap.icon_replay_jinpin);
                    }
                }
            }
        });
        // A null subtitle item clears the text; in both cases the subtitle view is made visible
        // again after play() hid it.
        videoView.setOnVideoSRTListener(new IPolyvOnVideoSRTListener() {//字幕
            @Override
            public void onVideoSRT(@Nullable PolyvSRTItemVO polyvSRTItemVO) {
                if (polyvSRTItemVO == null) {
                    srtTextView.setText("");
                } else {
                    srtTextView.setText(polyvSRTItemVO.getSubTitle());
                }
                srtTextView.setVisibility(View.VISIBLE);
            }
        });
        // Each left-side upward step raises brightness by 5, capped at 100; for example 98 becomes
        // 100 rather than 103.
        videoView.setOnGestureLeftUpListener(new IPolyvOnGestureLeftUpListener() {
            @Override
            public void callback(boolean isStart, boolean isEnd) {
                if (mediaController != null && mediaController.isCloseScreen()) {
                    return;
                }
                int value = videoView.getBrightness(getActivity()) + 5;
                if (value > 100) {
                    value = 100;
                }

                videoView.setBrightness(getActivity(), value);
                lightView.setViewLightValue(value, isEnd);
            }
        });
        // Each left-side downward step lowers brightness by 5, floored at 0.
        videoView.setOnGestureLeftDownListener(new IPolyvOnGestureLeftDownListener() {
            @Override
            public void callback(boolean isStart, boolean isEnd) {
                if (mediaController != null && mediaController.isCloseScreen()) {
                    return;
                }
                int value = videoView.getBrightness(getActivity()) - 5;
                if (value < 0) {
                    value = 0;
                }

                videoView.setBrightness(getActivity(), value);
                lightView.setViewLightValue(value, isEnd);
            }
        });
        // Each right-side upward step raises volume by 10, capped at 100.
        videoView.setOnGestureRightUpListener(new IPolyvOnGestureRightUpListener() {
            @Override
            public void callback(boolean isStart, boolean isEnd) {
                if (mediaController != null && mediaController.isCloseScreen()) {
                    return;
                }
                int value = videoView.getVolume() + 10;
                if (value > 100) {
                    value = 100;
                }

                videoView.setVolume(value);
                volumeView.setViewVolumeValue(value, isEnd);
            }
        });
        // Each right-side downward step lowers volume by 10, floored at 0.
        videoView.setOnGestureRightDownListener(new IPolyvOnGestureRightDownListener() {
            @Override
            public void callback(boolean isStart, boolean isEnd) {
                if (mediaController != null && mediaController.isCloseScreen()) {
                    return;
                }
                int value = videoView.getVolume() - 10;
                if (value < 0) {
                    value = 0;
                }

                videoView.setVolume(value);
                volumeView.setViewVolumeValue(value, isEnd);
            }
        });
        // A left swipe starts from the current position and moves back 10000 ms per step, seeking
        // only when the gesture ends. From 25000 the steps give 15000, 5000 and then -1; at the
        // end -1 is clamped to 0 and seeked to. A completed video is restarted after the seek.
        videoView.setOnGestureSwipeLeftListener(new IPolyvOnGestureSwipeLeftListener() {
            @Override
            public void callback(boolean isStart, boolean isEnd) {
                if (mediaController != null && mediaController.isCloseScreen()) {
                    return;
                }
                if (fastForwardPos == 0) {
                    fastForwardPos = videoView.getCurrentPosition();
                }
                if (isEnd) {
                    if (fastForwardPos < 0) {
                        fastForwardPos = 0;
                    }
                    videoView.seekTo(fastForwardPos);
                    mediaController.hide();
                    if (videoView.isCompletedState()) {
                        videoView.start();
                    }
                    fastForwardPos = 0;
                } else {
                    fastForwardPos -= 10000;
                    if (fastForwardPos <= 0) {
                        fastForwardPos = -1;
                    }
                }
                progressView.setViewProgressValue(fastForwardPos, videoView.getDuration(), isEnd, false);
            }
        });
        // A right swipe moves forward 10000 ms per step, capped at the duration. At the end it
        // seeks directly if the video is not completed; a completed video is restarted only when
        // the target is short of the end. For example, from 55000 with duration 60000, one step
        // caps at 60000.
        videoView.setOnGestureSwipeRightListener(new IPolyvOnGestureSwipeRightListener() {
            @Override
            public void callback(boolean isStart, boolean isEnd) {
                if (mediaController != null && mediaController.isCloseScreen()) {
                    return;
                }
                if (fastForwardPos == 0) {
                    fastForwardPos = videoView.getCurrentPosition();
                }
                if (isEnd) {
                    if (fastForwardPos > videoView.getDuration()) {
                        fastForwardPos = videoView.getDuration();
                    }

                    if (!videoView.isCompletedState()) {
                        videoView.seekTo(fastForwardPos);
                        mediaController.hide();
                    } else if (videoView.isCompletedState() && fastForwardPos != videoView.getDuration()) {
                        videoView.seekTo(fastForwardPos);
                        videoView.start();
                    }
                    fastForwardPos = 0;
                } else {
                    fastForwardPos += 10000;
                    if (fastForwardPos > videoView.getDuration()) {
                        fastForwardPos = videoView.getDuration();
                    }
                }
                progressView.setViewProgressValue(fastForwardPos, videoView.getDuration(), isEnd, true);
            }
        });
        // Double tap toggles play only in full screen and only outside closed-screen mode.
        videoView.setOnGestureDoubleClickListener(new IPolyvOnGestureDoubleClickListener() {
            @Override
            public void callback() {
                if (mediaController != null && !mediaController.isCloseScreen()) {
                    if (isFullScreen()) {
                        mIsDouble = true;
                        if (mediaController != null) {
                            mediaController.playOrPause();
                        }
                    }
                }
            }
        });
        // A single tap runs showOrHide, which toggles the controls or the closed-screen bar.
        videoView.setOnGestureClickListener(new IPolyvOnGestureClickListener() {
            @Override
            public void callback(boolean isStart, boolean isEnd) {
                showOrHide();


            }
        });

    }

    public void cancelEvalution(){
        mediaController.cancelEvalution();
    }

    public void closeScreen(){
        if (mediaController != null) {
            mediaController.setCloseScreen(true);
        }
    }
    public void openScreen(){
        if (mediaController != null) {
            mediaController.setCloseScreen(false);
        }
    }
    /**
     * Pauses through the controller so its UI stays in sync; nothing happens unless the video is
     * playing.
     */
    public void pauseVod() {
        if (videoView != null) {
            if (videoView.isPlaying()) {
                if (mediaController != null) {
                    mediaController.playOrPause();
                    playState=2;
                }
            }
        }
    }
    /**
     * Paused (2) or buffering (3) resumes through the controller; idle (0) or ended (4) restarts
     * the current vid from the beginning through rePlay.
     */
    public void startVod() {

        if ((playState==2 || playState==3) && videoView!=null) {
            if (mediaController != null) {
                mediaController.playOrPause();
                playState=1;
            }
        }else if (playState==0 || playState==4){
            rePlay();
        }
    }

    /**
     * Restarts the loaded vid from position 0 with auto-continue off; nothing happens when no vid
     * is loaded.
     */
    public void rePlay() {
        if(videoView!=null) {
            mCurrentPosition = 0;
            String vid = videoView.getCurrentVid();
            if(TextUtils.isEmpty(vid)){
                return;
            }
            videoView.release();
            videoView.setAutoContinue(false);
            LogUtil.d(TAG, " rePlay vid =" + vid);
            videoView.setVid(vid, 0, false);
        }

    }

    /**
     * Switches the player to a vid. Leaving cover mode, the upload for the video being left, the
     * class-list refresh and the auto-continue rule all have to run before the new load starts.
     */
    public void play(final int position, final String vid, final int bitrate, boolean isMustFromLocal,String classId,String chapterId,String videoId,String videoName) {
        LogUtil.d(TAG, "####  bitrate =" + bitrate + "  isMustFromLocal =" + isMustFromLocal);
        curPlayCoverVideo = false;
        if (ivCover != null && coverVideoLayout!= null) {
            coverVideoLayout.setVisibility(View.GONE);
            ivCover.setVisibility(View.GONE);
            coverVideoLayout=null;
            ivCover=null;
        }
        LogUtil.d(TAG, "#### play chapterId =" + chapterId);
        mReplayOrNextTask.reset();
        // The record is sent while mVideoId still names the video being left, before it is
        // overwritten below.
        if (!TextUtils.isEmpty(mVideoId)) {
            studyRecordUpload(true);
        }
        if (TextUtils.isEmpty(vid)) {
            return;
        }
        if(iv_vlms_cover!=null&&iv_vlms_cover.getVisibility() == View.VISIBLE){
            iv_vlms_cover.setVisibility(View.GONE);
        }
        if(uploadWatchHeartPresenter!=null){
            uploadWatchHeartPresenter.setLong(0L);
        }
        // classId must not be null. A different class reloads the video list for that class.
        if(!classId.equals(mClassId)){
            mClassId=classId;
            getVodSelectList();
        }
        if(!mIsBuyCourse){
            if (mediaController != null) {
                mediaController.setBuyTipLayoutVisible(true);
            }
        }
        mVideoId = videoId;
        mediaController.setVodListPopuVodId(videoId);
        mediaController.setClick(false);
        if(videoName!=null && !TextUtils.isEmpty(videoName)){
            mTitle=videoName;
            setTipTitle("即将播放");
        }
        // Hidden until onPrepared makes it visible, so the previous frame is not shown during
        // loading.
        videoView.setVisibility(View.INVISIBLE);
        videoView.release();
        // Auto-continue is on only for a start at position 0 by a viewer who has bought the
        // course. For example, position 0 and bought gives true; position 120000 gives false, and
        // onPrepared then seeks to mCurrentPosition.
        if (disableAutoContinue) {
            videoView.setAutoContinue(false);
        } else if (position == 0) {
            if(!mIsBuyCourse){
                videoView.setAutoContinue(false);
            }else {
                videoView.setAutoContinue(true);
            }
        } else {
            videoView.setAutoContinue(false);
        }
        if(!TextUtils.isEmpty(chapterId)){
            mChapterId = chapterId;
            polyvDownloadInfo.setChapterId(chapterId);
        }
        mCurrentPosition=position;
        disableAutoContinue = false;
        srtTextView.setVisibility(View.GONE);
        mediaController.hide();
        loadingProgress.setVisibility(View.GONE);
        mLlContent.setVisibility(View.GONE);
        questionView.hide();
        auditionView.hide();
        auxiliaryVideoView.hide();
        auxiliaryLoadingProgress.setVisibility(View.GONE);
        auxiliaryView.hide();
        advertCountDown.setVisibility(View.GONE);
        firstStartView.hide();
        progressView.resetMaxValue();
        mLlNetTip.setVisibility(View.GONE);
        videoView.setVid(vid, 0, isMustFromLocal);
    }
    /**
     * Loads mCoverVideoLink as a direct path after clearing the same overlays that play() clears.
     * curPlayCoverVideo comes from the arguments here, and onPrepared seeks to
     * mCoverVideoPlayTime.
     */
    public void playCoverVideo() {
        LogUtil.d(TAG, "#### play mCoverVideoLink =" + mCoverVideoLink+"    mCoverVideoPlayTime ="+mCoverVideoPlayTime);

        if(iv_vlms_cover!=null&&iv_vlms_cover.getVisibility() == View.VISIBLE){
            iv_vlms_cover.setVisibility(View.GONE);
        }

        videoView.setVisibility(View.INVISIBLE);
        videoView.release();
        srtTextView.setVisibility(View.GONE);
        mediaController.hide();
        loadingProgress.setVisibility(View.GONE);
        mLlContent.setVisibility(View.GONE);
        questionView.hide();
        auditionView.hide();
        auxiliaryVideoView.hide();
        auxiliaryLoadingProgress.setVisibility(View.GONE);
        auxiliaryView.hide();
        advertCountDown.setVisibility(View.GONE);
        firstStartView.hide();
        progressView.resetMaxValue();
        mLlNetTip.setVisibility(View.GONE);
        videoView.setVideoPath(mCoverVideoLink);

    }

    /**
     * Shared handler for the delayed network toast, the closed-screen bar auto-hide and the
     * next-video countdown; onPrepared and onDestroy clear it.
     */
    Handler handler = new Handler();

    /**
     * Waits 1200 ms before checking, then warns about mobile data only if the device is on mobile
     * data and the video is playing at that moment.
     */
    private void showNetToast() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (NetUtils.is3G(mContext) && videoView.isPlaying()) {
                    MyToast.show(mContext, "您当前未连接WiFi，继续播放将会消耗流量");
                }
            }
        }, 1200);
    }

    /**
     * Any orientation other than portrait counts as full screen. If the configuration cannot be
     * read, for example with no activity, the result is false.
     */
    public boolean isFullScreen() {
        int ori;
        try {
            ori = getActivity().getResources().getConfiguration().orientation;
        } catch (Exception e) {
            return false;
        }
        return ori != Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * Taps are ignored until the player is in a playback state. In closed-screen mode a tap shows
     * the reopen bar for 3000 ms, or hides it if it is already showing; otherwise the controller's
     * visibility is toggled.
     */
    private void showOrHide() {
        if (!videoView.isInPlaybackState()) {
            return;
        }

        if (mediaController != null) {
            if (mediaController.isCloseScreen()) {
                if (View.GONE == mRlColseView.getVisibility()) {
                    mRlColseView.setVisibility(View.VISIBLE);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mRlColseView.setVisibility(View.GONE);
                        }
                    }, 3000);
                } else {
                    mRlColseView.setVisibility(View.GONE);
                }
                return;
            }

            if (mediaController.isShowing()) {
                mediaController.hide();
            } else {
                mediaController.show();
            }
        }
    }

    private View mLayoutVideoPlayCompletion;

    private View mTvVideoReplay;
    private TextView mTvVideoNextCountDown;
    private LinearLayout mLlNetTip;
    private LottieAnimationView mVideoLoading;
    private RelativeLayout mLlContent;
    private ImageView ivCover;
    private LinearLayout coverVideoLayout;

    private Boolean mCanPop;

    private CourseBean mCourse;

    private ImageView ivIconCoverLeft;
    private boolean mIsDouble;
    /**
     * Set once getPlayView has handed the video view to another owner; from then on, the lifecycle
     * callbacks and onDestroy leave the view alone.
     */
    private boolean mIsGet;
    private TextView tvCoverLeftText;

    /**
     * Lets the hosting screen follow playback: play, pause, prepare, completion (with whether it
     * was the cover video) and moves to the next video.
     */
    public interface CallBack {
        public void onVideoPause(boolean curPlayCoverVideo);

        public void onPlay();

        void onCompeletion(boolean curPlayCoverVideo);

        void onNextPlay();

        void onPlayFialed();

        void onPrepared();
    }

    public void setCallBack(CallBack callBack) {
        this.mCallBack = callBack;
    }

    /**
     * Shows the completion layout without a countdown; it is used after the last video of a bought
     * or non-trial course.
     */
    private Runnable mReplayTask = new Runnable() {
        @Override
        public void run() {

            mLayoutVideoPlayCompletion.setVisibility(View.VISIBLE);
            mTvVideoNextCountDown.setVisibility(View.GONE);
        }
    };
    private ReplayOrNextTask mReplayOrNextTask = new ReplayOrNextTask();

    /**
     * Counts down 3, 2, 1 at one-second steps and then plays the next video. Posted at t0 it shows
     * 3s, at t+1 s 2s, at t+2 s 1s, and at t+3 s it hides the layout and calls playNextVod(false).
     */
    private class ReplayOrNextTask implements Runnable {

        private int countDown = 3;

        public void post() {
            handler.post(this);
        }

        /**
         * Cancels a pending step and restores the count to 3. showReplayOrNextView resets before
         * posting so that only one countdown chain runs.
         */
        public void reset() {
            if (mLayoutVideoPlayCompletion != null)
                mLayoutVideoPlayCompletion.setVisibility(View.GONE);
            handler.removeCallbacks(this);
            countDown = 3;
        }

        @Override
        public void run() {
            if (countDown > 0) {
                mLayoutVideoPlayCompletion.setVisibility(View.VISIBLE);
                mTvVideoNextCountDown.setVisibility(View.VISIBLE);
                mTvVideoNextCountDown.setText(String.format("%ds 后进入下个视频", countDown));

                countDown--;
                handler.postDelayed(this, 1000);
            } else {
                mLayoutVideoPlayCompletion.setVisibility(View.GONE);
                if (mediaController != null)
                    mediaController.playNextVod(false);
            }
        }
    }

    private void showReplay() {
        mReplayTask.run();
    }

    private void showReplayOrNextView() {
        mReplayOrNextTask.reset();
        mReplayOrNextTask.post();
    }

    /**
     * Stops the shared handler and the upload loop and unregisters from EventBus. The video view
     * is destroyed only when mIsGet is false, because getPlayView calls this method and then hands
     * the still-live view to its caller.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        if (mediaController != null) {
            mediaController.setCallBack(null);
        }
        if (myHandler != null) {
            myHandler.removeCallbacksAndMessages(null);
        }
        try{
            if (!mIsGet && videoView != null)
                videoView.destroy();
            if (questionView != null)
                questionView.hide();
            if (auditionView != null)
                auditionView.hide();
            if (auxiliaryView != null)
                auxiliaryView.hide();
            if (firstStartView != null)
                firstStartView.hide();
            if (mediaController != null)
                mediaController.disable();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Disposes each given subscription that is non-null and not yet disposed.
     */
    private void safelyDispose(Disposable... disposables) {

        for (Disposable disposable : disposables) {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }

    @Override
    public int getlayoutId() {
        return R.layout.activity_record_player;
    }

    @Override
    public void emptyData() {

    }

    @Override
    public void netError() {

    }

    @Override
    public void systemError() {

    }

    /**
     * Numbers the list by chapter and by position within the chapter, and expects a non-empty
     * list. Chapters A, A, B get (1,1), (1,2), (2,1). A chapter id that reappears later, after
     * another chapter, starts a new chapter number.
     */
    @Override
    public void getVodList(List<VodItemBean> datas) {
        System.out.println(" ### vodList.size ="+datas.size());
        String tempChapterId = datas.get(0).getChapterId();
        int len = 0;
        int chapterIndex = 1;
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).getChapterId().equals(tempChapterId)) {
                datas.get(i).setChapterNum("" + chapterIndex);
                len++;
                datas.get(i).setVideoNum("" + len);
            } else {
                chapterIndex++;
                tempChapterId = datas.get(i).getChapterId();
                len = 1;
                datas.get(i).setChapterNum("" + chapterIndex);
                datas.get(i).setVideoNum(1 + "");
            }
        }
        mediaController.setVodListDatas(datas,mIsBuyCourse);
        // The current row is marked by the id held in polyvDownloadInfo, which
        // setPolyvDownloadInfo can change.
        mediaController.setVodListPopuVodId(polyvDownloadInfo.getVideoId());
    }

    @Override
    public void getVodListFailed(String msg) {
        LogUtil.e("getVodListFailed "," getVodListFailed msg ="+msg);
    }

    public void setmCanAuditions(boolean b) {
        this.mCanAuditions = b;
    }

    /**
     * The buy tip is shown exactly when the course is not bought.
     */
    public void setIsBuyCourse(boolean isBuyCourse) {
        LogUtil.d(TAG, "##### setIsBuyCourse isBuy =" + isBuyCourse);
        this.mIsBuyCourse = isBuyCourse;
        if (mediaController != null) {
            mediaController.setBuyTipLayoutVisible(!isBuyCourse);
        }
    }

    public void setGet(boolean isGet) {
        this.mIsGet = isGet;
    }

    public void setCoverVideoSeekTo0() {
        mCoverVideoPlayTime = 0;
    }

    /**
     * The argument keys match those read in onViewCreated. This variant passes no currentPosition,
     * so playback starts at 0.
     */
    public static Fragment newInstance(String vid, int bitrate, String title, boolean isMustFromLocal
            ,String courseId,String classId,String chapterId,String videoId,int playFrom) {
        Fragment fragment = new VideoPlayerFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("vid", vid);
        args.putBoolean("isMustFromLocal", isMustFromLocal);
        args.putInt("bitrate", bitrate);
        args.putString("videoId", videoId);
        args.putString("courseId", courseId);
        args.putString("classId", classId);
        args.putString("chapterId", chapterId);
        args.putInt("playMode", playFrom);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Skips sending when detached, idle, ended, on the cover video, or with no video id.
     * backActive true forces the send; otherwise it is sent only while the video is playing.
     */
    public void studyRecordUpload(boolean backActive) {

        if(getActivity()==null){
            return;
        }

        LogUtil.d(TAG, "### studyRecordUpload force =" + backActive);
        if (playState==0 || playState==4 ||curPlayCoverVideo) {
            return;
        }
        if (TextUtils.isEmpty(mVideoId))
            return;
        if (videoView != null) {
            // 非强制上传时，仅在播放中才上传
            if (!backActive) {
                if (videoView.isPlaying()) {
                    backActive = true;
                }
            }
            if (backActive) {
                exactSendRecord();
            }
        }

    }

    /**
     * Creates the cover-video instance: curPlayCoverVideo is true, so onViewCreated loads the link
     * instead of a vid.
     */
    public static VideoPlayerFragment newInstance(String courseId, String classId, String link, int time, CourseBean course) {

        Fragment fragment = new VideoPlayerFragment();
        Bundle args = new Bundle();
        args.putString("cover_video_link", link);
        args.putInt("cover_video_play_time", time);
        args.putBoolean("curPlayCoverVideo", true);
        args.putString("courseId", courseId);
        args.putString("classId", classId);
        args.putSerializable("CourseBean", course);
        fragment.setArguments(args);
        return (VideoPlayerFragment) fragment;
    }

    public static VideoPlayerFragment newInstance(PlayVideoInfo playVideoInfo, boolean isMustFromLocal, int playMode) {

        Fragment fragment = new VideoPlayerFragment();
        Bundle args = new Bundle();
        args.putString("title", playVideoInfo.getTitle());
        args.putString("vid", playVideoInfo.getVid());
        args.putBoolean("isMustFromLocal", isMustFromLocal);
        args.putInt("bitrate", playVideoInfo.getBitrate());
        args.putString("videoId", playVideoInfo.getVideoId());
        args.putString("courseId", playVideoInfo.getCourseId());
        args.putString("classId", playVideoInfo.getClassId());
        args.putString("chapterId", playVideoInfo.getChapterId());
        args.putInt("playMode", playMode);
        fragment.setArguments(args);
        return (VideoPlayerFragment) fragment;
    }


    /**
     * Same as the variant above, but it also carries a resume position and the course object that
     * findIdAndNew gives to the controller.
     */
    public static VideoPlayerFragment newInstance(PlayVideoInfo playVideoInfo, boolean isMustFromLocal, int playMode, int currentPosition,CourseBean courseBean) {

        Fragment fragment = new VideoPlayerFragment();
        Bundle args = new Bundle();
        args.putString("title", playVideoInfo.getTitle());
        args.putString("vid", playVideoInfo.getVid());
        args.putBoolean("isMustFromLocal", isMustFromLocal);
        args.putInt("bitrate", playVideoInfo.getBitrate());
        args.putString("videoId", playVideoInfo.getVideoId());
        args.putString("courseId", playVideoInfo.getCourseId());
        args.putString("classId", playVideoInfo.getClassId());
        args.putInt("currentPosition", currentPosition);
        args.putString("chapterId", playVideoInfo.getChapterId());
        args.putInt("playMode", playMode);
        args.putSerializable("CourseBean", courseBean);
        fragment.setArguments(args);
        return (VideoPlayerFragment) fragment;
    }
    /**
     * Adds canPop, which findIdAndNew passes to the controller only inside
     * CourseVideoPlayActivity.
     */
    public static VideoPlayerFragment newInstance(PlayVideoInfo playVideoInfo, boolean isMustFromLocal, int playMode, int currentPosition,boolean canPop) {

        Fragment fragment = new VideoPlayerFragment();
        Bundle args = new Bundle();
        args.putString("title", playVideoInfo.getTitle());
        args.putString("vid", playVideoInfo.getVid());
        args.putBoolean("isMustFromLocal", isMustFromLocal);
        args.putInt("bitrate", playVideoInfo.getBitrate());
        args.putString("videoId", playVideoInfo.getVideoId());
        args.putString("courseId", playVideoInfo.getCourseId());
        args.putString("classId", playVideoInfo.getClassId());
        args.putInt("currentPosition", currentPosition);
        args.putString("chapterId", playVideoInfo.getChapterId());
        args.putInt("playMode", playMode);
        args.putBoolean("canPop", canPop);
        fragment.setArguments(args);
        return (VideoPlayerFragment) fragment;
    }
    /**
     * Holds the fragment weakly so that queued messages do not keep it alive. Message 0 sends a
     * non-forced record and schedules itself again 60000 ms later, repeating until onDestroy
     * removes it.
     */
    static class MyHandler extends Handler {
        WeakReference<VideoPlayerFragment> mWeakReference;

        public MyHandler(VideoPlayerFragment fragment) {
            mWeakReference = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            VideoPlayerFragment fragment = mWeakReference.get();
            if(fragment==null){
                return;
            }

            switch (msg.what) {
                case 0:
                    fragment.studyRecordUpload(false);
                    fragment.myHandler.sendEmptyMessageDelayed(0, 60000);
                    break;
            }
        }
    }

    public boolean isLastVod() {
        if (mediaController != null) {

            return mediaController.isLastVod();
        }
        return false;
    }

    /**
     * Hands the live video view to another container. mIsGet must be set before onDestroy runs so
     * that the view is not destroyed. The view is then reconfigured by initGetView and removed
     * from this fragment's container so the caller can attach it elsewhere.
     */
    public PolyvVideoView getPlayView() {
        mIsGet = true;
        onDestroy();
        initGetView();
        if (mFlVideoPlay != null) {
            mFlVideoPlay.removeView(videoView);
        }
        return videoView;
    }

    public void setPolyvDownloadInfo(String mVideoId) {
        if (polyvDownloadInfo != null) {
            polyvDownloadInfo.setVideoId(mVideoId);
        }
    }

    /**
     * Shows a tip and hides the loading text, with the back button shown only in landscape. A tip
     * starting with the prefix "试学结束" also marks the trial as ended: state 4, center pause icon,
     * tip background shown, and the buy tip hidden for a viewer who has not bought.
     */
    public void setTipTitle(String next_tips) {
        try {
            if (mNextVodTip != null) {
                mNextVodTip.setText(next_tips);
                mNextVodTip.setVisibility(View.VISIBLE);
                mTv_link.setVisibility(View.GONE);
            }else {
                mNextVodTip = view.findViewById(R.id.tv_next_vod_tip);
                mNextVodTip.setText(next_tips);
                mNextVodTip.setVisibility(View.VISIBLE);
                mTv_link.setVisibility(View.GONE);
            }
            if(PolyvScreenUtils.isLandscape(getContext())){
                ivBackOut.setVisibility(View.VISIBLE);
            }else {
                ivBackOut.setVisibility(View.GONE);
            }
            if (next_tips.startsWith("试学结束")) {
                mediaController.setCenterIconPause();
                tipBgLayout.setVisibility(View.VISIBLE);
                playState=4;
                if(!mIsBuyCourse)
                mediaController.setBuyTipLayoutVisible(false);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setTitle(String title) {
        if (mediaController != null) {
            mediaController.setTitle(title);
        }
    }

    /**
     * Stores the host's cover overlay views. play() drops these references when a vid starts, so
     * they must be set again before the cover video is used.
     */
    public void setCoverVedioLayout(LinearLayout coverVedioLayout, ImageView ivCover,ImageView ivIconCoverLeft,TextView tvCoverLeftText) {
        this.coverVideoLayout = coverVedioLayout;
        this.ivCover = ivCover;
        this.ivIconCoverLeft = ivIconCoverLeft;
        this.tvCoverLeftText = tvCoverLeftText;
    }

    public void setShowPop() {
        if(mediaController!=null){
            mediaController.setPopShow(true);
        }
    }
    public void setEvalutionProp(String videoId, VideoEvalutionResponse.DataBean bean){
        if(mediaController!=null){
            mediaController.setEvalutionProp(videoId,bean);
        }
    }

    public int getCurrentPosition() {
        return videoView!=null?videoView.getCurrentPosition():0;
    }

    /**
     * Keeps the flag for a later findIdAndNew and applies it right away when the controller
     * already exists.
     */
    public void setCanLandDown(int visible) {
        mLandDown = visible == View.VISIBLE;
        if (mediaController != null) {
            mediaController.setLandDown(visible);
        }
    }

    public void setNoDown() {
        mNoDown = true;
        if (mediaController != null) {
            mediaController.setNoDown();
        }
    }


    /**
     * In closed-screen mode the switch does nothing.
     */
    public void onClickSwitchScreen() {
        if (mediaController != null) {
            if (!mediaController.isCloseScreen()) {
                mediaController.changeToPortrait();
            }
        }

    }

    /**
     * Builds the whole player on each view creation, destroying any video view left from an
     * earlier view. It reads the arguments, binds and configures the views, requests the video
     * list, applies the orientation, starts playback, registers for events and starts the upload
     * loop, in that order.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        uploadWatchHeartPresenter=new UploadWatchHeartPresenter(getActivity());
        if (videoView != null) {
            videoView.destroy();
            videoView = null;
        }
        isBackgroundPlay = SPUtils.getConfigBoolean("voice_play", true);
        LogUtil.d("#### onViewCreated isBackgroundPlay =" + isBackgroundPlay);
        mTitle = getArguments().getString("title");
        String vid = getArguments().getString("vid");
        int bitrate = getArguments().getInt("bitrate", 3);
        boolean isMustFromLocal = getArguments().getBoolean("isMustFromLocal", false);
        mCourseId = getArguments().getString("courseId");
        mChapterId = getArguments().getString("chapterId");
        mClassId = getArguments().getString("classId");
        mCourse = (CourseBean) getArguments().getSerializable("CourseBean");
        mCurrentPosition = getArguments().getInt("currentPosition",0);
        mCoverVideoLink = getArguments().getString("cover_video_link");
        // A link without an "http" prefix is joined to the fixed resource host with a single
        // slash, so "a.mp4" and "/a.mp4" give the same address.
        if (!TextUtils.isEmpty(mCoverVideoLink)) {
            if (!mCoverVideoLink.startsWith("http")) {
                if (mCoverVideoLink.startsWith("/"))
                    mCoverVideoLink = "https://res.cdn.example" + mCoverVideoLink;
                else
                    mCoverVideoLink = "https://res.cdn.example" + "/" + mCoverVideoLink;
            }
        }
        mCoverVideoPlayTime = getArguments().getInt("cover_video_play_time", 0);
        curPlayCoverVideo = getArguments().getBoolean("curPlayCoverVideo", false);
        mVideoId = getArguments().getString("videoId");
        mCanPop = getArguments().getBoolean("canPop", false);
        // Play mode defaults to 4 (portrait), and CourseVideoPlayActivity forces 3 (landscape).
        int playFrom = getArguments().getInt("playMode", 4);
        if (getActivity() instanceof CourseVideoPlayActivity) {
            playFrom = 3;
        }
        polyvDownloadInfo.setChapterId(mChapterId);
        polyvDownloadInfo.setCourseId(mCourseId);
        polyvDownloadInfo.setClassId(mClassId);
        polyvDownloadInfo.setVideoId(mVideoId);
        findIdAndNew();
        initView();
        PolyvScreenUtils.generateHeight16_9(getActivity());
        mVodListPresentter = new VodListPresenter(getActivity());
        mVodListPresentter.attachView(this);
        getVodSelectList();
        // 3:横屏播放 4:竖屏播放
        if (playFrom == 3) {
            mediaController.changeToLandscape();
        } else if (playFrom == 4) {
            mediaController.changeToPortrait();
        }
        if(curPlayCoverVideo){
            playCoverVideo();
        }
        else {
            // With a floating window, findIdAndNew has already taken over its playing view, so
            // playback simply starts there and the window is destroyed instead of loading the vid
            // again.
            IFloatWindowImpl floatWindow = FloatWindow.get("video");
            if (floatWindow == null) {
                play(mCurrentPosition, vid, 0, isMustFromLocal,mClassId,mChapterId,mVideoId,mTitle);
            }
            else {
                videoView.start();
                srtTextView.setVisibility(View.GONE);
                mediaController.hide();
                loadingProgress.setVisibility(View.GONE);
                questionView.hide();
                auditionView.hide();
                auxiliaryVideoView.hide();
                auxiliaryLoadingProgress.setVisibility(View.GONE);
                auxiliaryView.hide();
                advertCountDown.setVisibility(View.GONE);
                firstStartView.hide();
                progressView.resetMaxValue();
                FloatWindow.destroy("video");
            }
        }
        audioIsOK();
        if (!EventBus.getDefault().isRegistered(VideoPlayerFragment.this)) {
            EventBus.getDefault().register(VideoPlayerFragment.this);
        }
        myHandler.sendEmptyMessage(0);
    }



    /**
     * With background play off, only a video that was playing (state 1) is resumed, and its
     * pause-only overlays are cleared.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mIsGet)
            return;
        if (!isBackgroundPlay) {
            if (playState==1 && videoView != null) {
                videoView.onActivityResume();
                iv_center_play.setVisibility(View.GONE);
                mLlNetTip.setVisibility(View.GONE);
                if (auxiliaryView.isPauseAdvert()) {
                    auxiliaryView.hide();
                }
            }
        }
        mediaController.resume();

    }

    /**
     * With background play off, a video still playing keeps state 1, and one that has stopped
     * while marked playing becomes 2. Any gesture overlay is cleared only if the state stays 1.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (mIsGet)
            return;
        if (!isBackgroundPlay) {
            if (videoView != null) {
                if(videoView.isPlaying()){
                    playState = 1;
                }
                else if (playState==1){
                    playState = 2;
                }
            }

            if (playState==1) {
                clearGestureInfo();
            }
        }

        mediaController.pause();

    }

    /**
     * Stops the player only when background play is off and the state is still playing, keeping
     * the player's return value in isPlay.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (mIsGet)
            return;
        if (!isBackgroundPlay && playState==1) {
            isPlay = videoView.onActivityStop();
        }
    }

    /**
     * Events are ignored once the activity is gone or finishing. Each network change schedules the
     * delayed mobile-data check, a refresh event reloads the video list, and download events reset
     * the controller through onPause(0).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsgReceived(MessageEvent o) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        switch (o.type) {

            case EventConstant.NET_CHANGE_TO_4G:
                showNetToast();
                break;
            case EventConstant.NET_CHANGE_TO_WIFI:
                showNetToast();
                break;
            case EventConstant.NET_CHANGE_TO_NONE:
                LogUtil.d("","onNetWorkChange none");
                showNetToast();
                break;
            case EventConstant.NET_REFRESH_VOD_LIST:
                LogUtil.d("","NET_REFRESH_VOD_LIST");

                if (isAdded() && mVodListPresentter != null && getActivity() != null && !getActivity().isFinishing()) {
                    getVodSelectList();
                }
                break;
            case EventConstant.REF_DOWNLOADED:
            case EventConstant.DOWNLOAD_SUCCESS:
                if(mediaController!=null){
                    mediaController.onPause(0);
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDownloadSuccess(DownloadEvent event) {
        if(event.type == EventConstant.REF_DOWNLOADED){
            if(mediaController!=null){
                mediaController.onPause(0);
            }
        }
    }

    /**
     * Always sets the window to full screen; hide then chooses between hiding the navigation bar
     * and a light navigation bar.
     */
    public void hideStatusBar(boolean hide) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            View decorView = getActivity().getWindow().getDecorView();
            getActivity().getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            decorView.setSystemUiVisibility(hide ? View.SYSTEM_UI_FLAG_HIDE_NAVIGATION : View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        }
    }

    public int getPlayState() {
        return playState;
    }

    public boolean isCloseScreen(){
        return mediaController!=null && mediaController.isCloseScreen();
    }

    private Runnable dismissCenterPlayBtRunnable = new Runnable() {
        @Override
        public void run() {
            iv_center_play.setVisibility(View.GONE);
        }
    };

    /**
     * Removes any pending hide of the center play button.
     */
    public void disMissCenterPlayBtDelay(boolean isPause, boolean byUser) {
        handler.removeCallbacks(dismissCenterPlayBtRunnable);

    }

    /**
     * Opens the order flow when hosted in CourseInfoActivity, and hides the buy tip in any host.
     */
    @Override
    public void onBuyTipClick() {
        if(getActivity() instanceof CourseInfoActivity) {
            ((CourseInfoActivity)mContext).goSubmintOrder();
        }
        if(mediaController!=null){
            mediaController.setBuyTipLayoutVisible(false);
        }
    }

    /**
     * An ended video (state 4) for a viewer who has not bought opens the order flow in
     * CourseInfoActivity and otherwise does nothing; any other state toggles play. After the
     * toggle, the live playing state decides: playing sets 1 and hides the cover overlay, while
     * stopped forces a record upload, sets 2 and shows the cover overlay as "continue" with tag 2.
     */
    @Override
    public void onPlayBtClick() {
        if (playState == 4 && !mIsBuyCourse) {
            if (getActivity() instanceof CourseInfoActivity) {
                ((CourseInfoActivity) mContext).goSubmintOrder();
                return;
            }
        } else {
            if (mediaController != null) {
                mediaController.playOrPause();
                if (videoView != null) {
                    if (videoView.isPlaying()) {
                        playState = 1;
                        if (curPlayCoverVideo && coverVideoLayout != null) {
                            coverVideoLayout.setVisibility(View.GONE);
                            ivCover.setVisibility(View.GONE);
                        }
                    } else {
                        studyRecordUpload(true);
                        playState = 2;
                        if (curPlayCoverVideo && coverVideoLayout != null) {
                            coverVideoLayout.setVisibility(View.VISIBLE);
                            ivCover.setVisibility(View.VISIBLE);
                            coverVideoLayout.setTag(2);
                            tvCoverLeftText.setText("继续播放");
                            ivIconCoverLeft.setImageResource(R.mipmap.icon_jingpin_play_small);
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends the same record shape as exactSendRecord for the small player, with playType "3" and
     * its own event type. It runs with no trial, state or zero-position checks.
     */
    public void smallVideoUploadStudyRecord() {

        JSONObject jsonObject = new JSONObject();
        try{
            int watchTimeDuration = videoView.getWatchTimeDuration();
            jsonObject.putOpt("realtime", (watchTimeDuration-lastWatchTime));
            lastWatchTime = watchTimeDuration;
            jsonObject.putOpt("duration",videoView.getCurrentPosition());
            jsonObject.putOpt("totalTime", videoView.getDuration());
            jsonObject.putOpt("videoId", mVideoId);
            jsonObject.putOpt("chapterId", mChapterId);
            jsonObject.putOpt("courseId", mCourseId);
            jsonObject.putOpt("classId", mClassId);
            jsonObject.putOpt("playType","3");
            EventBus.getDefault().postSticky(new MessageEventHold(jsonObject, EventConstant.UPLOAD_STUDY_RECORD_FOR_SMALL));
        }catch (JSONException e){
            e.printStackTrace();
        }
    }
}
