/*
 * Shows a course's chapters and videos as an expandable list and starts playback of a chosen video
 * once an access check passes. onCreateView reads the course from the arguments, and init then
 * loads local download records, attaches two presenters and requests page 1. Each page's chapters
 * are added to mClassChapters, and generateData rebuilds the whole tree from them, marking the
 * chapter and video that match mChapterId and mVideoId. Refresh, reload and load-more share
 * pageIndex, and a refresh asked for during a load-more waits for that request's result. The host
 * activity must be VideoCourseInfoActivity, because initFirstShow casts to it without checking.
 */
package com.evtavan.hy.ui.fragment.item;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.evtavan.hy.R;
import com.evtavan.hy.adapter.ClassCateChapters;
import com.evtavan.hy.adapter.VideoExpandableItemAdapter;
import com.evtavan.hy.api.module.CheckVid;
import com.evtavan.hy.api.module.CourseDirectoryItemInfo;
import com.evtavan.hy.api.response.VideoEvalutionResponse;
import com.evtavan.hy.core.course.presenter.CheckUserVideoItemPresenter;
import com.evtavan.hy.core.course.presenter.ClassChapterPresenter;
import com.evtavan.hy.core.course.presenter.ClassListPresenter;
import com.evtavan.hy.core.course.presenter.CourseChapterPagePresenter;
import com.evtavan.hy.core.course.view.CheckUserVideoItemView;
import com.evtavan.hy.core.course.view.CourseChapterPageView;
import com.evtavan.hy.customview.LoadEnum;
import com.evtavan.hy.customview.StatusLayout;
import com.evtavan.hy.domain.CourseBean;
import com.evtavan.hy.domain.LevelCate0Item;
import com.evtavan.hy.polyv.bean.PolyvDownloadInfo;
import com.evtavan.hy.polyv.database.PolyvDownloadSQLiteHelper;
import com.evtavan.hy.ui.activity.VideoCourseInfoActivity;
import com.evtavan.hy.util.UIUtils;
import com.example.zhouwei.library.CustomPopWindow;
import com.renlerio.common.domain.ChapterItem;
import com.renlerio.common.domain.PlayVideoInfo;
import com.renlerio.common.eventBus.EventConstant;
import com.renlerio.common.eventBus.MessageEvent;
import com.renlerio.common.eventBus.MessageEventPlay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Swipe-to-refresh calls onRefresh and the status layout's reload button calls onReloadData; both
 * go to reloadListData. The adapter's load-more calls onLoadMoreRequested.
 */
public class VideoCourseCatalogFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, StatusLayout.OnReloadListener, BaseQuickAdapter.RequestLoadMoreListener {

    private RecyclerView mRecyclerView;
    private VideoExpandableItemAdapter mExpandableItemVideoAdapter;
    private SwipeRefreshLayout listRefresh;
    private StatusLayout mStatusLayout;
    private CourseChapterPagePresenter mCourseChapterPagePresenter;
    private CheckUserVideoItemPresenter mCheckUserVideoPresenter;
    private ClassChapterPresenter mClassChapterPresenter;
    private ClassListPresenter mClassListPresenter;
    private List<ChapterItem> mClassChapters;
    /**
     * 1-based number of the next page to request. It moves forward only after a successful page
     * that is not the last one, and reloadListData sets it back to 1.
     */
    private int pageIndex = 1;
    /**
     * generateData writes this and secondIndex with the chapter and video position of the marked
     * item. A pass with no match leaves the previous values in place.
     */
    private int oneIndex = -1;
    private int secondIndex = -1;
    /**
     * The server's total count. It decides the loadMoreEnd flag: a total of 4, below PAGE_SIZE 6,
     * gives loadMoreEnd(true), which hides the adapter's end-of-list view.
     */
    private int mAllCount;
    private boolean mIsLast;
    /**
     * Set when a load-more request is sent and cleared by consumePendingReload at the start of
     * every page callback; while it is true, a refresh only sets mPendingReload.
     */
    private boolean mIsLoadingMore = false;
    private boolean mPendingReload = false;
    private static final int PAGE_SIZE = 6;

    private static final String COURSE = "course";

    static Context context;
    CourseBean course;
    /**
     * "-1" means nothing is playing. generateData, initNextVodInfo and startPlayOneVideo compare
     * against it with equals.
     */
    private String mVideoId = "-1";//默认是没有开始播放时的值
    private String mChapterId = "-1";//默认是没有开始播放时的值

