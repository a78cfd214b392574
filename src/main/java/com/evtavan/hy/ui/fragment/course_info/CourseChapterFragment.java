/*
 * Shows a course's chapters and their videos as an expandable list, and lets the user switch class
 * and chapter filter. init reads the CourseBean from the arguments, loads local download records
 * into a map keyed by video id, attaches the presenters to the callback objects below, then
 * requests the class list and the chapter list. When the chapter list arrives, a logged-in user
 * first gets a last-studied video lookup, and every outcome of that lookup ends in initChapterRv;
 * otherwise initChapterRv runs at once. initChapterRv flattens the chapters through generateData,
 * and initAdapter builds the adapter once and only swaps data afterwards. Picking a class or a
 * chapter filter re-requests the chapter list with the current class id and type.
 */
package com.evtavan.hy.ui.fragment.course_info;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.evtavan.hy.R;
import com.evtavan.hy.adapter.VipExpandableCourseItemAdapter;
import com.evtavan.hy.api.module.ChapterInfoItem;
import com.evtavan.hy.api.module.CourseDirectoryItemInfo;
import com.evtavan.hy.base.BaseFragment;
import com.evtavan.hy.core.course.presenter.ClassListPresenter;
import com.evtavan.hy.core.course.presenter.CourseChapterListPresenter;
import com.evtavan.hy.core.course.presenter.GetClassVideoPresenter;
import com.evtavan.hy.core.course.presenter.PutClassVideoPresenter;
import com.evtavan.hy.core.course.view.ClassListView;
import com.evtavan.hy.core.course.view.CourseChapterPageView2;
import com.evtavan.hy.core.course.view.GetClassVideoView;
import com.evtavan.hy.customview.ChapterSelectyPopuWindow;
import com.evtavan.hy.customview.ClassSelectPopuWindow;
import com.evtavan.hy.domain.CourseBean;
import com.evtavan.hy.domain.LevelChapter0Item;
import com.evtavan.hy.polyv.bean.PolyvDownloadInfo;
import com.evtavan.hy.polyv.database.PolyvDownloadSQLiteHelper;
import com.evtavan.hy.ui.activity.PublicCourseInfoActivity;
import com.evtavan.hy.util.SPUtils;
import com.google.gson.Gson;
import com.renlerio.common.domain.ClassBean;
import com.renlerio.common.domain.VideosBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseChapterFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Bundle key under which newInstance stores the course and init reads it back.
     */
    public static final String COURSEBEAN = "CourseChapterFragment_bean";

    @BindView(R.id.ll_chapter_content)
    FrameLayout llChapterContent;
    @BindView(R.id.sv_error)
    NestedScrollView mScrollView;
    @BindView(R.id.fl_error_content)
    FrameLayout mFrameLayout; //加载错误布局
    @BindView(R.id.rv_course_chapter)
    RecyclerView rvCourseChapter;

    /**
     * Adapter position of the chapter holding the last studied video, counting each earlier
     * chapter row plus all its videos; -1 means none found.
     */
    private int lastStudyIndex = -1;
    /**
     * Adapter position, counted the same way as lastStudyIndex, of the chapter whose id matches
     * the host activity's chosen chapter id; stays -1 until a match is found.
     */
    private int toVideoIndex = -1;
    //布局管理器
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Latest chapter list from a successful request; generateData returns an empty list while it
     * is null.
     */
    private List<ChapterInfoItem> mInfos;
    private VipExpandableCourseItemAdapter mVipExpandableCourseItemAdapter;
    /**
     * Last-studied video record, parsed in getClassVideoSuccess or passed to refreshLastStudy;
     * null until then.
     */
    private VideosBean mVideosBean;
    private CourseBean mCourseBean;
    /**
     * Starts as the course bean's class id and is replaced when a class is picked in the class
     * popup.
     */
    private String mClassId;
    Unbinder unbinder;
    //错误View
    private View mDataError;
    private ImageView tv_logo;
    private TextView tv_date_hint;
    private TextView bt_refresh;
    /**
     * Filter sent with every chapter list request; onClick sets "1", "2" or "3" to match the three
     * menu entries.
     */
    private String mChapterType;
    private CourseChapterListPresenter mCourseChapterListPresenter;
    private GetClassVideoPresenter mGetClassVideoPresenter;
    private ClassListPresenter mClassListPresenter;
    private PutClassVideoPresenter mPutClassVideoPresenter;
    private ChapterSelectyPopuWindow chapterPopuWindow;
    private ClassSelectPopuWindow classSelectPopuWindow;
    private List<ClassBean> mClassList;
    private View mHeadView;
    private TextView mTvClassSelect;
    /**
     * Key for the last-studied lookup, built as "video_" + courseId + "_" + classId;
     * getClassVideoSuccess strips it from the response again.
     */
    private String mNode;
    private TextView mTvSelectStyle;
    /**
     * Chapter count of the last successful response, passed to the adapter as its size.
     */
    private int mAllCount;
    /**
     * Download records keyed by video id, loaded once in init and handed to the adapter only when
     * it is first created.
     */
    private Map<String, PolyvDownloadInfo> mMap;

    /**
     * The course bean goes into the arguments so init can read it back after the fragment is
     * created.
     */
    public static CourseChapterFragment newInstance(CourseBean courseBean) {
        Bundle args = new Bundle();
        args.putSerializable(COURSEBEAN, courseBean);
        CourseChapterFragment fragment = new CourseChapterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getlayoutId() {
        return R.layout.fragment_chapter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding here must precede onViewCreated, because init uses rvCourseChapter straight
        // away.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views, so late presenter callbacks must check them before use.
        unbinder.unbind();
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    private void findView() {
        tv_logo = (ImageView) mDataError.findViewById(R.id.tv_logo);
        tv_date_hint = (TextView) mDataError.findViewById(R.id.tv_system_hint);
        bt_refresh = (TextView) mDataError.findViewById(R.id.bt_refresh);
    }

    /**
     * Presenters are attached to their callback objects before any request is made, so early
     * responses already reach this fragment.
     */
    private void init() {
        mCourseBean = (CourseBean) getArguments().getSerializable(COURSEBEAN);
        mClassId = mCourseBean.getClassId();
        mLinearLayoutManager = new LinearLayoutManager(getContext());
        rvCourseChapter.setLayoutManager(mLinearLayoutManager);
        classSelectPopuWindow = new ClassSelectPopuWindow(getActivity());
        // Choosing a class updates the id, the popup's current mark and the header label, then
        // reloads chapters with the current filter.
        classSelectPopuWindow.setOnClickHisListener(new ClassSelectPopuWindow.onItemClickListener() {
            @Override
            public void onClick(ClassBean item) {
                mClassId = item.getId();
                classSelectPopuWindow.setCurClassId(mClassId);
                mTvClassSelect.setText(String.format("当前班期: 第%s期", item.getPeriod()));
                mCourseChapterListPresenter.courseChapterList(mCourseBean.getCourseId(),mClassId,mChapterType);
            }
        });
        chapterPopuWindow = new ChapterSelectyPopuWindow(getActivity());
        chapterPopuWindow.setOnClickListener(this);
        mMap = new HashMap<>(16);
        // A failure reading the download database is only logged; the map keeps whatever entries
        // were added before the failure.
        try {
            List<PolyvDownloadInfo> list = PolyvDownloadSQLiteHelper.getInstance(getContext()).getAll();
            for (PolyvDownloadInfo downloadInfo : list) {
                mMap.put(downloadInfo.getVideoId(), downloadInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mCourseChapterListPresenter = new CourseChapterListPresenter(getContext());
        mCourseChapterListPresenter.attachView(mCourseChapterPageView2);
        mClassListPresenter = new ClassListPresenter(getContext());
        mClassListPresenter.attachView(mClassListView);
        mGetClassVideoPresenter = new GetClassVideoPresenter(getContext());
        mGetClassVideoPresenter.attachView(mGetClassVideoView);
        mClassListPresenter.getClassList(mCourseBean.getCourseId());
        // Every new load starts with the "1" filter, which onClick labels as all chapters.
        mChapterType = "1";
        mCourseChapterListPresenter.courseChapterList(mCourseBean.getCourseId(),mClassId,mChapterType);
    }

    /**
     * Flattens chapters into level-0 rows, each holding its videos as sub-items, and records two
     * adapter positions. A chapter's position is its index plus the video count of all earlier
     * chapters. Example: chapters A with 3 videos and B with 2, then C at index 2: baseTop is 5,
     * giving 7, the rows A, three videos, B and two videos before it. The last-studied chapter is
     * the one whose id equals the chapter id of mVideosBean.
     */
    private ArrayList<MultiItemEntity> generateData(
            List<ChapterInfoItem> infos) {
        String videoId = null;
        if (mVideosBean != null) {
            videoId = mVideosBean.getChapterId();
        }
        String chooseChapterId = null;
        // The chosen chapter comes from the host activity only when it is a
        // PublicCourseInfoActivity and returns a non-empty id.
        if (getActivity() instanceof PublicCourseInfoActivity) {
            if(!TextUtils.isEmpty(((PublicCourseInfoActivity) getActivity()).getChapterId())){
                chooseChapterId = ((PublicCourseInfoActivity) getActivity()).getChapterId();
            }
        }
        ArrayList<MultiItemEntity> res = new ArrayList<>();
        // Both callers pass mInfos, so this check covers the infos argument too.
        if (mInfos == null) {
            return res;
        }
        int baseTop = 0;
        for (int i = 0; i < infos.size(); i++) {
            LevelChapter0Item lv0 = new LevelChapter0Item(infos.get(i), i);
            if (!TextUtils.isEmpty(videoId)) {
                if (videoId.equals(infos.get(i).getId())) {
                    lastStudyIndex = i + baseTop;
                }
            }
            if(!TextUtils.isEmpty(chooseChapterId)){
                if (chooseChapterId.equals(infos.get(i).getId())) {
                    toVideoIndex = i +  baseTop;
                }
            }

            // baseTop grows only after both position checks, so a chapter's position counts only
            // the earlier chapters' videos.
            baseTop = baseTop + infos.get(i).getVideos().size();
            for (int j = 0; j < infos.get(i).getVideos().size(); j++) {
                VideosBean videosBean = infos.get(i).getVideos().get(j);
                if (videosBean != null) {
                    CourseDirectoryItemInfo infoItem = new CourseDirectoryItemInfo(videosBean, lv0.getTitle(), i, j);
                    // A video is marked clicked only when the record has a non-empty chapter id
                    // and its video id equals this video's id; every other video is unmarked.
                    if (!TextUtils.isEmpty(videoId)) {
                        if (mVideosBean != null && !TextUtils.isEmpty(mVideosBean.getVideoId()
                        ) && mVideosBean.getVideoId().equals(videosBean.getVideoId())) {
                            infoItem.setClick(true);
                        } else {
                            infoItem.setClick(false);
                        }
                    } else {
                        infoItem.setClick(false);
                    }
                    // The period comes from the course bean, not from a class picked later in the
                    // popup.
                    infoItem.setPeriod(mCourseBean.getPeriod());
                    infoItem.setChapterId(infos.get(i).getId());
                    lv0.addSubItem(infoItem);
                }
            }
            res.add(lv0);
        }
        return res;
    }

    private void initChapterRv() {
        ArrayList<MultiItemEntity> res = generateData(mInfos);
        initAdapter(mMap, res);
    }


    /**
     * The first call builds the adapter, its listener and the header. Later calls only update size
     * and data, expand all rows and return early, so the scroll at the end runs only on the first
     * build.
     */
    private void initAdapter(Map<String, PolyvDownloadInfo> downloadMap, List<MultiItemEntity> res) {
        try {
            if (mVipExpandableCourseItemAdapter != null) {
                mVipExpandableCourseItemAdapter.setSize(mAllCount);
                mVipExpandableCourseItemAdapter.setNewData(res);
                mVipExpandableCourseItemAdapter.expandAll();
                return;
            }
            mVipExpandableCourseItemAdapter = new VipExpandableCourseItemAdapter(res,
                    getContext(),downloadMap,mCourseBean,mAllCount);
            mVipExpandableCourseItemAdapter.setClassId(mCourseBean.getClassId());
            // Both callbacks cast the host to PublicCourseInfoActivity and pass the class
            // currently selected.
            mVipExpandableCourseItemAdapter.setOnSelectClassListener(
                    new VipExpandableCourseItemAdapter.onSelectClassListener() {
                        @Override
                        public void onLiving() {
                            ((PublicCourseInfoActivity)getActivity()).clickStartLive(mClassId,true,false);
                        }

                        @Override
                        public void onNoPay(CourseDirectoryItemInfo item) {
                            ((PublicCourseInfoActivity)getActivity()).startPlay(mClassId,item);
                        }

                    });
            // All chapters are expanded so that video rows sit inline, which the counted positions
            // assume.
            mVipExpandableCourseItemAdapter.expandAll();
            // init already sets the layout manager, so this branch only matters if it is null.
            if (mLinearLayoutManager == null) {
                mLinearLayoutManager = new LinearLayoutManager(getContext());
                rvCourseChapter.setLayoutManager(mLinearLayoutManager);
            }
            rvCourseChapter.setAdapter(mVipExpandableCourseItemAdapter);
            // The header adds one row at the top, which is why both scroll targets add 1.
            initHead();
        } catch (Exception e) {
            // On failure the error is logged and no scrolling is attempted.
            e.printStackTrace();
            return;
        }
        try {
            // The chosen chapter wins over the last-studied one and is pinned to the top with
            // offset 0; the last-studied chapter is only brought into view. Both need at least two
            // chapters, and lastStudyIndex of 0, the first chapter, is not scrolled to.
            if (toVideoIndex >= 0 && res.size() > 1) {
                ((LinearLayoutManager) rvCourseChapter.getLayoutManager()).scrollToPositionWithOffset(toVideoIndex+1, 0);
            } else if (lastStudyIndex >= 1 && res.size() > 1) {
                ((LinearLayoutManager) rvCourseChapter.getLayoutManager()).scrollToPosition(
                        lastStudyIndex + 1);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Inflates the error layout once, puts it in place of fl_error_content's children and makes
     * the whole view tap to reload; findView must run here before emptyData or onError set its
     * texts.
     */
    private void initErrorView() {
        if (mDataError == null) {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            mDataError = inflater.inflate(R.layout.item_system_error, null);
            mDataError.setVisibility(View.VISIBLE);
            findView();
            mFrameLayout.removeAllViews();
            mFrameLayout.addView(mDataError);
            mDataError.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reload();
                }
            });
        }
    }

    /**
     * Repeats the chapter request with the current class and filter.
     */
    public void reload() {
        mCourseChapterListPresenter.courseChapterList(mCourseBean.getCourseId(),mClassId,mChapterType);
    }

    /**
     * Builds the class and filter header once; later calls do nothing, because mHeadView stays
     * set.
     */
    private void initHead() {
        if (mHeadView == null) {
            mHeadView = LayoutInflater.from(getContext()).inflate(R.layout.layout_item_course_select, null);
            RelativeLayout llClassSelect = (RelativeLayout) mHeadView.findViewById(R.id.rl_class_select);
            mTvClassSelect = (TextView) mHeadView.findViewById(R.id.tv_class_select);
            mTvSelectStyle = (TextView) mHeadView.findViewById(R.id.tv_select_style);
            mTvClassSelect.setText(String.format("当前班期: 第%s期", mCourseBean.getPeriod()));
            RelativeLayout rl_select_style = (RelativeLayout) mHeadView.findViewById(R.id.rl_select_style);
            llClassSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    classSelectPopuWindow.showPopupWindow(llChapterContent);
                }
            });
            rl_select_style.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chapterPopuWindow.showPopupWindow(llChapterContent);
                }
            });
            mVipExpandableCourseItemAdapter.addHeaderView(mHeadView);
        }
    }

    /**
     * Chapter list callbacks; the isAdded checks stop view work after the fragment is detached.
     */
    CourseChapterPageView2 mCourseChapterPageView2 = new CourseChapterPageView2() {
        @Override
        public void emptyData() {
            if (!isAdded()) {
                return;
            }
            initErrorView();
            tv_logo.setImageResource(R.mipmap.empty_view);
            tv_date_hint.setText("暂无章节!");
            bt_refresh.setText("重新刷新");
            // The refresh button is hidden for an empty list, so only tapping the error view
            // reloads.
            bt_refresh.setVisibility(View.GONE);
            mScrollView.setVisibility(View.VISIBLE);
        }

        @Override
        public void getCourseChapterFailed(String Msg) {
            ToastUtils.showShort(Msg);
            onError();
        }


        @Override
        public void getCourseChapterSuccess(List<ChapterInfoItem> chapterInfoItems) {
            // mScrollView is nulled by unbind, so a response arriving after the view is destroyed
            // is dropped here.
            if (!isAdded() || mScrollView == null) {
                return;
            }
            mScrollView.setVisibility(View.GONE);
            mInfos = chapterInfoItems;
            mAllCount = chapterInfoItems.size();
            // Only logged-in users get the last-studied lookup before the list is built.
            if (SPUtils.getIsLogin()) {
                mNode = "video_" + mCourseBean.getCourseId() + "_" + mClassId;
                mGetClassVideoPresenter.getVideoConfigRead(mNode);
            } else {
                initChapterRv();
            }
        }

        @Override
        public void netError() {
            // A network error only shows a toast; the list on screen is left unchanged.
            ToastUtils.showShort("网络异常");
        }

        @Override
        public void systemError() {
            onError();
        }


    };

    /**
     * Every callback ends in initChapterRv, so the list is built whether or not the last-studied
     * record could be read.
     */
    GetClassVideoView mGetClassVideoView = new GetClassVideoView() {

        @Override
        public void emptyData() {
            initChapterRv();
        }

        @Override
        public void getClassVideoSuccess(String value) {
            try {
                // Removes the {"<mNode>": prefix, and if more than 3 characters remain, drops the
                // first character and the last two, then unescapes \" to ". Example:
                // {"k":"{\"a\":1}"} with mNode k becomes "{\"a\":1}"}, then {\"a\":1}, then
                // {"a":1}. A parse failure is ignored and mVideosBean keeps its earlier value.
                String videoJson = value.replace("{\"" + mNode + "\":", "");
                if (videoJson.length() > 3) {
                    videoJson = videoJson.substring(1, videoJson.length() - 2);
                    videoJson = videoJson.replace("\\\"", "\"");
                    mVideosBean = new Gson().fromJson(videoJson, VideosBean.class);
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
        public void netError() {
            initChapterRv();
        }

        @Override
        public void systemError() {
            initChapterRv();
        }


    };

    /**
     * The class list only fills the class popup; the empty and failure callbacks do nothing.
     */
    ClassListView mClassListView = new ClassListView() {

        @Override
        public void emptyData() {

        }

        @Override
        public void getClassListSuccess(List<ClassBean> classBeans) {
            mClassList = classBeans;
            classSelectPopuWindow.setListData(mClassList);
            classSelectPopuWindow.setCurClassId(mClassId);
        }

        @Override
        public void getClassListFailed(String msg) {

        }

        @Override
        public void netError() {

        }

        @Override
        public void systemError() {

        }


    };


    /**
     * Shows the system error state; unlike emptyData, the refresh button is visible.
     */
    private void onError() {
        if (!isAdded()) {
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
     * Only the three filter entries are handled: each sets the type and the header label, updates
     * and closes the popup, then reloads the chapters.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.all_chapter || i == R.id.has_vod_chapter || i == R.id.not_start_chapter) {
            if (v.getId() == R.id.all_chapter) {
                mChapterType = "1";
                mTvSelectStyle.setText("全部章节");
            } else if(v.getId() == R.id.not_start_chapter){
                mChapterType = "2";
                mTvSelectStyle.setText("未开始章节");
            } else if(v.getId() == R.id.has_vod_chapter){
                mChapterType = "3";
                mTvSelectStyle.setText("有视频章节");
            }
            chapterPopuWindow.setChapterType(mChapterType);
            chapterPopuWindow.dismiss();
            mCourseChapterListPresenter.courseChapterList(mCourseBean.getCourseId(),mClassId,mChapterType);
        }
    }

    /**
     * Returns the class picked in the popup, or the course's own class if none was picked.
     */
    public String getClassId() {
        return mClassId;
    }

    /**
     * Rebuilds the rows with the new last-studied record; once the adapter exists only the data is
     * replaced and no scrolling happens.
     */
    public void refreshLastStudy(VideosBean videosBean) {
        mVideosBean = videosBean;
        ArrayList<MultiItemEntity> res = generateData(mInfos);
        initAdapter(mMap, res);
    }
}
