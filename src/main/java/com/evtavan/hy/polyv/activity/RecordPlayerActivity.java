/*
 * Plays downloaded lecture videos in a landscape player and offers the other downloaded items as a
 * selectable list. At launch the item is looked up in the local download database. play() then
 * runs a chain of checks: checkCanPlay asks the server for permission and a due time,
 * checkIfExpired tests the expiry, and checkVid either starts the video or, for items with a video
 * id, asks the presenter, whose success callback starts it. playAfterCheck resets the overlays and
 * hands the vid to the video view. The resume point is stored in SPUtils as "pos-total" under the
 * video id, and study records go out as sticky EventBus events on pause, on completion, on
 * switching items and once a minute.
 */
package com.evtavan.hy.polyv.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ToastUtils;
import com.easefun.polyvsdk.marquee.PolyvMarqueeItem;
import com.easefun.polyvsdk.marquee.PolyvMarqueeView;
import com.easefun.polyvsdk.srt.PolyvSRTItemVO;
import com.easefun.polyvsdk.video.PolyvPlayErrorReason;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.easefun.polyvsdk.video.auxiliary.PolyvAuxiliaryVideoView;
import com.easefun.polyvsdk.video.listener.IPolyvOnAdvertisementCountDownListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnAdvertisementEventListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnAdvertisementOutListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnCompletionListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnErrorListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureClickListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureLeftDownListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureLeftUpListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureRightDownListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureRightUpListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureSwipeLeftListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnGestureSwipeRightListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnInfoListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnPreloadPlayListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnPreparedListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnQuestionOutListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnTeaserCountDownListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnTeaserOutListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoPlayErrorListener2;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoSRTListener;
import com.easefun.polyvsdk.video.listener.IPolyvOnVideoStatusListener;
import com.easefun.polyvsdk.vo.PolyvADMatterVO;
import com.easefun.polyvsdk.vo.PolyvQuestionVO;
import com.evtavan.hy.R;
import com.evtavan.hy.api.ApiBase;
import com.evtavan.hy.api.module.CheckVid;
import com.evtavan.hy.api.module.CourseDirectoryItemInfo;
import com.evtavan.hy.core.course.presenter.CheckUserVideoItemPresenter;
import com.evtavan.hy.core.course.view.CheckUserVideoItemView;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.model.AppCountEnum;
import com.evtavan.hy.polyv.PolyvErrorMessageUtils;
import com.evtavan.hy.polyv.bean.PolyvDownloadInfo;
import com.evtavan.hy.polyv.bean.VodItemBean;
import com.evtavan.hy.polyv.database.PolyvDownloadSQLiteHelper;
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
import com.evtavan.hy.util.CountUtils;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.UIUtils;
import com.google.gson.Gson;
import com.renlerio.common.config.Constant;
import com.renlerio.common.eventBus.EventConstant;
import com.renlerio.common.eventBus.MessageEventHold;
import com.renlerio.common.eventBus.MessageEventPlay;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 已缓存录播视频播放页面
 */
public class RecordPlayerActivity extends Activity implements PolyvPlayerMediaController.CallBack {

    /**
     * Log tag used by every LogUtil call in this class.
     */
    private static String TAG = "RecordPlayerActivity";
    private String title;
    private RelativeLayout viewLayout = null;
    private PolyvVideoView videoView = null;
    /**
     * Watch-time total from the video view at the last sent record; exactSendRecord subtracts it
     * to report only the new seconds.
     */
    private int lastWatchTime = 0;
    private PolyvMarqueeView marqueeView = null;
    private PolyvMarqueeItem marqueeItem = null;
    private PolyvPlayerMediaController mediaController = null;
    private TextView srtTextView = null;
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
    private ImageView ivBackOut;
    private ImageView iv_center_play;
    private TextView mNextVodTip;

    /**
     * The item now playing. It is replaced when an entry is picked from the list, and playNextVod
     * reads the next vid, bitrate and ids from it.
     */
    PolyvDownloadInfo polyvDownloadInfo = null;
    private int fastForwardPos = 0; // 所要调整的快进或快退进度
    private boolean isPlay = false;
    private String curPlayVid;

    private List<VodItemBean> mSelectDatas = new ArrayList<>();

    /**
     * Position of the current item in mDownloadedList. It stays -1 when the launched item is not
     * in the stored list, and both list event handlers then ignore every click.
     */
    private int curPlayIndex = -1;
    private List<PolyvDownloadInfo> mDownloadedList = new ArrayList<>();
    /**
     * Bitrates tried in turn by the retry branch of the play-error listener, in the order 1, 2, 0.
     */
    private ArrayList<Integer> vidList = new ArrayList<>();
    /**
     * Next index into vidList for a bitrate retry. It only ever grows, so retries stop cycling
     * once it reaches the last slot.
     */
    private int curErrorVidIndex = 0;
    /**
     * Set once a video is prepared and cleared on completion and before an error retry.
     * studyRecordUpload and onPause do nothing while it is false.
     */
    private boolean isStartPlay = false;
    private RelativeLayout mRlColseView;
    private ImageView mIvOpenScreen;
    /**
     * Start position in milliseconds for the next prepared video. Zero means "use the position
     * saved in SPUtils instead".
     */
    private int mInitProgress = 0;
    /**
     * Cleared on completion so that playNextVod does not overwrite the end-of-video position that
     * onCompletion just saved. It is set again at each switch.
     */
    private boolean needSavePlayTime = true;
    /**
     * Whether the vid must be played from local files, as passed to setVid; the launch value comes
     * from the intent.
     */
    private boolean isMustFromLocal = false;
    private String courseId;
    private String chapterId;
    private String classId;
    private CheckUserVideoItemPresenter mCheckUserVideoPresenter;
    private String mVideoId;
    /**
     * Expiry string of the current item. It is used as the fallback when the server check fails or
     * gives no usable answer.
     */
    private String mExpiredTime;
    UploadWatchHeartPresenter uploadWatchHeartPresenter;

