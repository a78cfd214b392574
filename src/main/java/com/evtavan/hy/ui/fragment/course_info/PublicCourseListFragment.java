/*
 * Shows a course's chapter list in a RecyclerView and swaps in an inflated empty or error panel
 * when loading fails or returns nothing. onCreateView reads the CourseBean argument and sets up
 * the list and adapter. When a course is present, init loads local download records into a map,
 * attaches two presenters to the anonymous callback objects and requests the chapters. The chapter
 * callback either fills the adapter or routes to showStatusView, while the video-check callback
 * builds a PlayVideoInfo and posts it as a sticky EventBus message. The error panel and onRefresh
 * both rerun the chapter request through reloadListData.
 */
package com.evtavan.hy.ui.fragment.course_info;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.evtavan.hy.R;
import com.evtavan.hy.adapter.PublicChapterTitleAdapter;
import com.evtavan.hy.api.module.ChapterInfoItem;
import com.evtavan.hy.api.module.CheckVid;
import com.evtavan.hy.api.module.CourseDirectoryItemInfo;
import com.evtavan.hy.base.BaseFragment;
import com.evtavan.hy.core.course.presenter.CheckUserVideoItemPresenter;
import com.evtavan.hy.core.course.presenter.CourseChapterListPresenter;
import com.evtavan.hy.core.course.view.CheckUserVideoItemView;
import com.evtavan.hy.core.course.view.CourseChapterPageView2;
import com.evtavan.hy.customview.ChapterSelectyPopuWindow;
import com.evtavan.hy.customview.LoadEnum;
import com.evtavan.hy.domain.CourseBean;
import com.evtavan.hy.polyv.bean.PolyvDownloadInfo;
import com.evtavan.hy.polyv.database.PolyvDownloadSQLiteHelper;
import com.evtavan.hy.ui.activity.PublicCourseInfoActivity;
import com.evtavan.hy.util.UIUtils;
import com.example.zhouwei.library.CustomPopWindow;
import com.renlerio.common.domain.ChapterItem;
import com.renlerio.common.domain.PlayVideoInfo;
import com.renlerio.common.eventBus.EventConstant;
import com.renlerio.common.eventBus.MessageEventPlay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PublicCourseListFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener, View.OnClickListener,
        PublicChapterTitleAdapter.OnItemClickListener {
    /**
     * Argument key under which newInstance stores the serialized CourseBean and onCreateView reads
     * it back.
     */
    public static final String COURSEBEAN = "CourseChapterFragment_bean";
    /**
     * Per instance. Set from the arguments in onCreateView.
     */
    CourseBean course;
    private static final int PAGE_SIZE = 6;
    /**
     * Per instance like course. It is set only when course is non-null.
     */
    private String classId;
    @BindView(R.id.frame_layout)
    FrameLayout frameLayout;
    @BindView(R.id.sv_error)
    NestedScrollView mScrollView;
    @BindView(R.id.fl_error_content)
    FrameLayout mFrameLayout;
    private LinearLayoutManager mLinearLayoutManager;
    private RecyclerView mRecyclerView;
    private PublicChapterTitleAdapter tileListAdapter;
    private ChapterSelectyPopuWindow chapterPopuWindow;
    private List<ChapterItem> mClassChapters;
    private CourseChapterListPresenter mCourseChapterPagePresenter;
    private CheckUserVideoItemPresenter mCheckUserVideoPresenter;
    /**
     * mVideoId and mChapterId start at "-1" and are overwritten with the ids of the last item that
     * passed the video check.
     */
    private String mVideoId = "-1";
    private String mChapterId = "-1";
    /**
     * Download records keyed by video id, filled in init from the local download database; it
     * stays partly or wholly empty if that read throws.
     */
    private Map<String, PolyvDownloadInfo> mMap;
    private CustomPopWindow classPopWindow;

    /**
     * Sent to the chapter presenter as the string "2" by both init and reloadListData.
     */
    private int mReqType = 2;

    private View mDataError;
    private ImageView tv_logo;
    private TextView tv_date_hint;
    private TextView bt_refresh;

    public static PublicCourseListFragment newInstance(CourseBean course) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(COURSEBEAN, course);
        PublicCourseListFragment fragment = new PublicCourseListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Inflates the panel only on the first call; later calls reuse mDataError and the views cached
     * by findView, so the DATA and SYSTEM states restyle one panel. findView must run here because
     * both states write to tv_logo, tv_date_hint and bt_refresh right after this returns.
     */
    private void initErrorView() {
        if (mDataError == null) {
            mDataError = getLayoutInflater().inflate(R.layout.item_system_error, null);
            mDataError.setVisibility(View.VISIBLE);
            findView();
            // Clears the container so the panel is its only child.
            mFrameLayout.removeAllViews();
            mFrameLayout.addView(mDataError);
            // Tapping anywhere on the panel retries the chapter request.
            mDataError.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    reloadListData();
                }
            });
        }
    }

    private void findView() {
        tv_logo = mDataError.findViewById(R.id.tv_logo);
        tv_date_hint = mDataError.findViewById(R.id.tv_system_hint);
        bt_refresh = mDataError.findViewById(R.id.bt_refresh);
    }

    CourseChapterPageView2 mCourseChapterPageView = new CourseChapterPageView2() {
        @Override
        public void emptyData() {
            showStatusView(LoadEnum.DATA);
        }

        @Override
        public void getCourseChapterSuccess(List<ChapterInfoItem> chapterInfoItemList) {
            // Hides the panel before filling the adapter, so an earlier empty or error state does
            // not cover the new rows.
            hideStatusView();
            tileListAdapter.setDatas(chapterInfoItemList);
        }

        @Override
        public void netError() {
            showStatusView(LoadEnum.NET);
        }

        @Override
        public void systemError() {
            showStatusView(LoadEnum.SYSTEM);
        }

        // A failure shows the system-error panel and also toasts the message passed in.
        @Override
        public void getCourseChapterFailed(String msg) {
            showStatusView(LoadEnum.SYSTEM);
            UIUtils.showToast(msg);
        }
    };

    CheckUserVideoItemView mVideoCheckUserVideoView = new CheckUserVideoItemView() {
        @Override
        public void CheckUseVideoSuccess(CheckVid checkVid, CourseDirectoryItemInfo item,
                                         boolean isUseElse) {
            // Stores the ids and the checked vid on the item before building the play request from
            // it.
            mChapterId = item.getChapterId();
            mVideoId = item.getId();
            item.setPolyvVid(checkVid.getVid());
            // An empty video definition falls back to "2", so an item with no definition is played
            // with gear 2 after parseInt.
            String gear = item.getVideoDf();
            if (TextUtils.isEmpty(gear)) {
                gear = "2";
            }

            PlayVideoInfo playVideoInfo = new PlayVideoInfo(checkVid.getVid(),
                    Integer.parseInt(gear),
                    item.getVideoName(),
                    course.getCourseId(),
                    course.getClassId(),
                    item.getChapterId(),
                    item.getId()
            );
            // Posted sticky, so a subscriber that registers after this call still receives the
            // latest play request.
            EventBus.getDefault().postSticky(new MessageEventPlay(playVideoInfo, EventConstant.CATEPLAY));

        }

        @Override
        public void CheckUseVideoSuccess(CheckVid checkVid, Map<String, Object> map) {

        }

        @Override
        public void CheckUseVideoFailed(String errorCode, String errrorMsg) {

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
    public int getlayoutId() {
        return R.layout.fragment_public_course_list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // With no course argument the method returns after showing the system error, so init never
        // runs and the presenters stay null; reloadListData checks course before using them.
        course = (CourseBean) getArguments().getSerializable(COURSEBEAN);
        mRecyclerView = view.findViewById(R.id.lv_chapter);
        mLinearLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        chapterPopuWindow = new ChapterSelectyPopuWindow(getActivity());
        chapterPopuWindow.setOnClickListener(this);

        // The adapter starts with an empty list so the RecyclerView has an adapter before any data
        // arrives.
        tileListAdapter = new PublicChapterTitleAdapter(getContext(), new ArrayList<>());
        tileListAdapter.setListener(this);
        mRecyclerView.setAdapter(tileListAdapter);
        if (course == null) {
            showStatusView(LoadEnum.SYSTEM);
            return view;
        }
        classId = course.getClassId();
        init();
        return view;
    }

    /**
     * Needs a non-null course. Each presenter is attached to its callback object before the
     * chapter request, so the result has a view to report to.
     */
    public void init() {
        mClassChapters = new ArrayList<>();
        mMap = new HashMap<>();
        PolyvDownloadSQLiteHelper downloader = null;
        // A failure reading the download database is printed and swallowed; loading of chapters
        // continues regardless.
        try {
            downloader = PolyvDownloadSQLiteHelper.getInstance(getContext());
            List<PolyvDownloadInfo> list = downloader.getAll();
            for (PolyvDownloadInfo downloadInfo : list) {
                mMap.put(downloadInfo.getVideoId(), downloadInfo);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        mCourseChapterPagePresenter = new CourseChapterListPresenter(getContext());
        mCourseChapterPagePresenter.attachView(mCourseChapterPageView);
        mCheckUserVideoPresenter = new CheckUserVideoItemPresenter(getContext());
        mCheckUserVideoPresenter.attachView(mVideoCheckUserVideoView);
        mCourseChapterPagePresenter
                .courseChapterList(course.getCourseId(), course.getClassId(), "" + mReqType);
    }

    /**
     * Uses the classId captured in onCreateView and passes the row item and flag along with the
     * ids.
     */
    private void checkUserVideo(CourseDirectoryItemInfo item, boolean isUseElse) {
        mCheckUserVideoPresenter.checkUserVideo(course.getCourseId(),
                classId, item.getId(), item, isUseElse);
    }

    /**
     * SYSTEM state: error image and text, with the refresh button shown.
     */
    private void onError() {
        initErrorView();
        tv_logo.setImageResource(R.mipmap.system_error);
        tv_date_hint.setText("哎呀，系统异常！");
        bt_refresh.setText("重新刷新");
        bt_refresh.setVisibility(View.VISIBLE);
        mScrollView.setVisibility(View.VISIBLE);
    }

    /**
     * NET only toasts and leaves the current view as it is; DATA shows the empty panel with the
     * refresh button hidden; SYSTEM delegates to onError.
     */
    private void showStatusView(LoadEnum loadEnum) {
        switch (loadEnum) {
            case NET:
                ToastUtils.showShort("网络异常");
                break;
            case DATA:
                initErrorView();
                tv_logo.setImageResource(R.mipmap.empty_view);
                tv_date_hint.setText("暂无章节!");
                bt_refresh.setText("重新刷新");
                bt_refresh.setVisibility(View.GONE);
                mScrollView.setVisibility(View.VISIBLE);
                break;
            case SYSTEM:
                onError();
                break;
        }
    }

    /**
     * Hides the whole scroll container; the panel stays inflated for reuse.
     */
    private void hideStatusView() {
        mScrollView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void onRefresh() {
        reloadListData();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * The position is ignored, so every row asks the host to start the same class live. The cast
     * requires the host activity to be a PublicCourseInfoActivity.
     */
    @Override
    public void onItemClick(int pos) {
        ((PublicCourseInfoActivity) getActivity())
                .clickStartLive(course.getClassId(), false, false);
    }

    /**
     * Clears the chapter list and hides the panel first; with a null course nothing is requested
     * and no panel is shown.
     */
    public void reloadListData() {
        if (mClassChapters != null) {
            mClassChapters.clear();
        }
        hideStatusView();
        if (course != null) {
            mCourseChapterPagePresenter
                    .courseChapterList(course.getCourseId(), course.getClassId(), "" + mReqType);
        }
    }

}
