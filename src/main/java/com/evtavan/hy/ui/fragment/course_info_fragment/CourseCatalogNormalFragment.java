/*
 * Shows one course's chapters as an expandable list and starts playback of a chosen video after an
 * authorization check. onViewCreated reads the CourseBean from the arguments, and init builds the
 * presenters, loads local download records keyed by video id and requests page 1. Each successful
 * page is appended to mClassChapters, and the whole row list is rebuilt by generateData for the
 * adapter, which is created on the first page and given new data after that. Play requests go from
 * checkUserVideo to the presenter, then to mVideoCheckUserVideoView and on to playAfterCheckAuth.
 * That method records mChapterId and mVideoId ("-1" means nothing selected), rebuilds the list so
 * the row is highlighted, and either hands playback to CourseInfoActivity or posts a sticky
 * EventBus play event.
 */
package com.evtavan.hy.ui.fragment.course_info_fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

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
import com.evtavan.hy.base.BaseFragment;
import com.evtavan.hy.core.course.presenter.CheckUserVideoItemPresenter;
import com.evtavan.hy.core.course.presenter.ClassChapterPresenter;
import com.evtavan.hy.core.course.presenter.ClassListPresenter;
import com.evtavan.hy.core.course.presenter.CourseChapterPagePresenter;
import com.evtavan.hy.core.course.view.CheckUserVideoItemView;
import com.evtavan.hy.core.course.view.CourseChapterPageView;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.customview.LoadEnum;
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
import com.example.zhouwei.library.CustomPopWindow;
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

