/*
 * Plays a course's recorded videos in a top panel and lists the course's chapters and videos in a
 * paged, expandable list below. init reads the course and optional play info from the intent, then
 * either loads chapters at once or first asks the server which video to start with. For courses of
 * type "5310", a class-period list is fetched before the chapters. Tapping a video, or a selection
 * event from the player, runs an access check; on success a sticky play event is posted, and this
 * activity receives it to start or switch playback in one reused VideoPlayerFragment. The fields
 * mVideoId and mChapterId mark the playing item, while pageIndex, mIsLoadingMore and
 * mPendingReload keep paging and reloads from overlapping.
 */
package com.evtavan.hy.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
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

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.evtavan.hy.LiveApplication;
import com.evtavan.hy.R;
import com.evtavan.hy.adapter.ClassCateChapters;
import com.evtavan.hy.adapter.LiveExpandableItemAdapter;
import com.evtavan.hy.adapter.SelectClassAdapter;
import com.evtavan.hy.api.module.CheckVid;
import com.evtavan.hy.api.module.CourseDirectoryItemInfo;
import com.evtavan.hy.base.BaseStatus2Activity;
import com.evtavan.hy.core.course.presenter.CheckUserVideoItemPresenter;
import com.evtavan.hy.core.course.presenter.ClassListPresenter;
import com.evtavan.hy.core.course.presenter.CourseChapterPagePresenter;
import com.evtavan.hy.core.course.view.CheckUserVideoItemView;
import com.evtavan.hy.core.course.view.ClassListView;
import com.evtavan.hy.core.course.view.CourseChapterPageView;
import com.evtavan.hy.core.userstudy.presenter.UserStudyRecordPresenter;
import com.evtavan.hy.customview.FloatWindow.FloatWindow;
import com.evtavan.hy.customview.FloatWindow.IFloatWindowImpl;
import com.evtavan.hy.customview.LoadEnum;
import com.evtavan.hy.domain.CourseBean;
import com.evtavan.hy.domain.LevelCate0Item;
import com.evtavan.hy.helper.PicassoHelp;
import com.evtavan.hy.manager.LogManager;
import com.evtavan.hy.polyv.bean.PolyvDownloadInfo;
import com.evtavan.hy.polyv.database.PolyvDownloadSQLiteHelper;
import com.evtavan.hy.polyv.fragment.VideoPlayerFragment;
import com.evtavan.hy.polyv.player.PolyvPopPlayerMediaController;
import com.evtavan.hy.util.DateUtils;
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
import com.renlerio.common.eventBus.EventConstant;
import com.renlerio.common.eventBus.MessageEventPlay;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class LiveVideoPlayActivity extends BaseStatus2Activity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Only decides whether the end-of-list footer is hidden. With allCount 4, 4 < 6, so
     * loadMoreEnd(true) is called; with allCount 10 it is loadMoreEnd(false).
     */
    private static final int PAGE_SIZE = 6;

    /**
     * Intent extra keys read back in init. The second start overload stores its play info under
     * the literal key "PLAYVIDEOINFO", not under PLAYVIDEOINFO's value.
     */
    public static String CURSEBEAN = "course_bean";
    public static String NOSTART = "noStart";
    public static String COURSEDIRECTORYITEMINFO = "courseDirectory_ItemInfo";
    private static final String PLAYVIDEOINFO = "PlayVideoInfo";
    private int classIndex;
    /**
     * Next chapter page to request, starting at 1. It rises only after a successful page while
     * more pages remain, and every reload resets it to 1.
     */
    private int pageIndex = 1;
    private int oneIndex = -1;
    private int secondIndex = -1;
    @BindView(R.id.rl_play_content)
    RelativeLayout rlPlayContent;
    @BindView(R.id.rv_chapter_list)
    RecyclerView rvChapterList;
    /**
     * Chapters gathered across every page loaded so far. Each page's chapters are appended, and
     * reloadListData clears the list. Every place that refreshes the list rebuilds its rows from
     * this whole list through generateData.
     */
    private List<ChapterItem> mClassChapters;
    private LiveExpandableItemAdapter mExpandableItemVideoAdapter;
    /**
     * Created on the first play and reused for every later play. It stays null until then, and the
     * back-key and floating-window paths check for that.
     */
    private VideoPlayerFragment mFragment;
    /**
     * Each instance of this screen keeps its own course, read from its intent in init().
     */
    private CourseBean course;
    private UserStudyRecordPresenter mUserStudyRecordPresenter;
    private CheckUserVideoItemPresenter mCheckUserVideoPresenter;
    /**
     * Item passed by the first start overload. Once the adapter is first built, this item goes to
     * itemOnclick; while it is set, init also skips the resume prompt.
     */
    private CourseDirectoryItemInfo mCourseDirectoryItemInfo;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    private boolean mVideoPlay;
    /**
     * Current or last-known play info. It comes from the intent, from the saved resume JSON, or
     * from each new play; the play button, the floating window and position saving all read it.
     */
    private PlayVideoInfo mPlayMessage;
    @BindView(R.id.fragment_content)
    FrameLayout fragmentContent;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.rl_title_hide)
    RelativeLayout titleHide;
    @BindView(R.id.rl_tab_content)
    RelativeLayout tabContent;
    @BindView(R.id.tv_video_message)
    TextView tvVideoMessage;
    @BindView(R.id.ll_start_content)
    LinearLayout llStartContent;
    private CourseChapterPagePresenter mCourseChapterPagePresenter;
    private ClassListPresenter mClassListPresenter;
    /**
     * True loads chapters directly in init; false first runs initDownData to find the video to
     * start with.
     */
    private boolean mNoStart;
    /**
     * Null until the class list loads. reloadListData checks for null to decide whether a "5310"
     * course must fetch the list again.
     */
    private List<ClassBean> mClassList;
    private CustomPopWindow mClassPopWindow;
    private TextView mSelectClass, mClassTeacher, mClassTime;
    private int mAllCount;
    /**
     * True once the page just loaded was the last one. onLoadMoreRequested then closes the footer
     * instead of sending another request.
     */
    private boolean mIsLast;
    /**
     * Set only in onLoadMoreRequested. consumePendingReload clears it at the start of every
     * chapter callback, so it is true only while a later page is in flight.
     */
    private boolean mIsLoadingMore = false;
    private boolean mPendingReload = false;
    /**
     * Ids of the playing video and its chapter; "-1" until something plays, so no row is marked.
     * generateData and initNextVodInfo call equals on these ids, so null ids from play info are
     * always replaced by "-1" before they are stored here.
     */
    private String mVideoId = "-1";
    private String mChapterId = "-1";
    /**
     * Download records keyed by video id, built once in init and handed to the adapter. If two
     * records share a video id, the later one wins.
     */
    private Map<String, PolyvDownloadInfo> mMap;
    private ClassBean mClasssBean;
    /**
     * Per instance like course. It starts as course.getClassId() and changes when the user picks
     * another class period. Chapter queries, access checks and the download screen all read it.
     */
    private String classId;
    /**
     * Video that follows the playing one in list order, recomputed by onPlay. playNextVod uses it.
     */
    private CourseDirectoryItemInfo mNextCourseItemInfo;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_share)
    ImageView ivShare;

    /**
     * Receives the result of each access check. The check is started by tapped rows, player events
     * and playNextVod.
     */
    CheckUserVideoItemView mCheckUserVideoView = new CheckUserVideoItemView() {
        @Override
        public void CheckUseVideoSuccess(CheckVid info, CourseDirectoryItemInfo itemInfo, boolean flag) {
            // Stores the returned player vid on the item. The play info is then built from the
            // current course and the current classId, so a class picked in the popup is used.
            itemInfo.setPolyvVid(info.getVid());
            String videoDf = itemInfo.getVideoDf();
            // An empty videoDf defaults to "2" before Integer.parseInt.
            if (TextUtils.isEmpty(videoDf)) {
                videoDf = "2";
            }
            PlayVideoInfo playInfo = new PlayVideoInfo(info.getVid(), Integer.parseInt(videoDf), itemInfo.getVideoName(), course.getCourseId(), classId, itemInfo.getChapterId(), itemInfo.getId());
            // onPlay marks the row and posts the play event; playback itself starts in
            // onMessageEvent.
            onPlay(itemInfo.getChapterId(), itemInfo.getId(), playInfo);
        }

        @Override
        public void CheckUseVideoSuccess(CheckVid info, Map<String, Object> map) {

        }

        @Override
        public void CheckUseVideoFailed(String code, String message) {
            ToastUtils.showShort(message);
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

    /**
     * Rebuilds rows from all accumulated chapters, not just the newest page, and stops the swipe
     * spinner.
     */
    private void initChapterRv(ClassCateChapters data) {

        ArrayList<MultiItemEntity> list = generateData(this.mClassChapters);
        initAdapter(mMap, list);
        swipeLayout.setRefreshing(false);
    }

    /**
     * Builds the adapter only when the first page arrives and no adapter exists yet. Every later
     * call, including page 1 after a reload, swaps in the rebuilt list with setNewData and expands
     * it again.
     */
    private void initAdapter(Map<String, PolyvDownloadInfo> map, ArrayList<MultiItemEntity> list) {
        if (pageIndex == 1 && mExpandableItemVideoAdapter == null) {
            mExpandableItemVideoAdapter = new LiveExpandableItemAdapter(list,
                    this, map, course, mCheckUserVideoPresenter, mAllCount);
            mExpandableItemVideoAdapter.setOnLoadMoreListener(this, rvChapterList);

            // Starts with the course's own class id; handleitemView pushes a newly picked class id
            // later.
            mExpandableItemVideoAdapter.setClassId(course.getClassId());

            // Chapters start expanded so their videos show; each setNewData below repeats this.
            mExpandableItemVideoAdapter.expandAll();
            mExpandableItemVideoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                }
            });
            // The class header is added only for "5310" courses. It reads mClasssBean, which
            // getClassListSuccess sets before the first chapter request.
            View view = LayoutInflater.from(this).inflate(R.layout.item_select_class_view, null);
            if ("5310".equals(course.getCourseType())) {
                RelativeLayout rlClickSelectClass = view.findViewById(R.id.rl_click_select_class);
                mSelectClass = view.findViewById(R.id.tv_select_class);
                mClassTeacher = view.findViewById(R.id.tv_class_teacher);
                mClassTime = view.findViewById(R.id.tv_class_time);

                mSelectClass.setText("当前班期  " + mClasssBean.getPeriod() + "期");
                mClassTeacher.setText("开讲老师  " + mClasssBean.getTeacherName());
                // Start and end timestamps are shown as yyyy.MM.dd, joined by a dash.
                String startTime = DateUtils.stampToDate(mClasssBean.getStartDate(), "yyyy.MM.dd");
                String endTime = DateUtils.stampToDate(mClasssBean.getEndDate(), "yyyy.MM.dd");
                mClassTime.setText("开课时间  " + startTime + "-" + endTime);

                mExpandableItemVideoAdapter.addHeaderView(view);
                rlClickSelectClass.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPopItemView();
                    }
                });
            }
            rvChapterList.setLayoutManager(new LinearLayoutManager(this));
            rvChapterList.setAdapter(mExpandableItemVideoAdapter);

            // Selects the item the screen was opened with, once, on the first build only.
            if (mCourseDirectoryItemInfo != null)
                mExpandableItemVideoAdapter.itemOnclick(mCourseDirectoryItemInfo);
        } else {
            mExpandableItemVideoAdapter.setNewData(list);
            mExpandableItemVideoAdapter.expandAll();
        }
    }

    /**
     * For "5310" courses, the class list is loaded first, and its success callback requests the
     * chapters. Other courses request the current page for the current classId directly.
     */
    private void initChapter() {
        if ("5310".equals(course.getCourseType())) {
            mClassListPresenter.getClassList(course.getCourseId());
        } else {
            mCourseChapterPagePresenter.queryCourseChapterInfo(course.getCourseId(), classId, "3", pageIndex, "8010");
        }
    }

    /**
     * Opens a bottom popup 295dp tall over the list, dims the background to 0.7 alpha, and closes
     * on an outside touch.
     */
    private void showPopItemView() {
        View popupView = LayoutInflater.from(this).inflate(R.layout.pop_class_item, null);

        handleitemView(popupView);
        mClassPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(popupView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(this, 295))
                .setOutsideTouchable(true)
                .setBgDarkAlpha(0.7f) // 控制亮度
                .create();
        mClassPopWindow.showAtLocation(rvChapterList, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void handleitemView(View viewItem) {
        RecyclerView rvSelectClass = viewItem.findViewById(R.id.rv_select_class);
        ImageView ivCloseSelectClass = viewItem.findViewById(R.id.iv_close_select_class);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);

        rvSelectClass.setLayoutManager(layoutManager);
        SelectClassAdapter selectClassAdapter = new SelectClassAdapter(mClassList, this);
        selectClassAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The order matters: the header and classId change first, then the adapter learns
                // the new class, then reloadListData requests chapters for that classId.
                mClassPopWindow.dissmiss();
                ClassBean classBean = mClassList.get(position);
                intHead(classBean);
                classId = classBean.getId();
                mExpandableItemVideoAdapter.setClassId(classId);
                classIndex = position;
                reloadListData();
            }
        });
        ivCloseSelectClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClassPopWindow.dissmiss();
            }
        });
        rvSelectClass.setAdapter(selectClassAdapter);
    }

    /**
     * Writes the same header text that initAdapter writes, for the picked class. It needs the
     * header views that initAdapter bound for "5310" courses.
     */
    private void intHead(ClassBean classBean) {
        mSelectClass.setText("当前班期  " + classBean.getPeriod() + "期");
        mClassTeacher.setText("开讲老师  " + classBean.getTeacherName());
        String startTime = DateUtils.stampToDate(classBean.getStartDate(), "yyyy.MM.dd");
        String endTime = DateUtils.stampToDate(classBean.getEndDate(), "yyyy.MM.dd");
        mClassTime.setText("开课时间  " + startTime + "-" + endTime);
    }

    CourseChapterPageView mCourseChapterPageView = new CourseChapterPageView() {

        // Appends this page's chapters and rebuilds the list. Example: after page 1 with pageCount
        // 3, pageIndex becomes 2 and load-more stays open; after page 3, 3 > 3 is false, so
        // mIsLast is set and the footer ends.
        @Override
        public void getCourseChapterSuccess(ClassCateChapters data, int pageCount, int allCount) {
            // This call clears mIsLoadingMore, so it must stay the first step of all five
            // callbacks; a missed call would leave later reloads deferred.
            if (consumePendingReload()) return;
            hideStatusView();
            mAllCount = allCount;
            mClassChapters.addAll(data.getChapters());
            initChapterRv(data);
            hideStatusView();
            if (pageCount > pageIndex) {//不是最后一页
                mIsLast = false;
                pageIndex++;
                mExpandableItemVideoAdapter.loadMoreComplete();
            } else {
                mIsLast = true;
                mExpandableItemVideoAdapter.loadMoreEnd(mAllCount < PAGE_SIZE);
            }

        }

        @Override
        public void getCourseChapterFailed(String error) {
            if (consumePendingReload()) return;
            showStatusView(LoadEnum.SYSTEM);
            UIUtils.showToast(error);
            // A failed later page turns the footer into its failed state. On page 1 only the
            // status view changes, because the adapter may not exist yet.
            if (pageIndex > 1 && mExpandableItemVideoAdapter != null) {
                mExpandableItemVideoAdapter.loadMoreFail();
            }
        }

        @Override
        public void emptyData() {
            if (consumePendingReload()) return;
            // No chapters: shows the empty status view and leaves any existing rows as they are.
            showStatusView(LoadEnum.DATA);
        }

        @Override
        public void netError() {
            if (consumePendingReload()) return;
            showStatusView(LoadEnum.NET);
            if (pageIndex > 1 && mExpandableItemVideoAdapter != null) {
                mExpandableItemVideoAdapter.loadMoreFail();
            }
        }

        @Override
        public void systemError() {
            if (consumePendingReload()) return;
            showStatusView(LoadEnum.SYSTEM);
            if (pageIndex > 1 && mExpandableItemVideoAdapter != null) {
                mExpandableItemVideoAdapter.loadMoreFail();
            }
        }

    };

    /**
     * Drops the result of a later page that was in flight when a reload was asked for, and starts
     * that reload instead.
     */
    private boolean consumePendingReload() {
        // Cleared on every result, so a reload asked for after this point runs at once instead of
        // waiting.
        mIsLoadingMore = false;
        if (!mPendingReload) return false;
        mPendingReload = false;
        reloadListData();
        return true;
    }

    ClassListView mClassListView = new ClassListView() {
        @Override
        public void emptyData() {

        }

        @Override
        public void getClassListSuccess(List<ClassBean> data) {
            // Keeps the list for the picker, then finds the course's own class by id; the loop has
            // no break, so the last match wins. The first chapter page is requested only here; a
            // failed class list just shows a toast, or the status view for network and system
            // errors.
            mClassList = data;
            for (ClassBean classBean : mClassList) {
                if (course.getClassId().equals(classBean.getId())) {
                    mClasssBean = classBean;
                }
            }

            mCourseChapterPagePresenter.queryCourseChapterInfo(course.getCourseId(), classId, "3", pageIndex, "8010");
        }

        @Override
        public void getClassListFailed(String error) {
            ToastUtils.showShort(error);
        }

        @Override
        public void netError() {
            showStatusView(LoadEnum.NET);
        }

        @Override
        public void systemError() {
            showStatusView(LoadEnum.SYSTEM);
        }

    };

    /**
     * Runs only when the intent carried play info. Any floating window tagged "video" is destroyed
     * first, then playback starts in this screen's fragment and its ids mark the list.
     */
    private void initOnePlay() {
        if (mPlayMessage != null) {
            IFloatWindowImpl floatWindow = FloatWindow.get("video");
            if (floatWindow != null) {
                UIUtils.destroyFloatWindow();
            }
            initVideoPlayerFragment(mPlayMessage);
            mVideoId = mPlayMessage.getVideoId() != null ? mPlayMessage.getVideoId() : "-1";
            mChapterId = mPlayMessage.getChapterId() != null ? mPlayMessage.getChapterId() : "-1";
        }
    }

    /**
     * Records the info as mPlayMessage. The first call adds a new fragment that starts at the
     * info's saved position; later calls reuse it through play() and refresh its download info and
     * title. Either way, the cover image and title overlay are hidden.
     */
    private void initVideoPlayerFragment(PlayVideoInfo videoInfo) {
        mPlayMessage = videoInfo;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (mFragment == null) {
            mFragment = VideoPlayerFragment
                    .newInstance(videoInfo, false, 4, videoInfo.getCurrentPosition(), course);
            transaction.add(R.id.fragment_content, mFragment);
            transaction.commit();
            mFragment.setNoDown();
        } else {
            mFragment.play(videoInfo.getCurrentPosition(), videoInfo.getVid(), videoInfo.getBitrate(), false,
                    videoInfo.getClassId(), videoInfo.getChapterId(), videoInfo.getVideoId(), videoInfo.getTitle());
            mFragment.setPolyvDownloadInfo(videoInfo.getVideoId());
            mFragment.setTitle(videoInfo.getTitle());
        }
        ivCover.setVisibility(View.GONE);
        titleHide.setVisibility(View.GONE);
    }

    /**
     * The ids are set first, so generateData marks the new row and initNextVodInfo searches from
     * it. The sticky event is posted last, after the list shows the selection. This needs the
     * adapter to exist.
     */
    private void onPlay(String chapterId, String courseItemId, PlayVideoInfo playInfo) {
        mChapterId = chapterId;
        mVideoId = courseItemId;
        ArrayList<MultiItemEntity> list = generateData(mClassChapters);
        initNextVodInfo(list);
        mExpandableItemVideoAdapter.setNewData(list);
        mExpandableItemVideoAdapter.expandAll();
        EventBus.getDefault().postSticky(new MessageEventPlay(playInfo, EventConstant.CATEPLAY_LIVE));
    }

    /**
     * Builds two-level rows: one LevelCate0Item per chapter at index i, each holding one
     * CourseDirectoryItemInfo per video at (i, j). A chapter is flagged when its id equals
     * mChapterId, and a video when its id equals mVideoId. Example: with mVideoId "v2" as chapter
     * 0's second video, item (0, 1) is flagged. Every video also gets the course period and its
     * chapter id.
     */
    private ArrayList<MultiItemEntity> generateData(List<ChapterItem> chapterItems) {

        ArrayList<MultiItemEntity> result = new ArrayList<>();
        for (int i = 0; i < chapterItems.size(); i++) {
            LevelCate0Item levelCate0Item = new LevelCate0Item(chapterItems.get(i), i);
            if (mChapterId.equals(levelCate0Item.getId())) {
                levelCate0Item.setClick(true);
            } else {
                levelCate0Item.setClick(false);
            }
            for (int j = 0; j < chapterItems.get(i).getVideos().size(); j++) {
                CourseDirectoryItemInfo courseDirectoryItemInfo = new CourseDirectoryItemInfo(chapterItems.get(i)
                        .getVideos().get(j), levelCate0Item.getTitle(), i, j);
                if (mVideoId.equals(courseDirectoryItemInfo.getId())) {
                    courseDirectoryItemInfo.setClick(true);
                } else {
                    courseDirectoryItemInfo.setClick(false);
                }
                courseDirectoryItemInfo.setPeriod(course.getPeriod());
                courseDirectoryItemInfo.setChapterId(chapterItems.get(i).getId());
                levelCate0Item.addSubItem(courseDirectoryItemInfo);
            }
            result.add(levelCate0Item);
        }

        return result;
    }

    /**
     * Opens with an item to select once the list is built; chapters load directly because NOSTART
     * is true.
     */
    public static void start(Context context, CourseBean courseBean, CourseDirectoryItemInfo courseDirectoryItemInfo) {
        Intent intent = new Intent();
        intent.setClass(context, LiveVideoPlayActivity.class);
        intent.putExtra(CURSEBEAN, courseBean);
        intent.putExtra(NOSTART, true);
        intent.putExtra(COURSEDIRECTORYITEMINFO, courseDirectoryItemInfo);
        context.startActivity(intent);
    }

    /**
     * Called from the floating window with the application context, which is why
     * FLAG_ACTIVITY_NEW_TASK is set. init reads the play info back under "PLAYVIDEOINFO", and
     * initOnePlay resumes from it.
     */
    public static void start(Context context, CourseBean courseBean, boolean isStart, PlayVideoInfo playVideoInfo) {
        Intent intent = new Intent();
        intent.setClass(context, LiveVideoPlayActivity.class);
        intent.putExtra(CURSEBEAN, courseBean);
        intent.putExtra(NOSTART, true);
        Bundle bundle = new Bundle();
        bundle.putSerializable("PLAYVIDEOINFO", playVideoInfo);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * isStart becomes mNoStart: true loads chapters directly, while false first asks the server
     * which video to start.
     */
    public static void start(Context context, CourseBean courseBean, boolean isStart) {
        Intent intent = new Intent();
        intent.setClass(context, LiveVideoPlayActivity.class);
        intent.putExtra(CURSEBEAN, courseBean);
        intent.putExtra(NOSTART, isStart);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_video_play;
    }

    @Override
    public void init() {
        EventBus.getDefault().register(this);
        pageIndex = 1;
        mClassChapters = new ArrayList<>();
        course = (CourseBean) getIntent().getSerializableExtra(CURSEBEAN);
        // All three start methods put this extra, and it is unboxed directly.
        mNoStart = (Boolean) getIntent().getSerializableExtra(NOSTART);
        mCourseDirectoryItemInfo = (CourseDirectoryItemInfo) getIntent().getSerializableExtra(COURSEDIRECTORYITEMINFO);
        mPlayMessage = (PlayVideoInfo) getIntent().getSerializableExtra("PLAYVIDEOINFO");
        mUserStudyRecordPresenter = new UserStudyRecordPresenter(this);
        // The study record uses the course's own class id, before any class is picked.
        mUserStudyRecordPresenter.addStudyRecord(course.getCourseId(), course.getClassId());
        mVideoPlay = SPUtils.getConfigBoolean("video_play", true);

        List<PolyvDownloadInfo> downloadInfos = PolyvDownloadSQLiteHelper
                .getInstance(this)
                .getAll();
        mMap = new HashMap<>();
        for (PolyvDownloadInfo info : downloadInfos) {
            mMap.put(info.getVideoId(), info);
        }
        // The working class id starts as the course's own class; a class picked in the popup
        // replaces it.
        classId = course.getClassId();

        //课程封面
        PicassoHelp.initDefaultImage(course.getCover(), ivCover);
        //有传入的播放信息时直接播放
        initOnePlay();
        // The resume prompt appears only when the screen was opened with neither an item nor play
        // info, and only if the saved JSON for this course parses to an object. That object
        // becomes mPlayMessage for the play button.
        if (mCourseDirectoryItemInfo == null && mPlayMessage == null) {
            String videoInfo = SPUtils.getVideoInfo(course.getCourseId());
            mPlayMessage = new Gson().fromJson(videoInfo, PlayVideoInfo.class);
            if (mPlayMessage != null) {
                String title = mPlayMessage.getTitle();
                // Titles longer than 9 characters are cut to their first 8 plus "...". A
                // 12-character title shows 8 characters and "...", while a 9-character title stays
                // whole.
                if (title.length() > 9) {
                    title = title.substring(0, 8) + "...";
                }
                tvVideoMessage.setText("上次观看到\"" + title + "\"");
                tvVideoMessage.setVisibility(View.VISIBLE);
                llStartContent.setVisibility(View.VISIBLE);
            }
        }

        // The presenters are attached here, before the first load below, because their callbacks
        // drive the list and status views.
        mCourseChapterPagePresenter = new CourseChapterPagePresenter(this);
        mCourseChapterPagePresenter.attachView(mCourseChapterPageView);

        mClassListPresenter = new ClassListPresenter(this);
        mClassListPresenter.attachView(mClassListView);

        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mCheckUserVideoPresenter = new CheckUserVideoItemPresenter(this);
        mCheckUserVideoPresenter.attachView(mCheckUserVideoView);

        LinearLayout.LayoutParams mLayoutParams = (LinearLayout.LayoutParams) rlPlayContent.getLayoutParams();
        // The player panel is 0.6 of the screen width tall; on a 1080-pixel-wide screen that is
        // 648 pixels. onConfigurationChanged restores the same value in portrait.
        mLayoutParams.height = (int) (ScreenUtils.getScreenWidth() * 0.6);
        rlPlayContent.setLayoutParams(mLayoutParams);
        showStatusView(LoadEnum.LOADING);
        if (mNoStart) {
            initChapter();
        } else {
            initDownData();
        }
    }

    /**
     * Asks the server which video this course and class should start with, sending the stored
     * token. When the response parses, playback starts at once; chapters load only if the status
     * is "0" and a video id came back.
     */
    private void initDownData() {
        progressDialog.show();
        final Map<String, String> params = new HashMap<>();
        params.put("courseId", course.getCourseId());
        params.put("classId", classId);
        params.put("token", SPUtils.getToken());
        params.put("terminalType", "2");
        OkHttpUtils.get().url(Constant.checkVideo).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                progressDialog.dismiss();
                // UnknownHostException is shown as no network. Every other failure shows the
                // system error view and is reported with the request parameters.
                if (e instanceof UnknownHostException) {
                    showStatusView(LoadEnum.NET);//弹网络异常
                } else {
                    showStatusView(LoadEnum.SYSTEM);//弹系统异常
                    LogManager.reportSystemError(params, e, Constant.checkVideo);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                progressDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.optString("status");
                    // These writes set the playing ids before initChapter runs, so the first list
                    // built already marks that row. optString returns "" for missing keys.
                    mVideoId = jsonObject.optJSONObject("data").optString("videoId");
                    mChapterId = jsonObject.optJSONObject("data").optString("chapterId");
                    String polyvVid = jsonObject.optJSONObject("data").optString("polyvVid");
                    String seconds = jsonObject.optJSONObject("data").optString("seconds");
                    String videoDf = jsonObject.optJSONObject("data").optString("videoDf");
                    String auditions = jsonObject.optJSONObject("data").optString("auditions");
                    String sourceSize = jsonObject.optJSONObject("data").optString("sourceSize");
                    String videoName = jsonObject.optJSONObject("data").optString("videoName");
                    PlayVideoInfo playVideoInfo = new PlayVideoInfo(polyvVid, Integer.parseInt(videoDf), videoName,
                            course.getCourseId(), classId, mChapterId, mVideoId);
                    initVideoPlayerFragment(playVideoInfo);
                    if ("0".equals(status)) {
                        // With status "0" but no video id, a toast is shown and no chapter request
                        // is made, so the loading status view stays up.
                        if (TextUtils.isEmpty(mVideoId)) {
                            ToastUtils.showShort("暂无可下载视频");
                        } else {
                            initChapter();
                        }
                    } else {
                        showStatusView(LoadEnum.NET);//弹网络异常
                        LogManager.reportDataError(params, response, Constant.checkVideo);
                    }
                } catch (Exception e) {
                    showStatusView(LoadEnum.SYSTEM);//弹系统异常
                    LogManager.reportExceptionError(params, response, e, Constant.checkVideo);
                }
            }
        });
    }

    /**
     * Flattens every chapter's videos in list order and keeps the one right after the video whose
     * id is mVideoId. Example: videos A and B in chapter 1 and C in chapter 2; playing B gives C,
     * while playing C, or an id not in the list, gives null.
     */
    private void initNextVodInfo(ArrayList<MultiItemEntity> list) {
        mNextCourseItemInfo = null;
        List<CourseDirectoryItemInfo> itemStuList = new ArrayList<>();
        for (MultiItemEntity item : list) {
            if (item != null && item instanceof LevelCate0Item) {
                LevelCate0Item levelCate0Item = (LevelCate0Item) item;
                List<MultiItemEntity> subItems = levelCate0Item.getSubItems();
                if (subItems != null) {
                    for (MultiItemEntity subItem : subItems) {
                        if (subItem instanceof CourseDirectoryItemInfo) {
                            itemStuList.add((CourseDirectoryItemInfo) subItem);
                        }
                    }
                }
            }
        }
        boolean findOneVod = false;
        for (CourseDirectoryItemInfo sub : itemStuList) {
            if (findOneVod) {
                mNextCourseItemInfo = sub;
                break;
            } else {
                if (mVideoId.equals(sub.getId())) {
                    findOneVod = true;
                }
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_down_video, R.id.iv_play, R.id.iv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                isShowFloatWindow();
                break;
            case R.id.iv_share:
                showShareDialog();
                break;
            case R.id.iv_play:
                //初始化播放
                if (mPlayMessage != null) {
                    initVideoPlayerFragment(mPlayMessage);
                    mChapterId = mPlayMessage.getChapterId() != null ? mPlayMessage.getChapterId() : "-1";
                    mVideoId = mPlayMessage.getVideoId() != null ? mPlayMessage.getVideoId() : "-1";
                    if (mExpandableItemVideoAdapter != null) {
                        mExpandableItemVideoAdapter.setNewData(generateData(mClassChapters));
                        mExpandableItemVideoAdapter.expandAll();
                    }
                }
                break;
            case R.id.iv_down_video:
                toDowmManage();
                break;
        }
    }

    @Override
    public void onReloadData() {
        reloadListData();
    }

    @Override
    public void onRefresh() {
        reloadListData();
    }

    private void reloadListData() {
        // While a later page is still in flight, the reload waits for its result.
        if (mIsLoadingMore) {
            mPendingReload = true;
            return;
        }
        // Restarts from page 1 with the accumulated chapters cleared and the loading status shown.
        this.mClassChapters.clear();
        pageIndex = 1;
        hideStatusView();
        showStatusView(LoadEnum.LOADING);
        // A "5310" course whose class list never loaded goes through initChapter to fetch it;
        // otherwise chapters are requested directly for the current classId.
        if ("5310".equals(course.getCourseType()) && mClassList == null) {
            initChapter();
        } else {
            mCourseChapterPagePresenter.queryCourseChapterInfo(course.getCourseId(), classId, "3", pageIndex, "8010");
        }
    }

    @Override
    public void onLoadMoreRequested() {
        if (!mIsLast) {
            mIsLoadingMore = true;
            mCourseChapterPagePresenter.queryCourseChapterInfo(course.getCourseId(), classId, "3", pageIndex, "8010");
        } else {
            mExpandableItemVideoAdapter.loadMoreEnd(mAllCount < PAGE_SIZE);
        }
    }

    /**
     * Receives the play event that onPlay posts; as a sticky subscriber it also gets the last such
     * event on registering. It destroys any floating window and then plays.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(final MessageEventPlay playEvent) {
        if (playEvent.type == EventConstant.CATEPLAY_LIVE) {
            UIUtils.destroyFloatWindow();
            initVideoPlayerFragment(playEvent.message);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVodItemSelect(final MessageEventPlay playEvent) {
        if (!isFinishing()) {
            if (playEvent.type == EventConstant.CLICK_ITEM_VOD) {
                System.out.println("onVodItemSelect vodid =" + playEvent.message);
                PlayVideoInfo currentVideoInfo = playEvent.message;
                CourseDirectoryItemInfo courseDirectoryItemInfo = new CourseDirectoryItemInfo();
                courseDirectoryItemInfo.setChapterId(currentVideoInfo.getChapterId());
                courseDirectoryItemInfo.setId(currentVideoInfo.getVideoId());
                courseDirectoryItemInfo.setVideoName(currentVideoInfo.getTitle());
                courseDirectoryItemInfo.setVideoDf(currentVideoInfo.getVideoDf());
                if (!SPUtils.getIsLogin()) {
                    LoginMainActivity.start(mContext);
                } else {
                    mCheckUserVideoPresenter.checkUserVideo(course.getCourseId(), classId, courseDirectoryItemInfo.getId(), courseDirectoryItemInfo, true);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNextVodClick(final MessageEventPlay playEvent) {
        if (!isFinishing()) {
            if (playEvent.type == EventConstant.CLICK_NEXT_VOD) {
                PlayVideoInfo currentVideoInfo = playEvent.message;
                CourseDirectoryItemInfo courseDirectoryItemInfo = new CourseDirectoryItemInfo();
                courseDirectoryItemInfo.setChapterId(currentVideoInfo.getChapterId());
                courseDirectoryItemInfo.setId(currentVideoInfo.getVideoId());
                courseDirectoryItemInfo.setVideoName(currentVideoInfo.getTitle());
                courseDirectoryItemInfo.setVideoDf(currentVideoInfo.getVideoDf());
                if (!SPUtils.getIsLogin()) {
                    LoginMainActivity.start(mContext);
                } else {
                    mCheckUserVideoPresenter.checkUserVideo(course.getCourseId(), classId, courseDirectoryItemInfo
                            .getId(), courseDirectoryItemInfo, true);
                }
            }
        }
    }

    /**
     * Replaces any floating window tagged "video" with one that holds popView, sized and placed by
     * fractions and draggable with a decelerating move. The window carries mPlayMessage, so
     * putVideoInfo can later save from it.
     */
    private void showFloatWindow(View popView, final PolyvVideoView videoView) {
        FloatWindow.destroy("video");
        FloatWindow
                .with(LiveApplication.getApplication())//可以在Application中初始化
                .setView(popView)
                .setTag("video")
                .setWidth(0, 0.6f)
                .setHeight(0, 0.336f)
                .setX(0, 0f)
                .setY(1, 0.2f)
                .setDesktopShow(true)
                .setMoveType(2)
                .setMoveStyle(500, new DecelerateInterpolator())
                .build();
        IFloatWindowImpl floatWindow = FloatWindow.get("video");
        floatWindow.setPlayMessage(mPlayMessage);
        floatWindow.setOnDestroyListener(new IFloatWindowImpl.onDestroyListener() {
            @Override
            public void onDestroy() {
            }
        });
        FloatWindow.get("video").show();
    }

    /**
     * Reached only when play info and a fragment exist. A player that is not playing has its
     * position saved and is destroyed, and the screen finishes with no window. A playing view is
     * moved into the popup layout and the activity finishes, so playback continues in the window.
     */
    private void initFloatWindow() {
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        final View popView = inflater.inflate(R.layout.chat_room_fragment_pop_lubo, null);
        final RelativeLayout polyv_video_view = (RelativeLayout) popView.findViewById(R.id.polyv_video_view);
        ImageView controller = popView.findViewById(R.id.iv_start_live);
        final PolyvVideoView avRootView = mFragment.getPlayView();
        if (!avRootView.isPlaying()) {
            putVideoInfo(avRootView);
            if (avRootView != null)
                avRootView.destroy();
            finish();
            return;
        }

        polyv_video_view.addView(avRootView);
        PolyvPopPlayerMediaController polyvPlayerMediaController = popView.findViewById(R.id.polyv_player_media_controller);
        ImageView ivClosePlay = popView.findViewById(R.id.iv_close);
        popView.setEnabled(true);
        controller.setEnabled(false);
        // Tapping the window disables it, so repeat taps do nothing, and reopens this screen with
        // the current play info; initOnePlay then destroys the window.
        popView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setEnabled(false);
                LiveVideoPlayActivity.start(LiveApplication.getApplication(), course, true, mPlayMessage);
            }
        });
        // Closing saves the position first, while the player still reports it, then destroys the
        // player and the window.
        ivClosePlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                putVideoInfo(avRootView);
                if (avRootView != null) {
                    avRootView.destroy();
                }
                closeFloatWindow();
            }
        });
        showFloatWindow(popView, avRootView);
        finish();
    }

    /**
     * Saves the play info as JSON under account + "_" + courseId; for example, account "u1" and
     * course "42" give key "u1_42". A position of 0 saves nothing. A floating window's play info
     * takes precedence over mPlayMessage.
     */
    private void putVideoInfo(PolyvVideoView videoView) {
        if (videoView == null) {
            return;
        }
        final int mCurrentPosition = videoView.getCurrentPosition();
        if (mCurrentPosition == 0) {
            return;
        }
        IFloatWindowImpl floatWindow = FloatWindow.get("video");
        if (floatWindow != null) {
            PlayVideoInfo messageEventPlay = floatWindow.getPlayMessage();
            messageEventPlay.setCurrentPosition(mCurrentPosition);
            String playInfoStr = new Gson().toJson(messageEventPlay);
            SPUtils.put(LiveApplication.getApplication(), SPUtils.getAccount() + "_" + messageEventPlay
                    .getCourseId(), playInfoStr);
        } else {
            if (mPlayMessage != null) {
                mPlayMessage.setCurrentPosition(mCurrentPosition);
                String playInfoStr = new Gson().toJson(mPlayMessage);
                SPUtils.put(LiveApplication.getApplication(), SPUtils.getAccount()
                        + "_" + mPlayMessage.getCourseId(), playInfoStr);
            }
        }
    }

    /**
     * The back button and the back key both end here. With play info and a fragment, the
     * floating-window path decides what happens; otherwise the position is saved, the player is
     * destroyed and the screen finishes.
     */
    public void isShowFloatWindow() {
        if (mPlayMessage != null && mFragment != null) {
            initFloatWindow();
        } else {
            if (mFragment != null) {
                final PolyvVideoView view = mFragment.getPlayView();
                putVideoInfo(view);
                if (view != null)
                    view.destroy();
            }
            finish();
        }
    }

    /**
     * Shows a full-width bottom dialog of share targets. The shared link is the course share URL
     * plus the course id, with the course title and cover.
     */
    private void showShareDialog() {
        View dlgView = LayoutInflater.from(this).inflate(R.layout.layout_share_dialog, null);
        final Dialog dlg = new Dialog(this, R.style.common_dialog);
        dlg.getWindow().setWindowAnimations(R.style.formButtomAnimation);
        dlg.setContentView(dlgView);
        dlg.show();

        View.OnClickListener clickListener;
        UMWeb web = new UMWeb(Constant.shareCourse + course.getCourseId());
        web.setTitle("知行课堂-" + course.getTitle());
        String imgUrl = Utils.getImgUrl(course.getCover());
        web.setThumb(new UMImage(mContext, imgUrl));
        web.setDescription("我在知行课堂学习课程哟，干货十足，收获满满，你也来看看吧~。每天学一点，工作生活更美好~");

        clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Each platform button shares the same link to its platform. Every button, cancel
                // included, dismisses the dialog after the switch.
                switch (v.getId()) {
                    case R.id.view_share_weixin:
                        new ShareAction(LiveVideoPlayActivity.this).withMedia(web).setPlatform(SHARE_MEDIA.WEIXIN)
                                .setCallback(ShareUtils.umShareListener).share();
                        break;
                    case R.id.view_share_weixinfriend:
                        new ShareAction(LiveVideoPlayActivity.this).withMedia(web).setPlatform
                                (SHARE_MEDIA.WEIXIN_CIRCLE)
                                .setCallback(ShareUtils.umShareListener).share();
                        break;
                    case R.id.view_share_qq:
                        new ShareAction(LiveVideoPlayActivity.this).withMedia(web).setPlatform(SHARE_MEDIA.QQ)
                                .setCallback(ShareUtils.umShareListener).share();
                        break;
                    case R.id.view_share_xl:
                        new ShareAction(LiveVideoPlayActivity.this).withMedia(web).setPlatform(SHARE_MEDIA.SINA)
                                .setCallback(ShareUtils.umShareListener).share();
                        break;
                    case R.id.share_qqzone:
                        new ShareAction(LiveVideoPlayActivity.this).withMedia(web).setPlatform(SHARE_MEDIA.QZONE)
                                .setCallback(ShareUtils.umShareListener).share();
                        break;
                }
                dlg.dismiss();
            }
        };
        ViewGroup sharWeixin = (ViewGroup) dlgView.findViewById(R.id.view_share_weixin);
        ViewGroup sharWeixinFriend = (ViewGroup) dlgView.findViewById(R.id.view_share_weixinfriend);
        ViewGroup sharQQ = (ViewGroup) dlgView.findViewById(R.id.view_share_qq);
        ViewGroup sharXL = (ViewGroup) dlgView.findViewById(R.id.view_share_xl);
        ViewGroup qzone = (ViewGroup) dlgView.findViewById(R.id.share_qqzone);
        View shareCancel = dlgView.findViewById(R.id.share_cancel_btn);
        sharWeixin.setOnClickListener(clickListener);
        sharWeixinFriend.setOnClickListener(clickListener);
        sharQQ.setOnClickListener(clickListener);
        qzone.setOnClickListener(clickListener);
        shareCancel.setOnClickListener(clickListener);
        sharXL.setOnClickListener(clickListener);
        // Applied after show: zero decor padding, full width and bottom gravity make the dialog a
        // bottom sheet.
        Window dlgWindow = dlg.getWindow();
        dlgWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dlgWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        dlgWindow.setAttributes(lp);
    }

    /**
     * Requires login first. It does nothing while mNextCourseItemInfo is null, that is, when the
     * playing video is last or nothing has played through onPlay.
     */
    public void playNextVod() {
        if (!SPUtils.getIsLogin()) {
            LoginMainActivity.start(mContext);
        } else {
            if (mNextCourseItemInfo != null) {
                mCheckUserVideoPresenter.checkUserVideo(course.getCourseId(), classId, mNextCourseItemInfo.getId(), mNextCourseItemInfo, true);

            }
        }
    }

    public void share() {
        showShareDialog();
    }

    private void closeFloatWindow() {
        FloatWindow.destroy("video");
    }

    /**
     * Writes the current classId, and for "5310" courses the picked period, into the course object
     * before opening downloads. Those values stay on course afterwards, so later generateData
     * calls use that period.
     */
    public void toDowmManage() {
        if (course == null) {
            ToastUtils.showShort("数据异常,请重新进入!");
            return;
        }
        course.setClassId(classId);
        if (mClasssBean != null && "5310".equals(course.getCourseType())) {
            course.setPeriod(mClasssBean.getPeriod());
        }
        DownManageActivity.start(this, course);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Landscape hides the status and tab areas and gives the player the full window height;
        // portrait shows them again and restores 0.6 of the screen width.
        super.onConfigurationChanged(newConfig);
        //如果是横屏
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            statusLayout.setVisibility(View.GONE);
            tabContent.setVisibility(View.GONE);
            LinearLayout.LayoutParams mLayoutParams = (LinearLayout.LayoutParams) rlPlayContent.getLayoutParams();
            mLayoutParams.height = DensityUtil.getWindowHeight(this);
            rlPlayContent.setLayoutParams(mLayoutParams);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            statusLayout.setVisibility(View.VISIBLE);
            tabContent.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams mLayoutParams = (LinearLayout.LayoutParams) rlPlayContent.getLayoutParams();
            mLayoutParams.height = (int) (ScreenUtils.getScreenWidth() * 0.6);
            rlPlayContent.setLayoutParams(mLayoutParams);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * The fragment is destroyed directly and its reference dropped. Every sticky event on the
     * default bus is removed, not only this screen's, so a later instance does not replay the last
     * play event.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mFragment != null) {
            mFragment.onDestroy();
            mFragment = null;
        }
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mFragment != null && mFragment.isFullScreen()) {
                mFragment.onClickSwitchScreen();
                return false;
            }
            isShowFloatWindow();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