    /**
     * Download records keyed by video id, handed to the adapter when it is first created.
     */
    private Map<String, PolyvDownloadInfo> mMap;

    private CustomPopWindow classPopWindow;
    private String classId;

    /**
     * null means the purchase state has not been given yet. setBuyCourse can arrive before the
     * adapter exists, so initAdapter applies the stored value on creation.
     */
    private Boolean isBuyCourse = null;

    /**
     * The course travels in the arguments, so each fragment keeps its own course and onCreateView
     * reads it back.
     */
    public static VideoCourseCatalogFragment newInstance(CourseBean mCourse) {
        VideoCourseCatalogFragment videoCourseCatalogFragment = new VideoCourseCatalogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(COURSE, mCourse);
        videoCourseCatalogFragment.setArguments(bundle);
        return videoCourseCatalogFragment;
    }

    /**
     * Callbacks for chapter pages. Each one first lets consumePendingReload drop the result if a
     * reload is waiting.
     */
    CourseChapterPageView mCourseChapterPageView = new CourseChapterPageView() {
        @Override
        public void getCourseChapterSuccess(ClassCateChapters result, int pages, int totalCount) {
            if (consumePendingReload()) return;
            mAllCount = totalCount;
            // Pages accumulate here; only reloadListData clears the list.
            mClassChapters.addAll(result.getChapters());
            initChapterRv(result);
            hideStatusView();
            // With pages=3: after page 1, pageIndex becomes 2 and more can load; after page 3, 3
            // <= 3 ends loading and sets mIsLast.
            if (pages <= pageIndex) {
                mExpandableItemVideoAdapter.loadMoreEnd(mAllCount < PAGE_SIZE);
                mIsLast = true;
            } else {
                pageIndex++;
                mIsLast = false;
                mExpandableItemVideoAdapter.loadMoreComplete();
            }
        }

        @Override
        public void getCourseChapterFailed(String message) {
            if (consumePendingReload()) return;
            showStatusView(LoadEnum.SYSTEM);
            UIUtils.showToast(message);
            // pageIndex above 1 means a page is already shown, so this failure came from a
            // load-more and the adapter's footer must show the failure.
            if (pageIndex > 1 && mExpandableItemVideoAdapter != null) {
                mExpandableItemVideoAdapter.loadMoreFail();
            }
        }

        @Override
        public void emptyData() {
            if (consumePendingReload()) return;
            showStatusView(LoadEnum.DATA, "暂无章节");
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
        mIsLoadingMore = false;
        if (!mPendingReload) return false;
        mPendingReload = false;
        reloadListData();
        return true;
    }

    /**
     * Callbacks for the access check that runs before any video plays.
     */
    CheckUserVideoItemView mVideoCheckUserVideoView = new CheckUserVideoItemView() {
        @Override
        public void CheckUseVideoSuccess(CheckVid result, CourseDirectoryItemInfo chapterEnum,
                                         boolean startIntentSer) {
            // The current ids are stored before the tree is rebuilt, so the highlight moves to the
            // new video and the next video is found relative to it.
            mChapterId = chapterEnum.getChapterId();
            mVideoId = chapterEnum.getId();
            //一级item
            ArrayList<MultiItemEntity> res = generateData(mClassChapters);
            //设置数据
            mExpandableItemVideoAdapter.setNewData(res);
            mExpandableItemVideoAdapter.expandAll();
            initNextVodInfo(res);
            chapterEnum.setPolyvVid(result.getVid());
            PlayVideoInfo playVideoInfo = null;
            String videoSd = chapterEnum.getVideoDf();
            // An empty definition falls back to "2". A value that is not numeric makes
            // Integer.parseInt throw NumberFormatException.
            if (TextUtils.isEmpty(videoSd)) {
                videoSd = "2";
            }
            playVideoInfo = new PlayVideoInfo(result.getVid(),
                    Integer.parseInt(videoSd),
                    chapterEnum.getVideoName(),
                    course.getCourseId(),
                    course.getClassId(),
                    chapterEnum.getChapterId(),
                    chapterEnum.getId());
            // Posted sticky, so a subscriber that registers later still receives the play request.
            EventBus.getDefault().postSticky(new MessageEventPlay(playVideoInfo, EventConstant.CATEPLAY));
        }

        @Override
        public void CheckUseVideoSuccess(CheckVid result, Map<String, Object> mMap) {
        }

        @Override
        public void CheckUseVideoFailed(String code, String message) {
            // This exact message on a course of type "5311" asks the activity to start student
            // enrollment. The cast assumes the host is VideoCourseInfoActivity.
            if ("您还没有报名此课程,不能观看或下载此视频.".equals
                    (message) && "5311".equals(course.getCourseType())) {
                VideoCourseInfoActivity sxfCourseInfoActivity =
                        (VideoCourseInfoActivity) getActivity();
                sxfCourseInfoActivity.studentApply();
                return;
            }
            // For code "4", an activity that allows auditions is sent to purchase; every other
            // case only shows the message.
            if ("4".equals(code)) {
                if (getActivity()instanceof VideoCourseInfoActivity&&((VideoCourseInfoActivity)getActivity()).mCanAuditions){
                    ((VideoCourseInfoActivity) getActivity()).endGoBuy();
                }else{
                    ToastUtils.showShort(message);
                }
            } else {
                ToastUtils.showShort(message);
            }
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_video_catalog_fragment, container, false);
        listRefresh = view.findViewById(R.id.list_refresh);
        mRecyclerView = view.findViewById(R.id.lv_chapter);
        mStatusLayout = view.findViewById(R.id.status_layout);
        mStatusLayout.setOnReloadListener(this);
        listRefresh.setOnRefreshListener(this);
        // newInstance always sets the arguments. When the course is missing, init is skipped, so
        // both presenters stay null and any later call that uses them would fail.
        course = (CourseBean) getArguments().getSerializable(COURSE);
        if (course == null) {
            showStatusView(LoadEnum.SYSTEM);
            return view;
        }
        classId = course.getClassId();
        init();
        return view;
    }

    /**
     * 发送网络请求
     */
    private void checkUserVideo(CourseDirectoryItemInfo chapter, boolean startIntentSer) {
        mCheckUserVideoPresenter.checkUserVideo(course.getCourseId(), classId, chapter.getId(),
                chapter, startIntentSer);
    }


    /**
     * Builds one level-0 item per chapter, with a sub-item per video that carries its chapter and
     * video positions. Example: chapters A(v1,v2) and B(v3) with mVideoId "v3" mark v3 under B and
     * set secondIndex to 0.
     */
    private ArrayList<MultiItemEntity> generateData(List<ChapterItem> chapters) {
        ArrayList<MultiItemEntity> res = new ArrayList<>();
        for (int i = 0; i < chapters.size(); i++) {
            LevelCate0Item classChapterItem = new LevelCate0Item(chapters.get(i), i);
            // The chapter is matched on the LevelCate0Item's id, and videos are matched on their
            // own ids.
            if (mChapterId.equals(classChapterItem.getId())) {
                classChapterItem.setClick(true);
                oneIndex = i;
            } else {
                classChapterItem.setClick(false);
            }
            for (int j = 0; j < chapters.get(i).getVideos().size(); j++) {
                CourseDirectoryItemInfo item = new CourseDirectoryItemInfo(chapters.get(i).getVideos().get(j), classChapterItem.getTitle(),
                        i, j);
                if (mVideoId.equals(item.getId())) {
                    item.setClick(true);
                    secondIndex = j;
                } else {
                    item.setClick(false);
                }

                item.setPeriod(course.getPeriod());
                item.setChapterId(chapters.get(i).getId());
                classChapterItem.addSubItem(item);
            }
            res.add(classChapterItem);
        }
        return res;
    }

    private void initAdapter(Map<String, PolyvDownloadInfo> mMap, ArrayList<MultiItemEntity> res) {
        //adapter
        if (pageIndex == 1 && mExpandableItemVideoAdapter == null) {
            mExpandableItemVideoAdapter = new VideoExpandableItemAdapter(res, getActivity(), mMap, course);
            if (isBuyCourse != null) {
                mExpandableItemVideoAdapter.setBuyCourse(isBuyCourse);
            }
            mExpandableItemVideoAdapter.setOnLoadMoreListener(this, mRecyclerView);
            mExpandableItemVideoAdapter.setClassId(course.getClassId());
            mExpandableItemVideoAdapter.expandAll();
            //点击事件
            mExpandableItemVideoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                }
            });

