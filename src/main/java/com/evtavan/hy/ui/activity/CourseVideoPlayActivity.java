/*
 * Plays a course video in a VideoPlayerFragment, using a downloaded copy or an online copy, and
 * can move the playing view into a floating window. init reads the course, target item and flags
 * from the launching intent, then routes the item through itemOnclick. A local item goes through
 * checkCanPlay and then checkUserVideoForLocal; an online item goes through checkUserVideo. Each
 * success callback builds a PlayVideoInfo and calls initVideoPlayerFragment, which sets
 * mPlayMessage and creates or reuses mFragment; the float-window, back and result paths read those
 * two fields. Next-video and item-click EventBus events re-enter the same permission check, and
 * leaving through startFinish or the float window returns the watch position to the caller through
 * setResult.
 */
package com.evtavan.hy.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.easefun.polyvsdk.video.IPolyvVideoViewListenerEvent;
import com.easefun.polyvsdk.video.listener.IPolyvOnCompletionListener2;
import com.evtavan.hy.LiveApplication;
import com.evtavan.hy.R;
import com.evtavan.hy.adapter.LiveExpandableItemAdapter;
import com.evtavan.hy.api.module.CheckVid;
import com.evtavan.hy.api.module.CourseDirectoryItemInfo;
import com.evtavan.hy.api.response.VideoEvalutionResponse;
import com.evtavan.hy.base.BaseActivity;
import com.evtavan.hy.core.course.presenter.CheckUserVideoItemPresenter;
import com.evtavan.hy.core.course.presenter.ClassListPresenter;
import com.evtavan.hy.core.course.presenter.CourseChapterPagePresenter;
import com.evtavan.hy.core.course.view.CheckUserVideoItemView;
import com.evtavan.hy.core.userstudy.presenter.UserStudyRecordPresenter;
import com.evtavan.hy.customview.FloatWindow.FloatWindow;
import com.evtavan.hy.customview.FloatWindow.IFloatWindowImpl;
import com.evtavan.hy.domain.CourseBean;
import com.evtavan.hy.domain.LevelCate0Item;
import com.evtavan.hy.player.chatroom.widget.UserEvalutionUtils;
import com.evtavan.hy.polyv.bean.PolyvDownloadInfo;
import com.evtavan.hy.polyv.database.PolyvDownloadSQLiteHelper;
import com.evtavan.hy.polyv.fragment.VideoPlayerFragment;
import com.evtavan.hy.polyv.player.PolyvPlayerMediaController;
import com.evtavan.hy.polyv.player.PolyvPopPlayerMediaController;
import com.evtavan.hy.polyv.utils.PolyvTimeUtils;
import com.evtavan.hy.util.DensityUtil;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.ShareUtils;
import com.evtavan.hy.util.UIUtils;
import com.evtavan.hy.util.Utils;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;
import com.renlerio.common.config.Constant;
import com.renlerio.common.domain.ChapterItem;
import com.renlerio.common.domain.ClassBean;
import com.renlerio.common.domain.PlayVideoInfo;
import com.renlerio.common.domain.VideosBean;
import com.renlerio.common.eventBus.EventConstant;
import com.renlerio.common.eventBus.MessageEventPlay;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Expects an intent built like those of the startForResult overloads: init unboxes the NOSTART
 * extra and dereferences the course unconditionally, so a launch without CURSEBEAN or NOSTART
 * throws during init.
 */
public class CourseVideoPlayActivity extends BaseActivity {

