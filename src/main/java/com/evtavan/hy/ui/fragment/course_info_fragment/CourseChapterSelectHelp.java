/*
 * Builds a course chapter catalogue in a RecyclerView and keeps it in step with playback. Chapter
 * pages come from a presenter and are flattened into a grouped, expandable adapter list, and
 * tapping a video row starts a playback check. Each presenter reports back through one of the
 * anonymous view objects held in fields. Those callbacks share the paging state (pageIndex,
 * mIsLoadingData, mPendingReload, mIsLast) with reload and load-more. Once the adapter exists, a
 * header row with class and chapter-type pickers is added; picking either resets to page one and
 * refetches. The playing chapter and video ids are kept so that every rebuild of the list marks
 * them again.
 */
package com.evtavan.hy.ui.fragment.course_info_fragment;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.evtavan.hy.R;
import com.evtavan.hy.adapter.ClassCateChapters;
import com.evtavan.hy.adapter.NormalExpandableItemAdapter;
import com.evtavan.hy.api.module.ChapterInfoItem;
import com.evtavan.hy.api.module.CheckVid;
import com.evtavan.hy.api.module.CourseDirectoryItemInfo;
import com.evtavan.hy.api.module.CourseHomeWorkItemInfo;
import com.evtavan.hy.api.response.VideoEvalutionResponse;
import com.evtavan.hy.core.course.presenter.CheckUserVideoItemPresenter;
import com.evtavan.hy.core.course.presenter.ClassListPresenter;
import com.evtavan.hy.core.course.presenter.CourseChapterPagePresenter;
import com.evtavan.hy.core.course.presenter.GetClassVideoPresenter;
import com.evtavan.hy.core.course.presenter.PutClassVideoPresenter;
import com.evtavan.hy.core.course.view.CheckUserVideoItemView;
import com.evtavan.hy.core.course.view.ClassListView;
import com.evtavan.hy.core.course.view.CourseChapterPageView;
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
 * Helper object rather than a fragment: the caller owns the RecyclerView and Activity, and this
 * class listens for the chapter-type popup's option clicks through its own onClick.
 */
public class CourseChapterSelectHelp implements View.OnClickListener {


    /**
     * Pages chapter data; its results arrive in mCourseChapterPageView.
     */
    private CourseChapterPagePresenter mCourseChapterPagePresenter;
    private ClassListPresenter mClassListPresenter;
    /**
     * Attached to mGetClassVideoView in init; every outcome of its requests rebuilds the list.
     */
    private GetClassVideoPresenter mGetClassVideoPresenter;
    private PutClassVideoPresenter mPutClassVideoPresenter;
    /**
     * Checks whether a tapped video may be played; answers go to mVideoCheckUserVideoView.
     */
    private CheckUserVideoItemPresenter mCheckUserVideoPresenter;

    Unbinder unbinder;

    public static final String COURSEBEAN = "CourseChapterFragment_bean";
    private NormalExpandableItemAdapter mExpandableItemVideoAdapter;
    /**
     * Declared but not read or written by the methods in this class.
     */
    private List<ChapterInfoItem> mInfos;
    /**
     * Also cast to CourseInfoActivity or VideoCourseInfoActivity in callbacks, so the concrete
     * Activity type matters.
     */
    private Activity mContext;
    /**
     * The "-1" sentinel means no chapter is marked; generateData compares every chapter id against
     * this value.
     */
    private String mChapterId = "-1";
    /**
     * Same sentinel as mChapterId, compared against every video id when the list is rebuilt.
     */
    private String mVideoId = "-1";
    private int lastStudyIndex = -1;

    /**
     * All chapters loaded so far across pages; cleared whenever paging restarts at page one.
     */
    private List<ChapterItem> mClassChapters;
    private CourseBean mCourseBean;
    private String mNode;
    /**
     * Filled only when getClassVideoSuccess manages to parse the response.
     */
    private VideosBean mVideosBean;
    private RecyclerView mRecyclerView;