    /**
     * 方便双击事件
     */
    private long mLastTime;
    /**
     * Set by a second tap within 300 ms so that the delayed single-tap handler skips toggling the
     * controls.
     */
    private boolean mIsDouble;
    /**
     * Receives the presenter's result for checkUserVideoForLocal; only the map-based success path
     * acts.
     */
    CheckUserVideoItemView mVideoCheckUserVideoView = new CheckUserVideoItemView() {

        // Unpacks the play arguments that checkVid put in extras and starts playback at the
        // server's playDuration. That value is in seconds, so 95 becomes 95000 ms. A null checkVid
        // starts from 0, which lets onPrepared fall back to the saved position. A null extras map
        // starts nothing.
        @Override
        public void CheckUseVideoSuccess(CheckVid checkVid, Map<String, Object> extras) {
            if (extras != null) {
                String vid = (String) extras.get("vid");
                int bitrate = (int) extras.get("bitrate");
                boolean startNow = (boolean) extras.get("startNow");
                boolean isMustFromLocal = (boolean) extras.get("isMustFromLocal");
                int playDuration = 0;
                if (checkVid != null) {
                    playDuration = checkVid.getPlayDuration();
                }
                playAfterCheck(playDuration * 1000, vid, bitrate, startNow, isMustFromLocal);
            }
        }

        @Override
        public void CheckUseVideoSuccess(CheckVid api, CourseDirectoryItemInfo courseDirectoryItemInfo, boolean isReview) {
        }

        // Failure, network and system errors take no action, so on those paths the loading state
        // stays as it is and no video is set.
        @Override
        public void CheckUseVideoFailed(String videoId, String message) {
        }

        @Override
        public void netError() {

        }

        @Override
        public void systemError() {

        }
    };

    /**
     * Builds the launch intent. Every key written here is read back in onCreate, so the names must
     * match on both sides.
     */
    public static void start(Context context, String vid, int bitrate, String title, boolean isMustFromLocal, String courseId, String classId, String chapterId, String videoId) {
        Intent intent = new Intent();
        intent.putExtra("title", title);
        intent.putExtra("vid", vid);
        intent.putExtra("isMustFromLocal", isMustFromLocal);
        intent.putExtra("bitrate", bitrate);
        intent.putExtra("videoId", videoId);
        intent.putExtra("courseId", courseId);
        intent.putExtra("classId", classId);
        intent.putExtra("chapterId", chapterId);
        intent.setClass(context, RecordPlayerActivity.class);
        context.startActivity(intent);
    }

    /**
     *  是否全屏
     * @return
     */
    public boolean isFullScreen(){
        // Any orientation other than portrait counts as full screen. If reading the configuration
        // throws, the result is false, which disables the double-tap pause.
        try {
            int orientation = getResources().getConfiguration().orientation;
            if(orientation == Configuration.ORIENTATION_PORTRAIT){
                return false;
            }else {
                return true;
            }
        } catch (Exception e) {
           return false;
        }
    }

