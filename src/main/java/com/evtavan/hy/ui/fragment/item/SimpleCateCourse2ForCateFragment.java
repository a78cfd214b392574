/*
 * Shows a paged list of course search results, always narrowed to course type "5311" and teaching
 * method "8011", inside a swipe-to-refresh layout. onCreate requests page 1 through
 * CourseFilterSearchPresenter, and the presenter reports back through the anonymous
 * CourseFilterSearchView. That callback appends each page to mCourseItems, builds or updates the
 * adapter and decides whether paging continues. Pull-to-refresh, reload and setFilterParams all
 * reset to page 1, clear the list and request again. Load-more requests reuse the current
 * pageIndex2.
 */
package com.evtavan.hy.ui.fragment.item;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtavan.hy.R;
import com.evtavan.hy.adapter.NewCourseListPullToRefreshAdapter;
import com.evtavan.hy.api.module.CourseFilterSearchParams;
import com.evtavan.hy.api.module.CourseSearchItem;
import com.evtavan.hy.base.BaseStatus2Fragment;
import com.evtavan.hy.core.coursefilter.presenter.CourseFilterSearchPresenter;
import com.evtavan.hy.core.coursefilter.view.CourseFilterSearchView;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.customview.LoadEnum;
import com.evtavan.hy.model.AppCountEnum;
import com.evtavan.hy.ui.activity.SearchScrollResultActivity;
import com.evtavan.hy.util.CountUtils;
import com.evtavan.hy.util.StringUtil;
import com.evtavan.hy.util.SystemUtil;
import com.evtavan.hy.util.UIUtils;
import com.evtavan.hy.util.analysis.TanZhouAppDataAPI;
import com.evtavan.hy.util.analysis.constant.EventType;
import com.evtavan.hy.util.analysis.util.AopUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class SimpleCateCourse2ForCateFragment extends BaseStatus2Fragment
        implements BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener {

    /**
     * Used only to choose how load-more ends, never as the request size. The request size is
     * pageSize.
     */
    private static final int PAGE_SIZE = 6;

    public RecyclerView mRecyclerView; // 列表
    public SwipeRefreshLayout mSwipeRefreshLayout; // 刷新
    private NewCourseListPullToRefreshAdapter mPullToRefreshAdapter; // 适配器
    private LinearLayoutManager mLinearLayoutManager; // 线性布局管理

    private CourseFilterSearchPresenter mCourseFilterSearchPresenter2;
    private CourseFilterSearchParams mFilterParams;

    /**
     * Next page to request. It starts at 1, is reset to 1 on every reload or filter change, and
     * advances only in the success callback.
     */
    private int pageIndex2 = 1;
    private int pageSize = 10;
    private List<CourseSearchItem> mCourseItems = new ArrayList<>();
    /**
     * Set from setUserVisibleHint. The success callback sends its screen-tracking event only while
     * this is true.
     */
    public boolean isVisible;
    private boolean isFull;

    /**
     * The bundle keys written here must match the ones onCreate reads. The params must be
     * non-null, because onCreate calls setters on them straight away.
     */
    public static SimpleCateCourse2ForCateFragment getInstance(CourseFilterSearchParams mFilterParams, boolean isFull) {
        SimpleCateCourse2ForCateFragment mFragment = new SimpleCateCourse2ForCateFragment();
        Bundle mBundle = new Bundle();
        mBundle.putBoolean("FULLFRAGMENT", isFull);
        mBundle.putSerializable("CourseFilterSearchParams", mFilterParams);
        mFragment.setArguments(mBundle);
        return mFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The two filter fields are forced on every request path (here, reload, load-more and
        // setFilterParams), so callers cannot widen the search beyond this course type and
        // teaching method.
        mFilterParams = (CourseFilterSearchParams)
                getArguments().getSerializable("CourseFilterSearchParams");
        mFilterParams.setCourseType("5311");
        mFilterParams.setTeacherMethod("8011");
        isFull = getArguments().getBoolean("FULLFRAGMENT");

        mCourseFilterSearchPresenter2 = new CourseFilterSearchPresenter(mContext);
        mCourseFilterSearchPresenter2.attachView(mCourseFilterSearchView2);
        // The first request starts before onCreateView has found the views, which is why the error
        // callbacks null-check the refresh layout and the adapter.
        mCourseFilterSearchPresenter2.getCourseFilterList(pageIndex2, pageSize, mFilterParams);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View mView = super.onCreateView(inflater, container, savedInstanceState);
        mRecyclerView = (RecyclerView) mView.findViewById(R.id.rv);
        mSwipeRefreshLayout = (SwipeRefreshLayout) mView.findViewById(R.id.swipeLayout);
        initView();
        return mView;
    }

    @Override
    public int getlayoutId() {
        return R.layout.fr_simple_cate_course;
    }

    /**
     * 初始化列表和下拉刷新View
     */
    private void initView() {
        // Inside SearchScrollResultActivity pull-to-refresh is switched off entirely. Elsewhere
        // this fragment handles the refresh gesture.
        if (getActivity() instanceof SearchScrollResultActivity) {
            mSwipeRefreshLayout.setEnabled(false);
        } else {
            mSwipeRefreshLayout.setOnRefreshListener(this);
        }
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mLinearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the touch, so the list cannot be scrolled or tapped
                // while a refresh is running and mCourseItems is being rebuilt.
                if (mSwipeRefreshLayout.isRefreshing()) {
                    LogUtil.d("########## initView");
                    return true;
                }
                return false;
            }
        });
    }


    /**
     * Receives every presenter result. Each error path stops the refresh spinner, marks load-more
     * as failed so its footer can be retried, and shows a status view.
     */
    CourseFilterSearchView mCourseFilterSearchView2 = new CourseFilterSearchView() {
        @Override
        public void emptyData() {
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            showStatusView(LoadEnum.DATA, "暂无课程");
        }

        @Override
        public void getCourseSearchListFaild(String error) {
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            if (mPullToRefreshAdapter != null) {
                mPullToRefreshAdapter.loadMoreFail();
            }
            showStatusView(LoadEnum.SYSTEM);
            UIUtils.showToast(error);
        }

        @Override
        public void getCourseSearchListSuccess(List<CourseSearchItem> courseSearchItemList, int pageNow,
                                               int pageSize) {

            // getActivity() is checked because the result can arrive after the fragment has been
            // detached.
            if (isVisible && getActivity() != null) {
                TanZhouAppDataAPI.sharedInstance(getActivity()).trackEvent(
                        EventType.START_APP_SCREEN, "SearchScrollResultActivity",
                        "",
                        AopUtils.sendSpcecialMap(pageSize > 0, mFilterParams.getCourseName()),
                        false);
            }

            // Appends before initData runs, so mCourseItems already holds every loaded page when
            // it is handed to the adapter.
            mCourseItems.addAll(courseSearchItemList);
            initData(courseSearchItemList);
            hideStatusView();

            // If the reported pageNow equals the index just requested, paging stops. Otherwise the
            // index moves on for the next load-more. Example: after requesting page 1, pageNow 1
            // ends paging, while pageNow 3 sets pageIndex2 to 2 and re-enables load-more.
            if (pageIndex2 == pageNow) {
                // Passing true hides the load-more footer when the whole list holds fewer than 6
                // items. With 4 items it is hidden; with 8 items the end-of-list footer stays
                // visible.
                mPullToRefreshAdapter.loadMoreEnd(mCourseItems.size() >= PAGE_SIZE ? false : true);
            } else {
                pageIndex2++;
                mPullToRefreshAdapter.loadMoreComplete();
            }
        }

        @Override
        public void netError() {
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            if (mPullToRefreshAdapter != null) {
                mPullToRefreshAdapter.loadMoreFail();
            }
            showStatusView(LoadEnum.NET);
        }

        @Override
        public void systemError() {
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            if (mPullToRefreshAdapter != null) {
                mPullToRefreshAdapter.loadMoreFail();
            }
            showStatusView(LoadEnum.SYSTEM);
        }
    };

    /**
     * 加载数据适配器
     *
     * @param courseList 本次加载的课程实体
     */
    private void initData(List<CourseSearchItem> courseList) {
        // The adapter is created only once, on the first page. Later successes and reloads replace
        // its data with the accumulated mCourseItems.
        if (pageIndex2 == 1 && mPullToRefreshAdapter == null) {
            mPullToRefreshAdapter = new NewCourseListPullToRefreshAdapter(courseList, isFull);
            mPullToRefreshAdapter.setOnLoadMoreListener(this, mRecyclerView);
            mPullToRefreshAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The position is looked up in mCourseItems and not in the adapter's own list.
                    // This works because both hold the same items in the same order.
                    CourseSearchItem mCourseListBean = mCourseItems.get(position);
                    CountUtils.addAppCount(mContext, AppCountEnum.C10022, "type", "搜索结果界面");
                    // An empty category id means the list was opened from search, so the event is
                    // sent with the search-result map and code "5". Otherwise it uses the category
                    // map with the category id and code "16". position + 1 gives a 1-based rank.
                    if (StringUtil.isEmpty(mFilterParams.getCateId())) {
                        TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.START_APP_SCREEN,
                                "CourseInfoActivity",
                                "",
                                AopUtils.sendSpcecialMap(position + 1,
                                        "搜索结果页", "5", "", "5311",
                                        mCourseListBean.getCourseId(), "",
                                        mCourseListBean.getPrice(),
                                        mFilterParams.getCourseName()),
                                true, "", "", "", "5");
                    } else {
                        TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.START_APP_SCREEN,
                                "CourseInfoActivity",
                                "",
                                AopUtils.sendSpcecialMapTwo(position + 1, "分类页", "16", "",
                                        "5311", mCourseListBean.getCourseId(), "",
                                        mCourseListBean.getPrice(), mFilterParams.getCourseName(),
                                        mFilterParams.getCateId()),
                                true, "", "", "", "16");
                    }
                    // Opens the course detail, routed by the item's teaching method and course id.
                    SystemUtil.selectCourse(mContext, mCourseListBean.getTeachingMethod(),
                            mCourseListBean.getCourseId());
                }
            });
            mRecyclerView.setAdapter(mPullToRefreshAdapter);
        } else {
            // Also reached when a reload returns page 1 while the adapter already exists.
            mPullToRefreshAdapter.setNewData(mCourseItems);
        }
        // 无论如何停止刷新动画
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * 刷新数据
     */
    private void reloadListData() {
        // Clears the accumulated items and pushes the empty list to the adapter before requesting,
        // so the old rows disappear while the loading status is shown.
        pageIndex2 = 1;
        mCourseItems.clear();
        if (mPullToRefreshAdapter != null) {
            mPullToRefreshAdapter.setNewData(mCourseItems);
        }
        showStatusView(LoadEnum.LOADING);
        mFilterParams.setCourseType("5311");
        mFilterParams.setTeacherMethod("8011");
        mCourseFilterSearchPresenter2.getCourseFilterList(pageIndex2,
                pageSize, mFilterParams);
    }

    @Override
    public void onLoadMoreRequested() {
        mFilterParams.setCourseType("5311");
        mFilterParams.setTeacherMethod("8011");
        mCourseFilterSearchPresenter2.getCourseFilterList(pageIndex2,
                pageSize, mFilterParams);
    }

    @Override
    public void onRefresh() {
        reloadListData();
    }

    @Override
    public void onReloadData() {
        reloadListData();
    }

    /**
     * Safe to call before the view exists; it does nothing until mRecyclerView is set.
     */
    public void scrollToUp() {
        if (mRecyclerView != null) {
            mRecyclerView.smoothScrollToPosition(0);
        }
    }

    /**
     * 更改筛选项目，重新请求
     *
     * @param mFilterParams 新的筛选参数
     */
    public void setFilterParams(
            CourseFilterSearchParams mFilterParams) {
        // The new params object is kept and changed in place, and the caller's object receives the
        // forced type and method values. Paging restarts at 1 with an emptied list, but unlike
        // reloadListData no loading status is shown.
        this.mFilterParams = mFilterParams;
        this.mFilterParams.setCourseType("");
        pageIndex2 = 1;
        mCourseItems.clear();
        if (mPullToRefreshAdapter != null) {
            mPullToRefreshAdapter.setNewData(mCourseItems);
        }
        this.mFilterParams.setCourseType("5311");
        this.mFilterParams.setTeacherMethod("8011");
        mCourseFilterSearchPresenter2.getCourseFilterList(pageIndex2,
                pageSize, mFilterParams);
    }

    /**
     * Only records visibility for the success callback's tracking check. It does not trigger any
     * loading.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisible = isVisibleToUser;
    }
}
