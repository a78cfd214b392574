/*
 * Shows a course's chapters as an expandable, paged RecyclerView, lets the user switch class
 * period and chapter filter, and starts video playback or opens homework from the list. init
 * builds the popups, presenters and local download map, then requests the class list and page 1 of
 * chapters. Each chapter page callback appends to mClassChapters, and generateData rebuilds the
 * whole tree from everything loaded so far, placing sections under chapter headers or header-less
 * groups. Changing class or filter, or tapping the error view, resets pageIndex to 1, clears the
 * loaded chapters and queries again. A play tap goes through a permission check; on success the
 * video goes to the host activity and the list is re-rendered with that video marked.
 */
package com.evtavan.hy.ui.fragment.course_info_fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.evtavan.hy.R;
import com.evtavan.hy.adapter.ClassCateChapters;
import com.evtavan.hy.adapter.NormalExpandableItemAdapter;
import com.evtavan.hy.api.module.ChapterInfoItem;
import com.evtavan.hy.api.module.CheckVid;
import com.evtavan.hy.api.module.CourseDirectoryItemInfo;
import com.evtavan.hy.api.module.CourseHomeWorkItemInfo;
import com.evtavan.hy.api.response.VideoEvalutionResponse;
import com.evtavan.hy.base.BaseFragment;
import com.evtavan.hy.core.course.presenter.CheckUserVideoItemPresenter;
import com.evtavan.hy.core.course.presenter.ClassListPresenter;
import com.evtavan.hy.core.course.presenter.CourseChapterPagePresenter;
import com.evtavan.hy.core.course.presenter.GetClassVideoPresenter;
import com.evtavan.hy.core.course.presenter.PutClassVideoPresenter;
import com.evtavan.hy.core.course.view.CheckUserVideoItemView;
import com.evtavan.hy.core.course.view.ClassListView;
import com.evtavan.hy.core.course.view.CourseChapterPageView;
import com.evtavan.hy.core.course.view.CourseChapterPageView2;
import com.evtavan.hy.core.course.view.GetClassVideoView;
import com.evtavan.hy.customview.ChapterSelectyPopuWindow;
import com.evtavan.hy.customview.ClassSelectPopuWindow;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.domain.CourseBean;
import com.evtavan.hy.domain.Level0Item0;
import com.evtavan.hy.domain.Level0ItemNull;
import com.evtavan.hy.domain.LevelCate0Item;
import com.evtavan.hy.polyv.bean.PolyvDownloadInfo;
import com.evtavan.hy.polyv.database.PolyvDownloadSQLiteHelper;
import com.evtavan.hy.ui.activity.CourseInfoActivity;
import com.evtavan.hy.ui.activity.VideoCourseInfoActivity;
import com.evtavan.hy.ui.activity.WebViewForHomeWorkActivity;
import com.evtavan.hy.util.SPUtils;
import com.google.gson.Gson;
import com.renlerio.common.config.Constant;
import com.renlerio.common.domain.ChapterItem;
import com.renlerio.common.domain.ClassBean;
import com.renlerio.common.domain.HomeWorkBean;
import com.renlerio.common.domain.PlayVideoInfo;
import com.renlerio.common.domain.VideosBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Listens for clicks on the chapter-type popup (registered in init) and for the adapter's
 * load-more requests. Several callbacks cast getActivity() to CourseInfoActivity, so the fragment
 * must be hosted by that activity.
 */