    private List<ClassBean> mClassList;
    private ClassSelectPopuWindow classSelectPopuWindow;
    private TextView mTvClassSelect;
    private TextView mTvSelectStyle;
    private ChapterSelectyPopuWindow chapterPopuWindow;
    /**
     * Total count reported by the last successful page; stored only.
     */
    private int mAllCount;
    /**
     * Not read or written by the methods in this class.
     */
    private int toVideoIndex = -1;
    /**
     * Filter sent with every page request: "3", "2" or "1", set from the chapter-type popup in
     * onClick.
     */
    private String mChapterType;
    /**
     * True once a page response shows no further pages; onLoadMoreRequested then stops fetching.
     */
    private boolean mIsLast;
    /**
     * Page to request next; starts at 1 and only moves forward after a successful page that is not
     * the last.
     */
    private int pageIndex = 1;

    private CourseCatalogListNormalHelp.CallBack mCallBack;
    /**
     * Set by getListDatas and cleared by every page callback, so reload and load-more can tell a
     * request is in flight.
     */
    private boolean mIsLoadingData = false;
    /**
     * Set when reload is called during a request; the next page callback drops its result and
     * reloads.
     */
    private boolean mPendingReload = false;

    /**
     * Stays false until the first page callback of any kind; getHeight reports 0 until then.
     */
    private boolean mListDataHasRet = false;
    private String mClassId;
    private View mHeadView;
    /**
     * Downloaded-video records keyed by video id, read from the local download database and handed
     * to the adapter.
     */
    private Map<String, PolyvDownloadInfo> mMap;
    private String mPeriod;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Index of the chapter whose id matched mChapterId in the last rebuild; a rebuild with no
     * match leaves the old value.
     */
    private int oneIndex = -1;
    /**
     * Index, within its chapter, of the video that matched mVideoId in the last rebuild.
     */
    private int secondIndex = -1;

    /**
     * Construction runs init, which sets up the presenters and immediately requests the class list
     * and the first chapter page.
     */
    public CourseChapterSelectHelp(Activity context, CourseBean courseBean, RecyclerView recyclerView, CourseCatalogListNormalHelp.CallBack callBack) {
        mContext = context;
        mCourseBean = courseBean;
        mRecyclerView = recyclerView;
        mCallBack = callBack;
        init();
    }

    public static CourseChapterSelectHelp newInstance(Activity context, CourseBean courseBean, RecyclerView recyclerView, CourseCatalogListNormalHelp.CallBack callBack) {
        return new CourseChapterSelectHelp(context, courseBean, recyclerView, callBack);
    }

