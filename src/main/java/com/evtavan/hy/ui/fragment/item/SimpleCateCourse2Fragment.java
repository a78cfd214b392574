/*
 * Shows the course tab of a search-results screen as a paged list. It asks a presenter for courses
 * matching the searched name, and if that search comes back empty it shows a recommended list
 * under an empty-result header instead. Results arrive through the callback object
 * mRecommendSearchView, which sends successes to handleDataSuccess; that method appends to
 * mCourseItems and builds or refreshes the adapter through initData. pageIndex2 holds the next
 * page to request, and firstHasNoDatas records which of the two lists is showing. The first
 * request is sent in onCreate, so its handlers use views that onCreateView sets up later.
 */
package com.evtavan.hy.ui.fragment.item;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtavan.hy.R;
import com.evtavan.hy.adapter.SearchResultNormalCoursesAdapter;
import com.evtavan.hy.api.module.CourseFilterSearchParams;
import com.evtavan.hy.api.response.CourseFilterSearchResponse;
import com.evtavan.hy.base.BaseStatus2Fragment;
import com.evtavan.hy.core.coursefilter.presenter.CourseFilterSearchPresenter;
import com.evtavan.hy.core.coursefilter.view.CourseFilterRecommendSearchView;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Desc 搜索结果页-课程tab
 */
@SuppressLint("ValidFragment")
public class SimpleCateCourse2Fragment extends BaseStatus2Fragment implements BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener {
    /**
     * A threshold on the total items shown, not the request size (pageSize is 10): on the last
     * page, fewer items than this hides the load-more footer completely.
     */
    private static final int PAGE_SIZE = 6; //第一个请求条数限制（总数不足该条数不显示加载更多）
    /**
     * Set only by setUserVisibleHint; gates the screen-tracking event sent when a name search
     * succeeds.
     */
    public boolean isVisible;
    public SwipeRefreshLayout mSwipeRefreshLayout;
    public RecyclerView mRecyclerView;
    private static String TAG = "SimpleCateCourse2Fragment";
    private static final String TABID = "2";
    private CourseFilterSearchPresenter mCourseFilterSearchPresenter2;
    private SearchResultNormalCoursesAdapter mPullToRefreshAdapter;

    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Next page to request; it goes up only after a successful page that is not the last, so a
     * failed load-more retries the same page.
     */
    private int pageIndex2 = 1;
    private int pageSize = 10;
    private List<CourseFilterSearchResponse.SearchCourseBean> mCourseItems = new ArrayList<>();
    /**
     * Time in milliseconds of the last load-more request that was actually sent, used for the 900
     * ms throttle.
     */
    private long preRequestTime = 0;
    /**
     * True while the name search has come back empty and the list shows recommendations. It
     * decides which presenter call load-more makes and whether the empty-result header is shown.
     */
    private boolean firstHasNoDatas = false;
    private CourseFilterSearchParams mFilterParams;
    private String searchCourseName;
    private View mHeadView;
    private boolean isFull;