    /**
     * Landscape needs no action. On a change to portrait the controller is put back into its
     * landscape layout, which matches the fixed landscape request made in onCreate.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            mediaController.changeToLandscape();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration must come before any MessageEventPlay is posted. It is paired with
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        uploadWatchHeartPresenter = new UploadWatchHeartPresenter(this);
        // Fills the bitrate retry order used by the play-error listener: 1, then 2, then 0.
        vidList.add(1);
        vidList.add(2);
        vidList.add(0);

        mCheckUserVideoPresenter = new CheckUserVideoItemPresenter(this);
        mCheckUserVideoPresenter.attachView(mVideoCheckUserVideoView);
        //当前界面横屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);

        // The layout is set before the intent is read; findIdAndNew later needs both the views and
        // polyvDownloadInfo.
        setContentView(R.layout.activity_record_player);
        this.title = getIntent().getStringExtra("title");
        // Bitrate defaults to 3 when the intent has no "bitrate" extra.
        String vid = getIntent().getStringExtra("vid");
        //播放清晰度
        int bitrate = getIntent().getIntExtra("bitrate", 3);
        isMustFromLocal = getIntent().getBooleanExtra("isMustFromLocal", false);
        courseId = getIntent().getStringExtra("courseId");
        chapterId = getIntent().getStringExtra("chapterId");
        classId = getIntent().getStringExtra("classId");
        mVideoId = getIntent().getStringExtra("videoId");
        // The record is looked up by video id when one was passed, otherwise by vid. The next
        // lines assume a record was found and copy the ids into it.
        if (!TextUtils.isEmpty(mVideoId)) {
            //从本地播放列表中把数据查出来，然后重新设置给下载对象的实例
            polyvDownloadInfo = PolyvDownloadSQLiteHelper.getInstance(this).getVideoByVideoId(mVideoId);
        } else {
            polyvDownloadInfo = PolyvDownloadSQLiteHelper.getInstance(this).getVideoByVid(vid);
        }
        // Course, class and chapter ids from the intent override those stored with the download,
        // so study records carry the launch context.
        polyvDownloadInfo.setChapterId(chapterId);
        polyvDownloadInfo.setCourseId(courseId);
        polyvDownloadInfo.setClassId(classId);
        LogUtil.d(TAG, "#### expiredTime =" + polyvDownloadInfo.getExpiredTime());
        mExpiredTime = polyvDownloadInfo.getExpiredTime();

        // Must run after polyvDownloadInfo is set, because initSelectLocalList inside it compares
        // each list entry's video id with the current one.
        findIdAndNew();
        loadingProgress.setVisibility(View.VISIBLE);
        auxiliaryLoadingProgress.setVisibility(View.VISIBLE);
        initView();
        mediaController.changeToLandscape();
        mediaController.setCallBack(this);
        // Called after initView, which had turned auto-continue on, so this later setting is the
        // one in effect.
        videoView.setAutoContinue(false);
        videoView.setSeekType(1);
        // The first play uses startNow false, so after the checks pass the preview view is shown
        // and waits for a tap before setVid.
        play(vid, bitrate, false, isMustFromLocal);

        // Starts the once-a-minute study-record loop in MyHandler; onDestroy removes it.
        myHandler.sendEmptyMessage(0);
    }

    /**
     * 初始化view
     */
    private void findIdAndNew() {
        // Binds all player widgets and wires them to the video view. initConfig and the widget
        // links depend on mediaController already holding the title and close-screen parent.
        ivBackOut = (ImageView) findViewById(R.id.iv_finish_out);
        mNextVodTip = (TextView) findViewById(R.id.tv_next_vod_tip);
        iv_center_play = (ImageView) findViewById(R.id.iv_center_play);
        viewLayout = (RelativeLayout) findViewById(R.id.view_layout);
        videoView = (PolyvVideoView) findViewById(R.id.polyv_video_view);
        marqueeView = (PolyvMarqueeView) findViewById(R.id.polyv_marquee_view);
        mediaController = (PolyvPlayerMediaController) findViewById(R.id.polyv_player_media_controller);
        mediaController.setTitle(title);
        mediaController.setIvPort();
        srtTextView = (TextView) findViewById(R.id.srt);
        questionView = (PolyvPlayerQuestionView) findViewById(R.id.polyv_player_question_view);
        auditionView = (PolyvPlayerAuditionView) findViewById(R.id.polyv_player_audition_view);
        auxiliaryVideoView = (PolyvAuxiliaryVideoView) findViewById(R.id.polyv_auxiliary_video_view);
        auxiliaryLoadingProgress = (ProgressBar) findViewById(R.id.auxiliary_loading_progress);
        auxiliaryView = (PolyvPlayerAuxiliaryView) findViewById(R.id.polyv_player_auxiliary_view);
        advertCountDown = (TextView) findViewById(R.id.count_down);
        firstStartView = (PolyvPlayerPreviewView) findViewById(R.id.polyv_player_first_start_view);
        lightView = (PolyvPlayerLightView) findViewById(R.id.polyv_player_light_view);
        volumeView = (PolyvPlayerVolumeView) findViewById(R.id.polyv_player_volume_view);
        progressView = (PolyvPlayerProgressView) findViewById(R.id.polyv_player_progress_view);
        loadingProgress = (ProgressBar) findViewById(R.id.loading_progress);
        mRlColseView = (RelativeLayout) findViewById(R.id.rl_colse_view);
        mIvOpenScreen = (ImageView) findViewById(R.id.iv_open_screen);
        // The controller gets the close-screen overlay so it can hide the player UI; the
        // open-screen button below restores it.
        mediaController.setCloseParent(mRlColseView);
        // Leaves close-screen mode: the overlay is hidden, the controller's flag is cleared and
        // the controls are shown again.
        mIvOpenScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mediaController != null) {
                    mRlColseView.setVisibility(View.GONE);
                    mediaController.setCloseScreen(false);
                    mediaController.show();
                }
            }
        });
        ivBackOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The center play image is both registered with the controller and given the controller as
        // its click listener, so taps on it go through the controller's own handling.
        mediaController.initConfig(viewLayout);
        mediaController.setCenterPlayImg(iv_center_play);
        iv_center_play.setOnClickListener(mediaController);
        mediaController.setBitGo();
        questionView.setPolyvVideoView(videoView);
        auditionView.setPolyvVideoView(videoView);
        auxiliaryVideoView.setPlayerBufferingIndicator(auxiliaryLoadingProgress);
        auxiliaryView.setPolyvVideoView(videoView);
        videoView.setMediaController(mediaController);
        videoView.setAuxiliaryVideoView(auxiliaryVideoView);
        videoView.setPlayerBufferingIndicator(loadingProgress);
        // Builds the selectable list before the marquee is attached; its errors are caught inside
        // and do not stop setup.
        initSelectLocalList();
        // 跑马灯
        videoView.setMarqueeView(marqueeView, marqueeItem = new PolyvMarqueeItem().setStyle(4)
                .setDuration(10000).setText("EXAMPLE SCHOOL").setSize(16).setColor(Color.YELLOW)
                .setTextAlpha(70).setInterval(1000).setLifeTime(1000).setTweenTime(1000).setHasStroke(true)
                .setBlurStroke(true).setStrokeWidth(3).setStrokeColor(Color.MAGENTA).setStrokeAlpha(70));
    }

    /**
     * Loads the downloaded-items list stored as JSON under the key "listStr", sorts it by title
     * number and mirrors it into VodItemBean rows for the controller's list popup.
     */
    private void initSelectLocalList() {
        try {
            // A missing or malformed string, a null title or a null video id throws into the catch
            // below, which leaves the list empty and curPlayIndex at -1.
            PolyvDownloadInfo[] downloadInfos = new Gson().fromJson(SPUtils.getString("listStr"), PolyvDownloadInfo[].class);
            if (downloadInfos == null || downloadInfos.length == 0) {
                mDownloadedList = new ArrayList<>();
                return;
            }
            mDownloadedList = new ArrayList<>(Arrays.asList(downloadInfos));
            // Sorting happens before the index search, so curPlayIndex refers to the sorted order
            // used by the event handlers.
            mDownloadedList = sortInnerItem(mDownloadedList);
            mSelectDatas = new ArrayList<>();
            int i = 0;
            for (PolyvDownloadInfo localVideoVO : mDownloadedList) {
                VodItemBean data = new VodItemBean();
                data.setChapterId(localVideoVO.getChapterId());
                data.setVideoName(localVideoVO.getTitle());
                data.setVideoDf(localVideoVO.getBitrate() + "");
                data.setVideoId(localVideoVO.getVideoId());
                data.setLocaHas(true);
                mSelectDatas.add(data);
                // If several entries share the current video id, the last one wins because the
                // loop does not stop at a match.
                if (localVideoVO.getVideoId().equals(polyvDownloadInfo.getVideoId())) {
                    curPlayIndex = i;
                }
                i++;
            }
            // The controller receives the rows and then the id to mark as current.
            mediaController.setVodListDatas(mSelectDatas, false);
            mediaController.setVodListPopuVodId(polyvDownloadInfo.getVideoId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化视频视图
     */
    private void initView() {
        // 广告、片头广告、打点问答开关
        videoView.setOpenAd(false);
        // Teaser and question overlays are switched off here. Their listeners further down are
        // still registered but only fire when these features are on.
        videoView.setOpenTeaser(false);
        videoView.setOpenQuestion(false);
        videoView.setOpenSRT(true);
        // 预加载
        videoView.setOpenPreload(true, 2);
        // The marquee is enabled here; its text and style were set in findIdAndNew.
        videoView.setOpenMarquee(true);
        // 自动续播
        videoView.setAutoContinue(true);
        // Gesture detection must be on for the brightness, volume, seek and tap listeners below to
        // be called.
        videoView.setNeedGestureDetector(true);
        // Runs when a video is ready. It hides the "next video" tip, sizes the progress overlay,
        // marks playback as started and seeks to the resume point. Any exception is logged and
        // ignored so that playback is not interrupted.
        videoView.setOnPreparedListener(new IPolyvOnPreparedListener2() {

            @Override
            public void onPrepared() {
                try {
                    videoView.setKeepScreenOn(true);

                    mNextVodTip.setVisibility(View.GONE);
                    ivBackOut.setVisibility(View.GONE);
                    mediaController.preparedView(true);
                    // The swipe-seek overlay uses the duration as its maximum, so it must be set
                    // before any swipe gesture.
                    progressView.setViewMaxValue(videoView.getDuration());
                    isStartPlay = true;
                    // A nonzero mInitProgress comes from the server check or an error retry and
                    // takes priority over the locally saved position.
                    if (mInitProgress != 0) {
                        LogUtil.d(TAG, "####  mInitProgress =" + mInitProgress + "   total =" + videoView.getDuration());
                        // A resume point within the last 6000 ms is ignored and playback starts at
                        // 0. For example, with a 600000 ms video a saved 597000 is not below
                        // 594000, so no seek is made.
                        if (mInitProgress < (videoView.getDuration() - (2000 * 3))) {
                            videoView.seekTo(mInitProgress);
                        }
                    } else {
                        // The saved value has the form "pos-total", written by onPause,
                        // onCompletion and playNextVod under the video id.
                        String saveTime = SPUtils.getString(mVideoId);
                        LogUtil.d(TAG, "#### saveTime =" + saveTime);
                        // Only the part before the first "-" is used: "120000-600000" gives a
                        // resume point of 120000 ms. A value that is not a number is skipped by
                        // the empty catch.
                        if (!TextUtils.isEmpty(saveTime) && saveTime.indexOf("-") > -1) {
                            try {
                                int localTime = Integer.parseInt(saveTime.split("-")[0]);
                                if (localTime < (videoView.getDuration() - (2000 * 3))) {
                                    videoView.seekTo(localTime);
                                }
                            } catch (Exception e) {

                            }
                        }
                    }
                    if (!TextUtils.isEmpty(curPlayVid)) {
                        int total = videoView.getDuration();
                        int cur = videoView.getCurrentPosition();
                    }
                } catch (Exception e) {
                    LogUtil.d("", "xxx e =" + e.getMessage());
                }

            }
        });

        videoView.setOnPreloadPlayListener(new IPolyvOnPreloadPlayListener() {

            @Override
            public void onPlay() {

            }
        });

        videoView.setOnInfoListener(new IPolyvOnInfoListener2() {

            @Override
            public boolean onInfo(int what, int extra) {

                return true;
            }
        });

        videoView.setOnVideoStatusListener(new IPolyvOnVideoStatusListener() {

            @Override
            public void onStatus(int status) {
                // Any status below 60 is shown raw in a short toast; higher values are ignored.
                if (status < 60) {
                    Toast.makeText(RecordPlayerActivity.this, "状态错误 " + status, Toast.LENGTH_SHORT).show();
                }
            }
        });

        videoView.setOnVideoPlayErrorListener(new IPolyvOnVideoPlayErrorListener2() {

            @Override
            public boolean onVideoPlayError(@PolyvPlayErrorReason.PlayErrorReason int errorReason) {
                String errorMessage = PolyvErrorMessageUtils.getPlayErrorMessage(errorReason) + "(error code " + errorReason + ")";
                // Both retry branches set isStartPlay to false first, so no study record is sent
                // for the failed attempt and onPrepared sets it again.
                if (errorReason == 300017) {
                    // This branch replays the current vid with bitrate 0, reading isMustFromLocal
                    // from the launching intent.
                    String vid = curPlayVid;
                    boolean isMustFromLocal = getIntent().getBooleanExtra("isMustFromLocal",false);
                    isStartPlay = false;
                    playAfterCheck(mInitProgress, vid, 0, true, isMustFromLocal);
                } else if (errorReason == 30002 || errorReason == 20003) {
                    // This retry uses the stored vid of the current item with the next bitrate
                    // from vidList. With vidList 1, 2, 0 the first error retries at 1, the second
                    // at 2, and every later one at 0, because the index stops once it reaches
                    // size-1, which is 2.
                    String vid = polyvDownloadInfo.getVid();
                    boolean isMustFromLocal = getIntent().getBooleanExtra("isMustFromLocal", false);
                    int bitrate = 0;
                    if (curErrorVidIndex < vidList.size() - 1) {
                        bitrate = vidList.get(curErrorVidIndex);
                        curErrorVidIndex++;
                    }
                    isStartPlay = false;
                    try {
                        playAfterCheck(mInitProgress, vid, bitrate, true, false);
                    } catch (Exception e) {
                        ToastUtils.showShort(errorMessage);
                    }
                } else {
                    // Any other reason shows a dialog whose button closes the player. The dialog
                    // is only shown while the video view is still attached to a window, so it is
                    // not shown on a window that has gone.
                    AlertDialog.Builder builder = new AlertDialog.Builder(RecordPlayerActivity.this);
                    builder.setTitle("错误");
                    builder.setMessage(errorMessage);
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                            dialog.dismiss();
                        }
                    });
                    if (videoView.getWindowToken() != null) {
                        builder.show();
                    }
                }
                return true;
            }
        });

        // A general player error cannot be retried here and closes the activity after a toast.
        videoView.setOnErrorListener(new IPolyvOnErrorListener2() {
            @Override
            public boolean onError() {
                Toast.makeText(RecordPlayerActivity.this, "当前视频无法播放，请向管理员反馈(error code 20001)", Toast.LENGTH_SHORT).show();
                finish();
                return true;
            }
        });

        // Ad overlay handlers. They only fire when ads are enabled, which initView turns off.
        videoView.setOnAdvertisementOutListener(new IPolyvOnAdvertisementOutListener2() {

            @Override
            public void onOut(@NonNull PolyvADMatterVO adMatter) {
                auxiliaryView.show(adMatter);
            }
        });

        videoView.setOnAdvertisementCountDownListener(new IPolyvOnAdvertisementCountDownListener() {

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

        videoView.setOnAdvertisementEventListener(new IPolyvOnAdvertisementEventListener2() {

            @Override
            public void onShow(PolyvADMatterVO polyvADMatterVO) {

            }

            // Opens the ad's link in an external viewer. A URL that java.net.URL rejects as
            // malformed is dropped silently.
            @Override
            public void onClick(PolyvADMatterVO polyvADMatterVO) {
                if (!TextUtils.isEmpty(polyvADMatterVO.getAddrUrl())) {
                    String url = polyvADMatterVO.getAddrUrl();
                    try {
                        new URL(url);
                    } catch (MalformedURLException e) {
                        return;
                    }
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                }
            }
        });

        videoView.setOnQuestionOutListener(new IPolyvOnQuestionOutListener2() {

            @Override
            public void onOut(@NonNull PolyvQuestionVO questionVO) {
                // Question type 0 opens the question view and type 1 the audition view; any other
                // type is ignored.
                switch (questionVO.getType()) {
                    case 0:
                        questionView.show(questionVO);
                        break;

                    case 1:
                        auditionView.show(questionVO);
                        break;
                }
            }
        });

        // Teaser text goes to the same auxiliary view used for ads, and teaser end hides it.
        videoView.setOnTeaserOutListener(new IPolyvOnTeaserOutListener() {

            @Override
            public void onOut(@NonNull String content) {
                auxiliaryView.show(content);
            }
        });

        videoView.setOnTeaserCountDownListener(new IPolyvOnTeaserCountDownListener() {

            @Override
            public void onEnd() {
                auxiliaryView.hide();
            }
        });

        // On the end of a video the final position is saved, the record is sent while isStartPlay
        // is still being checked, and the view is rewound to 0. Then the controller either shows
        // the pause icon on the last item or moves to the next one.
        videoView.setOnCompletionListener(new IPolyvOnCompletionListener2() {
            @Override
            public void onCompletion() {
                isStartPlay = false;
                // Saved before needSavePlayTime is cleared. The stored position equals the
                // duration, so the next onPrepared for this video finds it within the last 6000 ms
                // and starts from 0.
                SPUtils.saveString(mVideoId, videoView.getCurrentPosition() + "-" + videoView.getDuration());
                studyRecordUpload(true);
                videoView.seekTo(0);
                videoView.setKeepScreenOn(false);
                // Prevents the playNextVod that follows from overwriting the end position with the
                // rewound position 0.
                needSavePlayTime = false;
                if (mediaController.isLastVod()) {
                    mediaController.setCenterIconPause();
                } else {
                    mediaController.playNextVod(false);
                }
                // Counts one finished video for app statistics.
                CountUtils.addAppCount(RecordPlayerActivity.this, AppCountEnum.C10042);
            }
        });

        videoView.setOnVideoSRTListener(new IPolyvOnVideoSRTListener() {

            @Override
            public void onVideoSRT(@Nullable PolyvSRTItemVO question) {
                // A null subtitle item clears the text; the view is shown in both cases.
                if (question == null) {
                    srtTextView.setText("");
                } else {
                    srtTextView.setText(question.getSubTitle());
                }
                srtTextView.setVisibility(View.VISIBLE);
            }
        });

        // Every gesture handler returns early in close-screen mode so that the hidden player UI is
        // not disturbed.
        videoView.setOnGestureLeftUpListener(new IPolyvOnGestureLeftUpListener() {

            @Override
            public void callback(boolean firstTouch, boolean changeSlide) {
                if (mediaController != null && mediaController.isCloseScreen()) {
                    return;
                }
                // Each upward step raises brightness by 5, capped at 100; from 98 the next step
                // gives 100.
                int value = videoView.getBrightness(RecordPlayerActivity.this) + 5;
                if (value > 100) {
                    value = 100;
                }
                videoView.setBrightness(RecordPlayerActivity.this, value);
                lightView.setViewLightValue(value, changeSlide);
            }
        });

        videoView.setOnGestureLeftDownListener(new IPolyvOnGestureLeftDownListener() {

            @Override
            public void callback(boolean firstTouch, boolean changeSlide) {
                if (mediaController != null && mediaController.isCloseScreen()) {
                    return;
                }
                // Each downward step lowers brightness by 5, with a floor of 0.
                int value = videoView.getBrightness(RecordPlayerActivity.this) - 5;
                if (value < 0) {
                    value = 0;
                }
                videoView.setBrightness(RecordPlayerActivity.this, value);
                lightView.setViewLightValue(value, changeSlide);
            }
        });

        videoView.setOnGestureRightUpListener(new IPolyvOnGestureRightUpListener() {

            @Override
            public void callback(boolean firstTouch, boolean changeSlide) {
                if (mediaController != null && mediaController.isCloseScreen()) {
                    return;
                }
                // Volume moves in steps of 10 within 0 to 100; from 95 an upward step gives 100.
                int value = videoView.getVolume() + 10;
                if (value > 100) {
                    value = 100;
                }
                videoView.setVolume(value);
                volumeView.setViewVolumeValue(value, changeSlide);
            }
        });

        videoView.setOnGestureRightDownListener(new IPolyvOnGestureRightDownListener() {

            @Override
            public void callback(boolean firstTouch, boolean changeSlide) {
                if (mediaController != null && mediaController.isCloseScreen()) {
                    return;
                }
                // A downward step from 5 gives 0 because of the floor.
                int value = videoView.getVolume() - 10;
                if (value < 0) {
                    value = 0;
                }
                videoView.setVolume(value);
                volumeView.setViewVolumeValue(value, changeSlide);
            }
        });

        videoView.setOnGestureSwipeLeftListener(new IPolyvOnGestureSwipeLeftListener() {

            @Override
            public void callback(boolean firstTouch, boolean changeSlide) {
                if (mediaController != null && mediaController.isCloseScreen()) {
                    return;
                }
                // Zero marks "no swipe in progress", so the first step of a swipe starts from the
                // current position.
                if (fastForwardPos == 0) {
                    fastForwardPos = videoView.getCurrentPosition();
                }
                if (changeSlide) {
                    // On release the -1 marker becomes 0, the seek is made, and playback restarts
                    // if the video had ended. The target is then reset for the next swipe.
                    fastForwardPos = fastForwardPos < 0 ? 0 : fastForwardPos;
                    videoView.seekTo(fastForwardPos);
                    if (videoView.isCompletedState()) {
                        videoView.start();
                    }
                    fastForwardPos = 0;
                } else {
                    // Each left step moves the target back 10000 ms. From 25000 the steps give
                    // 15000, 5000 and then -1. Keeping the value nonzero means the next step does
                    // not reload the current position, and release then seeks to 0.
                    fastForwardPos -= 10000;
                    if (fastForwardPos <= 0) {
                        fastForwardPos = -1;
                    }
                }
                progressView.setViewProgressValue(fastForwardPos, videoView.getDuration(), changeSlide, false);
            }
        });

        videoView.setOnGestureSwipeRightListener(new IPolyvOnGestureSwipeRightListener() {

            @Override
            public void callback(boolean firstTouch, boolean changeSlide) {
                if (mediaController != null && mediaController.isCloseScreen()) {
                    return;
                }
                // Same start rule as the left swipe: a target of 0 is taken from the current
                // position.
                if (fastForwardPos == 0) {
                    fastForwardPos = videoView.getCurrentPosition();
                }
                if (changeSlide) {
                    // The target is capped at the duration before seeking.
                    fastForwardPos = fastForwardPos > videoView.getDuration() ? videoView.getDuration() : fastForwardPos;
                    if (videoView.isCompletedState()) {

                        // After the video has ended, a swipe to the very end neither seeks nor
                        // restarts; any earlier target seeks and plays.
                        if (fastForwardPos != videoView.getDuration()) {
                            videoView.seekTo(fastForwardPos);
                            videoView.start();
                        }
                    } else {
                        videoView.seekTo(fastForwardPos);
                    }
                    fastForwardPos = 0;
                } else {
                    // Each right step adds 10000 ms, capped at the duration.
                    fastForwardPos += 10000;
                    if (fastForwardPos > videoView.getDuration()) {
                        fastForwardPos = videoView.getDuration();
                    }
                }
                progressView.setViewProgressValue(fastForwardPos, videoView.getDuration(), changeSlide, true);
            }
        });

        videoView.setOnGestureClickListener(new IPolyvOnGestureClickListener() {
            @Override
            public void callback(boolean pressDown, boolean lastReleaseUp) {
                // Each tap first clears the double-tap flag. Only a second tap within the 300 ms
                // window sets it again.
                mIsDouble = false;
                // 双击
                if (System.currentTimeMillis() - mLastTime < 300) {
                    // Double tap toggles play only when the controls are not in close-screen mode
                    // and the screen is not portrait.
                    if (mediaController != null && !mediaController.isCloseScreen() && isFullScreen()) {
                        mIsDouble = true;
                        if (mediaController != null) {
                            mediaController.playOrPause();
                        }
                    }
                }
                // The tap time is recorded after the check, so the next tap is measured from this
                // one.
                mLastTime = System.currentTimeMillis();
                // The show/hide toggle waits 300 ms so a second tap can cancel it. For taps at 0
                // and 200 ms the first runnable runs at 300 ms, sees the flag and does nothing.
                myHandler.postDelayed(new Runnable() {
                    public void run() {
                        if (!mIsDouble) showOrHide();
                    }
                }, 300);
            }
        });
    }

    /**
     * Final step of the play chain. It stores the start position for onPrepared, hides every
     * overlay left over from the previous video, records the vid for error retries, then starts
     * the vid or shows the preview view.
     */
    private void playAfterCheck(int playTime, String vid, int bitrate, boolean startNow, boolean isMustFromLocal) {
        mInitProgress = playTime;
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
        // The "about to play" tip and back button stay visible until onPrepared hides them.
        if (!TextUtils.isEmpty(title)) {
            mNextVodTip.setText("即将为您播放\"" + title + "\"");
            mNextVodTip.setVisibility(View.VISIBLE);
            ivBackOut.setVisibility(View.VISIBLE);
        }
        curPlayVid = vid;
        // With startNow false the vid is only set when the user taps start on the preview view.
        if (startNow) {
            videoView.setVid(vid, bitrate, isMustFromLocal);
        } else {
            // 设置首次播放界面
            firstStartView.setCallback(new PolyvPlayerPreviewView.Callback() {
                // The callback captures this call's vid, bitrate and local flag, so a later tap
                // plays what was requested at that moment.
                @Override
                public void onClickStart() {
                    videoView.setVid(vid, bitrate, isMustFromLocal);
                }
            });
            firstStartView.show(vid);
        }
    }

    /**
     * 播放：先校验能否播放，再开始播放
     */
    public void play(String vid, int bitrate, boolean startNow, boolean isMustFromLocal) {
        // An empty vid ends the chain at once; nothing is hidden or reset.
        if (TextUtils.isEmpty(vid)) {
            return;
        }
        this.checkCanPlay(vid, bitrate, startNow, isMustFromLocal);

    }

    private void checkCanPlay(final String vid, final int bitrate, final boolean startNow, final boolean isMustFromLocal) {
        // Request parameters are terminal type "2" plus the course and class ids.
        Map<String, String> datas = new HashMap<>(16);
        datas.put("terminalType", "2");
        datas.put("courseId", courseId);
        datas.put("classId", classId);
        // The request is asynchronous, so playback starts only from one of the callbacks below.
        OkHttpUtils.get()
                .url(Constant.localCanPlay)
                .params(datas)
                .headers(ApiBase.getNormalHeader())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On a network error the locally stored expiry decides instead.
                checkIfExpired(mExpiredTime, vid, bitrate, startNow, isMustFromLocal);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    LogUtil.d(TAG, "  ### checkCanPlay response =" + response);
                    JSONObject rootObject = new JSONObject(response);
                    String status = rootObject.optString("status");
                    JSONObject jsonObject = rootObject.optJSONObject("data");
                    // Only status "0" with a data object is taken as an answer from the server;
                    // anything else uses the stored expiry.
                    if ("0".equals(status) && jsonObject != null) {
                        String expiredTime = jsonObject.optString("dueTime");
                        String isPlay = jsonObject.optString("isPlay");
                        //如果是是否能播放的状态
                        if (TextUtils.isEmpty(isPlay) || "1".equals(isPlay)) {
                            // An empty or "1" isPlay means playback is allowed. A non-empty due
                            // time is saved to the database and then checked.
                            if (!TextUtils.isEmpty(expiredTime)) {
                                PolyvDownloadSQLiteHelper.getInstance(RecordPlayerActivity.this).updateExpiredTime(vid, expiredTime);
                            }
                            checkIfExpired(expiredTime, vid, bitrate, startNow, isMustFromLocal);
                        } else {
                            //如果不能播放，则设置成到期播放
                            PolyvDownloadSQLiteHelper.getInstance(RecordPlayerActivity.this).updateExpiredTime(vid, "111");
                            // When the server refuses, the database expiry is overwritten with
                            // "111" on the line above and the player closes.
                            ToastUtils.showLong("该视频观看权限已过期！");
                            finish();
                        }
                        LogUtil.d("##### checkCanPlay expiredTime=" + expiredTime + "  isPlay =" + isPlay);
                    } else {
                        //验证视频的时候验证视频是否过期
                        checkIfExpired(mExpiredTime, vid, bitrate, startNow, isMustFromLocal);
                    }
                } catch (Exception e) {
                    // Malformed JSON also falls back to the stored expiry, so a bad response never
                    // blocks local playback on its own.
                    checkIfExpired(mExpiredTime, vid, bitrate, startNow, isMustFromLocal);
                }
            }
        });
    }

    private void checkIfExpired(String expiredTime, String vid, int bitrate, boolean startNow, boolean isMustFromLocal) {
        // An expired item closes the player with a message; otherwise the chain continues.
        if (UIUtils.isExipired(expiredTime)) {
            ToastUtils.showLong("该视频观看权限已过期！");
            finish();
        } else {
            checkVid(vid, bitrate, startNow, isMustFromLocal);
        }
    }

    private void checkVid(String vid, int bitrate, boolean startNow, boolean isMustFromLocal) {
        // Items with a video id go through the presenter, which resumes in the success callback of
        // mVideoCheckUserVideoView. Items without one start at 0 so that onPrepared reads the
        // saved position.
        if (!TextUtils.isEmpty(mVideoId)) {
            Map<String, Object> extras = new HashMap<>();
            extras.put("vid", vid);
            extras.put("bitrate", bitrate);
            extras.put("startNow", startNow);
            extras.put("isMustFromLocal", isMustFromLocal);
            // The play arguments travel in extras because the presenter's reply is the only point
            // where playback can continue.
            mCheckUserVideoPresenter.checkUserVideoForLocal(courseId, classId, mVideoId, extras);
        } else {
            playAfterCheck(0, vid, bitrate, startNow, isMustFromLocal);
        }
    }

    /**
     * activity的生命周期OnResume
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The video view is resumed only if it was playing when the activity stopped, as recorded
        // in onStop.
        if (isPlay) {
            videoView.onActivityResume();
            if (auxiliaryView.isPauseAdvert()) {
                auxiliaryView.hide();
            }
        }
        // The controller is resumed on every return, whether or not the video was playing.
        mediaController.resume();
    }

    /**
     * activity的生命周期OnStop
     */
    @Override
    protected void onStop() {
        super.onStop();
        // Remembers whether the view was playing so that onResume knows whether to restart it.
        isPlay = videoView.onActivityStop();
    }

    /**
     * activity的生命周期OnDestroy
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Views are torn down after the video view is destroyed. Removing the handler's messages
        // ends the once-a-minute upload loop.
        videoView.destroy();
        questionView.hide();
        auditionView.hide();
        auxiliaryView.hide();
        firstStartView.hide();
        mediaController.disable();
        if (mediaController != null) {
            mediaController.setCallBack(null);
        }
        if (myHandler != null) {
            myHandler.removeCallbacksAndMessages(null);
        }
        // Sticky events are cleared together with unregistering, so a pending study record is not
        // redelivered later.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * 返回键监听
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // In landscape the back key closes the player directly; otherwise the default
                // handling applies.
                if (PolyvScreenUtils.isLandscape(this) && mediaController != null) {
                    finish();
                    return true;
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 清除手势信息
     */
    private void clearGestureInfo() {
        // Resets the video view's gesture state and hides the three gesture overlays; onPause
        // calls it so that no half-finished swipe survives.
        videoView.clearGestureInfo();
        progressView.hide();
        volumeView.hide();
        lightView.hide();
    }

    /**
     * Maps player modes to integer codes, landscape 3 and portrait 4.
     */
    public enum PlayMode {
        landScape(3), portrait(4);

        private final int code;

        PlayMode(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        /**
         * Any code other than 3 or 4 gives null, so callers must handle that.
         */
        public static PlayMode getPlayMode(int code) {
            switch (code) {
                case 3:
                    return PlayMode.landScape;
                case 4:
                    return PlayMode.portrait;
                default:
                    return null;
            }
        }
    }

    @Override
    public void onPlayBtClick() {
        mediaController.playOrPause();
        // Pressing the button toggles play first. If the video is now paused, a record is sent at
        // once.
        if (videoView != null && !videoView.isPlaying()) {
            studyRecordUpload(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNextVodClick(MessageEventPlay messageEventPlay) {
        // Both list handlers receive every MessageEventPlay. Each checks the type and ignores
        // events that arrive while the activity is finishing.
        if (RecordPlayerActivity.this.isFinishing()) return;
        // Requires a known current index, so next clicks are ignored when the launched item was
        // not in the stored list.
        if (messageEventPlay.type == EventConstant.CLICK_NEXT_VOD && messageEventPlay.message != null && curPlayIndex >= 0) {
            String curVideoId = messageEventPlay.message.getVideoId();
            for (int i = 0; i < mDownloadedList.size(); i++) {
                // Matches by video id, switches to the first match and stops.
                if (mDownloadedList.get(i).getVideoId() != null && !TextUtils.isEmpty(curVideoId) && curVideoId.equals(mDownloadedList.get(i).getVideoId())) {
                    polyvDownloadInfo = mDownloadedList.get(i);
                    curPlayIndex = i;
                    playNextVod();
                    return;
                }
            }
        }
    }

    @Override
    public void onBuyTipClick() {

    }

    /**
     * Same matching as onNextVodClick but for an item picked from the list. A null message or a -1
     * index does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVodItemSelect(MessageEventPlay messageEventPlay) {
        if (RecordPlayerActivity.this.isFinishing()) return;
        if (messageEventPlay.type == EventConstant.CLICK_ITEM_VOD) {
            System.out.println("onVodItemSelect vodid =" + messageEventPlay.message);
            // A picked item that matches no entry in mDownloadedList leaves the current video
            // playing.
            if (messageEventPlay.message != null && curPlayIndex >= 0) {
                String curVideoId = messageEventPlay.message.getVideoId();
                for (int i = 0; i < mDownloadedList.size(); i++) {
                    if (mDownloadedList.get(i).getVideoId() != null && !TextUtils.isEmpty(curVideoId) && curVideoId.equals(mDownloadedList.get(i).getVideoId())) {

                        polyvDownloadInfo = mDownloadedList.get(i);
                        curPlayIndex = i;
                        playNextVod();
                        break;
                    }
                }
            }
        }
    }

    /**
     * Saves and reports the outgoing video under its own id before the fields are switched to
     * polyvDownloadInfo; the order matters because mVideoId is overwritten below.
     */
    private void playNextVod() {
        if (videoView != null) {
            if (needSavePlayTime)
                SPUtils.saveString(mVideoId, videoView.getCurrentPosition() + "-" + videoView.getDuration());
        }
        // The record uses the old mVideoId, and studyRecordUpload still requires isStartPlay.
        if (!TextUtils.isEmpty(mVideoId)) {
            studyRecordUpload(true);
        }
        // Restores saving for the next switch after onCompletion had turned it off.
        needSavePlayTime = true;
        title = polyvDownloadInfo.getTitle();
        String vid = polyvDownloadInfo.getVid();
        int bitrate = polyvDownloadInfo.getBitrate();
        chapterId = polyvDownloadInfo.getChapterId();
        mVideoId = polyvDownloadInfo.getVideoId();
        mExpiredTime = polyvDownloadInfo.getExpiredTime();
        // Items from the stored list may lack an expiry, so the full record is reloaded from the
        // database by video id.
        if (TextUtils.isEmpty(mExpiredTime)) {
            polyvDownloadInfo = PolyvDownloadSQLiteHelper.getInstance(RecordPlayerActivity.this).getVideoByVideoId(mVideoId);
            mExpiredTime = polyvDownloadInfo.getExpiredTime();
        }
        mediaController.setVodListPopuVodId(mVideoId);
        mediaController.setTitle(title); // 设置title
        mediaController.initSpeedView(10);
        // Switched items start at once and are always played from local files, still going through
        // the server and expiry checks.
        play(vid, bitrate, true, true);
    }

    public void studyRecordUpload(boolean force) {
        LogUtil.d(TAG, "### studyRecordUpload force =" + force);
        // No record is sent before a video has been prepared, or after completion or an error
        // retry has cleared isStartPlay.
        if (!isStartPlay) return;
        if (!TextUtils.isEmpty(mVideoId) && videoView != null) {
            // The timed upload passes force false and sends only while playing; pause, switch and
            // completion pass true.
            if (force || videoView.isPlaying()) {
                exactSendRecord();
            }
        }
    }

    private void exactSendRecord() {
        LogUtil.d(TAG, "########## exactSendRecord");
        JSONObject jsonObject = new JSONObject();
        try {
            // realtime is the watch time since the last record. Totals of 90 and then 150 give
            // realtime 60.
            int watchSecond = videoView.getWatchTimeDuration();
            // lastWatchTime is advanced before the zero check below, so the interval of a skipped
            // record is not carried into the next one.
            jsonObject.putOpt("realtime", watchSecond - lastWatchTime);
            lastWatchTime = watchSecond;
            jsonObject.putOpt("duration", videoView.getCurrentPosition());
            jsonObject.putOpt("totalTime", videoView.getDuration());
            jsonObject.putOpt("videoId", mVideoId);
            jsonObject.putOpt("courseId", courseId);
            jsonObject.putOpt("classId", classId);
            jsonObject.putOpt("chapterId", chapterId);
            jsonObject.putOpt("playType", "2");
            int progress = videoView.getCurrentPosition();
            int totalTime = videoView.getDuration();
            // A record is dropped when position or duration is 0, for example before the video has
            // loaded or after the rewind on completion.
            if (progress == 0 || totalTime == 0) {
                LogUtil.e(TAG, " ####### exactSendRecord progress =" + progress + "  totalTime =" + totalTime);
                return;
            }
            // Posted sticky with UPLOAD_STUDY_RECORD_ONCE, so a subscriber registered later still
            // receives the last record.
            EventBus.getDefault().postSticky(new MessageEventHold(jsonObject, EventConstant.UPLOAD_STUDY_RECORD_ONCE));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示或隐藏 video 界面上除去播放视图的其它组件
     */
    private void showOrHide() {
        // Nothing happens before playback has started, which covers taps on the preview view.
        if (!videoView.isInPlaybackState() || mediaController == null) {
            return;
        }
        // In close-screen mode a tap shows the open-screen overlay for 3000 ms, and a second tap
        // hides it sooner.
        if (mediaController.isCloseScreen()) {
            if (View.GONE == mRlColseView.getVisibility()) {
                mRlColseView.setVisibility(View.VISIBLE);
                myHandler.postDelayed(new Runnable() {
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
        // Otherwise the tap toggles the normal controls.
        if (mediaController.isShowing()) {
            mediaController.hide();
        } else {
            mediaController.show();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Progress is saved only after a video has been prepared, so an unprepared start does not
        // overwrite the saved position with 0.
        if (isStartPlay) {
            int pos = videoView.getCurrentPosition();
            int total = videoView.getDuration();

            //保存当前的播放进度
            SPUtils.saveString(mVideoId, pos + "-" + total);
            // Stores the current title under the course id as the last watched lesson of that
            // course.
            SPUtils.saveString(courseId, title);
            studyRecordUpload(true);
        }
        // Gesture overlays are cleared and the controller is paused on every pause, whether
        // playing or not.
        clearGestureInfo();
        mediaController.pause();

    }

    /**
     * Drives the once-a-minute record loop. The weak reference lets the activity be collected
     * while a delayed message is still queued.
     */
    static class MyHandler extends Handler {
        /**
         * Returns null after the activity is collected, and the loop then stops.
         */
        WeakReference<RecordPlayerActivity> mWeakReference;

        public MyHandler(RecordPlayerActivity activity) {
            mWeakReference = new WeakReference<RecordPlayerActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            RecordPlayerActivity activity = mWeakReference.get();
            if (activity != null) {
                switch (msg.what) {
                    case 0:
                        activity.studyRecordUpload(false);
                        // Re-posts itself every 60000 ms, so the loop runs until onDestroy removes
                        // all messages.
                        activity.myHandler.sendEmptyMessageDelayed(0, 60 * 1000);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Created when the instance is built, before onCreate sends the first message.
     */
    public MyHandler myHandler = new MyHandler(this);

    /**
     * 排序每一节课
     */
    private List<PolyvDownloadInfo> sortInnerItem( List<PolyvDownloadInfo> list) {
        // Items are ordered by the number before the first space in the title, so "3.2 Intro" gets
        // key 3.2. An unparseable title, including a null one, gets (index+1)*100, so the item at
        // index 2 gets 300. An equal key is moved to the next larger float, so two titles starting
        // with "1" both stay in the result, in list order.
        List<PolyvDownloadInfo> tempList = new ArrayList<>();
        //按标题开头的序号存入TreeMap，TreeMap会按key排序
        TreeMap<Float,PolyvDownloadInfo> treeMap = new TreeMap<>();
        // Each title number is parsed and stored as a TreeMap key, so the map's key order is the
        // sorted order.
        for (int i = 0;i < list.size();i ++){
            try {
                String title = list.get(i).getTitle();
                // Parsing fails for an empty first word or a word that is not a number, and the
                // catch below gives such items a key based on their position.
                Float f = Float.parseFloat(title.split(" ")[0]);
                treeMap.put(freeKey(treeMap, f),list.get(i));
            }catch (Exception e){
                // Index-based keys can sit between numbered ones: the item at index 0 gets 100,
                // which sorts after "99 Summary".
                treeMap.put(freeKey(treeMap, (i +1) * 100f),list.get(i));
            }
        }
        //把TreeMap每个元素依次放入集合
        Set<Map.Entry<Float, PolyvDownloadInfo>> entrySet = treeMap.entrySet();
        // Entries come back in ascending key order and are copied into the new list; the input
        // list is not modified.
        for (Map.Entry<Float, PolyvDownloadInfo> obj : entrySet) {
            System.out.println("Key = " + obj.getKey() + ", Value = " + obj.getValue());
            tempList.add(obj.getValue());
        }
        return tempList;
    }

    private static float freeKey(TreeMap<Float, PolyvDownloadInfo> map, float key) {
        // Steps to the next larger float until the key is free. The second check stops the loop
        // when nextUp gives the same value, as for infinity, so the loop always ends, and in that
        // case the existing entry is replaced.
        while (map.containsKey(key) && Float.compare(Math.nextUp(key), key) != 0) {
            key = Math.nextUp(key);
        }
        return key;
    }

}