    /**
     * Handles the play check. On success it tells the hosting CourseInfoActivity to play, then
     * records the played chapter and video ids and rebuilds the whole list so the highlight moves
     * to that row.
     */
    CheckUserVideoItemView mVideoCheckUserVideoView = new CheckUserVideoItemView() {

        @Override
        public void CheckUseVideoSuccess(CheckVid checkVid, CourseDirectoryItemInfo poiFixedType, boolean emptyPlayUrl) {
            ((CourseInfoActivity) mContext).startPlay(mClassId, poiFixedType);
            mChapterId = poiFixedType.getChapterId();
            mVideoId = poiFixedType.getId();
            ArrayList<MultiItemEntity> itemEntities = generateData(mClassChapters);
            mExpandableItemVideoAdapter.setNewData(itemEntities);
            mExpandableItemVideoAdapter.expandAll();
        }

        @Override
        public void CheckUseVideoSuccess(CheckVid checkVid, Map<String, Object> mediaInfo) {

        }

        @Override
        public void CheckUseVideoFailed(String code, String msg) {
            // Only this exact server message, together with course type 5311, sends the user to
            // the activity's apply flow; every other failure just shows the message.
            if ("您还没有报名此课程,不能观看或下载此视频.".equals(msg)
                    && "5311".equals(mCourseBean.getCourseType())) {
                ((CourseInfoActivity) mContext).studentApply(mCourseBean.getCourseId(), mClassId);
            } else if ("4".equals(code)) {
                ToastUtils.showShort(msg);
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
    };

    /**
     * Receives chapter pages. Each handler first gives a pending reload the chance to discard its
     * result, then clears mIsLoadingData so a new request can start.
     */
    CourseChapterPageView mCourseChapterPageView = new CourseChapterPageView() {
        @Override
        public void getCourseChapterSuccess(ClassCateChapters bean, int beginIndex, int allCount) {
            if (consumePendingReload()) return;
            mAllCount = allCount;
            // Pages are appended, so the list is rebuilt from every chapter loaded so far rather
            // than just the new page.
            mClassChapters.addAll(bean.getChapters());
            initChapterRv();
            // A page counts as the last when the returned beginIndex is not above the current
            // pageIndex. For example, with pageIndex 1 and beginIndex 3, pageIndex becomes 2 and
            // load-more stays open; with beginIndex 1 the list ends.
            if (beginIndex <= pageIndex) {
                mExpandableItemVideoAdapter.loadMoreEnd(true);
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
            if (consumePendingReload()) return;
            mListDataHasRet = true;
            mIsLoadingData = false;
            // An empty answer for the first page empties the list; an empty later page leaves the
            // loaded chapters shown.
            if (pageIndex == 1) {
                mClassChapters.clear();
                initChapterRv();
            }

        }

        @Override
        public void getCourseChapterFailed(String msg) {
            if (consumePendingReload()) return;
            ToastUtils.showShort(msg);
            onError();
            mListDataHasRet = true;
            mIsLoadingData = false;
        }

        @Override
        public void netError() {
            if (consumePendingReload()) return;
            ToastUtils.showShort("网络异常");
            mListDataHasRet = true;
            mIsLoadingData = false;
        }

        @Override
        public void systemError() {
            if (consumePendingReload()) return;
            mListDataHasRet = true;
            mIsLoadingData = false;
            onError();
        }

    };

    /**
     * Drops the result of a request that was in flight when a reload was asked for, and starts
     * that reload instead.
     */
    private boolean consumePendingReload() {
        if (!mPendingReload) return false;
        mPendingReload = false;
        mListDataHasRet = true;
        mIsLoadingData = false;
        reload();
        return true;
    }

    /**
     * Whatever happens with the class-video request, the chapter list is rebuilt.
     */
    GetClassVideoView mGetClassVideoView = new GetClassVideoView() {

        @Override
        public void getClassVideoSuccess(String content) {
            try {
                // Unwraps a single-key JSON object whose value is an escaped JSON string. Given
                // {"node":"{\"a\":1}"}, removing the {"node": prefix leaves "{\"a\":1}"}. The
                // substring then drops the first quote and the closing "} characters, and
                // unescaping the inner quotes gives {"a":1}.
                String remove = content.replace("{\"" + mNode + "\":", "");
                // Three characters or fewer cannot hold the wrapping plus any content; in that
                // case, or if parsing throws, mVideosBean keeps its previous value.
                if (remove.length() > 3) {
                    String substring = remove.substring(1, remove.length() - 2).replace("\\\"", "\"");
                    mVideosBean = new Gson().fromJson(substring, VideosBean.class);
                }
            } catch (Exception e) {
            }
            initChapterRv();
        }

        @Override
        public void getClassVideoFailed(String msg) {
            initChapterRv();
        }

        @Override
        public void emptyData() {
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
     * Fills the class-picker popup once the class list arrives and marks the current class in it;
     * the other outcomes show nothing, except a failure message.
     */
    ClassListView mClassListView = new ClassListView() {
        @Override
        public void getClassListSuccess(List<ClassBean> list) {
            mClassList = list;
            classSelectPopuWindow.setListData(mClassList);
            classSelectPopuWindow.setCurClassId(mClassId);
        }

        @Override
        public void getClassListFailed(String msg) {
            ToastUtils.showShort(msg);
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
    };

    private void init() {
        // Resets paging before the first request so getHeight and initAdapter see a fresh state.
        mListDataHasRet = false;
        mClassChapters = new ArrayList<>();
        pageIndex = 1;
        mClassChapters.clear();
        // mClassId is still null when the constructor runs init, so it starts as the class id from
        // the course bean.
        if (TextUtils.isEmpty(mClassId))
            mClassId = mCourseBean.getClassId();
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        classSelectPopuWindow = new ClassSelectPopuWindow(mContext);
        // Picking a class switches every later page request to that class, restarts paging at page
        // one and tells onChartClickListener the new id. The popup is opened only from the header
        // row, so mTvClassSelect exists by the time this runs.
        classSelectPopuWindow.setOnClickHisListener(new ClassSelectPopuWindow.onItemClickListener() {
            @Override
            public void onClick(ClassBean record) {

                mClassId = record.getId();
                classSelectPopuWindow.setCurClassId(mClassId);
                mPeriod = record.getPeriod();
                mTvClassSelect.setText(String.format("当前班期: 第%s期", mPeriod));
                pageIndex = 1;
                mClassChapters.clear();
                getListDatas();
                if (onChartClickListener != null)
                    onChartClickListener.onChartClick(mClassId);

            }

        });
        chapterPopuWindow = new ChapterSelectyPopuWindow(mContext);
        chapterPopuWindow.setOnClickListener(this);
        // Downloaded videos are loaded once here; if the database read throws, the map keeps
        // whatever entries were added before the failure.
        mMap = new HashMap<>(16);
        try {
            List<PolyvDownloadInfo> allDown = PolyvDownloadSQLiteHelper.getInstance(mContext).getAll();
            for (PolyvDownloadInfo polyvDownloadInfo : allDown) {
                mMap.put(polyvDownloadInfo.getVideoId(), polyvDownloadInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each view is attached before any request is made, so no early result can arrive without
        // a listener.
        mCourseChapterPagePresenter = new CourseChapterPagePresenter(mContext);
        mCourseChapterPagePresenter.attachView(mCourseChapterPageView);
        mClassListPresenter = new ClassListPresenter(mContext);
        mClassListPresenter.attachView(mClassListView);
        mGetClassVideoPresenter = new GetClassVideoPresenter(mContext);
        mGetClassVideoPresenter.attachView(mGetClassVideoView);
        mCheckUserVideoPresenter = new CheckUserVideoItemPresenter(mContext);
        mCheckUserVideoPresenter.attachView(mVideoCheckUserVideoView);
        // Evaluation updates are forwarded only when the host is a VideoCourseInfoActivity; other
        // hosts ignore them.
        mCheckUserVideoPresenter.attachListener(new CheckUserVideoItemPresenter.UserVideoEvalutionListener() {
            @Override
            public void onUserVideoEvalutionUpdated(String vId, VideoEvalutionResponse.DataBean items) {
                if (null != mContext && mContext instanceof VideoCourseInfoActivity) {
                    ((VideoCourseInfoActivity) mContext).updateVideoEvalution(vId, items);
                }
            }
        });
        if (null != mCourseBean) {
            // The flag passed to the check presenter is true only for course type 5310.
            mCheckUserVideoPresenter.setProp( "5310".equals(mCourseBean.getCourseType()) );
        }
        mClassListPresenter.getClassList(mCourseBean.getCourseId());
        // "3" is the same value the all_chapter option sets in onClick.
        mChapterType = "3";
        getListDatas();

    }

    /**
     * Clears the play marks by restoring the "-1" sentinels. The list is rebuilt only when the
     * adapter and some chapters already exist, so calling this before the first page just resets
     * the ids.
     */
    public void clearPlayTag() {
        mVideoId = "-1";
        mChapterId = "-1";
        if (mExpandableItemVideoAdapter != null) {

            if (mClassChapters != null && mClassChapters.size() > 0) {
                ArrayList<MultiItemEntity> itemEntities = generateData(mClassChapters);
                mExpandableItemVideoAdapter.setNewData(itemEntities);
                mExpandableItemVideoAdapter.expandAll();
            }
        }
    }

    /**
     * Every rebuild regenerates all rows from mClassChapters, which is why the selection marks
     * follow mChapterId and mVideoId.
     */
    private void initChapterRv() {
        ArrayList<MultiItemEntity> itemEntities = generateData(mClassChapters);
        initAdapter(mMap, itemEntities);
    }

    private void initAdapter(Map<String, PolyvDownloadInfo> map, ArrayList<MultiItemEntity> itemEntities) {
        // Only the first page with no adapter yet creates the adapter, its listeners and the
        // header. Later pages, reloads and filter changes replace the data and refresh the
        // download map from the database.
        if (pageIndex == 1 && mExpandableItemVideoAdapter == null) {
            mExpandableItemVideoAdapter = new NormalExpandableItemAdapter(itemEntities, mContext, map, mCourseBean);
            // The adapter gets the class id from the course bean, not mClassId, so switching class
            // does not change it.
            mExpandableItemVideoAdapter.setClassId(mCourseBean.getClassId());
            mExpandableItemVideoAdapter.expandAll();
            mExpandableItemVideoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                }
            });
            mExpandableItemVideoAdapter.setOnPlayListener(new NormalExpandableItemAdapter.mOnPlayListener() {
                @Override
                public void onPlay(CourseDirectoryItemInfo courseDirectoryItemInfo) {
                    startPlayFixedVideo(courseDirectoryItemInfo);
                }

                @Override
                public void onNoPay() {

                }

                @Override
                public void onLing() {

                }

                @Override
                public void onHomeWork(String id) {
                    String url = Constant.webUnbind + "i/homework/detail/" + id;
                    WebViewForHomeWorkActivity.start(mContext, url, true);
                }
            });

            // Must run after the adapter is created, because initHead adds its header view to
            // mExpandableItemVideoAdapter.
            initHead();

            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            mRecyclerView.setAdapter(mExpandableItemVideoAdapter);
        } else {
            mExpandableItemVideoAdapter.setNewData(itemEntities);
            // expandAll is skipped for an empty list, for example after an empty first page.
            if (itemEntities.size() > 0) {
                mExpandableItemVideoAdapter.expandAll();
            }
            mMap = new HashMap<>();
            try {
                List<PolyvDownloadInfo> allDown = PolyvDownloadSQLiteHelper.getInstance(mContext).getAll();
                for (PolyvDownloadInfo polyvDownloadInfo : allDown) {
                    mMap.put(polyvDownloadInfo.getVideoId(), polyvDownloadInfo);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            mExpandableItemVideoAdapter.setMap(mMap);
        }

    }

    /**
     * Flattens chapters into the adapter's tree. Each chapter becomes a LevelCate0Item holding its
     * videos and optional homework. Chapters are grouped under a shared no-parent group or under a
     * parent node per run of equal parent ids. For parents [0, 0, A, A, B] the result is
     * [group(ch0, ch1), A(ch2, ch3), B(ch4)], with zhangIndex 0, 0, 1, 1, 2 and jieIndex 1 to 5.
     */
    private ArrayList<MultiItemEntity> generateData(List<ChapterItem> data) {
        ArrayList<MultiItemEntity> res = new ArrayList<>();
        LevelCate0Item cateLevel0Item = null;
        Level0Item0 level0Item = null;
        CourseDirectoryItemInfo lastVideoInfo = null;

        String lastParentId = null;
        int chapterCount = 1;
        int zhangCount = 0;
        Level0ItemNull level0ItemNull = null;
        boolean isFirst = false;
        for (int i = 0; i < data.size(); i++) {
            isFirst = false;
            cateLevel0Item = new LevelCate0Item(data.get(i), i);

            ChapterItem chapterBean = data.get(i);
            if (TextUtils.isEmpty(chapterBean.getSyllabusDetailParentId()) || "0".equals(chapterBean.getSyllabusDetailParentId())) {
                // chapters without a parent share one group until a parented chapter appears
                if (level0ItemNull == null) {
                    isFirst = true;
                    level0ItemNull = new Level0ItemNull();
                }
                level0Item = null;
            } else {
                // A new parent node starts only when the parent id differs from the previous
                // chapter's. Ending the no-parent group here means a later no-parent chapter opens
                // a fresh group.
                if (needZhangNode(chapterBean.getSyllabusDetailParentId(), lastParentId)) {
                    level0ItemNull = null;
                    isFirst = true;
                    level0Item = new Level0Item0(false);
                    level0Item.setZhangId(chapterBean.getSyllabusDetailParentId());
                    level0Item.setZhangTitle(chapterBean.getSyllabusDetailParentName());
                    zhangCount++;
                    level0Item.setZhangIndex(zhangCount);
                }
            }

            // jieIndex counts chapters across the whole list, not within a parent, and zhangIndex
            // is the count of parent nodes opened so far.
            cateLevel0Item.setJieIndex(chapterCount);
            cateLevel0Item.setChapterType(chapterBean.getChapterType());
            cateLevel0Item.setZhangIndex(zhangCount);
            // isFirst is true only for the chapter that opened a new group, so that row can draw
            // the group's heading.
            cateLevel0Item.setTopZhangFirstItem(isFirst);

            lastParentId = chapterBean.getSyllabusDetailParentId();

            if (mChapterId.equals(cateLevel0Item.getId())) {
                cateLevel0Item.setClick(true);
                oneIndex = i;
            } else {
                cateLevel0Item.setClick(false);
            }

            // Only one row carries the last-item flag: it starts on the final chapter, moves to
            // that chapter's last video, and moves on to its homework if there is one.
            if (i == data.size() - 1) {
                cateLevel0Item.setLastV0Item(true);
            }
            chapterCount += 1;
            for (int j = 0; j < data.get(i).getVideos().size(); j++) {
                // Each video row remembers its chapter position i and its own position j.
                CourseDirectoryItemInfo videoItem = new CourseDirectoryItemInfo(data.get(i).getVideos().get(j), cateLevel0Item.getTitle(), i, j);
                if (mVideoId.equals(videoItem.getId())) {
                    videoItem.setClick(true);
                    secondIndex = j;
                } else {
                    videoItem.setClick(false);
                }
                videoItem.setPeriod(mCourseBean.getPeriod());
                videoItem.setChapterId(data.get(i).getId());
                // lastVideoInfo is set only for the final chapter's last video, so the homework
                // step below can clear that flag.
                if (i == data.size() - 1 && j == data.get(i).getVideos().size() - 1) {
                    cateLevel0Item.setLastV0Item(false);
                    videoItem.setLastItem(true);
                    lastVideoInfo = videoItem;
                }
                cateLevel0Item.addSubItem(videoItem);

            }
            HomeWorkBean homework = data.get(i).getHomework();
            if (homework != null) {

                CourseHomeWorkItemInfo homeWorkInfo = new CourseHomeWorkItemInfo(
                        homework.getCompleteFlag(), data.get(i).getId(), homework.getRemarkFlag(),
                        homework.getSubmitDeadline(), homework.getTitle());
                if (i == data.size() - 1) {
                    cateLevel0Item.setLastV0Item(false);
                    homeWorkInfo.setLastItem(true);
                    if (lastVideoInfo != null) {
                        lastVideoInfo.setLastItem(false);
                    }
                }
                cateLevel0Item.addSubItem(homeWorkInfo);
            }

            if (level0ItemNull != null) {
                level0ItemNull.addSubItem(cateLevel0Item);
                LogUtil.d("###", " level0ItemNull 111");
                cateLevel0Item.setShowTopZhang(false);
                cateLevel0Item.setIndexColor(1);
                // Every chapter of a group reaches this branch, so contains keeps the group from
                // being added to the result twice.
                if (!res.contains(level0ItemNull))
                    res.add(level0ItemNull);

            } else if (level0Item != null) {
                level0Item.addSubItem(cateLevel0Item);
                cateLevel0Item.setIndexColor(2);
                cateLevel0Item.setShowTopZhang(true);
                if (!res.contains(level0Item))
                    res.add(level0Item);

            }
        }

        return res;
    }

    /**
     * True for a real parent id that differs from the previous chapter's. Examples: current "B"
     * after "A" gives true; "A" after "A" gives false; "A" after null gives true; "0" or empty
     * gives false.
     */
    private boolean needZhangNode(String currId, String lastId) {
        return !TextUtils.isEmpty(currId) && !"0".equals(currId) && (TextUtils.isEmpty(lastId) || !currId.equals(lastId));
    }

    public void setOnChartClickLisenter(onChartClick chartClick) {
        this.onChartClickListener = chartClick;
    }

    public String getClassId() {
        return mClassId;
    }

    public interface onChartClick {
        void onChartClick(String id);
    }

    public onChartClick onChartClickListener;


    /**
     * A null item is ignored. Otherwise the check runs for the current course and class with the
     * item's id, and playback only starts in the check's success callback.
     */
    public void startPlayFixedVideo(CourseDirectoryItemInfo poiFixedType) {
        if (poiFixedType == null) {
            return;
        }
        mCheckUserVideoPresenter.checkUserVideo(mCourseBean.getCourseId(), mClassId, poiFixedType.getId(), poiFixedType, false);
    }


    /**
     * Marks the load as in flight before asking for the current pageIndex with the current class
     * and chapter-type filter.
     */
    private void getListDatas() {
        mIsLoadingData = true;
        mCourseChapterPagePresenter.queryCourseChapterInfo(mCourseBean.getCourseId(), mClassId, mChapterType, pageIndex, "8010");


    }

    private void onError() {
    }

    /**
     * Null ids from the play info become the "-1" sentinels. The list is rebuilt only when the
     * adapter and some chapters exist; otherwise the ids wait for the next page rebuild.
     */
    public void initFirstShow(PlayVideoInfo videoInfo) {
        mVideoId = videoInfo.getVideoId() != null ? videoInfo.getVideoId() : "-1";
        mChapterId = videoInfo.getChapterId() != null ? videoInfo.getChapterId() : "-1";
        if (TextUtils.isEmpty(mVideoId) || TextUtils.isEmpty(mChapterId) || videoInfo == null) {
            return;
        }

        if (mExpandableItemVideoAdapter != null) {
            if (mClassChapters != null && mClassChapters.size() > 0) {
                ArrayList<MultiItemEntity> itemEntities = generateData(mClassChapters);
                mExpandableItemVideoAdapter.setNewData(itemEntities);
                mExpandableItemVideoAdapter.expandAll();
            }
        }


    }

    /**
     * Built at most once. The header's two rows open the class and chapter-type popups anchored to
     * the RecyclerView.
     */
    private void initHead() {
        if (mHeadView == null) {
            mHeadView = LayoutInflater.from(mContext).inflate(R.layout.layout_item_course_select_new, null);
            RelativeLayout rlClassSelect = mHeadView.findViewById(R.id.rl_class_select);
            mTvClassSelect = (TextView) mHeadView.findViewById(R.id.tv_class_select);
            mTvSelectStyle = (TextView) mHeadView.findViewById(R.id.tv_select_style);
            mTvClassSelect.setText(String.format("当前班期:  第%s期", mCourseBean.getPeriod()));
            RelativeLayout rlSelectStyle = mHeadView.findViewById(R.id.rl_select_style);
            rlClassSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    classSelectPopuWindow.showPopupWindow(mRecyclerView);
                }
            });
            rlSelectStyle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chapterPopuWindow.showPopupWindow(mRecyclerView);
                }
            });
            mExpandableItemVideoAdapter.addHeaderView(mHeadView);
        }
    }

    /**
     * The three chapter-type options map to filters "3", "2" and "1". Each choice updates the
     * label and the popup's selection, then restarts paging at page one.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.all_chapter:
            case R.id.not_start_chapter:
            case R.id.has_vod_chapter:
                if (v.getId() == R.id.all_chapter) {
                    mChapterType = "3";
                    mTvSelectStyle.setText("全部章节");
                } else if (v.getId() == R.id.not_start_chapter) {
                    mChapterType = "2";
                    mTvSelectStyle.setText("未开始章节");
                } else if (v.getId() == R.id.has_vod_chapter) {
                    mChapterType = "1";
                    mTvSelectStyle.setText("有视频章节");
                }
                chapterPopuWindow.setChapterType(mChapterType);
                chapterPopuWindow.dismiss();
                pageIndex = 1;
                mClassChapters.clear();
                getListDatas();
                break;
        }
    }

    /**
     * Restarts from page one with the current class and filter. If a request is in flight, it only
     * sets mPendingReload, and that request's callback performs the reload.
     */
    public void reload() {
        // While a page is still in flight, the reload waits for its result.
        if (mIsLoadingData) {
            mPendingReload = true;
            return;
        }
        pageIndex = 1;
        mClassChapters.clear();
        getListDatas();

    }


    /**
     * Ignored while a request is running. After the last page, it tells the adapter to end
     * load-more instead of requesting again.
     */
    public synchronized void onLoadMoreRequested() {
        if (mIsLoadingData) {
            return;
        }
        if (!mIsLast) {
            getListDatas();
        } else {
            // Called after the last page without checking for an adapter; the last-page flag is
            // only set after initChapterRv has created one.
            mExpandableItemVideoAdapter.loadMoreEnd(false);
        }
    }


    /**
     * True when the adapter has not been created yet or holds no items.
     */
    public boolean emptyData() {
        return mExpandableItemVideoAdapter == null || mExpandableItemVideoAdapter.getItemCount() == 0;
    }

    /**
     * Returns 0 until a page callback has arrived. After that, the dp46 dimension is added to the
     * RecyclerView's measured height: a 40-pixel dp46 and a 500-pixel list give 540.
     */
    public int getHeight() {
        int height = 0;
        if (mListDataHasRet) {
            height = (int) mContext.getResources().getDimension(R.dimen.dp46) + mRecyclerView.getMeasuredHeight();
            LogUtil.d(TAG, "###  getHeight =" + height);
        }
        return height;
    }

    private static final String TAG = "CourseChapterSelectHelp";
}
