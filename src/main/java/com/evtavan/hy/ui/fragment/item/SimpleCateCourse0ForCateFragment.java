/*
 * Shows a filtered list of course search results with pull-to-refresh, page-by-page load-more and
 * analytics events. getInstance stores the filter params and a flag for the adapter in the
 * arguments. onCreate reads them and requests page 1 before any view exists, and onCreateView then
 * looks up the list and the refresh layout. Each result page is appended to mCourseItems and
 * pageIndex advances until it equals the response's itemSize value. Refresh, reload and
 * setFilterParams all reset to page 1, clear the list and request again. Every request first
 * blanks the course type and teaching method fields of the params object.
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
public class SimpleCateCourse0ForCateFragment extends BaseStatus2Fragment implements
        BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener  {
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * Passed unchanged to the adapter's constructor.
     */
    private boolean isFull;
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Threshold for the load-more end footer, separate from pageSize, which is the request size.
     */
    private static final int PAGE_SIZE = 6;


    private CourseFilterSearchParams mFilterParams;
    private CourseFilterSearchPresenter mCourseFilterSearchPresenter1;
    private NewCourseListPullToRefreshAdapter mPullToRefreshAdapter;
    /**
     * All rows loaded since the last reset; item clicks look up positions here.
     */
    private List<CourseSearchItem> mCourseItems = new ArrayList<>();
    public SwipeRefreshLayout mSwipeRefreshLayout;
    public RecyclerView mRecyclerView;
    /**
     * Set from setUserVisibleHint and used only to gate the search-result event on success.
     */
    public boolean isVisible;


    public static SimpleCateCourse0ForCateFragment getInstance(CourseFilterSearchParams courseFilterSearchParams, boolean isFull) {
        SimpleCateCourse0ForCateFragment fragment = new SimpleCateCourse0ForCateFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("FULLFRAGMENT", isFull);
        bundle.putSerializable("CourseFilterSearchParams", courseFilterSearchParams);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getlayoutId() {
        return R.layout.fr_simple_cate_course;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the arguments written by getInstance; without them the fragment fails here.
        mFilterParams = (CourseFilterSearchParams) getArguments()
                .getSerializable("CourseFilterSearchParams");
        mFilterParams.setCourseType("");
        mFilterParams.setTeacherMethod("");
        isFull = getArguments().getBoolean("FULLFRAGMENT");
        mCourseFilterSearchPresenter1 = new CourseFilterSearchPresenter(mContext);
        mCourseFilterSearchPresenter1.attachView(mCourseFilterSearchView1);
        // Issued before onCreateView, so the refresh layout and adapter can still be null when a
        // callback runs, which is why the failure callbacks check them.
        mCourseFilterSearchPresenter1.getCourseFilterList(pageIndex,pageSize,
                mFilterParams);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        mRecyclerView = v.findViewById(R.id.rv);
        mSwipeRefreshLayout =  v.findViewById(R.id.swipeLayout);
        initView();
        return v;
    }

    private void initView() {
        // Inside SearchScrollResultActivity pull-to-refresh is switched off; elsewhere this
        // fragment handles onRefresh.
        if (getActivity() instanceof SearchScrollResultActivity) {
            mSwipeRefreshLayout.setEnabled(false);
        } else {
            mSwipeRefreshLayout.setOnRefreshListener(this);
        }
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Returning true consumes touches while a refresh is running, so the list cannot be
        // scrolled or clicked until it finishes.
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mSwipeRefreshLayout.isRefreshing()) {
                    LogUtil.d("########## initView");
                    return true;
                }
                return false;
            }
        });
    }

    private void initData(List<CourseSearchItem> list) {
        // The adapter is built once, on a page-1 result; every later result, including page 1
        // after a reset, passes the full mCourseItems through setNewData.
        if (pageIndex == 1 && mPullToRefreshAdapter == null) {
            mPullToRefreshAdapter = new NewCourseListPullToRefreshAdapter(list, isFull);
            mPullToRefreshAdapter.setOnLoadMoreListener(this, mRecyclerView);
            mPullToRefreshAdapter
                    .setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            final CourseSearchItem item = mCourseItems.get(position);
                            CountUtils.addAppCount(mContext, AppCountEnum.C10022, "type", "搜索结果界面");
                            // Without a category id the click is logged with the search-result
                            // label and code "5"; with one, it is logged with the category label
                            // and code "16", plus the category id.
                            if (StringUtil.isEmpty(mFilterParams.getCateId())){
                                TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(
                                        EventType.START_APP_SCREEN,
                                        "CourseInfoActivity",
                                        "",
                                        AopUtils.sendSpcecialMap(position + 1, "搜索结果页", "5", "",
                                                "0", item.getCourseId(), "", item.getPrice(),
                                                mFilterParams.getCourseName()),
                                        true,
                                        "",
                                        "",
                                        "",
                                        "5");
                            }else {


                            TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(
                                    EventType.START_APP_SCREEN,
                                    "CourseInfoActivity",
                                    "",

                                    AopUtils.sendSpcecialMapTwo(position + 1, "分类页", "16", "",
                                            "0", item.getCourseId(), "", item.getPrice(),mFilterParams.getCourseName(),
                                            mFilterParams.getCateId()),
                                    true,
                                    "",
                                    "",
                                    "",
                                    "16");
                            }
                            // Hands the item's teaching method and course id to
                            // SystemUtil.selectCourse after the events are sent.
                            SystemUtil.selectCourse(mContext, item.getTeachingMethod(),
                                    item.getCourseId());
                        }
                    });
            mRecyclerView.setAdapter(mPullToRefreshAdapter);
        } else {
            mPullToRefreshAdapter.setNewData(mCourseItems);
        }
        // Stops the refresh spinner after every successful load, whether it came from a refresh or
        // not.
        mSwipeRefreshLayout.setRefreshing(false);
    }


    CourseFilterSearchView mCourseFilterSearchView1 = new CourseFilterSearchView() {
        @Override
        public void getCourseSearchListSuccess(List<CourseSearchItem> list,int itemSize,int totalPage) {
            // The search-result event is sent only while the fragment is visible and attached to a
            // SearchScrollResultActivity.
            if (isVisible && getActivity() != null) {
                if (getActivity() instanceof SearchScrollResultActivity) {
                    TanZhouAppDataAPI.sharedInstance(getActivity()).trackEvent(
                            EventType.START_APP_SCREEN, "SearchScrollResultActivity", "",
                            AopUtils.sendSpcecialMap(true, mFilterParams.getCourseName()),
                            false);
                }
            }
            // Appended before initData so that setNewData receives the grown list.
            mCourseItems.addAll(list);
            initData(list);
            hideStatusView();
            // If itemSize is 3, pages 1 and 2 advance pageIndex to 2 and 3; page 3 then matches
            // and ends load-more, with false when at least 6 rows are loaded and true when fewer
            // are.
            if (pageIndex==itemSize) {
                if (mCourseItems.size() >= PAGE_SIZE) {
                    mPullToRefreshAdapter.loadMoreEnd(false);
                } else {
                    mPullToRefreshAdapter.loadMoreEnd(true);
                }
            } else {
                pageIndex++;
                mPullToRefreshAdapter.loadMoreComplete();
            }
        }




        // Clears both the refresh and load-more states before the error view and a toast replace
        // the list.
        @Override
        public void getCourseSearchListFaild(String msg) {
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            if (mPullToRefreshAdapter != null) {
                mPullToRefreshAdapter.loadMoreFail();
            }
            showStatusView(LoadEnum.SYSTEM);
            UIUtils.showToast(msg);
        }

        @Override
        public void emptyData() {
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setRefreshing(false);
            }
            showStatusView(LoadEnum.DATA, "暂无课程");
            TanZhouAppDataAPI.sharedInstance(getActivity()).trackEvent(
                    EventType.START_APP_SCREEN,
                    "SearchScrollResultActivity",
                    "",
                    AopUtils.sendSpcecialMap(false, mFilterParams.getCourseName()),
                    false);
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
     * Reuses pageIndex, which the last successful page already advanced.
     */
    @Override
    public void onLoadMoreRequested() {
        mFilterParams.setCourseType("");
        mFilterParams.setTeacherMethod("");
        mCourseFilterSearchPresenter1.getCourseFilterList(pageIndex,pageSize,mFilterParams);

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
     * Shows the loading view and empties the adapter before the page-1 request, so old rows never
     * mix with new ones.
     */
    private void reloadListData() {
        showStatusView(LoadEnum.LOADING);
        pageIndex = 1;
        mCourseItems.clear();
        if (mPullToRefreshAdapter != null) {
            mPullToRefreshAdapter.setNewData(mCourseItems);
        }
        mFilterParams.setCourseType("");
        mFilterParams.setTeacherMethod("");
        mCourseFilterSearchPresenter1.getCourseFilterList(pageIndex,pageSize,mFilterParams);
    }
    public void scrollToUp() {
        if (mRecyclerView != null) {
            mRecyclerView.smoothScrollToPosition(0);
        }
    }

    /**
     * Stores the caller's object and blanks its course type and teaching method, then restarts
     * from page 1 just as a reload does.
     */
    public void setFilterParams(CourseFilterSearchParams filterParams) {
        mFilterParams = filterParams;
        pageIndex = 1;
        mCourseItems.clear();
        if (mPullToRefreshAdapter != null) {
            mPullToRefreshAdapter.setNewData(mCourseItems);
        }
        showStatusView(LoadEnum.LOADING);
        mFilterParams.setCourseType("");
        mFilterParams.setTeacherMethod("");
        mCourseFilterSearchPresenter1.getCourseFilterList(pageIndex,pageSize,mFilterParams);
    }

    /**
     * Records visibility for the success callback in addition to the framework's own handling.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
    }
}