public class CourseChapterSelectFragment extends BaseFragment implements
        View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Bundle key under which newInstance stores the CourseBean and init reads it back.
     */
    public static final String COURSEBEAN = "CourseChapterFragment_bean";

    @BindView(R.id.ll_chapter_content)
    FrameLayout llChapterContent;

    /**
     * Set in onCreateView and released in onDestroyView; after unbind the bound views are null,
     * which is why several callbacks check mScrollView first.
     */
    Unbinder unbinder;
    @BindView(R.id.rv_course_chapter)
    RecyclerView rvCourseChapter;
    @BindView(R.id.fl_error_content)
    FrameLayout mFrameLayout;
    @BindView(R.id.sv_error)
    NestedScrollView mScrollView;
    private ImageView tv_logo;
    private TextView tv_date_hint;
    private TextView bt_refresh;
    private View mDataError;

    private ChapterSelectyPopuWindow chapterPopuWindow;
    private ClassSelectPopuWindow classSelectPopuWindow;
    /**
     * Taken from the CourseBean only while still empty, so a class picked in the popup survives
     * view re-creation; the class popup overwrites it.
     */
    private String mClassId;
    private int lastStudyIndex = -1;
    private int toVideoIndex = -1;
    /**
     * Page to request next: starts at 1, and each successful page that is not the last increments
     * it, so load-more always asks for the following page.
     */
    private int pageIndex = 1;
    private int mAllCount;
    /**
     * Every chapter loaded so far across pages; the tree is always rebuilt from this whole list,
     * not from the newest page alone.
     */
    private List<ChapterItem> mClassChapters;
    private CourseBean mCourseBean;
    /**
     * Chapter filter sent with every query: "3" all, "2" not started, "1" with video, set from the
     * chapter-type popup.
     */
    private String mChapterType;
    /**
     * True once the server reports no more pages; onLoadMoreRequested then ends paging instead of
     * querying.
     */
    private boolean mIsLast;
    private List<ClassBean> mClassList;
    private List<ChapterInfoItem> mInfos;
    //播放时选中的视频id
    private String mVideoId = "-1";
    /**
     * Chapter id of the played video, matched against each chapter in generateData to set its
     * clicked state and oneIndex.
     */
    private String mChapterId = "-1";
    private String mPeriod;
    private NormalExpandableItemAdapter mExpandableItemVideoAdapter;
    private TextView mTvClassSelect;
    private TextView mTvSelectStyle;
    /**
     * Inflated once by initHead and added as the adapter header; reset to null in init so a new
     * view gets a new header.
     */
    private View mHeadView;
    //一级目录选中position
    private int oneIndex = -1;
    //二级目录选中position
    private int secondIndex = -1;
    private LinearLayoutManager mLinearLayoutManager;
    private CourseChapterPagePresenter mCourseChapterPagePresenter;
    private ClassListPresenter mClassListPresenter;
    private VideosBean mVideosBean;
    private GetClassVideoPresenter mGetClassVideoPresenter;
    /**
     * Config key "video_<courseId>_<classId>" used both for the request and to strip the wrapper
     * from its JSON reply.
     */
    private String mNode;
    /**
     * Video id to local download record, read from the Polyv SQLite helper; rebuilt on each data
     * refresh so the adapter sees current downloads.
     */
    private Map<String, PolyvDownloadInfo> mMap;
    private PutClassVideoPresenter mPutClassVideoPresenter;
    private CheckUserVideoItemPresenter mCheckUserVideoPresenter;
    /**
     * Notified after the user switches class in the class popup, if a listener was set.
     */
    public onChartClick onChartClickListener;

    /**
     * Must run only after mDataError has been inflated, since all three views are looked up inside
     * it.
     */
    private void findView() {
        tv_logo = mDataError.findViewById(R.id.tv_logo);
        tv_date_hint = mDataError.findViewById(R.id.tv_system_hint);
        bt_refresh = mDataError.findViewById(R.id.bt_refresh);
    }

    /**
     * Turns the flat chapter list into the adapter tree. Each chapter becomes a LevelCate0Item
     * holding its videos and optional homework. Runs of chapters with no parent (empty or "0")
     * share one Level0ItemNull group, and runs with the same parent id share one Level0Item0
     * header. Example parents ["0","A","A","B"] give res = [group(c0), A(c1,c2), B(c3)], with
     * chapter numbers 1..4 and header numbers A=1, B=2.
     */
    private ArrayList<MultiItemEntity> generateData(List<ChapterItem> info) {
        ArrayList<MultiItemEntity> res = new ArrayList<>();
        // Running 1-based number over all chapters; it is not reset when a new header starts.
        int jieIndex = 1;
        int zhangIndex = 0;
        // Parent id of the previous chapter; a change starts a new header.
        String lastTopZhangId = null;
        Level0Item0 level0Item0 = null;
        // Current header-less group; while non-null, chapters go into it instead of level0Item0.
        AbstractExpandableItem<MultiItemEntity> level0ItemNull = null;
        boolean isTopZhangFirst = false;
        CourseDirectoryItemInfo lastVideoInfo = null;
        for (int i = 0; i < info.size(); i++) {
            LevelCate0Item videoInfoLev0Item = new LevelCate0Item(info.get(i), i);
            // A chapter with no parent: reuse the open header-less group, or open one and mark
            // this chapter as its first.
            if (TextUtils.isEmpty(info.get(i).getSyllabusDetailParentId()) ||
                    "0".equals(info.get(i).getSyllabusDetailParentId())) {
                if (level0ItemNull == null) {
                    level0ItemNull = new Level0ItemNull();
                    isTopZhangFirst = true;
                } else {
                    isTopZhangFirst = false;
                }
                // Clearing the header ensures a later parented chapter goes through needZhangNode
                // and, since the previous parent id is empty or "0", gets a new header.
                level0Item0 = null;
            } else {
                // Parented chapter: a new header only when its parent differs from the previous
                // chapter's; otherwise it joins the current header.
                if (needZhangNode(info.get(i).getSyllabusDetailParentId(), lastTopZhangId)) {
                    //没有了上一个置顶章节id或者两个章节id不相等
                    // 创建章
                    level0Item0 = new Level0Item0(false);
                    level0Item0.setZhangId(info.get(i).getSyllabusDetailParentId());
                    level0Item0.setZhangTitle(info.get(i).getSyllabusDetailParentName());
                    zhangIndex = zhangIndex + 1;
                    level0Item0.setZhangIndex(zhangIndex);
                    isTopZhangFirst = true;
                    // Closing the header-less group means any later parentless chapter opens a new
                    // group rather than rejoining an earlier one.
                    level0ItemNull = null;
                } else {
                    isTopZhangFirst = false;
                }
            }
            videoInfoLev0Item.setJieIndex(jieIndex);
            jieIndex++;
            videoInfoLev0Item.setChapterType(info.get(i).getChapterType());
            videoInfoLev0Item.setTopZhangFirstItem(isTopZhangFirst);
            //记录当前章id 下一章做判断的
            lastTopZhangId = info.get(i).getSyllabusDetailParentId();
            // Selection follows mChapterId, so after the play state changes a rebuild moves the
            // highlight; oneIndex records the matching position.
            if (mChapterId.equals(videoInfoLev0Item.getId())) {
                videoInfoLev0Item.setClick(true);
                oneIndex = i;
            } else {
                videoInfoLev0Item.setClick(false);
            }
            //最后一章添加最后一个标记
            if (i == info.size() - 1) {
                videoInfoLev0Item.setLastV0Item(true);
            }
            // Only the very last chapter gets a last-item mark, which then moves down: to its last
            // video if it has videos, then to its homework if it has one, so exactly one of the
            // three ends up marked.
            for (int j = 0; j < info.get(i).getVideos().size(); j++) {
                CourseDirectoryItemInfo item = new CourseDirectoryItemInfo(info.get(i).getVideos().get(j), videoInfoLev0Item.getTitle(), i, j);
                // secondIndex is the video position within its chapter, not within the whole list.
                if (mVideoId.equals(item.getId())) {
                    item.setClick(true);
                    secondIndex = j;
                } else {
                    item.setClick(false);
                }
                // Every video takes the period of the CourseBean passed in, not the period picked
                // in the class popup.
                item.setPeriod(mCourseBean.getPeriod());
                item.setChapterId(info.get(i).getId());
                if (i == info.size() - 1 && j == info.get(i).getVideos().size() - 1) {
                    //最后一章的最后一个视频作为最后一项
                    videoInfoLev0Item.setLastV0Item(false);
                    item.setLastItem(true);
                    lastVideoInfo = item;
                }
                videoInfoLev0Item.addSubItem(item);
            }

            // Homework is appended after the chapter's videos, so it is always the chapter's last
            // child.
            HomeWorkBean homeWorkBean = info.get(i).getHomework();
            if (homeWorkBean != null) {
                CourseHomeWorkItemInfo homeWorkItemInfo = new CourseHomeWorkItemInfo(
                        homeWorkBean.getCompleteFlag(), info.get(i).getId(),
                        homeWorkBean.getRemarkFlag(), homeWorkBean.getSubmitDeadline(),
                        homeWorkBean.getTitle());
                //最后一章有作业时作业作为最后一项
                if (i == info.size() - 1) {
                    videoInfoLev0Item.setLastV0Item(false);
                    homeWorkItemInfo.setLastItem(true);
                    // Only set when the final chapter had videos; it is unmarked so homework alone
                    // stays last.
                    if (lastVideoInfo != null) {
                        lastVideoInfo.setLastItem(false);
                    }
                }
                videoInfoLev0Item.addSubItem(homeWorkItemInfo);
            }
            // A chapter is added to exactly one parent: the open header-less group wins, otherwise
            // the current header.
            if (level0ItemNull != null) {
                //没有章标题的节
                level0ItemNull.addSubItem(videoInfoLev0Item);
                LogUtil.d("###", " level0ItemNull 111");
                videoInfoLev0Item.setShowTopZhang(false);
                videoInfoLev0Item.setIndexColor(1);
                // Groups are created once and filled across several chapters, so they are added to
                // the result only the first time.
                if (!res.contains(level0ItemNull)) {
                    res.add((MultiItemEntity) level0ItemNull);
                }
            } else if (level0Item0 != null) {
                level0Item0.addSubItem(videoInfoLev0Item);
                videoInfoLev0Item.setIndexColor(2);
                videoInfoLev0Item.setShowTopZhang(true);
                if (!res.contains(level0Item0)) {
                    res.add(level0Item0);
                }
            }
        }
        return res;
    }

    /**
     * Runs for each newly created view: resets paging, builds both popups, loads the download map,
     * attaches all four presenters, then requests the class list and page 1 of chapters with the
     * default "all" filter.
     */
    private void init() {
        //初始化数据
        mClassChapters = new ArrayList<>();
        pageIndex = 1;
        mClassChapters.clear();
        // A recreated view needs its own adapter, header and error view.
        mExpandableItemVideoAdapter = null;
        mHeadView = null;
        mDataError = null;

        // Requires the fragment to have been created through newInstance; otherwise there are no
        // arguments to read.
        mCourseBean = (CourseBean) getArguments().getSerializable(COURSEBEAN);
        if (TextUtils.isEmpty(mClassId)) {
            mClassId = mCourseBean.getClassId();
        }
        mLinearLayoutManager = new LinearLayoutManager(getContext());
        rvCourseChapter.setLayoutManager(mLinearLayoutManager);
        //初始化班级选择
        classSelectPopuWindow = new ClassSelectPopuWindow(getActivity());

        // Picking a class stores it, updates the header text, restarts paging from page 1 with an
        // empty list and re-queries, then notifies onChartClickListener.
        classSelectPopuWindow.setOnClickHisListener(new ClassSelectPopuWindow.onItemClickListener() {
            @Override
            public void onClick(ClassBean classBean) {
                mClassId = classBean.getId();
                classSelectPopuWindow.setCurClassId(mClassId);
                mPeriod = classBean.getPeriod();
                mTvClassSelect.setText(String.format("当前班期: 第%s期", mPeriod));
                pageIndex = 1;
                mClassChapters.clear();
                //重新请求数据
                mCourseChapterPagePresenter.queryCourseChapterInfo(mCourseBean.getCourseId(),
                        mClassId, mChapterType, pageIndex, "8010");
                if (onChartClickListener != null){
                    onChartClickListener.onChartClick();
                }
            }
        });
        //初始化 章节类型选择
        chapterPopuWindow = new ChapterSelectyPopuWindow(getActivity());
        chapterPopuWindow.setOnClickListener(this);
        // A failed database read is only logged, leaving the map empty or partly filled; the list
        // still renders without download state.
        mMap = new HashMap<>(16);
        try {
            List<PolyvDownloadInfo> infos = PolyvDownloadSQLiteHelper.getInstance(getContext()).getAll();
            for (PolyvDownloadInfo downloadInfo : infos) {
                mMap.put(downloadInfo.getVideoId(), downloadInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mCourseChapterPagePresenter = new CourseChapterPagePresenter(getContext());
        mCourseChapterPagePresenter.attachView(mCourseChapterPageView);

        mClassListPresenter = new ClassListPresenter(getContext());
        mClassListPresenter.attachView(mClassListView);

        mGetClassVideoPresenter = new GetClassVideoPresenter(getContext());
        mGetClassVideoPresenter.attachView(mGetClassVideoView);

        mCheckUserVideoPresenter = new CheckUserVideoItemPresenter(getContext());
        mCheckUserVideoPresenter.attachView(mVideoCheckUserVideoView);
        // Evaluation updates are passed on only when the context is a VideoCourseInfoActivity; in
        // any other host they are dropped.
        mCheckUserVideoPresenter.attachListener(new CheckUserVideoItemPresenter.UserVideoEvalutionListener() {
            @Override
            public void onUserVideoEvalutionUpdated(String chapterId, VideoEvalutionResponse.DataBean data) {
                Context context = getContext();
                if (null!=context&&context instanceof VideoCourseInfoActivity){
                    ((VideoCourseInfoActivity) context).updateVideoEvalution(chapterId,data);
                }
            }
        });
        // The presenter flag is true only when the course type is "5310".
        if (null!=mCourseBean){
            mCheckUserVideoPresenter.setProp("5310".equals(mCourseBean.getCourseType()));
        }

        mClassListPresenter.getClassList(mCourseBean.getCourseId());

        //默认获取全部章节
        mChapterType = "3";
        // First chapter request; its success callback creates the adapter because pageIndex is
        // still 1 and the adapter was just reset to null.
        mCourseChapterPagePresenter.queryCourseChapterInfo(mCourseBean.getCourseId(),
                mClassId, mChapterType, pageIndex, "8010");
    }

    /**
     * Preferred way to create the fragment, since init reads the CourseBean from these arguments.
     */
    public static CourseChapterSelectFragment newInstance(CourseBean info) {
        Bundle args = new Bundle();
        args.putSerializable(COURSEBEAN, info);
        CourseChapterSelectFragment fragment = new CourseChapterSelectFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    /**
     * Calling init here means every view re-creation rebuilds popups, presenters and adapter, and
     * re-queries from page 1.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    @Override
    public int getlayoutId() {
        return R.layout.fragment_chapter;
    }

    /**
     * Handles only the three filter buttons of the chapter-type popup; other view ids are ignored.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.all_chapter || id == R.id.has_vod_chapter || id == R.id.not_start_chapter) {
            if (view.getId() == R.id.all_chapter) {
                //全部
                mChapterType = "3";
                mTvSelectStyle.setText("全部章节");
            } else if (view.getId() == R.id.not_start_chapter) {
                //未开始
                mChapterType = "2";

                mTvSelectStyle.setText("未开始章节");
            } else if (view.getId() == R.id.has_vod_chapter) {
                //"有视频章节"
                mChapterType = "1";

                mTvSelectStyle.setText("有视频章节");
            }
            // Keeps the popup's own selection in line with the filter before it closes.
            chapterPopuWindow.setChapterType(mChapterType);
            chapterPopuWindow.dismiss();
            // A filter change discards loaded pages, because pages of the old filter would mix
            // with the new one.
            pageIndex = 1;
            mClassChapters.clear();
            mCourseChapterPagePresenter.queryCourseChapterInfo(mCourseBean.getCourseId(),
                    mClassId, mChapterType, pageIndex, "8010");
        }
    }

    /**
     * Alternative chapter callback taking a flat ChapterInfoItem list; for logged-in users it
     * first fetches the video config and renders when that call finishes, otherwise it renders at
     * once.
     */
    CourseChapterPageView2 mCourseChapterPageView2 = new CourseChapterPageView2() {

        @Override
        public void emptyData() {
            // Skips updates when the fragment is no longer attached, since the views and resources
            // would be unavailable.
            if (!isAdded()) {
                return;
            }
            initErrorView();
            tv_logo.setImageResource(R.mipmap.empty_view);
            tv_date_hint.setText("暂无章节!");
            bt_refresh.setText("重新刷新");
            bt_refresh.setVisibility(View.GONE);
            mScrollView.setVisibility(View.VISIBLE);
        }

        @Override
        public void getCourseChapterFailed(String message) {
            ToastUtils.showShort(message);
            onError();
        }

        @Override
        public void getCourseChapterSuccess(List<ChapterInfoItem> chapterInfo) {
            mScrollView.setVisibility(View.GONE);

            mInfos = chapterInfo;
            mAllCount = chapterInfo.size();

            if (SPUtils.getIsLogin()) {
                mNode = "video_" + mCourseBean.getCourseId() + "_" + mClassId;
                mGetClassVideoPresenter.getVideoConfigRead(mNode);
            } else {
                initChapterRv();
            }

        }


        @Override
        public void netError() {
            ToastUtils.showShort("网络异常");
        }

        @Override
        public void systemError() {
            onError();
        }


    };

    /**
     * Result of the permission check started by startPlayFixedVideo.
     */
    CheckUserVideoItemView mVideoCheckUserVideoView = new CheckUserVideoItemView() {

        @Override
        public void CheckUseVideoFailed(String errorCode, String message) {
            // When the reply is the not-enrolled message and the course type is "5311", the host
            // activity starts enrollment instead of showing a toast.
            if ("您还没有报名此课程,不能观看或下载此视频.".equals(message) && "5311".equals(mCourseBean.getCourseType())) {
                ((CourseInfoActivity) getActivity()).studentApply(mCourseBean.getCourseId(), mClassId);
            } else if ("4".equals(errorCode)) {
                ToastUtils.showShort(message);
            } else {
                ToastUtils.showShort(message);
            }
        }


        // Hands the video to the host activity for playback, then records its chapter and video
        // ids and rebuilds the tree so the highlight moves to it.
        @Override
        public void CheckUseVideoSuccess(CheckVid checkVid, CourseDirectoryItemInfo videosBean, boolean iSOfflineCache) {
            ((CourseInfoActivity) getActivity()).startPlay(mClassId, videosBean);
            mChapterId = videosBean.getChapterId();
            mVideoId = videosBean.getId();
            // Needs the adapter to exist, which holds because play taps come from adapter items.
            List<MultiItemEntity> generateData = generateData(mClassChapters);
            mExpandableItemVideoAdapter.setNewData(generateData);
            mExpandableItemVideoAdapter.expandAll();
        }

        @Override
        public void CheckUseVideoSuccess(CheckVid checkVid, Map<String, Object> map) {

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
     * Callback for the paged chapter query used by init, reload, load-more and the popups.
     */
    CourseChapterPageView mCourseChapterPageView = new CourseChapterPageView() {


        @Override
        public void emptyData() {
            // The mScrollView check drops replies that arrive after onDestroyView unbound the
            // views.
            if (!isAdded() || mScrollView == null) {
                return;
            }
            initErrorView();
            tv_logo.setImageResource(R.mipmap.empty_view);
            tv_date_hint.setText("暂无章节!");
            bt_refresh.setText("重新刷新");
            bt_refresh.setVisibility(View.GONE);
            mScrollView.setVisibility(View.VISIBLE);
        }

        @Override
        public void getCourseChapterFailed(String message) {
            ToastUtils.showShort(message);
            // Only later pages report load-more failure to the adapter; a failed first page shows
            // the error view alone.
            if (pageIndex > 1 && mExpandableItemVideoAdapter != null) {
                mExpandableItemVideoAdapter.loadMoreFail();
            }
            onError();
        }

        // Appends the page, rebuilds and shows the whole tree, then decides paging. Example with
        // totalPages 3: pages 1 and 2 bump pageIndex to 2 and 3 and allow more; page 3 gives 3 <=
        // 3, so paging ends and mIsLast is set.
        @Override
        public void getCourseChapterSuccess(ClassCateChapters chapterInfo, int totalPages, int total) {
            if (mScrollView == null) {
                return;
            }
            mScrollView.setVisibility(View.GONE);
            mAllCount = total;
            // Appending before initChapterRv means the rebuilt tree holds every page; the reset
            // paths clear this list first.
            mClassChapters.addAll(chapterInfo.getChapters());
            initChapterRv();
            // The check runs after initChapterRv, so on page 1 initAdapter still sees pageIndex 1
            // and can create the adapter.
            if (totalPages <= pageIndex) {
                mExpandableItemVideoAdapter.loadMoreEnd(true);
                mIsLast = true;
            } else {
                pageIndex++;
                mIsLast = false;
                mExpandableItemVideoAdapter.loadMoreComplete();
            }
        }

        @Override
        public void netError() {
            ToastUtils.showShort("网络异常");
            if (pageIndex > 1 && mExpandableItemVideoAdapter != null) {
                mExpandableItemVideoAdapter.loadMoreFail();
            }
        }

        @Override
        public void systemError() {
            if (pageIndex > 1 && mExpandableItemVideoAdapter != null) {
                mExpandableItemVideoAdapter.loadMoreFail();
            }
            onError();
        }


    };
    /**
     * Every outcome, including failures, ends in initChapterRv, so the chapter list renders
     * whether or not the video config arrives.
     */
    GetClassVideoView mGetClassVideoView = new GetClassVideoView() {


        @Override
        public void emptyData() {
            initChapterRv();
        }


        @Override
        public void getClassVideoFailed(String message) {
            initChapterRv();
        }

        // Unwraps the value under mNode, which arrives as an escaped JSON string, and parses it.
        // Example: {"video_1_2":"{\"a\":1}"} loses its prefix, then its first character and last
        // two, then \" becomes ", leaving {"a":1}. Replies of three characters or fewer after the
        // prefix, and any parse error, leave mVideosBean unchanged.
        @Override
        public void getClassVideoSuccess(String result) {
            try {
                String substring = result.replace("{\"" + mNode + "\":", "");
                if (substring.length() > 3) {
                    substring = substring.substring(1, substring.length() - 2);
                    substring = substring.replace("\\\"", "\"");
                    mVideosBean = new Gson().fromJson(substring, VideosBean.class);
                }
            } catch (Exception e) {
            }
            initChapterRv();
        }


        @Override
        public void netError() {
            initChapterRv();
        }

        @Override
        public void systemError() {
            initChapterRv();
        }

    };

    /**
     * Rebuilds the tree from all loaded chapters, so the current play selection is applied again
     * on each refresh.
     */
    private void initChapterRv() {
        ArrayList<MultiItemEntity> generateData = generateData(mClassChapters);

        initAdapter(mMap, generateData);

    }


    /**
     * Fills the class popup and marks the current class; empty, network and system errors are
     * ignored.
     */
    ClassListView mClassListView = new ClassListView() {


        @Override
        public void emptyData() {

        }

        @Override
        public void getClassListFailed(String message) {
            ToastUtils.showShort(message);
        }

        @Override
        public void getClassListSuccess(List<ClassBean> classBeans) {
            mClassList = classBeans;
            classSelectPopuWindow.setListData(mClassList);
            classSelectPopuWindow.setCurClassId(mClassId);
        }


        @Override
        public void netError() {

        }

        @Override
        public void systemError() {

        }


    };

    /**
     * pageIndex already points at the next page after the last success, so it is sent unchanged.
     */
    @Override
    public void onLoadMoreRequested() {
        if (!mIsLast) {
            mCourseChapterPagePresenter.queryCourseChapterInfo(mCourseBean.getCourseId(),
                    mClassId, mChapterType, pageIndex, "8010");
        } else {
            mExpandableItemVideoAdapter.loadMoreEnd(true);
        }
    }

    /**
     * 点击播放按钮
     *
     * @param info
     */
    public void startPlayFixedVideo(CourseDirectoryItemInfo info) {
        if (info == null) {
            return;
        }
        // The outcome arrives in mVideoCheckUserVideoView, which starts playback or reports the
        // failure.
        mCheckUserVideoPresenter.checkUserVideo(mCourseBean.getCourseId(), mClassId,
                info.getId(), info, false);


    }

    /**
     * Builds the adapter, its listeners and header only for page 1 of a view with no adapter yet;
     * every other call replaces the adapter data with the full tree and re-reads the download map.
     */
    private void initAdapter(Map<String, PolyvDownloadInfo> map, ArrayList<MultiItemEntity> generateData) {
        if (pageIndex == 1 && mExpandableItemVideoAdapter == null) {
            mExpandableItemVideoAdapter = new NormalExpandableItemAdapter(generateData, getActivity(), map, mCourseBean);
            mExpandableItemVideoAdapter.setOnLoadMoreListener(this, rvCourseChapter);

            // The adapter gets the CourseBean's class id, not mClassId chosen in the popup.
            mExpandableItemVideoAdapter.setClassId(mCourseBean.getClassId());
            mExpandableItemVideoAdapter.expandAll();
            mExpandableItemVideoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                }
            });
            mExpandableItemVideoAdapter.setOnPlayListener(new NormalExpandableItemAdapter.mOnPlayListener() {
                @Override
                public void onNoPay() {

                }

                @Override
                public void onLing() {
                    // Forwarded only when the parent fragment is a PublicCourseInfoFragment; under
                    // any other parent the tap does nothing.
                    if (getParentFragment() instanceof PublicCourseInfoFragment) {
                        ((PublicCourseInfoFragment) getParentFragment()).nextLiveClick();
                    }
                }

                @Override
                public void onPlay(CourseDirectoryItemInfo info) {
                    startPlayFixedVideo(info);

                }

                @Override
                public void onHomeWork(String homeWorkId) {
                    // Homework opens in the in-app web view, with its URL built from the web base
                    // and the homework id.
                    String url = Constant.webUnbind + "i/homework/detail/" + homeWorkId;
                    WebViewForHomeWorkActivity.start(getActivity(), url,true);
                }
            });
            // Header must be added after the adapter exists, since initHead attaches it to the
            // adapter.
            initHead();
            rvCourseChapter.setLayoutManager(new LinearLayoutManager(getContext()));
            rvCourseChapter.setAdapter(mExpandableItemVideoAdapter);
        } else {
            // setNewData replaces the whole tree, and expandAll is called again so the rebuilt
            // items show expanded.
            mExpandableItemVideoAdapter.setNewData(generateData);
            mExpandableItemVideoAdapter.expandAll();
            mMap = new HashMap<>();
            try {
                List<PolyvDownloadInfo> infos = PolyvDownloadSQLiteHelper.getInstance(getContext()).getAll();
                for (PolyvDownloadInfo downloadInfo : infos) {
                    mMap.put(downloadInfo.getVideoId(), downloadInfo);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            mExpandableItemVideoAdapter.setMap(mMap);
        }
    }

    /**
     * Creates the header once with the current period and two rows that open the class and
     * chapter-type popups anchored to llChapterContent.
     */
    private void initHead() {
        if (mHeadView == null) {
            mHeadView = LayoutInflater.from(getContext()).inflate(R.layout.layout_item_course_select_new, null);
            RelativeLayout relativeLayout = mHeadView.findViewById(R.id.rl_class_select);
            mTvClassSelect = mHeadView.findViewById(R.id.tv_class_select);
            mTvSelectStyle = mHeadView.findViewById(R.id.tv_select_style);
            // Shows the CourseBean's period; after a class switch the popup callback overwrites
            // this text with the chosen period.
            mTvClassSelect.setText(String.format("当前班期:  第%s期", mCourseBean.getPeriod()));
            RelativeLayout rlSelectStyle = mHeadView.findViewById(R.id.rl_select_style);
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    classSelectPopuWindow.showPopupWindow(llChapterContent);
                }
            });
            rlSelectStyle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    chapterPopuWindow.showPopupWindow(llChapterContent);
                }
            });
            mExpandableItemVideoAdapter.addHeaderView(mHeadView);
        }
    }

    /**
     * Unbinding nulls the bound views, so presenter callbacks arriving later must check them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * 是否需要生成章标题
     *
     * @param topZhangId     当前章id
     * @param lastTopZhangId 上一次章id
     * @return
     */
    private boolean needZhangNode(String topZhangId, String lastTopZhangId) {
        // True only for a real parent id (non-empty, not "0") that differs from the previous one
        // or has none before it. Examples: ("A", null) true, ("A", "A") false, ("A", "B") true,
        // ("0", "B") false.
        if (!TextUtils.isEmpty(topZhangId) && !"0".equals(topZhangId)) {
            //没有了上一个置顶章节id或者两个章节id不相等

            return TextUtils.isEmpty(lastTopZhangId) || !topZhangId.equals(lastTopZhangId);
        }
        return false;
    }

    /**
     * Shows the error page with a visible refresh button; skipped once the fragment is detached or
     * its views are unbound.
     */
    private void onError() {
        if (!isAdded() || mScrollView == null) {
            return;
        }
        initErrorView();
        tv_logo.setImageResource(R.mipmap.system_error);
        tv_date_hint.setText("哎呀，系统异常！");
        bt_refresh.setText("重新刷新");
        bt_refresh.setVisibility(View.VISIBLE);
        mScrollView.setVisibility(View.VISIBLE);
    }

    /**
     * Inflates the error page once per view; later calls only reuse it, and callers change its
     * image, text and button.
     */
    private void initErrorView() {
        if (mDataError == null) {
            mDataError = LayoutInflater.from(getActivity()).inflate(R.layout.item_system_error, null);
            mDataError.setVisibility(View.VISIBLE);
            findView();
            //清除之前的全部界面
            mFrameLayout.removeAllViews();
            mFrameLayout.addView(mDataError);
            // The whole error page reacts to taps, so tapping anywhere on it reloads page 1.
            mDataError.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    reload();
                }
            });
        }
    }

    /**
     * Restarts paging from page 1 with the current class and filter; the success callback then
     * replaces the adapter data rather than appending.
     */
    public void reload() {
        pageIndex = 1;
        mClassChapters.clear();
        mCourseChapterPagePresenter
                .queryCourseChapterInfo(mCourseBean.getCourseId(), mClassId, mChapterType,
                        pageIndex, "8010");
    }

    public String getClassId() {
        return mClassId;
    }

    /**
     * Callback the host sets to learn when the user switches class.
     */
    public interface onChartClick {
        void onChartClick();
    }

    public void setOnChartClickLisenter(onChartClick onChartClickListener) {
        this.onChartClickListener = onChartClickListener;
    }

    /**
     * 标记当前播放的视频
     *
     * @param playVideoInfo
     */
    public void initFirstShow(PlayVideoInfo playVideoInfo) {
        // A missing id falls back to "-1", the no-selection value.
        mVideoId = playVideoInfo.getVideoId() != null ? playVideoInfo.getVideoId() : "-1";
        mChapterId = playVideoInfo.getChapterId() != null ? playVideoInfo.getChapterId() : "-1";
        if (!TextUtils.isEmpty(mVideoId) && !TextUtils.isEmpty(mChapterId) && playVideoInfo != null) {
            // When the adapter or chapters are not ready yet, the ids are still stored and take
            // effect at the next tree rebuild.
            if (mExpandableItemVideoAdapter != null && mClassChapters != null && mClassChapters.size() > 0) {
                List<MultiItemEntity> generateData = generateData(mClassChapters);
                mExpandableItemVideoAdapter.setNewData(generateData);
                mExpandableItemVideoAdapter.expandAll();
            }
        }
    }

    /**
     * 清除播放状态
     */
    public void clearPlayTag() {
        // Resetting both ids to "-1" means the rebuilt tree marks no chapter or video as clicked.
        mVideoId = "-1";
        mChapterId = "-1";
        if (mExpandableItemVideoAdapter != null && mClassChapters != null && mClassChapters.size() > 0) {
            List<MultiItemEntity> generateData = generateData(mClassChapters);
            mExpandableItemVideoAdapter.setNewData(generateData);
            mExpandableItemVideoAdapter.expandAll();
        }
    }

}
