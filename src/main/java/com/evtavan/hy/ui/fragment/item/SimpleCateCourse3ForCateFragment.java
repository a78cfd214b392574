/*
 * Shows a paged, pull-to-refresh list of course search results for one fixed course type, fetched
 * through CourseFilterSearchPresenter. Page requests come from onCreate, pull-to-refresh, reload,
 * load-more and setFilterParams, and all of them use pageIndex3. The anonymous
 * CourseFilterSearchView receives each result, appends it to mCourseItems and builds or refreshes
 * the adapter in initData. pageIndex3 and mCourseItems are shared by the request paths and the
 * callbacks, and both restart paths reset pageIndex3 to 1 and clear mCourseItems before
 * requesting. Before each request the course type on the filter object is forced to "5310" and the
 * teacher method is cleared.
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
public class SimpleCateCourse3ForCateFragment extends BaseStatus2Fragment implements
        BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * PAGE_SIZE only decides the gone flag passed to loadMoreEnd; requests use pageSize (10).
     */
    private static final int PAGE_SIZE = 6;
    /**
     * 1-based page to request next. It advances only in the success callback when the reported
     * page index differs from it, and resets to 1 on reload or new filters.
     */
    private int pageIndex3 = 1;
    private int pageSize = 10;
    /**
     * Read from the arguments in onCreate and handed to the adapter when it is created.
     */
    private boolean isFull;

    private LinearLayoutManager mLinearLayoutManager;
    private CourseFilterSearchParams mFilterParams;
    public SwipeRefreshLayout mSwipeRefreshLayout;
    public RecyclerView mRecyclerView;
    /**
     * Holds every loaded page. The click listener indexes into it, so it must stay in step with
     * the adapter's rows.
     */
    private List<CourseSearchItem> mCourseItems = new ArrayList<>();
    /**
     * Mirrors setUserVisibleHint and gates the screen analytics event in the success callback.
     */
    public boolean isVisible;

    private NewCourseListPullToRefreshAdapter mPullToRefreshAdapter;
    private CourseFilterSearchPresenter mCourseFilterSearchPresenter3;

    /**
     * Packs the filter and the full flag into the arguments, under the same keys that onCreate
     * reads back.
     */
    public static SimpleCateCourse3ForCateFragment getInstance(CourseFilterSearchParams mFilterParams, boolean isFull) {
        SimpleCateCourse3ForCateFragment simpleCateCourseFragment = new SimpleCateCourse3ForCateFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("FULLFRAGMENT",isFull);
        bundle.putSerializable("CourseFilterSearchParams", mFilterParams);
        simpleCateCourseFragment.setArguments(bundle);
        return simpleCateCourseFragment;
    }

    @Override
    public int getlayoutId() {
        return R.layout.fr_simple_cate_course;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The deserialized argument object is changed in place and reused for every later request.
        mFilterParams = (CourseFilterSearchParams) getArguments().getSerializable("CourseFilterSearchParams");
        mFilterParams.setCourseType("5310");
        mFilterParams.setTeacherMethod("");
        isFull = getArguments().getBoolean("FULLFRAGMENT");
        mCourseFilterSearchPresenter3 = new CourseFilterSearchPresenter(mContext);
        mCourseFilterSearchPresenter3.attachView(mCourseFilterSearchView3);
        // The first page is requested here, ahead of onCreateView, so the fetch starts as soon as
        // the fragment is created.
        mCourseFilterSearchPresenter3.getCourseFilterList(pageIndex3, pageSize, mFilterParams);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.rv);
        mSwipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeLayout);
        initView();
        return rootView;
    }

    private void initData(List<CourseSearchItem> courseItems) {

        // The adapter is built once, from the first page that arrives while none exists; later
        // pages and reloads take the else branch.
        if (pageIndex3 == 1 && mPullToRefreshAdapter == null) {
            // The new adapter gets the page list from the callback, while later setNewData calls
            // swap in the accumulated mCourseItems.
            mPullToRefreshAdapter = new NewCourseListPullToRefreshAdapter(courseItems, isFull);
            mPullToRefreshAdapter.setOnLoadMoreListener(this, mRecyclerView);

            mPullToRefreshAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    CourseSearchItem search = mCourseItems.get(position);
                    CountUtils.addAppCount(mContext, AppCountEnum.C10022, "type", "搜索结果界面");
                    // With no category id the event carries the search-result labels; otherwise it
                    // carries the category labels plus the id. position + 1 makes the rank
                    // 1-based, so the first row reports 1.
                    if (StringUtil.isEmpty(mFilterParams.getCateId())) {
                        TanZhouAppDataAPI.sharedInstance(mContext)
                                .trackEvent(EventType.START_APP_SCREEN,"CourseInfoActivity", "", AopUtils.sendSpcecialMap(position + 1, "搜索结果页", "5", "", "5310", search.getCourseId(), "", search.getPrice(), mFilterParams.getCourseName()), true,"","","","5");
                    } else {
                        TanZhouAppDataAPI.sharedInstance(mContext)
                                .trackEvent(EventType.START_APP_SCREEN,"CourseInfoActivity", "", AopUtils.sendSpcecialMapTwo(position + 1, "分类页", "16", "", "5310", search.getCourseId(), "", search.getPrice(), mFilterParams.getCourseName(), mFilterParams.getCateId()), true,"","","","16");
                    }
                    // Opening the course is delegated to SystemUtil with the item's teaching
                    // method and course id.
                    SystemUtil.selectCourse(mContext, search.getTeachingMethod(), search.getCourseId());
                }
            });
            mRecyclerView.setAdapter(mPullToRefreshAdapter);

        } else {
            mPullToRefreshAdapter.setNewData(mCourseItems);
        }
        // Stops any pull-refresh spinner once data is in place.
        mSwipeRefreshLayout.setRefreshing(false);

    }

    /**
     * Being a field initializer, this exists before onCreate attaches it to the presenter.
     */
    CourseFilterSearchView mCourseFilterSearchView3 = new CourseFilterSearchView() {

        @Override
        public void getCourseSearchListSuccess(List<CourseSearchItem> courseItems, int pageIndex, int totalRecords) {
            if (isVisible) {
                if (getActivity() != null) {
                    TanZhouAppDataAPI.sharedInstance(getActivity()).trackEvent(EventType.START_APP_SCREEN,"SearchScrollResultActivity", "", AopUtils.sendSpcecialMap(totalRecords > 0, mFilterParams.getCourseName()), false);
                }
            }

            // Items are appended before initData so that the else branch's setNewData includes the
            // new page.
            mCourseItems.addAll(courseItems);
            initData(courseItems);
            hideStatusView();
            // Example: pageIndex3 is 2 and the callback reports 2, so loading ends, with gone true
            // while fewer than 6 items are held (say 4) and false otherwise (say 16). If the
            // reported index differs, pageIndex3 becomes 3 and load-more stays open.
            if (pageIndex3 == pageIndex) {
                mPullToRefreshAdapter.loadMoreEnd((mCourseItems.size() >= PAGE_SIZE ? false : true));
            } else {
                pageIndex3++;
                mPullToRefreshAdapter.loadMoreComplete();
            }

        }

        @Override
        public void getCourseSearchListFaild(String mesage) {
            stopRefreshing();
            // The adapter is null until the first successful page, hence the check in each error
            // callback.
            if (mPullToRefreshAdapter != null) {
                mPullToRefreshAdapter.loadMoreFail();
            }
            showStatusView(LoadEnum.SYSTEM);
            UIUtils.showToast(mesage);
        }

        @Override
        public void emptyData() {
            // Unlike the error callbacks, this leaves the load-more state untouched and shows the
            // empty-data view with its message.
            stopRefreshing();
            showStatusView(LoadEnum.DATA, "暂无课程");
        }

        @Override
        public void systemError() {
            stopRefreshing();
            if (mPullToRefreshAdapter != null) {
                mPullToRefreshAdapter.loadMoreFail();
            }
            showStatusView(LoadEnum.SYSTEM);
        }

        @Override
        public void netError() {
            stopRefreshing();
            if (mPullToRefreshAdapter != null) {
                mPullToRefreshAdapter.loadMoreFail();
            }
            showStatusView(LoadEnum.NET);
        }
    };

    private void initView() {

        // Inside SearchScrollResultActivity pull-to-refresh is disabled; elsewhere this fragment
        // is the refresh listener and onRefresh reloads the list.
        if (getActivity() instanceof SearchScrollResultActivity) {
            mSwipeRefreshLayout.setEnabled(false);
        } else {
            mSwipeRefreshLayout.setOnRefreshListener(this);
        }
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));

        mLinearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        // Swallow touches on the list while a refresh is running
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the event, so the list cannot be scrolled or tapped
                // mid-refresh.
                if (mSwipeRefreshLayout.isRefreshing()) {
                    LogUtil.d("########## initView");
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Requests pageIndex3 as the last success callback left it, re-forcing the type and method as
     * every request path does.
     */
    @Override
    public void onLoadMoreRequested() {
        mFilterParams.setCourseType("5310");
        mFilterParams.setTeacherMethod("");
        mCourseFilterSearchPresenter3.getCourseFilterList(pageIndex3, pageSize, mFilterParams);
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
     * Shared by onRefresh and onReloadData. Clearing the list and passing the empty list to the
     * adapter blanks the rows before page 1 is fetched again.
     */
    private void reloadListData() {
        showStatusView(LoadEnum.LOADING);
        pageIndex3 = 1;
        mCourseItems.clear();
        if (mPullToRefreshAdapter != null) {
            mPullToRefreshAdapter.setNewData(mCourseItems);
        }
        mFilterParams.setCourseType("5310");
        mFilterParams.setTeacherMethod("");
        mCourseFilterSearchPresenter3.getCourseFilterList(pageIndex3, pageSize, mFilterParams);
    }

    private void stopRefreshing() {
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    public void scrollToUp() {
        if (mRecyclerView != null) {
            mRecyclerView.smoothScrollToPosition(0);
        }
    }

    /**
     * The passed object becomes the filter and is itself modified with the forced type and method.
     * The list then restarts from page 1 as in reloadListData, and this must run after onCreate
     * because it uses the presenter created there.
     */
    public void setFilterParams(CourseFilterSearchParams mFilterParams) {
        this.mFilterParams = mFilterParams;
        mFilterParams.setCourseType("5310");
        mFilterParams.setTeacherMethod("");
        pageIndex3 = 1;
        mCourseItems.clear();
        if (mPullToRefreshAdapter != null) {
            mPullToRefreshAdapter.setNewData(mCourseItems);
        }
        showStatusView(LoadEnum.LOADING);
        mCourseFilterSearchPresenter3.getCourseFilterList(pageIndex3, pageSize, mFilterParams);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the latest hint is kept; a hidden fragment still loads data but skips the analytics
        // event.
        if (isVisibleToUser) {
            isVisible = true;
        } else {
            isVisible = false;
        }
    }

}