            // A tap on play goes through startPlayFixedVideo to the access check, not straight to
            // playback.
            mExpandableItemVideoAdapter.setOnPlayListener(new VideoExpandableItemAdapter.mOnPlayListener() {
                @Override
                public void onNoPay() {

                }

                @Override
                public void onPlay(CourseDirectoryItemInfo itemInfo) {
                    startPlayFixedVideo(itemInfo);
                }
            });
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            mRecyclerView.setAdapter(mExpandableItemVideoAdapter);

        } else {
            mExpandableItemVideoAdapter.setNewData(res);
            mExpandableItemVideoAdapter.expandAll();
        }
    }

    //初始化下一节视频信息
    private void initNextVodInfo(ArrayList<MultiItemEntity> res) {
        // Scans the entries for video items and takes the first one after the item that matches
        // mVideoId. The result stays null when no item matches or the match is the last video.
        mNextCourseItemInfo = null;
        boolean metPlayingOne = false;
        for (MultiItemEntity multiItemEntity : res) {
            if (multiItemEntity instanceof CourseDirectoryItemInfo) {
                if (metPlayingOne) {
                    mNextCourseItemInfo = (CourseDirectoryItemInfo) multiItemEntity;
                    break;
                }
                if (mVideoId.equals(((CourseDirectoryItemInfo) multiItemEntity).getId())) {
                    metPlayingOne = true;
                }
            }
        }
    }

    /**
     * Written by initNextVodInfo after each successful access check and read by playNextVod.
     */
    private CourseDirectoryItemInfo mNextCourseItemInfo;//下一节视频信息

    /**
     * 在外部用户播放下一个视频时使用
     */
    public void playNextVod() {
        // Does nothing unless the host is VideoCourseInfoActivity and a next video is known.
        if (getActivity() instanceof VideoCourseInfoActivity) {
            if (mNextCourseItemInfo != null) {
                ((VideoCourseInfoActivity) getActivity()).clickItemVod(mNextCourseItemInfo, true);
            }
        }
    }

    /**
     * 初始化数据
     */
    private void initChapterRv(ClassCateChapters mCourseChapters) {
        //一级item
        ArrayList<MultiItemEntity> res = generateData(mClassChapters);
        // Builds from every accumulated chapter, not only the page just received.
        initAdapter(mMap, res);
        // Ends the pull-to-refresh spinner once the list is in place.
        listRefresh.setRefreshing(false);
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
        if (mClassChapters != null) {
            // Cleared before pageIndex goes back to 1, so the new page 1 is not added after the
            // old data.
            mClassChapters.clear();
        }
        pageIndex = 1;
        hideStatusView();
        showStatusView(LoadEnum.LOADING);
        if (course != null) {
            mCourseChapterPagePresenter.queryCourseChapterInfo(course.getCourseId(), course.getClassId(),
                    "3", pageIndex, "8011");
            // Sticky event that tells other subscribers the video list is being refreshed.
            EventBus.getDefault().postSticky(new MessageEvent(
                    null, EventConstant.NET_REFRESH_VOD_LIST));
        } else {
            showStatusView(LoadEnum.SYSTEM);
        }
    }

    public void init() {
        pageIndex = 1;
        mClassChapters = new ArrayList<>();
        mMap = new HashMap<>();
        try {
            // Download records are read once. If reading throws, the map stays empty or partial
            // and the chapter list still loads.
            List<PolyvDownloadInfo> downloadList = PolyvDownloadSQLiteHelper.getInstance
                    (getContext()).getAll();
            for (PolyvDownloadInfo info : downloadList) {
                mMap.put(info.getVideoId(), info);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mCourseChapterPagePresenter = new CourseChapterPagePresenter(getContext());
        mCourseChapterPagePresenter.attachView(mCourseChapterPageView);
        mCheckUserVideoPresenter = new CheckUserVideoItemPresenter(getContext());
        mCheckUserVideoPresenter.attachView(mVideoCheckUserVideoView);
        // Evaluation updates are forwarded only when the context is VideoCourseInfoActivity.
        mCheckUserVideoPresenter.attachListener(new CheckUserVideoItemPresenter.UserVideoEvalutionListener() {
            @Override
            public void onUserVideoEvalutionUpdated(String videoId, VideoEvalutionResponse.DataBean evalution) {
                Context context = getContext();
                if (context != null && context instanceof VideoCourseInfoActivity) {
                    VideoCourseInfoActivity activity = (VideoCourseInfoActivity) context;
                    activity.updateVideoEvalution(videoId, evalution);
                }
            }
        });
        if (course!=null){
            // The presenter's flag is true only for course type "5310".
            mCheckUserVideoPresenter.setProp("5310".equals(course.getCourseType()));
        }
        //初始化视频数据
        initFirstShow();
        // onCreateView calls init only after checking that course is not null.
        mCourseChapterPagePresenter.queryCourseChapterInfo(course.getCourseId(), course.getClassId()
                , "3", pageIndex, "8011");
    }

    /**
     * 播放指定视频
     */
    public void startPlayFixedVideo(CourseDirectoryItemInfo itemInfo) {
        if (itemInfo == null) {
            return;
        }

        // Playback happens only in CheckUseVideoSuccess, after this check passes.
        mCheckUserVideoPresenter.checkUserVideo(course.getCourseId(), classId, itemInfo
                .getId(), itemInfo, false);
    }

    public void initFirstShow() {
        //传入需要播放的视频信息
        if (((VideoCourseInfoActivity) getActivity()).mIsStart) {
            PlayVideoInfo mPlayMessage = ((VideoCourseInfoActivity) getActivity()).mPlayMessage;
            if (mPlayMessage != null) {
                mVideoId = mPlayMessage.getVideoId() != null ? mPlayMessage.getVideoId() : "-1";
                mChapterId = mPlayMessage.getChapterId() != null ? mPlayMessage.getChapterId() : "-1";
                if (mExpandableItemVideoAdapter != null) {
                    ArrayList<MultiItemEntity> res = generateData(mClassChapters);
                    mExpandableItemVideoAdapter.setNewData(res);
                    mExpandableItemVideoAdapter.expandAll();
                }
                if (mCheckUserVideoPresenter != null) {
                    // The evaluation is requested with the chapter id of the playing item.
                    mCheckUserVideoPresenter.fetchEvalutionInfo(mPlayMessage.getChapterId());
                }
            }
        }
    }

    //开始播放第一个视频
    public void startPlayOneVideo() {
        //已有播放中的视频时不处理
        if (!("-1".equals(mVideoId))) return;
        // An empty or unloaded list does nothing, so the call has effect only after the first page
        // arrives.
        if (mClassChapters == null || mClassChapters.size() == 0)
            return;
        // Skips chapters that have no videos and checks the first video of the first chapter that
        // has one; nothing happens if no chapter has videos.
        for (int i=0;i<mClassChapters.size();i++) {
            ChapterItem item = mClassChapters.get(i);
            if (item.getVideos().size() > 0) {
                CourseDirectoryItemInfo itemInfo = new CourseDirectoryItemInfo(
                        item.getVideos().get(0), item.getTitle(),i,0);
                itemInfo.setClick(true);
                itemInfo.setPeriod(course.getPeriod());
                itemInfo.setChapterId(item.getId());
                // The video id comes from the raw chapter entry, and itemInfo goes along so the
                // success callback can build the play request.
                mCheckUserVideoPresenter.checkUserVideo(course.getCourseId(), classId, mClassChapters.get(i).getVideos().get(0).getVideoId(), itemInfo, false);
                break;
            }
        }
    }

    @Override
    public void onReloadData() {
        reloadListData();
    }

    public void showStatusView(LoadEnum loadEnum) {
        mStatusLayout.showStatusView(loadEnum);
    }

    public void showStatusView(LoadEnum loadTypeList, String message) {
        mStatusLayout.showStatusView(loadTypeList, message);
    }

    public void hideStatusView() {
        mStatusLayout.hideStatusView();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests the next page only if the previous one was not the last, and marks the request
        // as in flight for reloadListData.
        if (mIsLast == false) {
            mIsLoadingMore = true;
            mCourseChapterPagePresenter.queryCourseChapterInfo(course.getCourseId(), course.getClassId(),
                    "3", pageIndex, "8011");
        } else {
            // Closes loading again with the same rule as getCourseChapterSuccess.
            mExpandableItemVideoAdapter.loadMoreEnd(mAllCount < PAGE_SIZE);
        }
    }

    //外部传值
    public void setBuyCourse(boolean isBuy) {
        // Stored so that an adapter created later also receives it, and passed on now if the
        // adapter already exists.
        isBuyCourse = isBuy;
        if (isBuyCourse != null && mExpandableItemVideoAdapter != null) {
            mExpandableItemVideoAdapter.setBuyCourse(isBuy);
        }
    }
}