    @BindView(R.id.fragment_content)
    FrameLayout fragmentContent;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.rl_tab_content)
    RelativeLayout tabContent;
    @BindView(R.id.ll_start_content)
    LinearLayout llStartContent;
    @BindView(R.id.tv_video_message)
    TextView tvVideoMessage;
    @BindView(R.id.rl_title_hide)
    RelativeLayout titleHide;
    @BindView(R.id.rl_play_content)
    RelativeLayout rlPlayContent;
    /**
     * The PlayVideoInfo last passed to initVideoPlayerFragment; it is null until the first play,
     * and the float-window and finish paths write the current position into it in milliseconds.
     */
    private PlayVideoInfo mPlayMessage;
    private boolean mNoStart;
    private int mAllCount;
    private boolean mVideoPlay;
    private static final int PAGE_SIZE = 6;
    private int classIndex;
    private List<ChapterItem> mClassChapters;
    private TextView mClassTime;
    private TextView mClassTeacher;
    private TextView mSelectClass;
    private ClassBean mClasssBean;
    private List<ClassBean> mClassList;
    /**
     * Created by the first initVideoPlayerFragment call and reused for each later video through
     * play(); onDestroy destroys it and sets it back to null.
     */
    private VideoPlayerFragment mFragment;
    private boolean mIsLast;
    private CustomPopWindow mClassPopWindow;
    private LiveExpandableItemAdapter mExpandableItemVideoAdapter;
    private CourseDirectoryItemInfo mNextCourseItemInfo;
    /**
     * Downloaded videos keyed by video id, filled in init from every download record; if two
     * records share an id, the later one overwrites the earlier.
     */
    private Map<String, PolyvDownloadInfo> mMap;
    private CheckUserVideoItemPresenter mCheckUserVideoPresenter;
    private int pageIndex = 1;
    /**
     * Intent extra keys written by the startForResult overloads and read back in init; the
     * overloads differ only in whether PLAY_VIDEO_INFO or COURSEDIRECTORYITEMINFO carries the
     * target video.
     */
    public static String PLAY_VIDEO_INFO = "PlayVideoInfo";
    public static String CURSEBEAN = "course_bean";
    public static String NOSTART = "noStart";
    public static String DOWNVISIBLE = "downVisible";
    public static String COURSEDIRECTORYITEMINFO = "courseDirectory_ItemInfo";
    /**
     * Result bundle keys: KEY_WATCH_BEAN carries a VideosBean whose watch position is in seconds,
     * and KEY_WATCH_BEAN_PLAY carries the PlayVideoInfo, whose position is in milliseconds.
     */
    public static final String KEY_WATCH_BEAN = "watch_bean";
    public static final String KEY_WATCH_BEAN_PLAY = "watch_bean_play";
    private int oneIndex = -1;
    private int secondIndex = -1;
    /**
     * Selection ids read by generateData to set the click flags; they start as "-1" and are set
     * from mPlayMessage when the play button is pressed.
     */
    private String mVideoId = "-1";
    private String mChapterId = "-1";
    /**
     * When true, initVideoPlayerFragment calls setCanLandDown(0) on the fragment; the value is
     * also passed on when the float window relaunches this activity.
     */
    private boolean mDownvisible = false;
    /**
     * The directory item currently targeted; init may build it from a PlayVideoInfo extra, the
     * next-video and item-click events replace it, and saveWatchData reads its VideosBean for the
     * result.
     */
    private CourseDirectoryItemInfo mCourseDirectoryItemInfo;
    private UserStudyRecordPresenter mUserStudyRecordPresenter;
    private CourseChapterPagePresenter mCourseChapterPagePresenter;
    private ClassListPresenter mClassListPresenter;
    /**
     * Each instance keeps its own, set by its init(); the presenter callbacks build PlayVideoInfo
     * from them.
     */
    private String classId;
    private CourseBean course;

    /**
     * Receives the outcome of the presenter's permission checks; both success overloads destroy
     * any float window and then call initVideoPlayerFragment with a freshly built PlayVideoInfo.
     */
    CheckUserVideoItemView mCheckUserVideoView = new CheckUserVideoItemView() {
        @Override
        public void CheckUseVideoFailed(String status, String msg) {

            // A failed check shows the message from the presenter and finishes the activity, so no
            // player is shown for that video.
            ToastUtils.showShort(msg);
            finish();
        }

        @Override
        public void CheckUseVideoSuccess(final CheckVid checkSectionData, final CourseDirectoryItemInfo item, boolean flag) {
            // The vid from the response is stored on the item, so later reads of the item see the
            // vid the presenter returned.
            item.setPolyvVid(checkSectionData.getVid());
            String videoDefinition = item.getVideoDf();
            // An empty definition falls back to "2"; Integer.parseInt below throws on any
            // non-numeric definition string.
            videoDefinition = TextUtils.isEmpty(videoDefinition) ? "2" : videoDefinition;

            PlayVideoInfo videoInfo = new PlayVideoInfo(
                    checkSectionData.getVid(), Integer.parseInt(videoDefinition),
                    item.getVideoName(), course.getCourseId(), classId, item.getChapterId(), item.getId());


            // The response gives the resume point in seconds and positions elsewhere are
            // milliseconds, so for example 95 becomes 95000.
            videoInfo.setCurrentPosition(checkSectionData.getPlayDuration() * 1000);
            UIUtils.destroyFloatWindow();
            initVideoPlayerFragment(videoInfo);
        }

        // Local-play variant: the item and its vid come from the map built in itemOnclick. A null
        // response keeps the local vid and starts from position 0; otherwise the response's vid
        // and duration replace them.
        @Override
        public void CheckUseVideoSuccess(CheckVid checkSectionData, Map<String, Object> map) {
            CourseDirectoryItemInfo item = (CourseDirectoryItemInfo) map.get("CourseDirectoryItemInfo");
            String vid = (String) map.get("vid");
            int duration = 0;
            if (checkSectionData != null) {
                vid = checkSectionData.getVid();
                duration = checkSectionData.getPlayDuration() * 1000;
            }

            item.setPolyvVid(vid);
            String videoDefinition = item.getVideoDf();
            videoDefinition = TextUtils.isEmpty(videoDefinition) ? "2" : videoDefinition;

            PlayVideoInfo videoInfo = new PlayVideoInfo(
                    vid, Integer.parseInt(videoDefinition),
                    item.getVideoName(), course.getCourseId(), classId, item.getChapterId(), item.getId());


            videoInfo.setCurrentPosition(duration);
            UIUtils.destroyFloatWindow();
            initVideoPlayerFragment(videoInfo);
        }

        @Override
        public void netError() {
            ToastUtils.showShort(R.string.net_broken);
        }

        @Override
        public void systemError() {
            ToastUtils.showShort(R.string.error_system);
        }
    };

    //本地缓存视频校验通过后，继续校验用户的播放权限
    private CheckUserVideoItemPresenter.CheckLocalPlayCallBack localPlayCallBack = new CheckUserVideoItemPresenter.CheckLocalPlayCallBack() {
        @Override
        public void onSuccess(String courseId, String classId, String videoId, Map<String, Object> map) {
            // The same map is passed on, so the map overload of CheckUseVideoSuccess can read back
            // the item and vid that itemOnclick stored.
            mCheckUserVideoPresenter.checkUserVideoForLocal(courseId, classId, videoId, map);
        }

        @Override
        public void onFail() {
        }
    };
    /**
     * Time of the last accepted tap on the float window's return button, used to ignore taps
     * within 3000 ms of it.
     */
    private long mLastClickPlay = 0;


    /**
     * Builds the two-level directory list: one LevelCate0Item per chapter, each holding one
     * CourseDirectoryItemInfo per video. The click flag is set on the chapter whose id equals
     * mChapterId and on the video whose id equals mVideoId. Chapter index i and video index j are
     * passed to each item, so item (1, 0) is the first video of the second chapter. Each video
     * also gets the course period and its chapter's id. An empty chapter list gives an empty
     * result.
     */
    private ArrayList<MultiItemEntity> generateData(List<ChapterItem> items) {
        int lv0Count = items.size();

        ArrayList<MultiItemEntity> res = new ArrayList<>();
        for (int i = 0; i < lv0Count; i++) {
            LevelCate0Item lv0 = new LevelCate0Item(items.get(i), i);
            if (mChapterId.equals(lv0.getId())) {
                lv0.setClick(true);
            } else {
                lv0.setClick(false);
            }
            for (int j = 0; j < items.get(i).getVideos().size(); j++) {
                CourseDirectoryItemInfo lv1 = new CourseDirectoryItemInfo(items.get(i).getVideos().get(j), lv0.getTitle(), i, j);
                if (mVideoId.equals(lv1.getId())) {
                    lv1.setClick(true);
                } else {
                    lv1.setClick(false);
                }
                lv1.setPeriod(course.getPeriod());
                lv1.setChapterId(items.get(i).getId());
                lv0.addSubItem(lv1);
            }
            res.add(lv0);
        }
        return res;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_live_video_play_new;
    }

    /**
     * Reads the launch extras, sets up the presenters, records a study visit and starts the target
     * video. A PlayVideoInfo extra is used only when no directory item came in; it becomes an item
     * carrying its video id, vid and course id.
     */
    @Override
    public void init() {
        pageIndex = 1;
        mClassChapters = new ArrayList<>();
        PlayVideoInfo watchBean = (PlayVideoInfo) getIntent().getSerializableExtra(PLAY_VIDEO_INFO);
        course = (CourseBean) getIntent().getSerializableExtra(CURSEBEAN);
        // The cast unboxes the extra, so NOSTART must be present; both startForResult overloads
        // put true.
        mNoStart = (boolean) getIntent().getSerializableExtra(NOSTART);
        mDownvisible = getIntent().getBooleanExtra(DOWNVISIBLE, false);
        mCourseDirectoryItemInfo = (CourseDirectoryItemInfo) getIntent().getSerializableExtra(COURSEDIRECTORYITEMINFO);
        mCheckUserVideoPresenter = new CheckUserVideoItemPresenter(this);
        mCheckUserVideoPresenter.attachView(mCheckUserVideoView);
        // Evaluation updates from the presenter go to the fragment; they are dropped while no
        // fragment exists yet.
        mCheckUserVideoPresenter.attachListener(new CheckUserVideoItemPresenter.UserVideoEvalutionListener() {
            @Override
            public void onUserVideoEvalutionUpdated(String videoId, VideoEvalutionResponse.DataBean itemInfo) {
                if (mFragment == null) {
                    return;
                }
                mFragment.setEvalutionProp(videoId, itemInfo);
            }
        });
        if (course != null) {
            mCheckUserVideoPresenter.setProp("5310".equals(course.getCourseType()));
        }
        mUserStudyRecordPresenter = new UserStudyRecordPresenter(this);
        // course is dereferenced here without a check, so the CURSEBEAN extra must be present.
        mUserStudyRecordPresenter.addStudyRecord(course.getCourseId(), course.getClassId());
        // Mirrors the "video_play" preference, defaulting to true; isShowFloatWindow reads it
        // again before use.
        mVideoPlay = SPUtils.getConfigBoolean("video_play", true);
        List<PolyvDownloadInfo> list = PolyvDownloadSQLiteHelper.getInstance(this).getAll();
        mMap = new HashMap<>();
        for (PolyvDownloadInfo info : list) {
            mMap.put(info.getVideoId(), info);
        }
        classId = course.getClassId();

        boolean isLocal = false;
        // Any existing float window is destroyed before a new video starts here.
        UIUtils.destroyFloatWindow();
        if (watchBean != null && mCourseDirectoryItemInfo == null) {
            mCourseDirectoryItemInfo = new CourseDirectoryItemInfo();
            mCourseDirectoryItemInfo.setId(watchBean.getVideoId());
            mCourseDirectoryItemInfo.setPolyvVid(watchBean.getVid());
            mCourseDirectoryItemInfo.setCourseId(watchBean.getCourseId());
        }

        if (mCourseDirectoryItemInfo != null) {

            // A download record for this video id makes the play local: the item takes the
            // record's vid and id, and itemOnclick skips the online check.
            PolyvDownloadInfo info = PolyvDownloadSQLiteHelper.getInstance(mContext).getVideoByVideoId(mCourseDirectoryItemInfo.getId());
            if (info != null) {
                mCourseDirectoryItemInfo.setPolyvVid(info.getVid());
                mCourseDirectoryItemInfo.setId(info.getVideoId());
                isLocal = true;
            }
            itemOnclick(mCourseDirectoryItemInfo, isLocal);
        }

        // Registration comes last, so a pending sticky CATEPLAY_LIVE event is delivered to
        // onMessageEvent inside register(), after course, classId and the other fields above are
        // read from this intent.
        EventBus.getDefault().register(this);
    }

    /**
     * 浮窗播放
     */
    public void isShowFloatWindow() {
        // The preference is read again on each call, so a change made in settings takes effect
        // without restarting the activity.
        mVideoPlay = SPUtils.getConfigBoolean("video_play", true);
        if (!mVideoPlay) {
            ToastUtils.showShort("请在设置中允许开启悬浮窗!");
            return;
        }

        // Floating needs both a fragment and a play message; with a fragment but no play message,
        // the study record is uploaded, the position saved and the player view destroyed instead.
        if (mPlayMessage != null && mFragment != null) {
            initFloatWindow();
        } else {
            if (mFragment != null) {
                mFragment.studyRecordUpload(true);
                PolyvVideoView playView = mFragment.getPlayView();
                putVideoInfo(playView);
                if (playView != null) {
                    playView.destroy();
                }
            }
        }
    }

    /**
     * 课程目录条目点击事件
     */
    public void itemOnclick(CourseDirectoryItemInfo itemInfo, boolean isLocal) {
        // Entry point for a directory item. A logged-out user is sent to login and nothing plays.
        // A local item goes through startPlayFixedVideoForLocal with a parameter map, and an
        // online item goes straight to checkUserVideo.
        if (!SPUtils.getIsLogin()) {
            LoginMainActivity.start(mContext);
        } else {


            if (isLocal) {
                // These keys must match the casts in the map overload of CheckUseVideoSuccess,
                // which reads them after checkCanPlay and checkUserVideoForLocal pass the map
                // along.
                Map<String, Object> param = new HashMap<>();
                param.put("CourseDirectoryItemInfo", itemInfo);
                param.put("vid", itemInfo.getPolyvVid());

                startPlayFixedVideoForLocal(itemInfo, param);
            } else {
                mCheckUserVideoPresenter.checkUserVideo(course.getCourseId(), classId, itemInfo.getId(), itemInfo, true);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through startFinish, so the position is saved and a result is set before the
        // activity finishes.
        startFinish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife binds the @BindView fields and the @OnClick handler here, after
        // super.onCreate.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Destroys the fragment, unregisters from EventBus and removes every sticky event on the
        // default bus, not only the ones this activity received.
        super.onDestroy();
        if (mFragment != null) {
            mFragment.onDestroy();
            mFragment = null;
        }
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * Plays the event's PlayVideoInfo directly, with no permission check; event types other than
     * CATEPLAY_LIVE are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEventPlay event) {
        switch (event.type) {
            case EventConstant.CATEPLAY_LIVE:
                UIUtils.destroyFloatWindow();
                initVideoPlayerFragment(event.message);
                break;

        }
    }


    /**
     * All three subscribers take MessageEventPlay, so each such event reaches every one of them
     * and each switches on type; this one handles CLICK_NEXT_VOD and ignores events that arrive
     * while finishing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNextVodClick(MessageEventPlay playInfo) {
        if (isFinishing()) {
            return;
        }
        switch (playInfo.type) {
            case EventConstant.CLICK_NEXT_VOD:
                PlayVideoInfo info = playInfo.message;
                // A new item is built from the event's chapter id, video id, title and definition;
                // its vid is set later from the check response.
                mCourseDirectoryItemInfo = new CourseDirectoryItemInfo();
                mCourseDirectoryItemInfo.setChapterId(info.getChapterId());
                mCourseDirectoryItemInfo.setId(info.getVideoId());
                mCourseDirectoryItemInfo.setVideoName(info.getTitle());
                mCourseDirectoryItemInfo.setVideoDf(info.getVideoDf());
                // The item is replaced before the login check, so after a logged-out tap,
                // saveWatchData reports the new item.
                if (!SPUtils.getIsLogin()) {
                    LoginMainActivity.start(mContext);
                    return;
                }
                mCheckUserVideoPresenter.checkUserVideo(course.getCourseId(), classId, mCourseDirectoryItemInfo.getId(), mCourseDirectoryItemInfo, true);


                break;

        }
    }

    /**
     * Handles CLICK_ITEM_VOD the same way onNextVodClick handles CLICK_NEXT_VOD: it rebuilds the
     * target item and sends it to checkUserVideo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVodItemSelect(MessageEventPlay playInfo) {
        if (isFinishing()) {
            return;
        }
        switch (playInfo.type) {
            case EventConstant.CLICK_ITEM_VOD:
                System.out.println("onVodItemSelect vodid =" + playInfo.message);
                PlayVideoInfo info = playInfo.message;
                mCourseDirectoryItemInfo = new CourseDirectoryItemInfo();
                mCourseDirectoryItemInfo.setChapterId(info.getChapterId());
                mCourseDirectoryItemInfo.setId(info.getVideoId());
                mCourseDirectoryItemInfo.setVideoName(info.getTitle());
                mCourseDirectoryItemInfo.setVideoDf(info.getVideoDf());
                if (!SPUtils.getIsLogin()) {
                    LoginMainActivity.start(mContext);
                    return;
                }
                mCheckUserVideoPresenter.checkUserVideo(course.getCourseId(), classId, mCourseDirectoryItemInfo.getId(), mCourseDirectoryItemInfo, true);
                break;

        }
    }

    /**
     * iv_play replays mPlayMessage in the existing or a new fragment, then rebuilds and expands
     * the directory so the played chapter and video are marked; iv_back goes through startFinish.
     */
    @OnClick({R.id.iv_back, R.id.iv_play, R.id.iv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                startFinish();
                break;
            case R.id.iv_play:
                if (mPlayMessage != null) {
                    initVideoPlayerFragment(mPlayMessage);

                    // The selection ids must be set before generateData runs, because it reads
                    // them to set the click flags.
                    mChapterId = mPlayMessage.getChapterId();
                    mVideoId = mPlayMessage.getVideoId();
                    if (mExpandableItemVideoAdapter != null) {
                        mExpandableItemVideoAdapter.setNewData(generateData(mClassChapters));
                        mExpandableItemVideoAdapter.expandAll();
                    }
                }
                break;

            case R.id.iv_share:
                showShareDialog();
                break;
        }
    }

    public void share() {
        showShareDialog();
    }

    /**
     * 小窗播放当前视频
     */
    private void initFloatWindow() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.chat_room_fragment_pop_lubo, null);
        final CardView cardView = view.findViewById(R.id.polyv_video_view);
        cardView.setBackgroundResource(R.color.transparent);
        final ImageView ivStartLive = view.findViewById(R.id.iv_start_live);

        PolyvPopPlayerMediaController controller2 = view.findViewById(R.id.polyv_player_media_controller);

        ImageView closeView = view.findViewById(R.id.iv_close);
        final ImageView goPlayView = view.findViewById(R.id.iv_go_play);
        final ImageView ivStartStop = view.findViewById(R.id.iv_start_stop);
        final TextView tvTextTime = view.findViewById(R.id.tv_text_time);

        view.setEnabled(true);
        ivStartLive.setEnabled(false);
        final PolyvVideoView playView = mFragment.getPlayView();

        if (playView == null) {
            return;
        }

        if (!playView.isPlaying()) {
            putVideoInfo(playView);
            if (playView != null) {
                playView.destroy();
            }
            return;
        }

        // The fragment's own player view is added to the card, so the float window plays through
        // that same view.
        cardView.addView(playView);
        tvTextTime.setText(PolyvTimeUtils.generateTime(playView.getCurrentPosition()));

        final PolyvPlayerMediaController mediaController = mFragment.mediaController;
        // The fragment's media controller pushes formatted time strings into the window's label;
        // the close button clears this callback.
        mediaController.setTimeCallBack(new PolyvPlayerMediaController.TimeCallBack() {
            @Override
            public void onPlayTime(String time) {
                tvTextTime.setText(time);
            }
        });

        mediaController.showProgressA();


        // Hides the play/pause button and clears the dark background; the tap handler posts it
        // 3000 ms after showing the button.
        final Runnable hideControlsRunnable = new Runnable() {
            @Override
            public void run() {
                if (ivStartStop.getVisibility() == View.VISIBLE) {

                    ivStartStop.setVisibility(View.INVISIBLE);
                    ivStartLive.setBackgroundResource(R.color.transparent);
                }
            }
        };

        // A tap toggles the overlay: when the button is hidden it is shown with a dark background
        // and a hide is scheduled, and when it is shown both are hidden at once.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ivStartStop.getVisibility() == View.INVISIBLE) {
                    ivStartLive.setBackgroundResource(R.drawable.bg_pop_video_black);
                    ivStartStop.setVisibility(View.VISIBLE);
                    // Removing pending callbacks before posting keeps at most one scheduled hide,
                    // so quick repeated taps do not hide the button early.
                    ivStartStop.removeCallbacks(hideControlsRunnable);
                    if (ivStartStop != null) {
                        ivStartStop.postDelayed(hideControlsRunnable, 3000);
                    }
                } else {
                    ivStartLive.setBackgroundResource(R.color.transparent);
                    ivStartStop.setVisibility(View.INVISIBLE);
                }

            }
        });


        ((IPolyvVideoViewListenerEvent) playView).setOnCompletionListener(new IPolyvOnCompletionListener2() {
            @Override
            public void onCompletion() {
                // On completion the button shows a refresh icon; tapping it then calls start(),
                // because the view is no longer playing.
                ivStartStop.setImageResource(R.mipmap.icon_refresh_video);
                ivStartLive.setBackgroundResource(R.drawable.bg_pop_video_black);
                ivStartStop.setVisibility(View.VISIBLE);
            }
        });

        ivStartStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playView.isPlaying()) {
                    playView.pause();
                    ivStartStop.setImageResource(R.mipmap.icon_small_start);
                } else {
                    playView.start();
                    ivStartStop.setImageResource(R.mipmap.icon_small_stop);
                }

            }
        });
        goPlayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Debounce, for example: taps at 10000 and 12000 ms open the player once, because
                // 10000 - 0 exceeds 3000 but 12000 - 10000 = 2000 does not.
                long currentClickTime = System.currentTimeMillis();
                if (currentClickTime - mLastClickPlay > 3000) {
                    mLastClickPlay = currentClickTime;
                    // Relaunches this activity with the captured mPlayMessage and request code
                    // 2001, so the new instance takes the PLAY_VIDEO_INFO path in init.
                    startForResult(CourseVideoPlayActivity.this,
                            course, mPlayMessage, mDownvisible, 2001);
                }
            }
        });
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing clears the time callback, saves the position under the
                // account-and-course key, destroys the view and then removes the window.
                if (mediaController != null) {
                    mediaController.setTimeCallBack(null);
                }
                putVideoInfo(playView);
                if (playView != null) {
                    playView.destroy();
                }
                closeFloatWindow();
            }
        });

        // Uploads the small-window study record and copies the live position into mPlayMessage
        // when it is above 10 ms, so the result carries where playback stands.
        if (mFragment != null) {
            mFragment.smallVideoUploadStudyRecord();
            if (mFragment.videoView != null && mFragment.videoView.getCurrentPosition() > 10) {
                mPlayMessage.setCurrentPosition(mFragment.videoView.getCurrentPosition());
            }
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        if (mCourseDirectoryItemInfo != null) {
            bundle.putSerializable(KEY_WATCH_BEAN, saveWatchData());
        }
        // is_play true tells the caller that playback continues in the float window; startFinish
        // sends false.
        bundle.putBoolean("is_play", true);
        bundle.putSerializable(KEY_WATCH_BEAN_PLAY, mPlayMessage);
        intent.putExtras(bundle);
        setResult(Activity.RESULT_OK, intent);
        showFloatWindow(view, playView);
        finish();
    }

    /**
     * 初始化播放器
     */
    private void initVideoPlayerFragment(PlayVideoInfo videoBean) {
        mPlayMessage = videoBean;


        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mFragment == null) {
            mFragment = VideoPlayerFragment.newInstance(videoBean, false, 4, videoBean.getCurrentPosition(), course);
            transaction.add(R.id.fragment_content, mFragment);
            // commitAllowingStateLoss does not throw if state has already been saved, which lets
            // this run from presenter callbacks; the setters below are called on the fragment
            // right away.
            transaction.commitAllowingStateLoss();

            mFragment.setIsBuyCourse(true);
        } else {
            mFragment.play(videoBean.getCurrentPosition(), videoBean.getVid(), videoBean.getBitrate(),
                    false, videoBean.getClassId(),
                    videoBean.getChapterId(),
                    videoBean.getVideoId(),
                    videoBean.getTitle());
            mFragment.setPolyvDownloadInfo(videoBean.getVideoId());
            mFragment.setIsBuyCourse(true);
            mFragment.setTitle(videoBean.getTitle());
        }
        // The flag only ever sets setCanLandDown(0); when it is false, the fragment keeps whatever
        // setting it already has.
        if (mDownvisible) {
            mFragment.setCanLandDown(0);
        }
        mFragment.setShowPop();

        titleHide.setVisibility(View.GONE);

    }


    /**
     * 播放本地缓存视频
     */
    private void startPlayFixedVideoForLocal(CourseDirectoryItemInfo data, Map<String, Object> map) {
        if (data == null) {
            return;
        }


        PolyvDownloadSQLiteHelper downloadSQLiteHelper = PolyvDownloadSQLiteHelper.getInstance(this);
        PolyvDownloadInfo info = downloadSQLiteHelper.getVideoByVideoId(data.getId());
        data.setExpiredTime(info.getExpiredTime());
        data.setPolyvVid(info.getVid());
        data.setCourseId(info.getCourseId());
        data.setId(info.getVideoId());

        mCheckUserVideoPresenter.checkCanPlay(this, data.getCourseId(),
                classId, data.getExpiredTime(), data.getId(), data.getPolyvVid(), map, localPlayCallBack);

    }

    /**
     * Saves the view's position as JSON under the key account + "_" + courseId; for example,
     * account a1 and course 7 give "a1_7". The float window's PlayVideoInfo is used when a "video"
     * window exists, otherwise mPlayMessage. A position of 0 saves nothing, so a view that never
     * started does not overwrite a saved position.
     */
    private void putVideoInfo(PolyvVideoView playView) {
        if (playView == null) return;
        int currentPosition = playView.getCurrentPosition();
        if (currentPosition == 0) {
            return;
        }
        IFloatWindowImpl floatWindow = FloatWindow.get("video");
        if (floatWindow != null) {
            PlayVideoInfo playVideoInfo = floatWindow.getPlayMessage();
            playVideoInfo.setCurrentPosition(currentPosition);
            Gson gson = new Gson();
            String data = gson.toJson(playVideoInfo);
            SPUtils.put(LiveApplication.getApplication(), SPUtils.getAccount() + "_" + playVideoInfo.getCourseId(), data);
        } else {
            if (mPlayMessage != null) {
                mPlayMessage.setCurrentPosition(currentPosition);
                Gson gson = new Gson();
                String data = gson.toJson(mPlayMessage);
                SPUtils.put(LiveApplication.getApplication(), SPUtils.getAccount() + "_" + mPlayMessage.getCourseId(), data);
            }
        }
    }

    private void closeFloatWindow() {
        FloatWindow.destroy("video");
    }

    /**
     * Returns the item's VideosBean with its watch position in seconds; for example, 125400 ms
     * becomes 125. If anything in the chain throws, such as a null fragment or view, the bean is
     * returned unchanged.
     */
    private VideosBean saveWatchData() {
        try {
            VideosBean videosBean = mCourseDirectoryItemInfo.getVideosBean();
            videosBean.setWatchPosition(mFragment.videoView.getCurrentPosition() / 1000);
            return videosBean;
        } catch (Exception e) {
            return mCourseDirectoryItemInfo.getVideosBean();
        }

    }

    /**
     * Replaces any window tagged "video" with one showing view, sized and placed by the fractions
     * passed below and visible on the desktop. The window keeps mPlayMessage, so putVideoInfo can
     * later read it back through the tag.
     */
    private void showFloatWindow(View view, final PolyvVideoView playView) {
        FloatWindow.destroy("video");
        DensityUtil.getScreenWidth(this);
        FloatWindow.with(LiveApplication.getApplication())
                .setView(view)
                .setTag("video")
                .setWidth(0, 0.6f)
                .setHeight(0, 0.336f)
                .setX(0, 0.0f) //设置控件初始位置
                .setY(1, 0.2f)
                .setDesktopShow(true)  // 桌面显示
                .setMoveType(2)
                .setMoveStyle(400, new DecelerateInterpolator())
                .build();
        IFloatWindowImpl win = FloatWindow.get("video");
        win.setPlayMessage(mPlayMessage);
        win.setOnDestroyListener(new IFloatWindowImpl.onDestroyListener() {
            @Override
            public void onDestroy() {
            }
        });
        FloatWindow.get("video").show();
    }

    /**
     * Opens a full-width dialog at the bottom of the screen with five share tiles. Each shares a
     * web link made from Constant.shareCourse plus the course id, with the course title, a fixed
     * description and the launcher icon as thumbnail. The cancel button uses the same listener;
     * its id matches no case, so it only dismisses.
     */
    private void showShareDialog() {
        View rootView = LayoutInflater.from(this).inflate(R.layout.layout_share_dialog, null);

        final Dialog shareDialog = new Dialog(this, R.style.common_dialog);
        shareDialog.setContentView(rootView);
        shareDialog.show();

        Utils.getImgUrl(course.getCover());
        final String url = Constant.shareCourse + course.getCourseId();
        final UMWeb web = new UMWeb(url);
        web.setTitle("示例课堂-" + course.getTitle());//标题
        UMImage thumb = new UMImage(mContext, R.mipmap.ic_launcher);
        web.setThumb(thumb);  //缩略图
        web.setDescription("精品录播好课，随时随地都能学习");//描述
        View.OnClickListener shareListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.share_qqzone:
                        new ShareAction(CourseVideoPlayActivity.this).withMedia(web)
                                .setPlatform(SHARE_MEDIA.QZONE)
                                .setCallback(ShareUtils.umShareListener).share();
                        break;
                    case R.id.view_share_xl:
                        new ShareAction(CourseVideoPlayActivity.this).withMedia(web)
                                .setPlatform(SHARE_MEDIA.SINA)
                                .setCallback(ShareUtils.umShareListener)

                                .share();
                        break;
                    case R.id.view_share_weixin:
                        new ShareAction(CourseVideoPlayActivity.this).withMedia(web)
                                .setPlatform(SHARE_MEDIA.WEIXIN)
                                .setCallback(ShareUtils.umShareListener).share();
                        break;
                    case R.id.view_share_qq:
                        new ShareAction(CourseVideoPlayActivity.this).withMedia(web)
                                .setPlatform(SHARE_MEDIA.QQ)
                                .setCallback(ShareUtils.umShareListener).share();
                        break;
                    case R.id.view_share_weixinfriend:
                        new ShareAction(CourseVideoPlayActivity.this).withMedia(web)
                                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                .setCallback(ShareUtils.umShareListener).share();
                        break;
                }
                // The dialog is dismissed after every tap, whether or not a share was started.
                shareDialog.dismiss();
            }
        };

        ViewGroup weChat = rootView.findViewById(R.id.view_share_weixin);
        ViewGroup weChatFriend = rootView.findViewById(R.id.view_share_weixinfriend);
        ViewGroup qq = rootView.findViewById(R.id.view_share_qq);
        ViewGroup xinlang = rootView.findViewById(R.id.view_share_xl);
        ViewGroup qqZone = rootView.findViewById(R.id.share_qqzone);
        View cancelBtn = rootView.findViewById(R.id.share_cancel_btn);

        weChat.setOnClickListener(shareListener);
        weChatFriend.setOnClickListener(shareListener);
        qq.setOnClickListener(shareListener);
        qqZone.setOnClickListener(shareListener);
        cancelBtn.setOnClickListener(shareListener);
        xinlang.setOnClickListener(shareListener);

        Window window = shareDialog.getWindow();
        // Zero decor padding together with MATCH_PARENT width makes the dialog span the screen
        // width, anchored at the bottom.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);

    }


    /**
     * Launches with a directory item, which init uses as the target as given.
     */
    public static void startForResult(Activity activity, CourseBean courseBean,
                                      CourseDirectoryItemInfo info, boolean downVisible,
                                      int requestCode) {
        Intent intent = new Intent();
        intent.setClass(activity, CourseVideoPlayActivity.class);
        intent.putExtra(CURSEBEAN, courseBean);
        intent.putExtra(NOSTART, true);
        intent.putExtra(DOWNVISIBLE, downVisible);
        intent.putExtra(COURSEDIRECTORYITEMINFO, info);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Launches with a PlayVideoInfo, which init turns into a directory item from its video id, vid
     * and course id; the float window's return button uses this overload.
     */
    public static void startForResult(Activity activity, CourseBean courseBean,
                                      PlayVideoInfo info, boolean downVisible,
                                      int requestCode) {
        Intent intent = new Intent();
        intent.setClass(activity, CourseVideoPlayActivity.class);
        intent.putExtra(CURSEBEAN, courseBean);
        intent.putExtra(NOSTART, true);
        intent.putExtra(DOWNVISIBLE, downVisible);
        intent.putExtra(PLAY_VIDEO_INFO, info);
        activity.startActivityForResult(intent, requestCode);
    }


    /**
     * Saves the position, uploads the study record and returns the watch data with is_play false,
     * then finishes.
     */
    public void startFinish() {
        putVideoInfo();
        if (mFragment != null) {
            mFragment.studyRecordUpload(true);
            // Positions of 10 ms or less leave the earlier position in mPlayMessage, so a player
            // that has just reset does not report 0.
            if (mFragment.videoView != null && mFragment.videoView.getCurrentPosition() > 10) {
                mPlayMessage.setCurrentPosition(mFragment.videoView.getCurrentPosition());
            }
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        if (mCourseDirectoryItemInfo != null) {
            bundle.putSerializable(KEY_WATCH_BEAN, saveWatchData());
        }
        bundle.putBoolean("is_play", false);
        bundle.putSerializable(KEY_WATCH_BEAN_PLAY, mPlayMessage);
        intent.putExtras(bundle);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }


    /**
     * Counterpart of putVideoInfo(PolyvVideoView) that reads the position from the fragment and
     * always writes mPlayMessage, never the float window's bean; nothing is saved without a
     * fragment or at position 0.
     */
    public void putVideoInfo() {
        if (mFragment == null) {
            return;
        }
        int currentPosition = mFragment.getCurrentPosition();
        if (currentPosition == 0) {
            return;
        }
        if (mPlayMessage != null) {
            mPlayMessage.setCurrentPosition(currentPosition);
            Gson gson = new Gson();
            String data = gson.toJson(mPlayMessage);
            SPUtils.put(LiveApplication.getApplication(), SPUtils.getAccount() + "_" + mPlayMessage.getCourseId(), data);
        }
    }

    /**
     * Opens the rating view for the given video id, in landscape style when the device is in
     * landscape. Cancelling it calls cancelEvalution on the fragment. Nothing opens without both a
     * fragment and a course.
     */
    public void showVideoEvalution(String id, VideoEvalutionResponse.DataBean itemInfo) {
        if (mFragment == null || course == null) {
            return;
        }

        boolean isLandscape = (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
        UserEvalutionUtils.showEvaluation(this, false, id, course.getCourseId(),
                course.getClassId(), itemInfo, isLandscape, new UserEvalutionUtils.UserEvalutionCallback() {
                    @Override
                    public void onCancelled() {
                        if (mFragment != null) {
                            mFragment.cancelEvalution();
                        }
                    }
                });
    }
}
