/*
 * Shows a paged list of courses that match a search name, and falls back to a recommended list
 * when that search finds nothing. onCreate sends the first name search through the presenter. The
 * anonymous view callbacks pass each page to handleDataSuccess, which appends it to mCourseItems,
 * builds or refreshes the adapter in initData, and decides whether more pages may load.
 * firstHasNoDatas is set by those callbacks; it picks which presenter request later load-more
 * calls use and whether the empty-search header is shown. Refresh, reload and setFilterParams each
 * reset the page and the item list before searching again.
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

import butterknife.BindView;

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
 * Serves as its own load-more and swipe-refresh listener, so the adapter and the
 * SwipeRefreshLayout call back into onLoadMoreRequested and onRefresh.
 */
@SuppressLint("ValidFragment")
public class SimpleCateCourse0Fragment extends BaseStatus2Fragment implements BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener {
    private static String TAG = SimpleCateCourse0Fragment.class.getSimpleName();
    /**
     * Passed as the tab id to every presenter request made here.
     */
    private static final String TABID = "0";
    /**
     * Used only as the threshold in handleDataSuccess that decides how the load-more footer ends;
     * the page size actually requested is pageSize.
     */
    private static final int PAGE_SIZE = 6;
    /**
     * Mirrors setUserVisibleHint and gates the tracking done when a name search succeeds.
     */
    public boolean isVisible;
    /**
     * Looked up in onCreateView by the same id that the binding class assigns to rv; all list code
     * here works through this field.
     */
    public RecyclerView mRecyclerView;
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.rv)
    RecyclerView rv;
    private SearchResultNormalCoursesAdapter mPullToRefreshAdapter;
    /**
     * Starts at 1, advances only in handleDataSuccess, and is reset to 1 by reloadListData and
     * setFilterParams.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Set true by courseSearchEmptyData and false by a successful name search.
     */
    private boolean firstHasNoDatas = false;//是否第一个就没有数据

    private View mHeadView;
    private boolean isFull;

    private CourseFilterSearchPresenter mCourseFilterSearchPresenter1;
    private CourseFilterSearchParams mFilterParams;
    /**
     * Time in milliseconds of the last load-more request that was sent, used for the 900 ms
     * throttle.
     */
    private long preRequestTime = 0;
    private String searchCourseName;
    /**
     * Accumulates every page loaded since the last reset; item clicks index into this list.
     */
    private List<CourseFilterSearchResponse.SearchCourseBean> mCourseItems = new ArrayList<>();
    /**
     * Registered with the presenter in onCreate, and receives the outcomes of both the name search
     * and the recommended list.
     */
    CourseFilterRecommendSearchView mRecommendSearchView = new CourseFilterRecommendSearchView() {
        @Override
        public void getCourseSearchListSuccess(List<CourseFilterSearchResponse.SearchCourseBean> searchCourseBeans, int theCurrentPageIndex, int theCurrentAmount) {
            // The screen-start event is tracked only while the fragment is visible and hosted by
            // SearchScrollResultActivity.
            if (isVisible && getActivity() != null && getActivity() instanceof SearchScrollResultActivity) {
                TanZhouAppDataAPI.sharedInstance(getActivity()).trackEvent(EventType.START_APP_SCREEN,
                        SearchScrollResultActivity.class.getSimpleName(), "", AopUtils.sendSpcecialMap(true, mFilterParams.getCourseName()),false
                );
            }

            // Clearing the flag makes later load-more pages use the name search and removes the
            // empty header on a page-1 reload.
            firstHasNoDatas = false;
            handleDataSuccess(true, searchCourseBeans, theCurrentPageIndex, theCurrentAmount);
        }

        @Override
        public void getCourseSearchListFaild(String errorCode, String theMsg) {
            UIUtils.showToast(theMsg);
            hideStatusView();
            // Both guards allow a failure that arrives before the views or the adapter exist;
            // marking load-more as failed lets the adapter offer a retry.
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            if (mPullToRefreshAdapter != null) {
                mPullToRefreshAdapter.loadMoreFail();
            }
        }

        @Override
        public void courseSearchEmptyData() {
            TanZhouAppDataAPI.sharedInstance(getActivity()).trackEvent(EventType.START_APP_SCREEN,
                    SearchScrollResultActivity.class.getSimpleName(), "", AopUtils.sendSpcecialMap(false, mFilterParams.getCourseName()),false
            );
            // Marks the empty state before requesting recommendations, so their pages are loaded
            // with the recommend call and the empty header is shown.
            firstHasNoDatas = true;
            mCourseFilterSearchPresenter1.getSearchRecommendList(pageIndex, pageSize, TABID);
        }

        @Override
        public void getCourseSearchRecommendListSuccess(List<CourseFilterSearchResponse.SearchCourseBean> searchCourseBeans, int theCurrentPageIndex, int theCurrentAmount) {
            handleDataSuccess(false, searchCourseBeans, theCurrentPageIndex, theCurrentAmount);
        }

        @Override
        public void getCourseSearchRecommendListFaild(String errorCode, String theMsg) {
            // A failure on the first page with no adapter yet shows a full-screen status: error
            // code "-1" maps to NET and any other code to SYSTEM.
            if (pageIndex == 1 && mPullToRefreshAdapter == null) {
                showStatusView("-1".equals(errorCode) ? LoadEnum.NET : LoadEnum.SYSTEM);
            } else {
                ToastUtils.showShort(theMsg);
                hideStatusView();
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
                mPullToRefreshAdapter.loadMoreFail();
            }
        }

        @Override
        public void courseSearchRecommendEmptyData() {
            showStatusView(LoadEnum.DATA);
        }
    };

    /**
     * The fragment must be created here, because onCreate reads both argument keys and uses the
     * params object without a null check.
     */
    public static SimpleCateCourse0Fragment getInstance(CourseFilterSearchParams filterSearchParams, boolean isPlay) {
        SimpleCateCourse0Fragment fragment = new SimpleCateCourse0Fragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("FULLFRAGMENT", isPlay);
        bundle.putSerializable("CourseFilterSearchParams",filterSearchParams);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * isSearch is not read; search and recommend pages follow the same path.
     */
    private void handleDataSuccess(boolean isSearch, List<CourseFilterSearchResponse.SearchCourseBean> searchCourseBeans, int theCurrentPageIndex, int theCurrentAmount) {
        mCourseItems.addAll(searchCourseBeans);
        initData(searchCourseBeans);
        hideStatusView();
        // Example: pageIndex 1 with a reported page 2 moves pageIndex to 2 and allows another
        // load. If the reported page is 1, loading ends, and with 4 items in total the footer is
        // hidden (4 < 6), while 8 items keep the no-more footer.
        if (pageIndex == theCurrentPageIndex) {
            mPullToRefreshAdapter.loadMoreEnd(mCourseItems.size() >= PAGE_SIZE ? false : true);
        } else {
            pageIndex++;
            mPullToRefreshAdapter.loadMoreComplete();
        }
    }

    /**
     * The first page with no adapter builds the adapter, header and listeners; any later call only
     * syncs the header and hands over the whole accumulated list.
     */
    private void initData(List<CourseFilterSearchResponse.SearchCourseBean> pullToRefreshDatas) {
        if (pageIndex == 1 && mPullToRefreshAdapter == null) {
            mPullToRefreshAdapter = new SearchResultNormalCoursesAdapter(mContext, pullToRefreshDatas);
            if (firstHasNoDatas) {
                mHeadView = getLayoutInflater().inflate(R.layout.layout_search_top_empty, null, false);
                mPullToRefreshAdapter.addHeaderView(mHeadView);
            }
            // Load-more is bound to mRecyclerView, so mRecyclerView must already be set by
            // onCreateView.
            mPullToRefreshAdapter.setOnLoadMoreListener(this, mRecyclerView);
            mPullToRefreshAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    CourseFilterSearchResponse.SearchCourseBean bean = mCourseItems.get(position);
                    CountUtils.addAppCount(mContext, AppCountEnum.C10022, "type", "搜索结果界面");

                    // Without a category id the click is tracked with the search-result page
                    // source "5"; otherwise it uses the category page source "16" plus the
                    // category id.
                    if (StringUtil.isEmpty(mFilterParams.getCateId())) {
                        TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.START_APP_SCREEN,
                                "CourseInfoActivity", "", AopUtils.sendSpcecialMap(position + 1, "搜索结果页",
                                        "5", "", "0", bean.getCourseId(), "",
                                        bean.getPrice(), mFilterParams.getCourseName()),true,"","","","5"
                        );
                    }else{
                        TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.START_APP_SCREEN,
                                "CourseInfoActivity", "", AopUtils.sendSpcecialMapTwo(position + 1, "分类页",
                                        "16", "", "0", bean.getCourseId(), "",
                                        bean.getPrice(), mFilterParams.getCourseName(),mFilterParams.getCateId()),true,"","","","16"
                        );

                    }
                    // A separate click event records the course id, the position as a string and
                    // the table label.
                    Map map=new HashMap();
                    map.put("courseId",bean.getCourseId());
                    map.put("itemIndex",""+position);
                    map.put("table","全部");
                    TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK,
                            SearchScrollResultActivity.class.getSimpleName(), "A-5-E0005",map,"",true);

                    // Opens the course according to its teaching method.
                    SystemUtil.selectCourse(mContext, bean.getTeachingMethod(), bean.getCourseId());

                }
            });
            mRecyclerView.setAdapter(mPullToRefreshAdapter);
        } else {
            // On a page-1 reload the header follows the flag: it is removed after a successful
            // name search, and added back if recommendations are shown and no header is present.
            if (pageIndex == 1) {
                if (!firstHasNoDatas) {
                    mPullToRefreshAdapter.removeAllHeaderView();
                } else if (mPullToRefreshAdapter.getHeaderLayoutCount() == 0) {
                    mPullToRefreshAdapter.addHeaderView(mHeadView);
                }
            }
            mPullToRefreshAdapter.setNewData(mCourseItems);
        }

        // The refresh spinner is stopped on both branches.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    private void initView() {
        // Inside SearchScrollResultActivity pull-to-refresh is disabled, so onRefresh is only
        // reached in other hosts.
        if (getActivity() instanceof SearchScrollResultActivity){
            mSwipeRefreshLayout.setEnabled(false);
        }else {
            mSwipeRefreshLayout.setOnRefreshListener(this);
        }
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mSwipeRefreshLayout.isRefreshing()) {
                    //刷新状态中就要求列表不可以滑动
                    LogUtil.d("########## initView");
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public int getlayoutId() {
        return R.layout.fr_simple_cate_course;
    }

    /**
     * Shows the loading view, resets paging and redraws the emptied list before requesting page 1
     * by name; firstHasNoDatas keeps its value until a callback sets it.
     */
    private void reloadListData() {
        showStatusView(LoadEnum.LOADING);
        pageIndex = 1;
        mCourseItems.clear();
        if (mPullToRefreshAdapter != null) {
            mPullToRefreshAdapter.notifyDataSetChanged();
        }
        // Course type and teacher method are blanked before each name search and each load-more
        // request.
        mFilterParams.setCourseType("");
        mFilterParams.setTeacherMethod("");
        mCourseFilterSearchPresenter1.getSearchByNameList(pageIndex, pageSize, TABID, searchCourseName);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFilterParams = (CourseFilterSearchParams) getArguments().getSerializable("CourseFilterSearchParams");
        mFilterParams.setCourseType("");
        mFilterParams.setTeacherMethod("");
        searchCourseName = mFilterParams.getCourseName();
        isFull = getArguments().getBoolean("FULLFRAGMENT");
        // The presenter is created and given the callback view before the first request, so its
        // results reach mRecommendSearchView.
        mCourseFilterSearchPresenter1 = new CourseFilterSearchPresenter(mContext);
        mCourseFilterSearchPresenter1.setRecommendSearchView(mRecommendSearchView);
        // This request is sent before onCreateView; the success path later relies on mRecyclerView
        // and mSwipeRefreshLayout, which are assigned there.
        mCourseFilterSearchPresenter1.getSearchByNameList(pageIndex, pageSize, TABID, searchCourseName);
        showStatusView(LoadEnum.LOADING);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mRecyclerView = view.findViewById(R.id.rv);
        mSwipeRefreshLayout = view.findViewById(R.id.swipeLayout);
        // Inflated here so that a page-1 reload can add the header even if the adapter was first
        // built without one.
        mHeadView = inflater.inflate(R.layout.layout_search_top_empty, null, false);
        initView();
        return view;
    }


    @Override
    public void onLoadMoreRequested() {
        long nowTime = System.currentTimeMillis();
        // Example: after a request sent at 1000 ms, a call at 1500 ms (500 < 900) only completes
        // the load-more state and leaves preRequestTime at 1000.
        if (nowTime - preRequestTime >= 900) {
            mFilterParams.setCourseType("");
            mFilterParams.setTeacherMethod("");
            // Load-more continues whichever list is currently shown, recommended or searched.
            if (firstHasNoDatas) {
                mCourseFilterSearchPresenter1.getSearchRecommendList(pageIndex, pageSize, TABID);

            } else {
                mCourseFilterSearchPresenter1.getSearchByNameList(pageIndex, pageSize, TABID, searchCourseName);

            }
            preRequestTime = nowTime;
        } else {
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

    public void scrollToUp() {
        if (null != mRecyclerView) {
            mRecyclerView.smoothScrollToPosition(0);
        }
    }

    /**
     * Performs the same reset as reloadListData, but takes the course name from the new params; it
     * needs the presenter created in onCreate.
     */
    public void setFilterParams(CourseFilterSearchParams filterParams) {
        this.mFilterParams = filterParams;
        searchCourseName = filterParams.getCourseName();
        pageIndex = 1;
        mCourseItems.clear();
        if (mPullToRefreshAdapter != null) {
            mPullToRefreshAdapter.notifyDataSetChanged();
        }
        showStatusView(LoadEnum.LOADING);
        mFilterParams.setCourseType("");
        mFilterParams.setTeacherMethod("");
        mCourseFilterSearchPresenter1.getSearchByNameList(pageIndex, pageSize, TABID, searchCourseName);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LogUtil.d(TAG,"####  setUserVisibleHint  isVisibleToUser ="+ isVisibleToUser);
        isVisible = isVisibleToUser;
    }

}
