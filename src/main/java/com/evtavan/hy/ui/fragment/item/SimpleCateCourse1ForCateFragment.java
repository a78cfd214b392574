/*
 * Shows one page-by-page list of course search results for a filter passed in the arguments. Each
 * request goes through CourseFilterSearchPresenter with the course type and teacher method
 * overwritten to fixed codes. Results come back through mCourseFilterSearchView1, which appends to
 * mCourseItems, builds the adapter on the first page and advances pageIndex. Pull-to-refresh, the
 * error-page reload and setFilterParams all reset to page 1 and clear the list before fetching
 * again, while load-more fetches the current pageIndex.
 */
package com.evtavan.hy.ui.fragment.item;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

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
public class SimpleCateCourse1ForCateFragment extends BaseStatus2Fragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    public RecyclerView mRecyclerView;
    private LinearLayoutManager mLinearLayoutManager;
    public SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Page the next request asks for; it only increases in the success callback, and every reset
     * path sets it back to 1.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private CourseFilterSearchParams mFilterParams;
    private NewCourseListPullToRefreshAdapter mPullToRefreshAdapter;
    private CourseFilterSearchPresenter mCourseFilterSearchPresenter1;
    /**
     * Accumulates every page received, and item clicks index into this list rather than into the
     * page handed to initData.
     */
    private List<CourseSearchItem> mCourseItems = new ArrayList<>();
    private boolean isFull;
    /**
     * Threshold for the end-of-list footer: with fewer items than this, loadMoreEnd hides it.
     */
    private static final int PAGE_SIZE = 6;
    /**
     * Set from setUserVisibleHint and read by the success callback to decide whether to send the
     * list-view analytics event.
     */
    public boolean isVisible;

    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * The bundle keys here must match the ones read back in onCreate.
     */
    public static SimpleCateCourse1ForCateFragment getInstance(CourseFilterSearchParams filterSearchParams, boolean isFull) {
        SimpleCateCourse1ForCateFragment simpleCateCourseFragment = new SimpleCateCourse1ForCateFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("FULLFRAGMENT", isFull);
        bundle.putSerializable("CourseFilterSearchParams", filterSearchParams);
        simpleCateCourseFragment.setArguments(bundle);
        return simpleCateCourseFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unchecked cast of the serialized filter; it is mutated in place below and by every later
        // request.
        mFilterParams = (CourseFilterSearchParams) getArguments().getSerializable("CourseFilterSearchParams");
        mFilterParams.setCourseType("5311");
        mFilterParams.setTeacherMethod("8010");
        isFull = getArguments().getBoolean("FULLFRAGMENT");
        mCourseFilterSearchPresenter1 = new CourseFilterSearchPresenter(mContext);
        // mCourseFilterSearchView1 is an instance field initializer, so it already exists here
        // even though it is declared further down.
        mCourseFilterSearchPresenter1.attachView(mCourseFilterSearchView1);
        // The first page is requested before onCreateView, so the views the callback touches are
        // expected to exist by the time results arrive.
        mCourseFilterSearchPresenter1.getCourseFilterList(pageIndex, pageSize, mFilterParams);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mRecyclerView = view.findViewById(R.id.rv);
        mSwipeRefreshLayout = view.findViewById(R.id.swipeLayout);
        initView();
        return view;
    }

    private void initData(List<CourseSearchItem> courseSearchList) {
        // The adapter is built once, on the first successful page; later pages and refreshes swap
        // data into the existing adapter through setNewData.
        if (pageIndex == 1 && mPullToRefreshAdapter == null) {
            mPullToRefreshAdapter = new NewCourseListPullToRefreshAdapter(courseSearchList, isFull);
            mPullToRefreshAdapter.setOnLoadMoreListener(
                    SimpleCateCourse1ForCateFragment.this, mRecyclerView);
            mPullToRefreshAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Position is looked up in mCourseItems, so that list must stay in the same
                    // order as the adapter data.
                    CourseSearchItem mCourseSearchItem = mCourseItems.get(position);
                    CountUtils.addAppCount(mContext, AppCountEnum.C10022, "type", "搜索结果界面");
                    // The analytics event differs by context: with no category id it is logged as
                    // a search-result click, otherwise with the category id attached; position + 1
                    // gives a 1-based rank, so the first row reports 1.
                    if (StringUtil.isEmpty(mFilterParams.getCateId())) {
                        TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.START_APP_SCREEN,
                                "CourseInfoActivity", "",
                                AopUtils.sendSpcecialMap(position + 1, "搜索结果页", "5", "", "5311", mCourseSearchItem.getCourseId(), "", mCourseSearchItem.getPrice(), mFilterParams.getCourseName()), true, "", "", "", "5");
                    } else {
                        TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.START_APP_SCREEN,
                                "CourseInfoActivity", "",
                                AopUtils.sendSpcecialMapTwo(position + 1, "分类页", "16", "", "5311", mCourseSearchItem.getCourseId(), "", mCourseSearchItem.getPrice(), mFilterParams.getCourseName(), mFilterParams.getCateId()), true, "", "", "", "16");
                    }
                    SystemUtil.selectCourse(mContext, mCourseSearchItem.getTeachingMethod(), mCourseSearchItem.getCourseId());
                }
            });
            mRecyclerView.setAdapter(mPullToRefreshAdapter);
        } else {
            mPullToRefreshAdapter.setNewData(mCourseItems);
        }
        mSwipeRefreshLayout.setRefreshing(false);
    }

    private void initView() {
        // Inside SearchScrollResultActivity pull-to-refresh is turned off entirely; elsewhere this
        // fragment handles the refresh gesture.
        if (getActivity() instanceof SearchScrollResultActivity) {
            mSwipeRefreshLayout.setEnabled(false);
        } else {
            mSwipeRefreshLayout.setOnRefreshListener(this);
        }
        // 设置下拉刷新圆圈的颜色
        mSwipeRefreshLayout.setColorSchemeColors(
                Color.rgb(47, 223, 189));
        mLinearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the touch, so the list cannot be scrolled or tapped
                // while a refresh is running.
                if (mSwipeRefreshLayout.isRefreshing()) {
                    LogUtil.d("########## initView");
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 错误页面点击重新加载
     */
    @Override
    public void onReloadData() {
        reloadListData();
    }

    @Override
    public void onLoadMoreRequested() {
        // The fixed codes are set again before each request because setFilterParams can replace
        // the params object.
        mFilterParams.setCourseType("5311");
        mFilterParams.setTeacherMethod("8010");
        mCourseFilterSearchPresenter1.getCourseFilterList(pageIndex, pageSize, mFilterParams);
    }

    @Override
    public void onRefresh() {
        reloadListData();
    }

    /**
     * 刷新数据
     */
    private void reloadListData() {
        showStatusView(LoadEnum.LOADING);
        pageIndex = 1;
        // The list is cleared and pushed to the adapter before the request, so the old rows
        // disappear during loading.
        mCourseItems.clear();
        if (mPullToRefreshAdapter != null) {
            mPullToRefreshAdapter.setNewData(mCourseItems);
        }
        mFilterParams.setCourseType("5311");
        mFilterParams.setTeacherMethod("8010");
        mCourseFilterSearchPresenter1.getCourseFilterList(pageIndex, pageSize, mFilterParams);
    }

    //跳转到顶部
    public void scrollToUp() {
        if (mRecyclerView != null) {
            mRecyclerView.smoothScrollToPosition(0);
        }
    }

    /**
     * 设置新的筛选
     *
     * @param filterParams
     */
    public void setFilterParams(CourseFilterSearchParams filterParams) {
        // The caller's params object is kept and modified directly by the setters below.
        mFilterParams = filterParams;
        pageIndex = 1;
        mCourseItems.clear();
        if (mPullToRefreshAdapter != null) {
            mPullToRefreshAdapter.setNewData(mCourseItems);
        }
        showStatusView(LoadEnum.LOADING);
        mFilterParams.setCourseType("5311");
        mFilterParams.setTeacherMethod("8010");
        mCourseFilterSearchPresenter1.getCourseFilterList(pageIndex, pageSize, mFilterParams);
    }

    CourseFilterSearchView mCourseFilterSearchView1 = new CourseFilterSearchView() {
        @Override
        public void getCourseSearchListSuccess(List<CourseSearchItem> list, int page, int allCount) {
            // The event is only sent while the fragment is marked visible and still attached to an
            // activity.
            if (isVisible) {
                if (getActivity() != null) {
                    TanZhouAppDataAPI.sharedInstance(getActivity()).trackEvent(EventType.START_APP_SCREEN,
                            "SearchScrollResultActivity", "",
                            AopUtils.sendSpcecialMap(allCount > 0, mFilterParams.getCourseName()), false);
                }
            }
            // Items are appended before the page check, so the footer decision below counts every
            // item loaded so far.
            mCourseItems.addAll(list);
            initData(list);
            hideStatusView();
            // When the reported page equals pageIndex, loading ends. For example, with pageIndex 1
            // and page 1, no more pages are requested. With pageIndex 1 and page 3, pageIndex
            // becomes 2 and the next load-more asks for page 2.
            if (pageIndex == page) {
                mPullToRefreshAdapter.loadMoreEnd(mCourseItems.size() >= PAGE_SIZE ? false : true);
            } else {
                pageIndex = pageIndex + 1;
                mPullToRefreshAdapter.loadMoreComplete();
            }
        }

        @Override
        public void getCourseSearchListFaild(String errormsg) {
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            if (mPullToRefreshAdapter != null) {
                mPullToRefreshAdapter.loadMoreFail();
            }
            showStatusView(LoadEnum.SYSTEM);
            UIUtils.showToast(errormsg);
        }

        @Override
        public void emptyData() {
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            showStatusView(LoadEnum.DATA, "暂无课程");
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

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // isVisible just mirrors the flag passed in.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isVisible = true;
        } else {
            isVisible = false;
        }
    }

    @Override
    public int getlayoutId() {
        return R.layout.fr_simple_cate_course;
    }
}
