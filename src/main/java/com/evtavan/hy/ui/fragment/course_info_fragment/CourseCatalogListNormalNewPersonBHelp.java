/*
 * Drives a paged, expandable chapter list for one course in a RecyclerView, and starts playback
 * after a play-permission HTTP check. The constructor loads downloaded-video records into a map
 * keyed by video id and requests page 1 through a presenter. Each page that arrives is appended to
 * mClassChapters, and the whole list is rebuilt into a two-level tree; the adapter is created on
 * the first page and given new data afterwards. The flags mIsLoadingData, mPendingReload and
 * mListDataHasRet coordinate load-more, reload and height queries. Playing a video records
 * mVideoId and mChapterId and rebuilds the tree so those items are marked, then hands off either
 * to CourseInfoActivity or to a sticky play event.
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
import com.evtavan.hy.api.ApiBase;
import com.evtavan.hy.api.module.CourseDirectoryItemInfo;
import com.evtavan.hy.api.module.CourseHomeWorkItemInfo;
import com.evtavan.hy.core.course.presenter.ClassChapterPresenter;
import com.evtavan.hy.core.course.presenter.ClassListPresenter;
import com.evtavan.hy.core.course.presenter.CourseChapterPagePresenter;
import com.evtavan.hy.core.course.view.CourseChapterPageView;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.customview.StatusLayout;
import com.evtavan.hy.domain.CourseBean;
import com.evtavan.hy.domain.LevelCate0Item;
import com.evtavan.hy.polyv.bean.PolyvDownloadInfo;
import com.evtavan.hy.polyv.database.PolyvDownloadSQLiteHelper;
import com.evtavan.hy.ui.activity.CourseInfoActivity;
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
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class CourseCatalogListNormalNewPersonBHelp extends
        CourseCatalogListAbstract {

    public static final String COURSE_BEAN = "CourseChapterFragment_bean";
    private static final String TAG = "CourseCatalogListNormalHelp";
    private Activity mContext;
    private RecyclerView mRecyclerView;
    private CourseBean course;
    private ClassListPresenter mClassListPresenter;

    private NormalExpandableItemAdapter mExpandableItemVideoAdapter;
    private ClassChapterPresenter mClassChapterPresenter;

    private List<ChapterItem> mClassChapters;
    private Map<String, PolyvDownloadInfo> mMap;
    /**
     * Static, so it is shared by every instance and overwritten by each init(); holds 15dp
     * converted to pixels.
     */
    private static int DP_15;
    /**
     * Stays false until the presenter reports any outcome; getHeight() returns 0 until then.
     */
    private boolean mListDataHasRet = false;
    private boolean mIsLoadingData = false;
    /**
     * Set when a reload is asked for while a page request is in flight; the next presenter
     * callback consumes it.
     */
    private boolean mPendingReload = false;
    /**
     * One-based number of the next page to request; it only advances after a successful page when
     * more pages remain.
     */
    private int pageIndex = 1;
    private CallBack mCallBack;

    /**
     * Set by generateData() to the index of the chapter matching mChapterId. A later rebuild with
     * no match leaves the old value in place.
     */
    private int oneIndex = -1;
    private int secondIndex = -1;
    /**
     * "-1" means no video is selected; startPlayOneVideo() only runs while this holds.
     */
    private String mVideoId = "-1";
    private String mChapterId = "-1";
    private String classId;
    /**
     * Set true once the presenter reports that the current page is the last one; load-more then
     * ends instead of fetching.
     */
    private boolean mIsLast;
    /**
     * Entry that follows the current video in the rebuilt list, or null when none does; refreshed
     * on each non-"8010" play.
     */
    private CourseDirectoryItemInfo mNextCourseItemInfo;
    private StatusLayout mStatusLayout;
    private int mAllCount;

    // 默认null
    private Boolean isBuyCourse = null;
    private CourseChapterPagePresenter mCourseChapterPagePresenter;

    /**
     * Together with mFirstShiXueBean, requests a one-time playback that fires when the adapter is
     * first created.
     */
    private boolean playShiXue = false;
    private CourseDirectoryItemInfo mFirstShiXueBean;
    private boolean isLivingCourse = true;
    public interface CallBack {
        void onClick();
    }

    /**
     * Construction has side effects: it configures the RecyclerView and starts the first network
     * request, so course and recycleview must be non-null.
     */
    public CourseCatalogListNormalNewPersonBHelp(Activity context,
                                                 CourseBean course,
                                                 RecyclerView recycleview,CallBack callBack) {
        this.mContext = context;
        this.course = course;
        this.mRecyclerView = recycleview;
        this.mCallBack =callBack;
        mListDataHasRet = false;
        mIsLoadingData = false;
        init();
    }

    private void init() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        DP_15 = DensityUtil.dip2px(mContext, 15);
        // The constant comes first in equals(), so a null teaching method does not throw and
        // yields isLivingCourse = true.
        if ("8011".equals(course.getTeachingMethod()))//回放
            isLivingCourse=false;
        else
            isLivingCourse=true;
        classId = course.getClassId();
        pageIndex = 1;
        mClassChapters = new ArrayList<>();
        mMap = new HashMap<>();
        // Failures while reading the download database are printed and swallowed, leaving the map
        // empty or partial. If two records share a video id, the later one wins.
        try {
            List<PolyvDownloadInfo> polyvDownloadInfos = PolyvDownloadSQLiteHelper.getInstance(mContext).getAll();
            for (PolyvDownloadInfo info : polyvDownloadInfos) {
                mMap.put(info.getVideoId(),info);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        mCourseChapterPagePresenter = new CourseChapterPagePresenter(mContext);
        // The view is attached before getListDatas() so that the first page's callbacks reach
        // mCourseChapterPageView.
        mCourseChapterPagePresenter.attachView(mCourseChapterPageView);
        getListDatas();
    }


    /**
     * Every callback first lets a pending reload take over; otherwise it marks a result as
     * received and clears the loading flag so load-more can run again.
     */
    CourseChapterPageView mCourseChapterPageView = new CourseChapterPageView() {
        @Override
        public void getCourseChapterFailed(String msg) {
            // pageIndex is not advanced on failure, so the next load-more asks for the same page
            // again.
            if (consumePendingReload()) return;
            UIUtils.showToast(msg);
            mListDataHasRet = true;
            mIsLoadingData=false;
        }

        @Override
        public void getCourseChapterSuccess(ClassCateChapters classCateChapters, int totalPageNum, int totalCount) {
            if (consumePendingReload()) return;
            mAllCount = totalCount;
            // Pages accumulate: a reload must clear mClassChapters first, or chapters would appear
            // twice.
            mClassChapters.addAll(classCateChapters.getChapters());
            // Runs before the page check below because on page 1 this call creates the adapter
            // that loadMoreEnd/loadMoreComplete use. Example: totalPageNum 3. After page 1, 3 <= 1
            // is false, so pageIndex becomes 2. After page 3, 3 <= 3 is true, so the list ends
            // with mIsLast = true.
            initChapterRv(classCateChapters);
            if (totalPageNum <= pageIndex) {
                mExpandableItemVideoAdapter.loadMoreEnd(false);
                mIsLast = true;
            } else {
                pageIndex++;
                mIsLast = false;
                mExpandableItemVideoAdapter.loadMoreComplete();
            }
            mListDataHasRet = true;
            mIsLoadingData=false;
        }

        @Override
        public void emptyData() {
            if (consumePendingReload()) return;
            mListDataHasRet = true;
            mIsLoadingData=false;
        }


        //网络异常
        @Override
        public void netError() {
            if (consumePendingReload()) return;
            mListDataHasRet = true;
            mIsLoadingData=false;
        }

        //系统异常
        @Override
        public void systemError() {
            if (consumePendingReload()) return;
            mListDataHasRet = true;
            mIsLoadingData=false;
        }

    };

    /**
     * Drops the result of a request that was in flight when a reload was asked for, and starts
     * that reload instead.
     */
    private boolean consumePendingReload() {
        // Both flags are cleared before reloadListData() because it would defer itself again while
        // mIsLoadingData is still true. Returning true makes the caller drop its stale result.
        if (!mPendingReload) return false;
        mPendingReload = false;
        mListDataHasRet = true;
        mIsLoadingData = false;
        reloadListData();
        return true;
    }

    /**
     * 加载数据
     */
    private void getListDatas() {
        // The flag is set before the request so that onLoadMoreRequested() and reloadListData()
        // see a request in flight.
        mIsLoadingData = true;
        mCourseChapterPagePresenter.queryCourseChapterInfo(course.getCourseId(),
                course.getClassId(), "3", pageIndex,course.getTeachingMethod());

    }

    /**
     * The first branch only runs for page 1 while no adapter exists. Later pages and reloads go
     * through setNewData, and the download map is re-read each time so new downloads show.
     */
    private void initAdapter(Map<String, PolyvDownloadInfo> allList, ArrayList<MultiItemEntity> list) {
        if (pageIndex == 1 && mExpandableItemVideoAdapter == null) {
            mExpandableItemVideoAdapter = new NormalExpandableItemAdapter(list, mContext, allList,course);
            // A purchase state set before the adapter existed is stored in isBuyCourse and applied
            // here.
            if (isBuyCourse != null) {
                mExpandableItemVideoAdapter.setBuyCourse(isBuyCourse);
            }
            mExpandableItemVideoAdapter.setClassId(course.getClassId());
            mExpandableItemVideoAdapter.expandAll();
            mExpandableItemVideoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                }
            });
            mExpandableItemVideoAdapter.setOnPlayListener(new NormalExpandableItemAdapter.mOnPlayListener() {
                @Override
                public void onPlay(CourseDirectoryItemInfo info) {
                    startPlayFixedVideo(info);
                }

                @Override
                public void onNoPay() {
                }

                @Override
                public void onLing() {

                }

                @Override
                public void onHomeWork(String id) {
                    // The homework page URL is Constant.webUnbind followed by the homework path
                    // and the homework id.
                    String homeWorkUrl = Constant.webUnbind + "i/homework/detail/" + id;
                    WebViewForHomeWorkActivity.start(mContext, homeWorkUrl, true);
                }
            });
            mRecyclerView.setAdapter(mExpandableItemVideoAdapter);

            if (playShiXue && mFirstShiXueBean != null) {
                // The flag is cleared before playing, so the requested trial video starts only
                // once.
                playShiXue = false;
                startPlayFixedVideo(mFirstShiXueBean);
            }
        } else {
            mExpandableItemVideoAdapter.setNewData(list);
            mExpandableItemVideoAdapter.expandAll();
            mMap = new HashMap<>();
            try {
                List<PolyvDownloadInfo> polyvDownloadInfos = PolyvDownloadSQLiteHelper.getInstance(mContext).getAll();
                for (PolyvDownloadInfo info : polyvDownloadInfos) {
                    mMap.put(info.getVideoId(),info);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            mExpandableItemVideoAdapter.setMap(mMap);
        }

    }

    public static CourseCatalogListNormalNewPersonBHelp newInstance(
            Activity context,
            CourseBean course,
            RecyclerView recycleview,CallBack callBack) {
        return new CourseCatalogListNormalNewPersonBHelp(context, course,
                recycleview,callBack);
    }

    /**
     * 点击播放
     *
     * @param polyvId   鉴权接口返回的视频id
     * @param auth      起始播放位置（秒）
     * @param videoInfo
     */
    private void playAfterCheckAuth(String polyvId,int auth, CourseDirectoryItemInfo videoInfo) {
        // polyvId is the video id returned by the permission check, and auth is a start position
        // in seconds. checkAuthForNewPerson always passes 0, so play starts at the beginning.
        PlayVideoInfo info;
        //直播
        if ("8010".equals(course.getTeachingMethod())){
            // Requires mContext to be a CourseInfoActivity; any other Activity makes this cast
            // throw ClassCastException.
            CourseInfoActivity activity = ((CourseInfoActivity)mContext);
            activity.startPlay(classId,videoInfo);
            // Selection ids are set before generateData() so that the rebuilt tree marks the
            // chosen chapter and video.
            mChapterId =videoInfo.getChapterId();
            mVideoId = videoInfo.getId();
            ArrayList<MultiItemEntity> entities = generateData(mClassChapters);
            mExpandableItemVideoAdapter.setNewData(entities);
            mExpandableItemVideoAdapter.expandAll();
            return;
        } else {
            //普通视频
            mChapterId = videoInfo.getChapterId();
            mVideoId = videoInfo.getId();
            ArrayList<MultiItemEntity> entities = generateData(mClassChapters);
            mExpandableItemVideoAdapter.setNewData(entities);
            mExpandableItemVideoAdapter.expandAll();
            initNextVodInfo(entities);
            videoInfo.setPolyvVid(polyvId);
            String videoDf = videoInfo.getVideoDf();
            // An empty videoDf falls back to "2". A non-numeric value makes parseInt throw; in the
            // auth callback this is caught and a retry toast is shown.
            if (TextUtils.isEmpty(videoDf)) videoDf = "2";
            info = new PlayVideoInfo(polyvId, Integer.parseInt(videoDf), videoInfo.getVideoName(), course.getCourseId(), course.getClassId(), videoInfo.getChapterId(), videoInfo.getId());
            // Converts seconds to milliseconds, e.g. 30 becomes 30000.
            info.setCurrentPosition(auth * 1000);
            // Posted as sticky, so a subscriber that registers after this call still receives the
            // play request.
            EventBus.getDefault().postSticky(new MessageEventPlay(info, EventConstant.CATEPLAY));
        }



    }

    /**
     * Scans in list order for the CourseDirectoryItemInfo with id mVideoId and keeps the next one
     * found. The result stays null if the current video is missing or has no successor.
     */
    private void initNextVodInfo(ArrayList<MultiItemEntity> entities) {
        mNextCourseItemInfo = null;
        boolean find = false;
        for (MultiItemEntity entity : entities) {
            if (entity instanceof CourseDirectoryItemInfo) {
                if (find) {
                    mNextCourseItemInfo = (CourseDirectoryItemInfo) entity;
                    break;
                } else if (mVideoId.equals(((CourseDirectoryItemInfo) entity).getId())) {
                    find = true;
                }
            }
        }
    }


    @Override
    public boolean emptyData() {
        // True before the first page has built an adapter, or while the adapter holds no items.
        return mExpandableItemVideoAdapter == null ||
                mExpandableItemVideoAdapter.getItemCount() == 0;
    }

    @Override
    public int getHeight() {
        // Before any response the list has no meaningful size, so callers get 0.
        if (!mListDataHasRet) {
            return 0;
        }
        // Adds the dp46 dimension to the RecyclerView's measured height, which is 0 until it has
        // been laid out.
        int height = (int) mContext.getResources().getDimension(R.dimen.dp46) + mRecyclerView.getMeasuredHeight();
        LogUtil.d(TAG, "###  getHeight =" + height);
        return height;
    }

    @Override
    public void initFirstShow(PlayVideoInfo playVideoInfo) {
        // Null ids fall back to the "-1" sentinel. If chapters have not arrived yet, the ids are
        // still stored and are applied by the generateData() call after the first page.
        mVideoId = playVideoInfo.getVideoId() != null ? playVideoInfo.getVideoId() : "-1";
        mChapterId = playVideoInfo.getChapterId() != null ? playVideoInfo.getChapterId() : "-1";
        if (!TextUtils.isEmpty(mVideoId) &&
                !TextUtils.isEmpty(mChapterId) &&
                playVideoInfo != null &&
                mExpandableItemVideoAdapter != null) {
            if (mClassChapters != null && mClassChapters.size() > 0) {
                ArrayList<MultiItemEntity> entities = generateData(mClassChapters);
                mExpandableItemVideoAdapter.setNewData(entities);
                mExpandableItemVideoAdapter.expandAll();

            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Ignored while a page is in flight, so duplicate scroll triggers do not fetch the same
        // page twice.
        if (mIsLoadingData) {
            return;
        }
        if (!mIsLast) {
            getListDatas();
        } else {
            // Passes true here, unlike the false passed when the last page arrives on the success
            // path.
            mExpandableItemVideoAdapter.loadMoreEnd(true);
        }
    }


    public void onRefresh() {
        reloadListData();

    }

    public void onReloadData() {
        reloadListData();
    }

    @Override
    public void reloadListData() {
        // A reload restarts from page 1. Since the adapter already exists, the result goes through
        // the setNewData branch of initAdapter. A sticky refresh event is also posted for other
        // listeners. While a page is still in flight, the reload waits for its result.
        if (mIsLoadingData) {
            mPendingReload = true;
            return;
        }
        // Clearing here, together with pageIndex = 1, makes the next success rebuild the list from
        // page 1 only.
        if (mClassChapters != null)
            mClassChapters.clear();
        pageIndex = 1;
        // With a null course, neither the request nor the refresh event is sent, and the loading
        // flag stays false.
        if(course!=null){
            getListDatas();
            EventBus.getDefault().postSticky(new MessageEvent(null, EventConstant.NET_REFRESH_VOD_LIST));
        }
    }

    public void setBuyCourse(boolean isBuyCourse) {
        // After this assignment the field is non-null, so an adapter created later also gets the
        // value in initAdapter().
        this.isBuyCourse = isBuyCourse;
        if (this.isBuyCourse != null && mExpandableItemVideoAdapter != null) {
            mExpandableItemVideoAdapter.setBuyCourse(isBuyCourse);
        }
    }

    /**
     * 展开树数组
     */
    private ArrayList<MultiItemEntity> generateData(List<ChapterItem> chapterItems) {
        // Builds one LevelCate0Item per chapter. Each holds that chapter's videos in order and
        // then its homework, if any. Selection is matched by id against mChapterId and mVideoId.
        ArrayList<MultiItemEntity> res = new ArrayList<>();
        CourseDirectoryItemInfo oneItem = null;
        for (int i = 0; i < chapterItems.size(); i++) {
            LevelCate0Item lv0Item = new LevelCate0Item(chapterItems.get(i), i);
            if (mChapterId.equals(lv0Item.getId())) {
                lv0Item.setClick(true);
                oneIndex = i;
            } else
                lv0Item.setClick(false);
            // The last chapter starts flagged as the last top-level item; this is cleared below if
            // it has any videos or homework, which then carry the end marker instead.
            if (chapterItems.size() - 1 == i) {//最后大章
                lv0Item.setLastV0Item(true);
            }
            // Chapter numbering shown to the user is one-based: index 0 gives 1.
            lv0Item.setJieIndex(i + 1);
            lv0Item.setIndexColor(1);
            for (int j = 0; j < chapterItems.get(i).getVideos().size(); j++) {
                VideosBean videosBean = chapterItems.get(i).getVideos().get(j);
                CourseDirectoryItemInfo oneVideo = new CourseDirectoryItemInfo(
                        videosBean, lv0Item.getTitle(), i, j);

                if (mVideoId.equals(oneVideo.getId())) {
                    oneVideo.setClick(true);
                    // Only the video index j is kept. If several chapters contain the same id, the
                    // last match wins.
                    secondIndex = j;
                } else
                    oneVideo.setClick(false);
                oneVideo.setPeriod(course.getPeriod());
                oneVideo.setChapterId(chapterItems.get(i).getId());
                //最后大章的最后一个视频
                if (chapterItems.size() - 1 == i
                        && j == chapterItems.get(i).getVideos()
                        .size() - 1) {
                    lv0Item.setLastV0Item(false);
                    oneVideo.setLastItem(true);
                    oneItem = oneVideo;
                }
                lv0Item.addSubItem(oneVideo);
            }
            HomeWorkBean homeworkbean = chapterItems.get(i).getHomework();
            if (homeworkbean != null) {
                CourseHomeWorkItemInfo courseHomeWorkItemInfo = new CourseHomeWorkItemInfo(
                        homeworkbean.getCompleteFlag(),
                        chapterItems.get(i).getId(),
                        homeworkbean.getRemarkFlag(),
                        homeworkbean.getSubmitDeadline(),
                        homeworkbean.getTitle());
                //最后大章的作业排在最后
                if (chapterItems.size() - 1 == i) {
                    lv0Item.setLastV0Item(false);
                    courseHomeWorkItemInfo.setLastItem(true);
                    // oneItem is null when the last chapter has no videos, so only the homework is
                    // flagged.
                    if (oneItem != null) oneItem.setLastItem(false);
                }
                lv0Item.addSubItem(courseHomeWorkItemInfo);
            }
            res.add(lv0Item);
        }
        return res;
    }

    /**
     * Resets both ids to the "-1" sentinel and redraws the list so nothing is marked; this also
     * lets startPlayOneVideo() run again.
     */
    public void clearPlayTag() {
        mVideoId = "-1";
        mChapterId = "-1";
        if (mExpandableItemVideoAdapter != null && mClassChapters != null && mClassChapters.size() > 0) {
            ArrayList<MultiItemEntity> treeNode = generateData(mClassChapters);
            mExpandableItemVideoAdapter.setNewData(treeNode);
            mExpandableItemVideoAdapter.expandAll();
        }
    }

    private void initChapterRv(ClassCateChapters classCateChapterItems) {
        // Rebuilds the tree from every chapter loaded so far, not only from the page that just
        // arrived.
        ArrayList<MultiItemEntity> treeNode = generateData(mClassChapters);
        initAdapter(mMap, treeNode);
    }


    @Override
    public void startPlayFixedVideo(CourseDirectoryItemInfo courseItemInfo) {
        // Null input is ignored; any other item goes through the permission check before anything
        // plays.
        if (courseItemInfo == null) return;
        checkUserVideo(courseItemInfo, true);
    }

    private void checkUserVideo(CourseDirectoryItemInfo courseItemInfo, boolean b) {
        checkAuthForNewPerson(course.getCourseId(),courseItemInfo.getId(),courseItemInfo);
    }
    private void checkAuthForNewPerson(String courseId, String videoId,CourseDirectoryItemInfo courseItemInfo) {//新人
        // Sends a GET with videoId and courseId as query parameters plus the normal API headers.
        // Only status "0" leads to playback, using the "data" field as the player video id.
        Map map = new HashMap(16);
        map.put("videoId",videoId);
        map.put("courseId",courseId);
        OkHttpUtils.get().url(Constant.checkPlayAuthForNewPerson)
                .params(map).headers(ApiBase.getNormalHeader()).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        ToastUtils.showShort("加载失败,请重试!");
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String status = jsonObject.optString("status");
                            if ("0".equals(status)) {
                                // optString returns an empty string when "data" is absent, so a
                                // response without it still reaches playAfterCheckAuth with an
                                // empty id.
                                String polyvId = jsonObject.optString("data");
                                LogUtil.d("##### checkAuthForNewPerson = "+polyvId);
                                playAfterCheckAuth(polyvId,0, courseItemInfo);
                            }else {
                                ToastUtils.showShort("系统异常");
                            }
                        }catch (Exception e){
                            LogUtil.e("### checkAuthForNewPerson ="+e.getMessage());
                            ToastUtils.showShort("加载失败,请重试!");
                        }
                    }
                });
    }
    @Override
    public void startPlayFixedVideoForLocal(CourseDirectoryItemInfo courseItemInfo, Map<String, Object> map) {
        // Follows the same permission-check path as startPlayFixedVideo().
        if (courseItemInfo == null) return;
        checkAuthForNewPerson(course.getCourseId(), courseItemInfo.getId(), courseItemInfo);
    }

    @Override
    public void startPlayOneVideo() {
        // Auto-play only happens while no video is selected; any earlier selection or
        // initFirstShow() id blocks it.
        if (!"-1".equals(mVideoId)) {
            return;
        }
        if (mClassChapters == null || mClassChapters.size() == 0) {
            return;
        }
        for (int i = 0; i < mClassChapters.size(); i++) {
            ChapterItem cc = mClassChapters.get(i);
            // Picks the first video of the first chapter that has any. Example: chapters with 0
            // and 3 videos give chapter index 1, video 0. The list is only marked once the check
            // succeeds and the tree is rebuilt.
            if (cc.getVideos().size() > 0) {
                CourseDirectoryItemInfo courseItemInfo = new CourseDirectoryItemInfo(
                        cc.getVideos().get(0), cc.getTitle(), i, 0);
                courseItemInfo.setClick(true);
                courseItemInfo.setPeriod(course.getPeriod());
                courseItemInfo.setChapterId(cc.getId());
                checkAuthForNewPerson(course.getCourseId(), cc.getVideos().get(0).getVideoId(), courseItemInfo);
                break;
            }
        }
    }

    @Override
    public void setClassId(String classId) {
    }

    @Override
    public void setPlayShiXue(boolean playShiXue, CourseDirectoryItemInfo bean) {
        // The item is only used if this is called before the adapter is first created, because
        // initAdapter() checks it in that branch alone.
        this.playShiXue = playShiXue;
        mFirstShiXueBean = bean;
    }
}