public class CourseCatalogNormalFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener,
        StatusLayout.OnReloadListener,
        BaseQuickAdapter.RequestLoadMoreListener {


    /**
     * Argument key under which newInstance stores the CourseBean and onViewCreated reads it back.
     */
    public static final String COURSE_BEAN = "CourseChapterFragment_bean";

    static Context context;
    private StatusLayout mStatusLayout;
    private SwipeRefreshLayout listRefresh;
    private RecyclerView mRecyclerView;


    /**
     * Page number for the next chapter request. init and reloadListData reset it to 1, and the
     * success callback raises it only when more pages remain.
     */
    private int pageIndex = 1;
    /**
     * Set once the last page has arrived, so that onLoadMoreRequested stops sending requests.
     */
    private boolean mIsLast;
    private NormalExpandableItemAdapter mExpandableItemVideoAdapter;
    /**
     * Set by generateData to the index of the selected chapter and of the selected video within
     * it; they keep their old values when no row matches.
     */
    private int oneIndex = -1;
    private int secondIndex = -1;


    /**
     * "-1" means no selection. generateData compares every row id with these two fields to set the
     * click highlight, and startPlayOneVideo acts only while mVideoId is still "-1".
     */
    private String mVideoId = "-1";
    private String mChapterId = "-1";
    private CustomPopWindow classPopWindow;
    CourseBean course;
    private CourseChapterPagePresenter mCourseChapterPagePresenter;
    private CheckUserVideoItemPresenter mCheckUserVideoPresenter;
    private List<ChapterItem> mClassChapters;
    private ClassChapterPresenter mClassChapterPresenter;
    private ClassListPresenter mClassListPresenter;
    /**
     * Local download records keyed by video id, handed to the adapter.
     */
    private Map<String, PolyvDownloadInfo> mMap;
    private int mAllCount;
    private static int DP_15;
    /**
     * Video to play once the adapter is first built, when playShiXue is set through setPlayShiXue.
     */
    private CourseDirectoryItemInfo mFirstShiXueBean;
    /**
     * Video row that follows the current one, found by initNextVodInfo; null when there is none.
     */
    private CourseDirectoryItemInfo mNextCourseItemInfo;
    /**
     * null means the purchase state is not yet known, so the adapter is told only after
     * setBuyCourse has been called.
     */
    private Boolean isBuyCourse = null;
    //体验课
    private boolean playShiXue = false;
    private boolean isLivingCourse = true;



    @Override
    public int getlayoutId() {
        return R.layout.item_video_catalog_fragment;
    }

    CourseChapterPageView mCourseChapterPageView = new CourseChapterPageView() {
        @Override
        public void getCourseChapterSuccess(ClassCateChapters data,int totalPage,int allCount) {
            mAllCount = allCount;
            mClassChapters.addAll(data.getChapters());
            initChapterRv(data);
            hideStatusView();
            if (totalPage <= pageIndex) {
                mExpandableItemVideoAdapter.loadMoreEnd(true);
                mIsLast = true;
            } else {
                pageIndex++;
                mIsLast = false;
                mExpandableItemVideoAdapter.loadMoreComplete();
            }

        }

        @Override
        public void getCourseChapterFailed(String msg) {
            showStatusView(LoadEnum.SYSTEM);
            UIUtils.showToast(msg);
            // pageIndex above 1 means a load-more request failed, so the adapter footer must show
            // its failed state; on the first page there may be no adapter yet.
            if (pageIndex > 1 && mExpandableItemVideoAdapter != null) {
                mExpandableItemVideoAdapter.loadMoreFail();
            }
        }

        @Override
        public void emptyData() {
            showStatusView(LoadEnum.DATA, "暂无章节");
        }

        @Override
        public void netError() {
            showStatusView(LoadEnum.NET);
            if (pageIndex > 1 && mExpandableItemVideoAdapter != null) {
                mExpandableItemVideoAdapter.loadMoreFail();
            }
        }

        @Override
        public void systemError() {
            showStatusView(LoadEnum.SYSTEM);
            if (pageIndex > 1 && mExpandableItemVideoAdapter != null) {
                mExpandableItemVideoAdapter.loadMoreFail();
            }
        }
    };

    private void initChapterRv(ClassCateChapters data) {
        // Builds the list from all chapters loaded so far, not only the new page, and stops the
        // pull-to-refresh spinner.
        ArrayList<MultiItemEntity> res = generateData(mClassChapters);
        initAdapter(mMap, res);
        listRefresh.setRefreshing(false);
    }

    private void checkUserVideo(CourseDirectoryItemInfo vodInfo, boolean isLocal) {
        // The presenter answers through mVideoCheckUserVideoView.CheckUseVideoSuccess, carrying
        // the same vodInfo back.
        mCheckUserVideoPresenter.checkUserVideo(course.getCourseId(), classId, vodInfo.getId(), vodInfo, isLocal);
    }

    private void initAdapter(Map<String, PolyvDownloadInfo> map, ArrayList<MultiItemEntity> list) {
        // The adapter is created only once. Later pages and reloads, including a reload that
        // resets pageIndex to 1, take the else branch and replace its data.
        if (pageIndex == 1 && mExpandableItemVideoAdapter ==null) {
            mExpandableItemVideoAdapter = new NormalExpandableItemAdapter(list, getActivity(), map, course);
            if(isBuyCourse!=null){
                mExpandableItemVideoAdapter.setBuyCourse(isBuyCourse);
            }
            // Scrolling to the end of the list then calls onLoadMoreRequested.
            mExpandableItemVideoAdapter.setOnLoadMoreListener(this, mRecyclerView);
            mExpandableItemVideoAdapter.setClassId(course.getClassId());
            // Makes the video and homework rows under every chapter visible. Each replacement by
            // setNewData installs fresh header items, so expandAll is called again after each one.
            mExpandableItemVideoAdapter.expandAll();
            mExpandableItemVideoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                }
            });
            mExpandableItemVideoAdapter.setOnPlayListener(new NormalExpandableItemAdapter.mOnPlayListener() {
                @Override
                public void onPlay(CourseDirectoryItemInfo vodInfo) {
                    startPlayFixedVideo(vodInfo);

                }

                @Override
                public void onHomeWork(String id) {
                    // Homework page URL: the Constant.webUnbind base, then the detail path, then
                    // the homework id.
                    String url = Constant.webUnbind + "i/homework/detail/" + id;
                    WebViewForHomeWorkActivity.start(getActivity(), url, true);
                }

                @Override
                public void onNoPay() {
                }


                @Override
                public void onLing() {
                    // Forwards to the parent's nextButtomClick only when the parent is a
                    // PublicCourseInfoFragment; otherwise it does nothing.
                    if (getParentFragment() instanceof PublicCourseInfoFragment){
                        ((PublicCourseInfoFragment) getParentFragment()).nextButtomClick();
                    }
                }
            });
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            mRecyclerView.setAdapter(mExpandableItemVideoAdapter);
            // The pending trial play is cleared before it starts, so it fires only once.
            if(playShiXue&&mFirstShiXueBean!=null){
                playShiXue = false;
                startPlayFixedVideo(mFirstShiXueBean);
            }
        }else{
            mExpandableItemVideoAdapter.setNewData(list);
            mExpandableItemVideoAdapter.expandAll();
            // Reads the download records again on every replacement so that download state stays
            // current. On failure the exception is only printed, and the map stays partly filled
            // or empty.
            mMap = new HashMap<>();
            try {
            PolyvDownloadSQLiteHelper mPlvDownLoadHelp = PolyvDownloadSQLiteHelper.getInstance(getContext());
            List<PolyvDownloadInfo> downloadList = mPlvDownLoadHelp.getAll();
            for (PolyvDownloadInfo info : downloadList) {
                mMap.put(info.getVideoId(), info);
            }
            }catch (Exception e){
                e.printStackTrace();
            }
            mExpandableItemVideoAdapter.setMap(mMap);
        }
    }

    /**
     * Plays the first video of the first chapter that has any videos, and only while nothing is
     * selected. With chapters holding 0, 0 and 2 videos, it picks chapter index 2, video 0. It
     * sends one authorization request and returns.
     */
    public void startPlayOneVideo() {
        if (!"-1".equals(mVideoId)) {
            return;
        }
        if (mClassChapters == null || mClassChapters.size() == 0) {
            return;
        }
        for (int i = 0; i < mClassChapters.size(); i++) {
            List<VideosBean> videoList = mClassChapters.get(i).getVideos();
            if (videoList.size() > 0) {

                VideosBean vod = mClassChapters.get(i).getVideos().get(0);
                CourseDirectoryItemInfo vodnfo = new CourseDirectoryItemInfo(
                        vod, mClassChapters.get(i).getTitle(), i, 0);
                vodnfo.setClick(true);
                vodnfo.setPeriod(course.getPeriod());
                vodnfo.setChapterId(mClassChapters.get(i).getId());
                mCheckUserVideoPresenter.checkUserVideo(course.getCourseId(), classId, mClassChapters.get(i).getVideos().get(0).getVideoId(), vodnfo, false);
                return;
            }
        }


    }


    private String classId;

    /**
     * course must already be set, because the first chapter request below reads it without a
     * check.
     */
    public void init() {
        pageIndex = 1;
        mClassChapters = new ArrayList<>();
        mMap = new HashMap<>();
        try {
            PolyvDownloadSQLiteHelper mPlvDownLoadHelp = PolyvDownloadSQLiteHelper.getInstance(getContext());
            List<PolyvDownloadInfo> downloadList = mPlvDownLoadHelp.getAll();
            for (PolyvDownloadInfo info : downloadList) {
                mMap.put(info.getVideoId(), info);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        mCourseChapterPagePresenter = new CourseChapterPagePresenter(getContext());
        mCourseChapterPagePresenter.attachView(mCourseChapterPageView);
        mCheckUserVideoPresenter = new CheckUserVideoItemPresenter(getContext());
        mCheckUserVideoPresenter.attachView(mVideoCheckUserVideoView);
        // Forwards video evaluation updates to the host activity, but only when that host is a
        // VideoCourseInfoActivity.
        mCheckUserVideoPresenter.attachListener(new CheckUserVideoItemPresenter.UserVideoEvalutionListener() {
            @Override
            public void onUserVideoEvalutionUpdated(String videoId, VideoEvalutionResponse.DataBean dataBean) {
                Context context = getContext();
                if(context != null && context instanceof VideoCourseInfoActivity){
                    ((VideoCourseInfoActivity)context).updateVideoEvalution(videoId, dataBean);
                }
            }
        });
        if(course != null){
            // The presenter flag is true only when the course type equals "5310".
            mCheckUserVideoPresenter.setProp("5310".equals(course.getCourseType()));
        }
        mCourseChapterPagePresenter.queryCourseChapterInfo(course.getCourseId(), course.getClassId(),
                "3", pageIndex,course.getTeachingMethod());
    }

    /**
     * Builds one LevelCate0Item per chapter, with its video rows followed by an optional homework
     * row as sub-items. Only the final row of the whole list carries the last flag. If the final
     * chapter has two videos and homework, its header flag is cleared, its second video is marked
     * and then unmarked, and the homework row keeps the flag. The header keeps the flag only when
     * the final chapter has no rows.
     */
    private ArrayList<MultiItemEntity> generateData(List<ChapterItem> mClassChapters) {
        ArrayList<MultiItemEntity> res = new ArrayList<>();
        CourseDirectoryItemInfo lastVideo = null;

        for (int i = 0; i < mClassChapters.size(); i++) {
            LevelCate0Item lv0 = new LevelCate0Item(mClassChapters.get(i), i);
            if (mChapterId.equals(lv0.getId())) {
                lv0.setClick(true);
                oneIndex = i;
            } else {

                lv0.setClick(false);
            }
            if (i == mClassChapters.size() - 1) {
                lv0.setLastV0Item(true);
            }
            // Chapter numbers are 1-based: index 0 is shown as 1.
            lv0.setJieIndex(i + 1);
            lv0.setIndexColor(1);
            lv0.setShowTopZhang(false);
            for (int j = 0; j < mClassChapters.get(i).getVideos().size(); j++) {
                CourseDirectoryItemInfo vodinfo = new CourseDirectoryItemInfo(mClassChapters.get(i).getVideos().get(j), lv0.getTitle(), i, j);
                if (mVideoId.equals(vodinfo.getId())) {
                    vodinfo.setClick(true);
                    secondIndex = j;
                } else {
                    vodinfo.setClick(false);
                }
                // Every video row carries the course period and its chapter id; playAfterCheckAuth
                // later copies that chapter id into mChapterId.
                vodinfo.setPeriod(course.getPeriod());
                vodinfo.setChapterId(mClassChapters.get(i).getId());
                if (i == mClassChapters.size() - 1 && j == mClassChapters.get(i).getVideos().size() - 1) {
                    lv0.setLastV0Item(false);
                    vodinfo.setLastItem(true);
                    lastVideo = vodinfo;
                }
                lv0.addSubItem(vodinfo);

            }
            HomeWorkBean homeWorkBean = mClassChapters.get(i).getHomework();

            if (homeWorkBean != null) {
                CourseHomeWorkItemInfo vodinfo = new CourseHomeWorkItemInfo(homeWorkBean.getCompleteFlag(),
                        mClassChapters.get(i).getId(),
                        homeWorkBean.getRemarkFlag(),
                        homeWorkBean.getSubmitDeadline(),
                        homeWorkBean.getTitle());

                if (i == mClassChapters.size() - 1) {

                    lv0.setLastV0Item(false);
                    vodinfo.setLastItem(true);
                    if (lastVideo != null) {
                        lastVideo.setLastItem(false);
                    }


                }

                lv0.addSubItem(vodinfo);
            }
            res.add(lv0);
        }

        return res;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Read from the arguments into the field that the rest of the class uses.
        course = ((CourseBean) getArguments().getSerializable(COURSE_BEAN));
        // 15dp converted to pixels for this device; the field is static, so all instances share
        // it.
        DP_15 = DensityUtil.dip2px(getContext(), 15.0F);
        // isLivingCourse is false only for teaching method "8011".
        isLivingCourse = "8011".equals(course.getTeachingMethod())?false:true;
        listRefresh = view.findViewById(R.id.list_refresh);
        listRefresh.setOnRefreshListener(this);
        mRecyclerView = view.findViewById(R.id.lv_chapter);
        mStatusLayout = (StatusLayout) view.findViewById(R.id.status_layout);
        mStatusLayout.setOnReloadListener(this);
        if (course == null) {
            showStatusView(LoadEnum.SYSTEM);
        }
        // Cached because checkUserVideo and the 8010 branch of playAfterCheckAuth pass it to their
        // calls.
        classId = course.getClassId();
        init();


    }


    /**
     * The course reaches the fragment through this argument Bundle; onViewCreated reads it back
     * under COURSE_BEAN.
     */
    public static CourseCatalogNormalFragment newInstance(CourseBean bean) {
        Bundle args = new Bundle();
        args.putSerializable(COURSE_BEAN, bean);
        CourseCatalogNormalFragment fragment = new CourseCatalogNormalFragment();
        fragment.setArguments(args);
        return fragment;
    }



    /**
     * Both branches record the new selection and rebuild the list so the played row is
     * highlighted. The 8010 branch casts the host to CourseInfoActivity, so the fragment must sit
     * in that activity there.
     */
    private void playAfterCheckAuth(String vid,int playdurtion, CourseDirectoryItemInfo  vodInfo){
        // 教学方式 8010：交给 CourseInfoActivity 播放
        if ("8010".equals(course.getTeachingMethod())) {
            CourseInfoActivity courseInfoActivity = (CourseInfoActivity) getActivity();
            courseInfoActivity.startPlay(classId, vodInfo);
            mChapterId = vodInfo.getChapterId();
            mVideoId = vodInfo.getId();
            ArrayList<MultiItemEntity> res = generateData(mClassChapters);
            mExpandableItemVideoAdapter.setNewData(res);
            mExpandableItemVideoAdapter.expandAll();
        } else {
            mChapterId = vodInfo.getChapterId();
            mVideoId = vodInfo.getId();
            ArrayList<MultiItemEntity> res = generateData(mClassChapters);
            mExpandableItemVideoAdapter.setNewData(res);
            mExpandableItemVideoAdapter.expandAll();
            // Runs on the rebuilt list, after mVideoId has been updated, so that the next video is
            // found relative to the new selection.
            initNextVodInfo(res);
            vodInfo.setPolyvVid(vid);
            String videoDf = vodInfo.getVideoDf();
            // An empty definition falls back to "2" before Integer.parseInt, which throws on any
            // text that is not a number.
            if(TextUtils.isEmpty(videoDf))
                videoDf = "2";
            PlayVideoInfo info = new PlayVideoInfo(vid,
                    Integer.parseInt(videoDf), vodInfo.getVideoName(),
                    course.getCourseId(), course.getClassId(),
                    vodInfo.getChapterId(), vodInfo.getId());
            // The returned duration is multiplied by 1000 for the start position, so 90 becomes
            // 90000.
            info.setCurrentPosition(playdurtion*1000);
            // Sticky, so a subscriber that registers later still receives the most recent play
            // request.
            EventBus.getDefault().postSticky(new MessageEventPlay(info, EventConstant.CATEPLAY));
        }
    }

    /**
     * Walks res in order and keeps the first CourseDirectoryItemInfo that comes after the one
     * whose id equals mVideoId. The result stays null when the current video is not found or
     * nothing follows it.
     */
    private void initNextVodInfo(ArrayList<MultiItemEntity> res) {
        boolean hasFindNextVod = false;
        mNextCourseItemInfo = null;

        for (MultiItemEntity multiItemEntity : res) {

            if (multiItemEntity instanceof CourseDirectoryItemInfo) {
                if (hasFindNextVod) {
                    mNextCourseItemInfo = (CourseDirectoryItemInfo) multiItemEntity;
                    return;
                } else {
                    if (mVideoId.equals(((CourseDirectoryItemInfo) multiItemEntity).getId())) {
                        hasFindNextVod = true;
                    }
                }
            }


        }
    }





    CheckUserVideoItemView mVideoCheckUserVideoView = new CheckUserVideoItemView() {
        @Override
        public void CheckUseVideoSuccess(CheckVid data,CourseDirectoryItemInfo mVodInfo,boolean isLocal) {
            playAfterCheckAuth(data.getVid(),data.getPlayDuration(),mVodInfo);
        }

        @Override
        public void CheckUseVideoFailed(String code, String msg) {
            // With code "4" and a CourseInfoActivity host, endGoBuy is called instead of showing
            // the message.
            if ("4".equals(code)) {
                if (getActivity() instanceof CourseInfoActivity) {
                    CourseInfoActivity courseInfoActivity = (CourseInfoActivity) getActivity();
                    courseInfoActivity.endGoBuy();
                }else{
                    ToastUtils.showShort(msg);
                }

            } else {
                ToastUtils.showShort(msg);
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

        @Override
        public void CheckUseVideoSuccess(CheckVid data, Map<String, Object> map) {
            LogUtil.d("##### CheckUseVideoSuccess checkVid =" + data);
            String vid = (String) map.get("vid");
            int playduration = 0;
            if (data != null) {
                vid = data.getVid();
                playduration = data.getPlayDuration();
            }
            CourseDirectoryItemInfo mVodInfo = (CourseDirectoryItemInfo) map.get("CourseDirectoryItemInfo");
            playAfterCheckAuth(vid,playduration,mVodInfo);
        }


    };



    @Override
    public void onRefresh() {
        reloadListData();
    }


    /**
     * Resets the selection to "-1" and rebuilds the list to remove the highlight. The list stays
     * untouched when no chapters are loaded or there is no adapter.
     */
    public void clearPlayTag() {
        mVideoId = "-1";
        mChapterId = "-1";
        if (mClassChapters == null || mClassChapters.size() <= 0) {
            return;
        }

        if (null == mExpandableItemVideoAdapter) {
            return;
        }
        ArrayList<MultiItemEntity> res = generateData(mClassChapters);
        mExpandableItemVideoAdapter.setNewData(res);
        mExpandableItemVideoAdapter.expandAll();
    }

    /**
     * Clears the loaded chapters and restarts at page 1. When the first page arrives, the existing
     * adapter's data is replaced. A sticky NET_REFRESH_VOD_LIST event tells other subscribers to
     * refresh as well.
     */
    public void reloadListData() {
        if (mClassChapters != null) {
            mClassChapters.clear();
        }
        pageIndex = 1;
        hideStatusView();
        if (course != null) {
            mCourseChapterPagePresenter.queryCourseChapterInfo(course.getCourseId(), course.getClassId(),
                    "3", pageIndex,course.getTeachingMethod());
            EventBus.getDefault().postSticky(new MessageEvent(null, EventConstant.NET_REFRESH_VOD_LIST));

        }

    }


    @Override
    public void onReloadData() {
        reloadListData();
    }

    public void showStatusView(LoadEnum ok, String rs) {
        mStatusLayout.showStatusView(ok, rs);
    }

    public void showStatusView(LoadEnum m) {
        mStatusLayout.showStatusView(m);
    }

    public void hideStatusView() {
        mStatusLayout.hideStatusView();
    }

    public void setBuyCourse(boolean isBuyCourse) {
        this.isBuyCourse = isBuyCourse;
        // The value is kept so that an adapter created later receives it in initAdapter, and it is
        // forwarded at once when the adapter already exists.
        if(this.isBuyCourse != null && mExpandableItemVideoAdapter != null){
            mExpandableItemVideoAdapter.setBuyCourse(isBuyCourse);
        }
    }


    @Override
    public void onLoadMoreRequested() {
        // pageIndex was already advanced by the previous success callback, so this requests the
        // next page.
        if (!mIsLast) {
            mCourseChapterPagePresenter.queryCourseChapterInfo(course.getCourseId(), course.getClassId(),
                    "3", pageIndex,course.getTeachingMethod());
        } else {
            mExpandableItemVideoAdapter.loadMoreEnd(true);
        }
    }


    public void startPlayFixedVideo(CourseDirectoryItemInfo vodInfo) {
        if(vodInfo == null){
            return;
        }
        checkUserVideo(vodInfo, false);
    }
    public void startPlayFixedVideoForLocal(CourseDirectoryItemInfo vodInfo,Map<String ,Object> datamap) {
        if(vodInfo == null){
            return;
        }
        // datamap is passed through the presenter and comes back in the map form of
        // CheckUseVideoSuccess.
        mCheckUserVideoPresenter.checkUserVideoForLocal(course.getCourseId(), classId, vodInfo.getId(), datamap);
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    /**
     * Null ids become "-1". The list is rebuilt only when the adapter and chapters already exist;
     * otherwise the selection takes effect when the first page builds the list.
     */
    public void initFirstShow(PlayVideoInfo videoInfo) {
        mVideoId = videoInfo.getVideoId() != null ? videoInfo.getVideoId() : "-1";
        mChapterId = videoInfo.getChapterId() != null ? videoInfo.getChapterId() : "-1";
        if (TextUtils.isEmpty(mVideoId) || TextUtils.isEmpty(mChapterId)) {
            return;
        }
        if (null == videoInfo || null == mExpandableItemVideoAdapter) {
            return;
        }
        if (null == mClassChapters || mClassChapters.size() <= 0) {
            return;
        }
        ArrayList<MultiItemEntity> res = generateData(mClassChapters);
        mExpandableItemVideoAdapter.setNewData(res);
        mExpandableItemVideoAdapter.expandAll();
    }

    /**
     * Consumed only in initAdapter's first-build branch, so it must be called before the first
     * page arrives to have any effect.
     */
    public void setPlayShiXue(boolean playShiXue, CourseDirectoryItemInfo firstShiXueBean) {
        this.playShiXue = playShiXue;
        mFirstShiXueBean = firstShiXueBean;
    }
}
