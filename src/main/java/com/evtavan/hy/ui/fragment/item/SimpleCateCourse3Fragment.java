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
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtavan.hy.R;
import com.evtavan.hy.adapter.SearchResultNormalCoursesAdapter;
import com.evtavan.hy.adapter.SearchStaggeredCoursesAdapter;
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
import com.evtavan.hy.util.HomeStaggeredGridLayoutManager;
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
 * Lists tab "3" (VIP) course results. It first searches by name; if that returns nothing, it falls back
 * to a recommended list shown in a single column under an empty-result header. Otherwise results
 * appear in a two-column staggered grid.
 */
@SuppressLint("ValidFragment")
public class SimpleCateCourse3Fragment extends BaseStatus2Fragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

  private final static String TABID = "3";
  private static String TAG = "SimpleCateCourse3Fragment";
  @BindView(R.id.rv) RecyclerView rv;
  private View mHeadView;
  private BaseQuickAdapter mPullToRefreshAdapter;
  private static final int PAGE_SIZE = 6;
  private int pageIndex = 1;
  private int pageSize = 10;
  private CourseFilterSearchPresenter mCourseFilterSearchPresenter1;
  private CourseFilterSearchParams mFilterParams;
  //是否需要初始化adapter
  private boolean mNeedInitAdapter = false;
  public RecyclerView mRecyclerView;
  public SwipeRefreshLayout mSwipeRefreshLayout;
  //是否查询到的是全部课程
  private boolean isFull;
  private long preRequestTime = 0;
  private List<CourseFilterSearchResponse.SearchCourseBean> mCourseItems = new ArrayList<>();
  private boolean firstHasNoDatas = false;
  private String searchCourseName;

  public static SimpleCateCourse3Fragment getInstance(CourseFilterSearchParams params,
      boolean isFullCourse) {
    SimpleCateCourse3Fragment sf = new SimpleCateCourse3Fragment();
    Bundle bundle = new Bundle();
    //是否查询全部课程
    bundle.putBoolean("FULLFRAGMENT", isFullCourse);
    bundle.putSerializable("CourseFilterSearchParams", params);
    sf.setArguments(bundle);
    return sf;
  }

  /**
   * The arguments must hold non-null params, and the first request starts here, before any view
   * exists.
   */
  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Bundle arguments = getArguments();
    mFilterParams = (CourseFilterSearchParams) arguments
        .getSerializable("CourseFilterSearchParams");
    // The teacher method is set to "8011" again before every request, so a replaced params object
    // still carries it.
    mFilterParams.setTeacherMethod("8011");
    searchCourseName = mFilterParams.getCourseName();
    isFull = arguments.getBoolean("FULLFRAGMENT");
    mCourseFilterSearchPresenter1 = new CourseFilterSearchPresenter(mContext);
    mCourseFilterSearchPresenter1.setRecommendSearchView(mRecommendSearchView);
    mCourseFilterSearchPresenter1
        .getSearchByNameList(pageIndex, pageSize, TABID, searchCourseName);
    showStatusView(LoadEnum.LOADING);
  }

  @Override
  public int getlayoutId() {
    return R.layout.fr_simple_cate_course;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View root = super.onCreateView(inflater, container, savedInstanceState);
    mRecyclerView = root.findViewById(R.id.rv);
    mSwipeRefreshLayout = (SwipeRefreshLayout) root.findViewById(R.id.swipeLayout);
    mHeadView = inflater.inflate(R.layout.layout_search_top_empty, null, false);
    initView();
    return root;
  }

  CourseFilterRecommendSearchView mRecommendSearchView = new CourseFilterRecommendSearchView() {
    @Override
    public void getCourseSearchRecommendListSuccess(
        List<CourseFilterSearchResponse.SearchCourseBean> datas, int pageNum, int pageSize) {
      handleDataSuccess(false, datas, pageNum, pageSize);
    }

    @Override
    public void getCourseSearchRecommendListFaild(String code, String msg) {
      // A failure on page one with no list built yet replaces the page with a status view: code
      // "-1" shows the network view and any other code the system view. Later failures only toast
      // and keep the current list.
      if (pageIndex == 1 && mPullToRefreshAdapter == null) {
        showStatusView("-1".equals(code) ? LoadEnum.NET : LoadEnum.SYSTEM);
      } else {
        ToastUtils.showShort(msg);
        hideStatusView();
        mPullToRefreshAdapter.loadMoreFail();
        mSwipeRefreshLayout.setRefreshing(false);
      }
    }

    @Override
    public void courseSearchRecommendEmptyData() {
      showStatusView(LoadEnum.DATA);
    }

    @Override
    public void getCourseSearchListSuccess(
        List<CourseFilterSearchResponse.SearchCourseBean> courses, int pageNum, int pageSize) {
      if (isVisible && getActivity() != null) {
        if (getActivity() instanceof SearchScrollResultActivity) {
          TanZhouAppDataAPI.sharedInstance(getActivity())
              .trackEvent(EventType.START_APP_SCREEN, "SearchScrollResultActivity", "",
                  AopUtils.sendSpcecialMap(true, mFilterParams.getCourseName()), false);
        }
      }
      // Clearing this flag makes load-more and the adapter rebuild follow the search path.
      firstHasNoDatas = false;
      handleDataSuccess(true, courses, pageNum, pageSize);
    }

    @Override
    public void getCourseSearchListFaild(String code, String msg) {
      UIUtils.showToast(msg);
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
      TanZhouAppDataAPI.sharedInstance(getActivity())
          .trackEvent(EventType.START_APP_SCREEN, "SearchScrollResultActivity", "",
              AopUtils.sendSpcecialMap(false, mFilterParams.getCourseName()), false);
      // Remembered so load-more keeps paging the recommended list and the rebuild uses the
      // single-column layout with a header.
      firstHasNoDatas = true;
      mCourseFilterSearchPresenter1
          .getSearchRecommendList(pageIndex, pageSize, TABID);
    }

  };

  private void handleDataSuccess(boolean isFromSearch,
      List<CourseFilterSearchResponse.SearchCourseBean> datas, int pageNum, int pageSize) {
    // Items must be appended before initData, which hands the whole list to an existing adapter.
    // Click positions also index this list, so it must stay in step with the adapter data.
    mCourseItems.addAll(datas);
    initData(datas);
    hideStatusView();
    // When the returned pageNum equals the current page, paging ends. The end footer is hidden if
    // the whole list has fewer than PAGE_SIZE (6) items, e.g. 4 items shows no footer. Otherwise
    // the next page index is advanced.
    if (pageIndex == pageNum) {
      mPullToRefreshAdapter
          .loadMoreEnd(mCourseItems.size() < PAGE_SIZE ? true : false);
    } else {
      pageIndex++;
      mPullToRefreshAdapter.loadMoreComplete();
    }
  }

  /**
   * 初始化Adapter
   *
   * @param datas
   */
  private void initData(List<CourseFilterSearchResponse.SearchCourseBean> datas) {
    // A new adapter is built only on page one, when none exists yet, after setFilterParams asked
    // for one, or when the current adapter does not match the result type.
    if (pageIndex == 1 && (mNeedInitAdapter || mPullToRefreshAdapter == null
        || firstHasNoDatas != (mPullToRefreshAdapter instanceof SearchResultNormalCoursesAdapter))) {
      if (firstHasNoDatas) {
        mRecyclerView
            .setLayoutManager(new LinearLayoutManager(getContext()));
        mPullToRefreshAdapter = new SearchResultNormalCoursesAdapter(mContext, datas);
        // A fresh header is inflated on each rebuild because a view can be attached to only one
        // parent.
        mHeadView = getLayoutInflater()
            .inflate(R.layout.layout_search_top_empty, null, false);
        mPullToRefreshAdapter.addHeaderView(mHeadView);
      } else {
        HomeStaggeredGridLayoutManager staggeredGridLayoutManager = new HomeStaggeredGridLayoutManager(
            2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(staggeredGridLayoutManager);
        mPullToRefreshAdapter = new SearchStaggeredCoursesAdapter(mContext, datas);
      }

      mPullToRefreshAdapter.setOnLoadMoreListener(this, mRecyclerView);
      mPullToRefreshAdapter
          .setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
              CourseFilterSearchResponse.SearchCourseBean bean = mCourseItems.get(position);
              CountUtils
                  .addAppCount(mContext, AppCountEnum.C10022,
                      "type", "搜索结果界面");
              if (StringUtil.isEmpty(mFilterParams.getCateId())) {
                TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.START_APP_SCREEN,
                    "CourseInfoActivity", "", AopUtils.sendSpcecialMap(position + 1, "搜索结果页", "5", "",
                        "5311", bean.getCourseId(), "", bean.getPrice(),
                        mFilterParams.getCourseName()), true, "", "", "", "5");
              } else {
                TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.START_APP_SCREEN,
                    "CourseInfoActivity", "",
                    AopUtils.sendSpcecialMapTwo(position + 1, "分类页", "16", "", "5311",
                        bean.getCourseId(), "", bean.getPrice(),
                        mFilterParams.getCourseName(), mFilterParams.getCateId()),
                    true, "", "", "", "16");
              }
              Map<String, String> mapTwo = new HashMap<>();
              mapTwo.put("courseId", bean.getCourseId());
              mapTwo.put("itemIndex", position + "");
              mapTwo.put("table", "精品视频课");
              TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK,
                  "SearchScrollResultActivity", "A-5-E0005",
                  mapTwo, "", true);
              SystemUtil.selectCourse(mContext, bean.getTeachingMethod(), bean.getCourseId());
            }
          });
      mRecyclerView.setAdapter(mPullToRefreshAdapter);
    } else {
      if (pageIndex == 1) {
        if (!firstHasNoDatas) {
          // On a refreshed search result, any header left from an earlier empty-result list is
          // dropped.
          mPullToRefreshAdapter.removeAllHeaderView();
        }
      }
      mPullToRefreshAdapter.setNewData(mCourseItems);
    }
    mSwipeRefreshLayout.setRefreshing(false);
  }

  private void initView() {
    // Pull-to-refresh is turned off inside SearchScrollResultActivity and enabled everywhere else.
    boolean enable = getActivity() instanceof SearchScrollResultActivity;
    if (enable) {
      mSwipeRefreshLayout.setEnabled(false);
    } else {
      mSwipeRefreshLayout.setOnRefreshListener(this);
    }
    mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
    // Touches are consumed while refreshing, so the list cannot scroll while its data is being
    // replaced.
    mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View arg0, MotionEvent arg1) {
        // 当列表正在刷新中，禁止滑动
        if (mSwipeRefreshLayout.isRefreshing()) {
          LogUtil.d("########## initView");
          return true;
        }
        return false;
      }
    });
  }

  @Override public void onLoadMoreRequested() {
    long nowTime = System.currentTimeMillis();
    // Requests within 900 ms of the last one sent are dropped. For example, with the last request
    // at t=1000, one at 1500 is ignored and one at 1900 is sent.
    if (nowTime - preRequestTime < 900) {
      mPullToRefreshAdapter.loadMoreComplete();
    } else {
      mFilterParams.setTeacherMethod("8011");
      if (firstHasNoDatas) {
        mCourseFilterSearchPresenter1.getSearchRecommendList(pageIndex, pageSize, TABID);
      } else {
        mCourseFilterSearchPresenter1
            .getSearchByNameList(pageIndex, pageSize, TABID, searchCourseName);
      }
      preRequestTime = nowTime;
    }
  }

  @Override public void onRefresh() {
    reloadListData();
  }

  /**
   * Always restarts from page one with the name search, even when the list was showing
   * recommendations.
   */
  private void reloadListData() {
    showStatusView(LoadEnum.LOADING);
    pageIndex = 1;
    mCourseItems.clear();
    if (mPullToRefreshAdapter != null) {
      mPullToRefreshAdapter.notifyDataSetChanged();
    }
    mFilterParams.setTeacherMethod("8011");
    mCourseFilterSearchPresenter1
        .getSearchByNameList(pageIndex, pageSize, TABID, searchCourseName);
  }

  @Override public void onReloadData() {
    reloadListData();
  }

  public void scrollToUp() {
    if (mRecyclerView != null) {
      mRecyclerView.smoothScrollToPosition(0);
    }
  }

  /**
   * Replaces the search criteria, resets paging and forces the next page-one result to rebuild the
   * adapter and layout.
   */
  public void setFilterParams(CourseFilterSearchParams courseFilterSearchParams) {
    this.mFilterParams = courseFilterSearchParams;
    searchCourseName = mFilterParams.getCourseName();
    pageIndex = 1;
    mCourseItems.clear();
    if (mPullToRefreshAdapter != null) {
      mPullToRefreshAdapter.notifyDataSetChanged();
    }
    mNeedInitAdapter = true;
    showStatusView(LoadEnum.LOADING);
    mFilterParams.setTeacherMethod("8011");
    mCourseFilterSearchPresenter1
        .getSearchByNameList(pageIndex, pageSize, TABID, searchCourseName);
  }

  /**
   * Set from setUserVisibleHint. The search-result tracking event fires only while this tab is
   * visible.
   */
  public boolean isVisible;

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    LogUtil.d(TAG, "####  setUserVisibleHint  isVisibleToUser =" + isVisibleToUser);
    this.isVisible = isVisibleToUser;
  }
}