    /**
     * Packs the search params and the full-screen flag into the arguments Bundle, so onCreate can
     * read them back under the same keys.
     */
    public static SimpleCateCourse2Fragment getInstance(CourseFilterSearchParams filterParams,
                                                        boolean isFull) {
        SimpleCateCourse2Fragment simpleCateCourseFragment = new SimpleCateCourse2Fragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("FULLFRAGMENT", isFull);
        bundle.putSerializable("CourseFilterSearchParams", filterParams);
        simpleCateCourseFragment.setArguments(bundle);
        return simpleCateCourseFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFilterParams =
                (CourseFilterSearchParams) getArguments().getSerializable("CourseFilterSearchParams");
        // Every request from this tab uses course type "5311" and teacher method "8010". These are
        // set again before each request because setFilterParams can swap in a new params object.
        mFilterParams.setCourseType("5311");
        mFilterParams.setTeacherMethod("8010");
        searchCourseName = mFilterParams.getCourseName();
        isFull = getArguments().getBoolean("FULLFRAGMENT");
        mCourseFilterSearchPresenter2 = new CourseFilterSearchPresenter(mContext);
        mCourseFilterSearchPresenter2.setRecommendSearchView(mRecommendSearchView);
        // Page 1 of the name search is requested at creation, before the view exists, and the
        // loading status view covers the tab until a callback hides it.
        mCourseFilterSearchPresenter2.getSearchByNameList(pageIndex2, pageSize, TABID, searchCourseName);
        showStatusView(LoadEnum.LOADING);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.rv);
        mSwipeRefreshLayout = view.findViewById(R.id.swipeLayout);
        // Used as the empty-result header; initData inflates a fresh one when it first builds the
        // adapter for a recommendation list.
        mHeadView = inflater.inflate(R.layout.layout_search_top_empty, null, false);
        initView();
        return view;
    }

    @Override
    public int getlayoutId() {
        return R.layout.fr_simple_cate_course;
    }

    /**
     * Presenter callbacks. A name search either succeeds or reports empty. The empty case starts
     * the recommendation request, whose success or failure comes back here too.
     */
    CourseFilterRecommendSearchView mRecommendSearchView = new CourseFilterRecommendSearchView() {
        @Override
        public void courseSearchRecommendEmptyData() {
            // Recommendations are also empty, so the tab shows the no-data status view.
            LoadEnum loadStatus = LoadEnum.DATA;
            showStatusView(loadStatus);
        }

        @Override
        public void getCourseSearchListSuccess(List<CourseFilterSearchResponse.SearchCourseBean> searchCourseBeans,
                                               int totalPages, int totalCount) {
            if (isVisible && getActivity() != null && getActivity() instanceof SearchScrollResultActivity) {
                TanZhouAppDataAPI.sharedInstance(getActivity()).trackEvent(EventType.START_APP_SCREEN, "SearchScrollResultActivity",
                        "", AopUtils.sendSpcecialMap(true, mFilterParams.getCourseName()), false);
            }
            // A non-empty name search clears the recommendation mode, so on a reload the header is
            // removed and load-more goes back to name search.
            firstHasNoDatas = false;
            handleDataSuccess(true, searchCourseBeans, totalPages, totalCount);
        }

        @Override
        public void getCourseSearchListFaild(String errorCode, String errorMessage) {
            UIUtils.showToast(errorMessage);
            hideStatusView();
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            if (mPullToRefreshAdapter != null) {
                mPullToRefreshAdapter.loadMoreFail();
            }

        }

        @Override
        public void courseSearchEmptyData() {
            TanZhouAppDataAPI.sharedInstance(getActivity()).trackEvent(EventType.START_APP_SCREEN, "SearchScrollResultActivity",
                    "", AopUtils.sendSpcecialMap(false, mFilterParams.getCourseName()), false);
            // Switches to recommendations and requests them at the current pageIndex2, which is 1
            // after any reload.
            firstHasNoDatas = true;
            mCourseFilterSearchPresenter2.getSearchRecommendList(pageIndex2, pageSize, TABID);
        }

        @Override
        public void getCourseSearchRecommendListSuccess(List<CourseFilterSearchResponse.SearchCourseBean> searchCourseBeans,
                                                        int totalPages, int totalCount) {
            handleDataSuccess(false, searchCourseBeans, totalPages, totalCount);
        }

        @Override
        public void getCourseSearchRecommendListFaild(String errorCode, String errorMessage) {
            // With no adapter yet nothing has been shown, so a full-screen status view replaces
            // the list: error code "-1" maps to the network error state and anything else to the
            // system error state. Otherwise the list stays and only a toast is shown.
            if (pageIndex2 == 1 && mPullToRefreshAdapter == null) {
                LoadEnum loadStatus;
                if ("-1".equals(errorCode)) {
                    loadStatus = LoadEnum.NET;
                } else {
                    loadStatus = LoadEnum.SYSTEM;
                }
                showStatusView(loadStatus);
            } else {
                ToastUtils.showShort(errorMessage);
                hideStatusView();
                mSwipeRefreshLayout.setRefreshing(false);
                mPullToRefreshAdapter.loadMoreFail();
            }
        }
    };

    /**
     * Appends the page to mCourseItems and updates the adapter. It then either ends paging or
     * moves pageIndex2 forward. For example, one page of 4 courses gives pageIndex2 == totalPages
     * and 4 < 6, so loadMoreEnd(true) hides the footer. A final page that brings the total to 8
     * calls loadMoreEnd(false), which shows the end-of-list footer.
     */
    private void handleDataSuccess(boolean isSearchByName,
                                   List<CourseFilterSearchResponse.SearchCourseBean> searchCourseBeans,
                                   int totalPages, int totalCount) {
        mCourseItems.addAll(searchCourseBeans);
        initData(searchCourseBeans);
        hideStatusView();
        if (pageIndex2 == totalPages) {
            //搜索课程总数不足一页的显示没有更多了
            mPullToRefreshAdapter.loadMoreEnd(mCourseItems.size() >= PAGE_SIZE ? false : true);
        } else {
            pageIndex2++;
            mPullToRefreshAdapter.loadMoreComplete();
        }
    }

    /**
     * On the very first result the adapter is created with this page's list and wired to the
     * RecyclerView. Later results give it the whole accumulated mCourseItems list through
     * setNewData.
     */
    private void initData(List<CourseFilterSearchResponse.SearchCourseBean> searchCourseBeans) {
        if (pageIndex2 == 1 && mPullToRefreshAdapter == null) {
            mPullToRefreshAdapter = new SearchResultNormalCoursesAdapter(mContext, searchCourseBeans);
            //缺省页
            if (firstHasNoDatas) {
                mHeadView =
                        getLayoutInflater().inflate(R.layout.layout_search_top_empty, null, false);
                mPullToRefreshAdapter.addHeaderView(mHeadView);
            }
            mPullToRefreshAdapter.setOnLoadMoreListener(this, mRecyclerView);
            mPullToRefreshAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // position counts data items, not the header, so it indexes mCourseItems
                    // directly.
                    CourseFilterSearchResponse.SearchCourseBean searchCourseBean =
                            mCourseItems.get(position);
                    CountUtils.addAppCount(mContext, AppCountEnum.C10022, "type",
                            "搜索结果界面");
                    // The analytics event differs by entry point: with no category id the click is
                    // counted as coming from the search page (source "5"). Otherwise it comes from
                    // the category page (source "16") and the category id is included.
                    if (StringUtil.isEmpty(mFilterParams.getCateId())) {
                        TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.START_APP_SCREEN, "CourseInfoActivity", "", AopUtils.sendSpcecialMap(
                                position + 1, "搜索结果页", "5", "", "5311", searchCourseBean.getCourseId(), "",
                                searchCourseBean.getPrice(), mFilterParams.getCourseName()), true, "",
                                "", "", "5");
                    } else {
                        TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.START_APP_SCREEN, "CourseInfoActivity", "", AopUtils.sendSpcecialMapTwo(
                                position + 1, "分类页", "16", "", "5311", searchCourseBean.getCourseId(), "",
                                searchCourseBean.getPrice(), mFilterParams.getCourseName(), mFilterParams.getCateId()),
                                true, "", "", "", "16");
                    }

                    Map<String, String> map = new HashMap<String, String>();
                    map.put("courseId", searchCourseBean.getCourseId());
                    map.put("itemIndex", position + "");
                    map.put("table", "直播公开课");
                    TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "SearchScrollResultActivity",
                            "A-5-E0005", map, "", true);

                    // Hands the course's teaching method and id to SystemUtil to open the selected
                    // course.
                    SystemUtil.selectCourse(mContext, searchCourseBean.getTeachingMethod(),
                            searchCourseBean.getCourseId());
                }
            });
            mRecyclerView.setAdapter(mPullToRefreshAdapter);
        } else {
            // After a reload, page 1 of a name search removes any leftover empty-result header.
            // Page 1 of recommendations adds the stored header if none is present, so the header
            // is never added twice.
            if (pageIndex2 == 1 && !firstHasNoDatas) {
                mPullToRefreshAdapter.removeAllHeaderView();
            } else if (pageIndex2 == 1 && mPullToRefreshAdapter.getHeaderLayoutCount() == 0) {
                mPullToRefreshAdapter.addHeaderView(mHeadView);
            }
            mPullToRefreshAdapter.setNewData(mCourseItems);
        }
        // Every success path ends any pull-to-refresh spinner here.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    private void initView() {
        // Pull-to-refresh is disabled when hosted by SearchScrollResultActivity; in any other host
        // it triggers onRefresh.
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
            public boolean onTouch(View view, MotionEvent motionEvent) {
                //刷新时消费RecyclerView的触摸事件，否则正常处理
                if (mSwipeRefreshLayout.isRefreshing()) {
                    LogUtil.d("########## initView");
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    /**
     * Requests the next page from whichever source is showing. A second call within 900 ms of the
     * last request sends nothing and only resets the footer. For example, calls at 0 ms and 500 ms
     * send one request, and a call at 1000 ms sends another.
     */
    @Override
    public void onLoadMoreRequested() {
        long requestTime = System.currentTimeMillis();
        if (requestTime - preRequestTime >= 900) {//防重复
            mFilterParams.setCourseType("5311");
            mFilterParams.setTeacherMethod("8010");
            if (firstHasNoDatas) {
                mCourseFilterSearchPresenter2.getSearchRecommendList(pageIndex2, pageSize, TABID);
            } else {
                mCourseFilterSearchPresenter2.getSearchByNameList(pageIndex2, pageSize, TABID,
                        searchCourseName);
            }
            preRequestTime = requestTime;
        } else if (mPullToRefreshAdapter != null) {
            mPullToRefreshAdapter.loadMoreComplete();
        }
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
     * Shared by pull-to-refresh and the status view's reload. It resets paging and the stored
     * items, then always starts again from the name search; its callbacks decide whether
     * recommendations are needed again.
     */
    private void reloadListData() {
        pageIndex2 = 1;
        mCourseItems.clear();
        if (mPullToRefreshAdapter != null) {
            mPullToRefreshAdapter.notifyDataSetChanged();
        }
        showStatusView(LoadEnum.LOADING);
        mFilterParams.setCourseType("5311");
        mFilterParams.setTeacherMethod("8010");
        mCourseFilterSearchPresenter2.getSearchByNameList(pageIndex2, pageSize, TABID, searchCourseName);
    }

    public void scrollToUp() {
        if (mRecyclerView != null) {
            mRecyclerView.smoothScrollToPosition(0);
        }
    }

    /**
     * Replaces the search params and restarts from page 1 of the name search with the new course
     * name. Unlike reloadListData it does not show the loading status view. The type and method
     * values are written onto the caller's params object.
     */
    public void setFilterParams(CourseFilterSearchParams filterParams) {
        this.mFilterParams = filterParams;
        mFilterParams.setCourseType("");
        searchCourseName = mFilterParams.getCourseName();
        pageIndex2 = 1;
        mCourseItems.clear();
        if (mPullToRefreshAdapter != null) {
            mPullToRefreshAdapter.notifyDataSetChanged();
        }
        mFilterParams.setCourseType("5311");
        mFilterParams.setTeacherMethod("8010");
        mCourseFilterSearchPresenter2.getSearchByNameList(pageIndex2, pageSize, TABID, searchCourseName);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.d(TAG, "####  setUserVisibleHint  isVisibleToUser =" + isVisibleToUser);
        // Keeps the visibility state the pager reports so that getCourseSearchListSuccess only
        // tracks the screen when this tab is shown.
        isVisible = isVisibleToUser;
    }
}
