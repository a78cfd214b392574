/*
 * Builds a paged, expandable list of chapters, their videos and homework for one course into a
 * RecyclerView, and routes play requests through an access check. Pages come from
 * CourseChapterPagePresenter; its view callbacks append chapters to mClassChapters and rebuild
 * every row from that list. Play requests go to CheckUserVideoItemPresenter, whose success
 * callback marks the chosen item through mVideoId and mChapterId, rebuilds the rows, and either
 * hands off to the activity or posts a sticky play event. The constructor starts the first page
 * request, and the adapter only exists after the first successful page. mIsLoadingData and
 * mPendingReload keep page requests one at a time.
 */
package com.evtavan.hy.ui.fragment.course_info_fragment;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.evtavan.hy.R;
import com.evtavan.hy.adapter.ClassCateChapters;
import com.evtavan.hy.adapter.NormalExpandableItemAdapter;
import com.evtavan.hy.api.module.CheckVid;
import com.evtavan.hy.api.module.CourseDirectoryItemInfo;
import com.evtavan.hy.api.module.CourseHomeWorkItemInfo;
import com.evtavan.hy.api.response.VideoEvalutionResponse;
import com.evtavan.hy.core.course.presenter.CheckUserVideoItemPresenter;
import com.evtavan.hy.core.course.presenter.ClassChapterPresenter;
import com.evtavan.hy.core.course.presenter.ClassListPresenter;
import com.evtavan.hy.core.course.presenter.CourseChapterPagePresenter;
import com.evtavan.hy.core.course.view.CheckUserVideoItemView;
import com.evtavan.hy.core.course.view.CourseChapterPageView;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.customview.StatusLayout;
import com.evtavan.hy.domain.CourseBean;
import com.evtavan.hy.domain.LevelCate0Item;
import com.evtavan.hy.polyv.bean.PolyvDownloadInfo;
import com.evtavan.hy.polyv.database.PolyvDownloadSQLiteHelper;
import com.evtavan.hy.ui.activity.CourseInfoActivity;
import com.evtavan.hy.ui.activity.VideoCourseInfoActivity;
import com.evtavan.hy.ui.activity.WebViewForHomeWorkActivity;
import com.evtavan.hy.util.DensityUtil;
import com.evtavan.hy.util.UIUtils;
import com.renlerio.common.config.Constant;
import com.renlerio.common.domain.ChapterItem;
import com.renlerio.common.domain.HomeWorkBean;
import com.renlerio.common.domain.PlayVideoInfo;
import com.renlerio.common.domain.VideosBean;
import com.renlerio.common.eventBus.EventConstant;
import com.renlerio.common.eventBus.MessageEvent;
import com.renlerio.common.eventBus.MessageEventPlay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CourseCatalogListNormalHelp extends CourseCatalogListAbstract {
    public static final String COURSE_BEAN = "CourseChapterFragment_bean";
    private final static String TAG = "CourseCatalogListNormalHelp";

    private CheckUserVideoItemPresenter mCheckUserVideoPresenter;
    private Activity mContext;
    private RecyclerView mRecyclerView;
    private StatusLayout mStatusLayout;
    private NormalExpandableItemAdapter mExpandableItemVideoAdapter;
    private ClassChapterPresenter mClassChapterPresenter;
    private ClassListPresenter mClassListPresenter;
    /**
     * Item played once, when the adapter is first created, if setPlayShiXue turned playShiXue on.
     */
    private CourseDirectoryItemInfo mFirstShiXueBean;
    /**
     * Set by initNextVodInfo to the entry that follows the current video in the rebuilt rows, or
     * null when none follows.
     */
    private CourseDirectoryItemInfo mNextCourseItemInfo;
    private CourseBean course;
    /**
     * Turns true after any callback of a page request has run; getHeight returns 0 until then.
     */
    private boolean mListDataHasRet = false;
    private boolean mIsLoadingData = false;
    /**
     * Set when a reload is asked for while a request is in flight; the next page callback then
     * drops its own result and starts the new request instead.
     */
    private boolean mPendingReload = false;
    private CourseChapterPagePresenter mCourseChapterPagePresenter;

    /**
     * 1-based page for the next request; it only grows after a successful page when more pages
     * remain, so a failed page is asked for again.
     */
    private int pageIndex = 1;

    /**
     * Chapters from every page received so far; generateData rebuilds the whole row list from it
     * each time.
     */
    private List<ChapterItem> mClassChapters;


    /**
     * Written by generateData with the chapter and video index of the highlighted item; they keep
     * their old value when nothing matches.
     */
    private int oneIndex = -1;
    private int secondIndex = -1;
    /**
     * "-1" means no video or chapter is selected. generateData compares these with item ids to set
     * the highlight, and startPlayOneVideo only runs while mVideoId is "-1".
     */
    private String mVideoId = "-1";
    private String mChapterId = "-1";


    private CallBack mCallBack;
    /**
     * True once a response reported no pages beyond pageIndex; onLoadMoreRequested then ends
     * load-more instead of requesting.
     */
    private boolean mIsLast;
    /**
     * 15dp in pixels; it is static, so each init overwrites it for all instances.
     */
    private static int DP_15;
    /**
     * Null until setBuyCourse is called; only a non-null value is passed to the adapter.
     */
    private Boolean isBuyCourse = null;

    /**
     * Local download records keyed by video id, read from PolyvDownloadSQLiteHelper and handed to
     * the adapter.
     */
    private Map<String, PolyvDownloadInfo> mMap;
    private boolean playShiXue = false;
    private String classId=null;
    /**
     * Total item count from the latest successful page.
     */
    private int mAllCount=0;

    /**
     * False only when the course's teaching method is "8011".
     */
    private boolean isLivingCourse = true;
    public interface  CallBack {
        void onClick();
    }

    /**
     * The constructor stores its arguments and then calls init, which already sends the first page
     * request, so the RecyclerView must be ready when this runs.
     */
    public CourseCatalogListNormalHelp(Activity context, CourseBean courseBean,
                                       RecyclerView recyclerView,
                                       CallBack callback
                                       ) {
        this.mContext = context;
        this.course = courseBean;
        this.mRecyclerView = recyclerView;
        this.mCallBack = callback;
        mListDataHasRet = false;
        mIsLoadingData = false;
        init();
    }

    public static CourseCatalogListNormalHelp newInstance(Activity context, CourseBean courseBean,
                                                          RecyclerView recyclerView,
                                                          CallBack callback
                                                          ) {
        return new CourseCatalogListNormalHelp(context, courseBean, recyclerView,  callback);
    }

    /**
     * The autoPlay flag passes through the presenter and comes back in CheckUseVideoSuccess.
     */
    private void checkUserVideo(CourseDirectoryItemInfo itemBean, boolean autoPlay) {
        mCheckUserVideoPresenter.checkUserVideo(course.getCourseId(), classId, itemBean.getId(), itemBean, autoPlay);
    }

    /**
     * Makes one LevelCate0Item per chapter, holding its videos and then its homework, if any, as
     * sub items. The "last" flag moves to the final row of the last chapter. Example: the last
     * chapter has 2 videos and homework. The chapter header is flagged first, then video j=1 takes
     * the flag, and the homework takes it last while lastVlistItem is cleared. A last chapter with
     * no videos and no homework keeps the flag on its header.
     */
    private ArrayList<MultiItemEntity> generateData(List<ChapterItem> chapterItems) {
        ArrayList<MultiItemEntity> res = new ArrayList<>();
        CourseDirectoryItemInfo lastVlistItem = null;
        for (int i = 0; i < chapterItems.size(); i++) {
            LevelCate0Item level0 = new LevelCate0Item(chapterItems.get(i), i);
            // oneIndex changes only on a match, so it keeps its earlier value when nothing is
            // selected.
            if (mChapterId.equals(level0.getId())) {
                level0.setClick(true);
                oneIndex=i;
            } else {
                level0.setClick(false);
            }
            if (i == chapterItems.size() - 1) {
                level0.setLastV0Item(true);
            }
            // The display index is 1-based: chapter i=0 gets 1.
            level0.setJieIndex(i + 1);
            level0.setIndexColor(1);
            for (int j = 0; j < chapterItems.get(i).getVideos().size(); j++) {
                // Each video row carries its chapter title and its chapter and video positions (i,
                // j).
                CourseDirectoryItemInfo item = new CourseDirectoryItemInfo(chapterItems.get(i).getVideos().get(j), level0.getTitle(), i, j);
                if (mVideoId.equals(item.getId())) {
                    item.setClick(true);
                    secondIndex =j;
                } else {
                    item.setClick(false);
                }
                item.setPeriod(course.getPeriod());
                item.setChapterId(chapterItems.get(i).getId());

                if (i == chapterItems.size() - 1 && j == chapterItems.get(i).getVideos().size() - 1) {
                    level0.setLastV0Item(false);
                    item.setLastItem(true);
                    lastVlistItem = item;
                }
                level0.addSubItem(item);
            }
            // Homework is added after all of the chapter's videos, so it is the last sub item of
            // that chapter.
            HomeWorkBean homeWork = chapterItems.get(i).getHomework();
            if (null != homeWork) {
                CourseHomeWorkItemInfo item = new CourseHomeWorkItemInfo(homeWork.getCompleteFlag(),
                        chapterItems.get(i).getId(), homeWork.getRemarkFlag(), homeWork.getSubmitDeadline(), homeWork.getTitle());
                if (i == chapterItems.size() - 1) {
                    level0.setLastV0Item(false);
                    item.setLastItem(true);
                    // lastVlistItem is only set inside the last chapter, so this clears only that
                    // chapter's final video.
                    if (null != lastVlistItem) {
                        lastVlistItem.setLastItem(false);
                    }
                }
                level0.addSubItem(item);
            }
            res.add(level0);
        }
        return res;
    }
    private void getListDatas() {
        // This is set before the request so onLoadMoreRequested drops repeated triggers. Every
        // callback of mCourseChapterPageView clears it unless it starts a deferred reload.
        mIsLoadingData = true;
        // The request always asks for the current pageIndex; only getCourseChapterSuccess moves it
        // forward.
        mCourseChapterPagePresenter.queryCourseChapterInfo(course.getCourseId(), course.getClassId(), "3", pageIndex, course.getTeachingMethod());
    }

    /**
     * Returns true when it started the deferred request. Callers then return at once without
     * touching the adapter or clearing mIsLoadingData, because getListDatas has set that flag
     * again for the new request.
     */
    private boolean consumePendingReload() {
        if (!mPendingReload) {
            return false;
        }
        mPendingReload = false;
        getListDatas();
        return true;
    }

    private void init() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        DP_15 = DensityUtil.dip2px(mContext, 15);
        // 直播课程
        if("8011".equals(course.getTeachingMethod())){
            isLivingCourse=false;
        }else {
            isLivingCourse=true;
        }

        // Each instance sends its own course's class id in its play checks.
        classId=course.getClassId();
        pageIndex = 1;
        mClassChapters = new ArrayList<>();
        mMap = new HashMap<>();
        // If the read throws, the map stays empty or partly filled; the error is printed, not
        // rethrown.
        try {
            List<PolyvDownloadInfo> list = PolyvDownloadSQLiteHelper.getInstance(mContext).getAll();
            for (PolyvDownloadInfo kv : list) {
                mMap.put(kv.getVideoId(), kv);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        mCourseChapterPagePresenter = new CourseChapterPagePresenter(mContext);
        // The views are attached before the first request at the end of init, so its callbacks
        // reach them.
        mCourseChapterPagePresenter.attachView(mCourseChapterPageView);

        mCheckUserVideoPresenter = new CheckUserVideoItemPresenter(mContext);
        mCheckUserVideoPresenter.attachView(mVideoCheckUserVideoView);
        mCheckUserVideoPresenter.attachListener(new CheckUserVideoItemPresenter.UserVideoEvalutionListener() {
            @Override
            public void onUserVideoEvalutionUpdated(String vid, VideoEvalutionResponse.DataBean evalutionData) {
                // Evaluation updates go only to a host that is a VideoCourseInfoActivity; other
                // hosts ignore them.
                if(mContext != null && mContext instanceof VideoCourseInfoActivity) {
                    ((VideoCourseInfoActivity)mContext).updateVideoEvalution(vid, evalutionData);
                }
            }
        });
        if(course!=null){
            // The flag is whether the course type equals "5310".
            mCheckUserVideoPresenter.setProp("5310".equals(course.getCourseType()));
        }

        getListDatas();
    }

    /**
     * With pageIndex still 1 and no adapter yet, this creates and wires the adapter. In every
     * other case it replaces all rows and re-reads the download table so newly stored downloads
     * show. Rows always come from every loaded chapter, so later pages replace the data rather
     * than append to it.
     */
    private void initAdapter(Map<String, PolyvDownloadInfo> map, ArrayList<MultiItemEntity> res) {
        if(pageIndex == 1 && mExpandableItemVideoAdapter == null) {
            mExpandableItemVideoAdapter = new NormalExpandableItemAdapter(res,  mContext, map, course);
            if (isBuyCourse != null) {
                mExpandableItemVideoAdapter.setBuyCourse(isBuyCourse);
            }
            mExpandableItemVideoAdapter.setClassId(course.getClassId());
            // Expanded so each chapter's videos and homework show at once.
            mExpandableItemVideoAdapter.expandAll();
            mExpandableItemVideoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                }
            });
            // Row play taps go through startPlayFixedVideo, so each one passes the access check
            // first.
            mExpandableItemVideoAdapter.setOnPlayListener(new NormalExpandableItemAdapter.mOnPlayListener() {
                @Override
                public void onPlay(CourseDirectoryItemInfo itemBean) {
                    startPlayFixedVideo(itemBean);
                }

                @Override
                public void onNoPay() {

                }

                @Override
                public void onHomeWork(String id) {
                    // Homework pages open in a web view at Constant.webUnbind plus the homework
                    // path and id.
                    String url = Constant.webUnbind + "i/homework/detail/" + id;
                    WebViewForHomeWorkActivity.start(mContext, url, true);
                }

                @Override
                public void onLing() {
                }
            });
            mRecyclerView.setAdapter(mExpandableItemVideoAdapter);
            if(playShiXue && mFirstShiXueBean != null) {
                // Cleared before starting so the trial video plays once.
                playShiXue = false;
                startPlayFixedVideo(mFirstShiXueBean);
            }
        } else {
            mExpandableItemVideoAdapter.setNewData(res);
            mExpandableItemVideoAdapter.expandAll();
            mMap = new HashMap<>();
            try {
                List<PolyvDownloadInfo> listLocal = PolyvDownloadSQLiteHelper.getInstance(mContext).getAll();
                for (PolyvDownloadInfo kv : listLocal) {
                    mMap.put(kv.getVideoId(), kv);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            mExpandableItemVideoAdapter.setMap(mMap);
        }
    }

    /**
     * Rows are built from all of mClassChapters, which already holds the page just appended.
     */
    private void initChapterRv(ClassCateChapters classCateChapters) {
        ArrayList<MultiItemEntity> res = generateData(mClassChapters);
        initAdapter(mMap, res);
    }

    // 用于处理播放一个视频后的后续一个视频的信息
    private void initNextVodInfo(ArrayList<MultiItemEntity> res) {
        boolean isNext = false;
        mNextCourseItemInfo = null;
        for (MultiItemEntity cz : res) {
            if(cz instanceof CourseDirectoryItemInfo) {
                if(isNext) {
                    mNextCourseItemInfo = (CourseDirectoryItemInfo)cz;
                    break;
                }
                if(mVideoId.equals(((CourseDirectoryItemInfo)cz).getId())) {
                    isNext = true;
                }
            }
        }
    }

    CourseChapterPageView mCourseChapterPageView = new CourseChapterPageView() {
        @Override
        public void getCourseChapterSuccess(ClassCateChapters classCateChapters, int totalPages, int totalItem) {
            // Example: totalPages 3 with pageIndex 1 raises pageIndex to 2 and completes
            // load-more. The reply for page 3 then ends paging and sets mIsLast. totalPages 0 also
            // ends paging.
            if (consumePendingReload()) {
                return;
            }
            mAllCount=totalItem;
            // Appended because reloadListData clears the list before page 1 is asked for again.
            mClassChapters.addAll(classCateChapters.getChapters());
            initChapterRv(classCateChapters);
            if (totalPages <= pageIndex) {
                mExpandableItemVideoAdapter.loadMoreEnd(false);
                mIsLast = true;
            } else {
                pageIndex++;
                mIsLast = false;
                mExpandableItemVideoAdapter.loadMoreComplete();
            }
            mListDataHasRet = true;
            mIsLoadingData = false;
        }

        @Override
        public void emptyData() {
            if (consumePendingReload()) {
                return;
            }
            // The adapter can still be null when the first page is empty or fails, because it is
            // created only on success.
            if (mExpandableItemVideoAdapter != null) {
                mExpandableItemVideoAdapter.loadMoreEnd(false);
            }
            mListDataHasRet = true;
            mIsLoadingData = false;
        }

        @Override
        public void getCourseChapterFailed(String errMsg) {
            if (consumePendingReload()) {
                return;
            }
            // The error text is shown as a toast; pageIndex is unchanged, so the next load-more
            // asks for the same page.
            UIUtils.showToast(errMsg);
            if (mExpandableItemVideoAdapter != null) {
                mExpandableItemVideoAdapter.loadMoreFail();
            }
            mListDataHasRet = true;
            mIsLoadingData = false;
        }

        @Override
        public void systemError() {
            if (consumePendingReload()) {
                return;
            }
            if (mExpandableItemVideoAdapter != null) {
                mExpandableItemVideoAdapter.loadMoreFail();
            }
            mListDataHasRet = true;
            mIsLoadingData = false;
        }

        @Override
        public void netError() {
            if (consumePendingReload()) {
                return;
            }
            if (mExpandableItemVideoAdapter != null) {
                mExpandableItemVideoAdapter.loadMoreFail();
            }
            mListDataHasRet = true;
            mIsLoadingData = false;
        }
    };

    CheckUserVideoItemView mVideoCheckUserVideoView = new CheckUserVideoItemView() {
        @Override
        public void CheckUseVideoSuccess(CheckVid checkVid, CourseDirectoryItemInfo itemBean, boolean autoPlay) {
            // The play duration from the check becomes the start position; playAfterCheckAuth
            // multiplies it by 1000.
            playAfterCheckAuth(checkVid.getVid(), checkVid.getPlayDuration(), itemBean);
        }

        @Override
        public void CheckUseVideoFailed(String errorCode, String errorMsg) {
            // Error code "4" calls endGoBuy on a CourseInfoActivity host; any other host, or any
            // other code, shows the message as a toast.
            if("4".equals(errorCode)) {
                if(mContext instanceof CourseInfoActivity) {
                    ((CourseInfoActivity)mContext).endGoBuy();
                } else {
                    ToastUtils.showShort(errorMsg);
                }
            } else {
                ToastUtils.showShort(errorMsg);
            }
        }

        @Override
        public void CheckUseVideoSuccess(CheckVid checkVid, Map<String, Object> map) {
            LogUtil.d("##### CheckUseVideoSuccess checkVid ="+checkVid);
            CourseDirectoryItemInfo itemBean;
            // The map holds what the caller passed to startPlayFixedVideoForLocal under the keys
            // "vid" and "CourseDirectoryItemInfo". A non-null checkVid replaces the vid and the
            // position; otherwise playback starts at 0.
            String vid = (String) map.get("vid");
            int position = 0;
            if(checkVid!=null){
                vid=checkVid.getVid();
                position =checkVid.getPlayDuration();
            }
            itemBean = (CourseDirectoryItemInfo) map.get("CourseDirectoryItemInfo");

            playAfterCheckAuth(vid, position, itemBean);
        }

        @Override
        public void systemError() {
            ToastUtils.showShort(R.string.error_system);
        }

        @Override
        public void netError() {
            ToastUtils.showShort(R.string.net_broken);
        }
    };

    /**
     * Both branches move the highlight to itemBean and rebuild the rows. With teaching method
     * "8010", playback goes to CourseInfoActivity.startPlay with the class id; otherwise a
     * PlayVideoInfo is built and posted as an event.
     */
    private void playAfterCheckAuth(String vid, int position, CourseDirectoryItemInfo itemBean) {
        if(("8010").equals(course.getTeachingMethod())){// 为直播类型的播放
            ((CourseInfoActivity)mContext).startPlay(classId,itemBean);

            mChapterId = itemBean.getChapterId();
            mVideoId = itemBean.getId();
            ArrayList<MultiItemEntity> res = generateData(mClassChapters);
            mExpandableItemVideoAdapter.setNewData(res);
            mExpandableItemVideoAdapter.expandAll();
        }else {
            mChapterId = itemBean.getChapterId();
            mVideoId = itemBean.getId();
            ArrayList<MultiItemEntity> res = generateData(mClassChapters);
            mExpandableItemVideoAdapter.setNewData(res);
            mExpandableItemVideoAdapter.expandAll();
            initNextVodInfo(res);

            itemBean.setPolyvVid(vid);

            String videoDf = itemBean.getVideoDf();

            // An empty videoDf defaults to "2"; a non-numeric value would make Integer.parseInt
            // throw.
            if (TextUtils.isEmpty(videoDf)) {
                videoDf = "2";
            }

            PlayVideoInfo playVideoInfo = new PlayVideoInfo(vid,Integer.parseInt(videoDf), itemBean.getVideoName(),
                    course.getCourseId(), course.getClassId(), itemBean.getChapterId(), itemBean.getId());
            // Example: a play duration of 90 gives a position of 90000.
            playVideoInfo.setCurrentPosition(position * 1000);

            // Posted sticky so a subscriber that registers later still gets the latest play
            // request.
            EventBus.getDefault().postSticky(new MessageEventPlay(playVideoInfo, EventConstant.CATEPLAY));//传送播放信息
        }

    }

    @Override
    public boolean emptyData() {
        // Also true before the first successful page, since the adapter does not exist yet.
        return mExpandableItemVideoAdapter == null || mExpandableItemVideoAdapter.getItemCount() == 0;
    }

    @Override
    public int getHeight() {
        if(!mListDataHasRet) {
            return 0;
        } else {
            // Adds the dp46 dimension to the list's measured height; an unmeasured RecyclerView
            // adds 0.
            int height = (int)mContext.getResources().getDimension(R.dimen.dp46)+mRecyclerView.getMeasuredHeight();
            LogUtil.d(TAG,"###  getHeight ="+height);
            return height;
        }
    }

    @Override
    public void initFirstShow(PlayVideoInfo playVideoInfo) {
        // Missing ids fall back to "-1", the "nothing selected" marker.
        mVideoId = playVideoInfo.getVideoId() != null ? playVideoInfo.getVideoId() : "-1";
        mChapterId = playVideoInfo.getChapterId() != null ? playVideoInfo.getChapterId() : "-1";
        // Rows are rebuilt only when the adapter and chapters already exist. Otherwise the ids are
        // kept and applied when generateData runs for the first page.
        if (!TextUtils.isEmpty(mVideoId) && !TextUtils.isEmpty(mChapterId) && playVideoInfo != null
                && mExpandableItemVideoAdapter != null) {
            if (mClassChapters != null && mClassChapters.size() > 0) {
                mExpandableItemVideoAdapter.setNewData(generateData(mClassChapters));
                mExpandableItemVideoAdapter.expandAll();
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Drops load-more triggers while a page request is in flight.
        if (mIsLoadingData) {
            return;
        }
        if(!mIsLast) {
            getListDatas();
        } else {
            mExpandableItemVideoAdapter.loadMoreEnd(true);
        }
    }

    public void onRefresh() {
        reloadListData();
    }

    public void onReloadData() {
        reloadListData();
    }

    /**
     * Clears the chapters and restarts at page 1. If a request is in flight, the reload is
     * deferred and the pending response is dropped through consumePendingReload. mIsLast is not
     * reset here; the next successful page sets it. The refresh event is posted whenever course is
     * non-null, even when the request is deferred.
     */
    @Override
    public void reloadListData() {
        if(mClassChapters != null) {
            mClassChapters.clear();
        }
        pageIndex =1;
        if (course != null) {
            if (mIsLoadingData) {
                mPendingReload = true;
            } else {
                getListDatas();
            }
            EventBus.getDefault().postSticky(new MessageEvent(null, EventConstant.NET_REFRESH_VOD_LIST));
        }
    }

    @Override
    public void setPlayShiXue(boolean playShiXue, CourseDirectoryItemInfo firstShiXueBean) {
        this.playShiXue = playShiXue;
        this.mFirstShiXueBean = firstShiXueBean;
    }

    @Override
    public void setClassId(String classId) {

    }
    @Override
    public void startPlayOneVideo() {
        // Runs only while no video is selected, so a video already chosen by the user or by
        // initFirstShow is not replaced.
        if(!"-1".equals(mVideoId)){ // 说明已经点过播放
            return;
        }

        if(mClassChapters==null || mClassChapters.size()==0){
            return;
        }
        // Picks the first video of the first chapter that has any videos; empty chapters are
        // skipped, and no check is sent if no chapter has videos.
        for(int i=0;i<mClassChapters.size();i++){
            ChapterItem chapterItem=mClassChapters.get(i);
            if(chapterItem.getVideos().size()>0){
                CourseDirectoryItemInfo itemBean = new CourseDirectoryItemInfo( chapterItem.getVideos().get(0), chapterItem.getTitle(),
                        i, 0 );
                itemBean.setClick(true);
                itemBean.setPeriod(course.getPeriod());
                itemBean.setChapterId(chapterItem.getId());
                // autoPlay is false; a passed check still plays through playAfterCheckAuth.
                mCheckUserVideoPresenter.checkUserVideo(course.getCourseId(), classId,
                        mClassChapters.get(i).getVideos().get(0).getVideoId(), itemBean, false);
                return;
            }



        }

    }
    @Override
    public void startPlayFixedVideo(CourseDirectoryItemInfo itemBean) {
        // A null item is ignored, so no check is sent.
        if(itemBean == null) {
            return;
        }
        mCheckUserVideoPresenter.checkUserVideo(course.getCourseId(), classId,
                itemBean.getId(), itemBean, false);
    }

    @Override
    public void startPlayFixedVideoForLocal(CourseDirectoryItemInfo itemBean, Map<String,Object> map) {
        if(itemBean == null) {
            return;
        }
        // The map is handed to the presenter and comes back in the map form of
        // CheckUseVideoSuccess.
        mCheckUserVideoPresenter.checkUserVideoForLocal(course.getCourseId(), classId,
                itemBean.getId(), map);
    }
    public void setBuyCourse(boolean buy) {
        // The value is kept so an adapter created later gets it in initAdapter.
        isBuyCourse = buy;
        if(isBuyCourse != null && mExpandableItemVideoAdapter != null) {
            mExpandableItemVideoAdapter.setBuyCourse(isBuyCourse);
        }
    }
    public void clearPlayTag(){
        // Resetting to "-1" lets startPlayOneVideo run again, and the rebuild clears the highlight
        // from the rows.
        mVideoId = "-1";
        mChapterId = "-1";
        if(mExpandableItemVideoAdapter!=null
                && mClassChapters!=null
                && mClassChapters.size()>0){
            mExpandableItemVideoAdapter.setNewData(generateData(mClassChapters));
            mExpandableItemVideoAdapter.expandAll();
        }
    }
}
