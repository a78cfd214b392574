/*
 * Shows the user's coupons in three tabbed pages, each a swipe-to-refresh list that loads pages
 * from the same coupon endpoint; the pages differ only in the userUseStatus value they send.
 * initView builds the three pages, wires each page's refresh layout and list, sends the first
 * request for each, then links the tab strip to the pager. Each initData method owns one page
 * counter, one adapter and one backing list. Refresh resets its counter to zero, load-more
 * advances it, and a failed load-more steps it back. The activity is the single refresh and
 * load-more listener for all three pages and routes each callback by the selected tab.
 */
package com.evtavan.hy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.evtavan.hy.R;
import com.evtavan.hy.adapter.MyQuickAdapter;
import com.evtavan.hy.adapter.ViewPagerAdapter;
import com.evtavan.hy.base.BaseActivity;
import com.evtavan.hy.helper.SystemHelp;
import com.evtavan.hy.manager.LogManager;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.SystemUtil;
import com.evtavan.hy.util.UIUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renlerio.common.config.Constant;
import com.renlerio.common.domain.Coupon;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Field;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Both list callbacks are implemented once for all three pages, so they cannot tell which list
 * fired them and rely on the selected tab instead.
 */
public class CouponsActivity extends BaseActivity
        implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Mirrors the rows of the first tab's adapter so the click handler can look up a coupon by
     * position; it is recreated on refresh and extended on load-more, and list2 and list3 do the
     * same for the other tabs.
     */
    private List<Coupon> list1;
    private List<Coupon> list2;
    private List<Coupon> list3;
    private LayoutInflater mInflater;
    private View view1, view2, view3;
    private RecyclerView mRecyclerView1;
    private SwipeRefreshLayout mSwipeRefreshLayout1;
    private MyQuickAdapter pullToRefreshAdapter1;
    private RecyclerView mRecyclerView2;
    private SwipeRefreshLayout mSwipeRefreshLayout2;
    private MyQuickAdapter pullToRefreshAdapter2;
    private RecyclerView mRecyclerView3;
    private SwipeRefreshLayout mSwipeRefreshLayout3;
    private MyQuickAdapter pullToRefreshAdapter3;
    private List<String> mTitleList = new ArrayList<>();
    private List<View> mViewList = new ArrayList<>();
    @BindView(R.id.tabs)
    public TabLayout mTabLayout;
    @BindView(R.id.vp_view)
    public ViewPager mViewPager;
    /**
     * Zero-based page indexes sent as pageIndex, one per tab; each is changed only by its own
     * initData method.
     */
    private int page1 = 0, page2 = 0, page3 = 0;


    /**
     * Loads one page for the first tab: with isRefresh true it requests page 0 and replaces the
     * rows, otherwise it requests the next page and appends to them.
     */
    private void initData1(final boolean isRefresh) {
        if (isRefresh) {
            page1 = 0;
        } else {
            page1++;
        }
        // Final so both callbacks can pass the same parameters to the error reports.
        final Map<String, String> params = new HashMap<String, String>();
        params.put("userUseStatus", "100");
        params.put("token", SPUtils.getToken());
        params.put("pageSize", "10");
        params.put("pageIndex", page1 + "");
        params.put("terminalType", "2");
        // This tab sends its request with post, while the other two use get; all three target
        // Constant.queryMyCoupons with the same parameter names.
        OkHttpUtils.post().url(Constant.queryMyCoupons).params(params).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                if (e instanceof UnknownHostException) {
                    UIUtils.showNetErorrToast();
                } else {
                    UIUtils.showSystemErorrToast();
                    LogManager.reportSystemError(params, e, Constant.queryMyCoupons);
                }
                // A failed refresh only stops the spinner and keeps the rows already shown.
                if (isRefresh) {
                    mSwipeRefreshLayout1.setRefreshing(false);
                } else {
                    // Undoes the increment made before the request, so the next load-more asks for
                    // the same page again; for example page1 goes from 2 to 3 for the attempt and
                    // back to 2 on failure.
                    page1--;
                    pullToRefreshAdapter1.loadMoreFail();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // A malformed body, a missing data object or a missing result array all throw
                    // and end up in the catch block below.
                    JSONObject obj = new JSONObject(response);
                    String status = obj.optString("status");
                    JSONObject data = obj.optJSONObject("data");
                    if ("0".equals(status)) {
                        int count = data.optInt("count");
                        // SystemUtil.countPage turns the total count into a page count, which is
                        // compared with page1 + 1 further down.
                        int maxpage = SystemUtil.countPage(count);
                        String json = data.getJSONArray("result").toString();
                        List<Coupon> couponList =
                                (new Gson()).fromJson(json, new TypeToken<ArrayList<Coupon>>() {
                                }.getType());
                        // A null or empty page changes nothing: the adapter, list1 and the
                        // end-of-data state stay as they were.
                        if (couponList != null && couponList.size() > 0) {
                            if (isRefresh) {
                                list1 = new ArrayList<>();
                                // The adapter is created on the first non-empty response rather
                                // than in initView, and only then is it given the load-more
                                // listener and attached to the RecyclerView.
                                if (pullToRefreshAdapter1 == null) {
                                    pullToRefreshAdapter1 = new MyQuickAdapter(mContext, couponList, 1);
                                    pullToRefreshAdapter1.setOnLoadMoreListener(CouponsActivity.this, mRecyclerView1);
                                    mRecyclerView1.setAdapter(pullToRefreshAdapter1);
                                } else {
                                    // Later refreshes swap in the new rows, stop the spinner and
                                    // turn load-more back on after an earlier end of data.
                                    pullToRefreshAdapter1.setNewData(couponList);
                                    mSwipeRefreshLayout1.setRefreshing(false);
                                    pullToRefreshAdapter1.setEnableLoadMore(true);
                                }
                            } else {
                                // Load-more appends to the existing adapter and clears its loading
                                // footer.
                                pullToRefreshAdapter1.addData(couponList);
                                pullToRefreshAdapter1.loadMoreComplete();
                            }
                            list1.addAll(couponList);
                            // Paging stops once the zero-based page counter reaches the last of
                            // the pages SystemUtil.countPage derives from count.
                            if (maxpage == page1 + 1) {
                                // For example, if countPage gives 3, the end is marked when page1
                                // is 2, the third page.
                                pullToRefreshAdapter1.loadMoreEnd(false);
                            }
                        }
                    } else if ("6101".equals(status)) {
                        // Status 6101 ends the session through SystemHelp.logout instead of
                        // showing a message.
                        SystemHelp.logout(mContext);
                    } else {
                        // Any other status shows the server's msg text and reports the raw
                        // response.
                        UIUtils.showToast(obj.optString("msg"));
                        LogManager.reportDataError(params, response, Constant.queryMyCoupons);
                    }
                } catch (Exception e) {
                    // Parse failures are reported with the raw response and shown as a system
                    // error; the spinner and load-more footer are left as they are.
                    LogManager.reportExceptionError(params, response, e, Constant.queryMyCoupons);
                    UIUtils.showSystemErorrToast();
                }

            }
        });
    }

    /**
     * Same flow as initData1 for the second tab, with its own counter, adapter, list and refresh
     * layout, userUseStatus 101 and a get request.
     */
    private void initData2(final boolean isRefresh) {
        if (isRefresh) {
            page2 = 0;
        } else {
            page2++;
        }
        final Map<String, String> params = new HashMap<String, String>();
        params.put("userUseStatus", "101");
        params.put("token", SPUtils.getToken());
        params.put("pageSize", "10");
        params.put("pageIndex", page2 + "");
        params.put("terminalType", "2");
        OkHttpUtils.get().url(Constant.queryMyCoupons).params(params).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                if (e instanceof UnknownHostException) {
                    UIUtils.showNetErorrToast();
                } else {
                    UIUtils.showSystemErorrToast();
                    LogManager.reportSystemError(params, e, Constant.queryMyCoupons);
                }
                if (isRefresh) {
                    mSwipeRefreshLayout2.setRefreshing(false);
                } else {
                    page2--;
                    pullToRefreshAdapter2.loadMoreFail();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject obj = new JSONObject(response);
                    String status = obj.optString("status");
                    JSONObject data = obj.optJSONObject("data");
                    if ("0".equals(status)) {
                        int count = data.optInt("count");
                        int maxpage = SystemUtil.countPage(count);
                        String json = data.getJSONArray("result").toString();
                        List<Coupon> couponList =
                                (new Gson()).fromJson(json, new TypeToken<ArrayList<Coupon>>() {
                                }.getType());
                        if (couponList != null && couponList.size() > 0) {
                            if (isRefresh) {
                                list2 = new ArrayList<>();
                                if (pullToRefreshAdapter2 == null) {
                                    pullToRefreshAdapter2 = new MyQuickAdapter(mContext, couponList, 2);
                                    pullToRefreshAdapter2.setOnLoadMoreListener(CouponsActivity.this, mRecyclerView2);
                                    mRecyclerView2.setAdapter(pullToRefreshAdapter2);
                                } else {
                                    pullToRefreshAdapter2.setNewData(couponList);
                                    mSwipeRefreshLayout2.setRefreshing(false);
                                    pullToRefreshAdapter2.setEnableLoadMore(true);
                                }
                            } else {
                                pullToRefreshAdapter2.addData(couponList);
                                pullToRefreshAdapter2.loadMoreComplete();
                            }
                            list2.addAll(couponList);
                            if (maxpage == page2 + 1) {
                                pullToRefreshAdapter2.loadMoreEnd(false);
                            }
                        }
                    } else if ("6101".equals(status)) {
                        SystemHelp.logout(mContext);
                    } else {
                        UIUtils.showToast(obj.optString("msg"));
                        LogManager.reportDataError(params, response, Constant.queryMyCoupons);
                    }
                } catch (Exception e) {
                    LogManager.reportExceptionError(params, response, e, Constant.queryMyCoupons);
                    UIUtils.showSystemErorrToast();
                }

            }
        });
    }

    /**
     * Same flow as initData1 for the third tab, with its own counter, adapter, list and refresh
     * layout, userUseStatus 102 and a get request.
     */
    private void initData3(final boolean isRefresh) {
        if (isRefresh) {
            page3 = 0;
        } else {
            page3++;
        }
        final Map<String, String> params = new HashMap<String, String>();
        params.put("userUseStatus", "102");
        params.put("token", SPUtils.getToken());
        params.put("pageSize", "10");
        params.put("pageIndex", page3 + "");
        params.put("terminalType", "2");
        OkHttpUtils.get().url(Constant.queryMyCoupons).params(params).build().execute(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                if (e instanceof UnknownHostException) {
                    UIUtils.showNetErorrToast();
                } else {
                    UIUtils.showSystemErorrToast();
                    LogManager.reportSystemError(params, e, Constant.queryMyCoupons);
                }
                if (isRefresh) {
                    mSwipeRefreshLayout3.setRefreshing(false);
                } else {
                    page3--;
                    pullToRefreshAdapter3.loadMoreFail();
                }
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject obj = new JSONObject(response);
                    String status = obj.optString("status");
                    JSONObject data = obj.optJSONObject("data");
                    if ("0".equals(status)) {
                        int count = data.optInt("count");
                        int maxpage = SystemUtil.countPage(count);
                        String json = data.getJSONArray("result").toString();
                        List<Coupon> couponList =
                                (new Gson()).fromJson(json, new TypeToken<ArrayList<Coupon>>() {
                                }.getType());
                        if (couponList != null && couponList.size() > 0) {
                            if (isRefresh) {
                                list3 = new ArrayList<>();
                                if (pullToRefreshAdapter3 == null) {
                                    pullToRefreshAdapter3 = new MyQuickAdapter(mContext, couponList, 3);
                                    pullToRefreshAdapter3.setOnLoadMoreListener(CouponsActivity.this, mRecyclerView3);
                                    mRecyclerView3.setAdapter(pullToRefreshAdapter3);
                                } else {
                                    pullToRefreshAdapter3.setNewData(couponList);
                                    mSwipeRefreshLayout3.setRefreshing(false);
                                    pullToRefreshAdapter3.setEnableLoadMore(true);
                                }
                            } else {
                                pullToRefreshAdapter3.addData(couponList);
                                pullToRefreshAdapter3.loadMoreComplete();
                            }
                            list3.addAll(couponList);
                            if (maxpage == page3 + 1) {
                                pullToRefreshAdapter3.loadMoreEnd(false);
                            }
                        }
                    } else if ("6101".equals(status)) {
                        SystemHelp.logout(mContext);
                    } else {
                        UIUtils.showToast(obj.optString("msg"));
                        LogManager.reportDataError(params, response, Constant.queryMyCoupons);
                    }
                } catch (Exception e) {
                    LogManager.reportExceptionError(params, response, e, Constant.queryMyCoupons);
                    UIUtils.showSystemErorrToast();
                }

            }
        });
    }

    /**
     * Builds the three pages from one layout, so each page has its own swipeLayout and rv found
     * inside it; the first request for every tab goes out before the tabs are created, and the
     * responses fill the lists later.
     */
    private void initView() {
        mInflater = LayoutInflater.from(this);
        view1 = mInflater.inflate(R.layout.item_recycler_view, null);
        view2 = mInflater.inflate(R.layout.item_recycler_view, null);
        view3 = mInflater.inflate(R.layout.item_recycler_view, null);
        // Pages and titles are added in the same order, so index 0 in both is the tab that
        // onRefresh and onLoadMoreRequested map to initData1.
        mViewList.add(view1);
        mViewList.add(view2);
        mViewList.add(view3);
        initView1(view1);
        initView2(view2);
        initView3(view3);
        initData1(true);
        initData2(true);
        initData3(true);
        mTitleList.add("当前可用");
        mTitleList.add("已过期");
        mTitleList.add("已使用");
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.addTab(mTabLayout.newTab().setText(mTitleList.get(0)));
        mTabLayout.addTab(mTabLayout.newTab().setText(mTitleList.get(1)));
        mTabLayout.addTab(mTabLayout.newTab().setText(mTitleList.get(2)));
        // The pager adapter receives views and titles in matching order, so view i is shown under
        // title i.
        ViewPagerAdapter mAdapter = new ViewPagerAdapter(mViewList, mTitleList);
        //给ViewPager设置适配器
        mViewPager.setAdapter(mAdapter);
        //将TabLayout和ViewPager关联起来。
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabsFromPagerAdapter(mAdapter);
        // Posted so it runs after the tab views have been created and laid out.
        mTabLayout.post(new Runnable() {

            @Override
            public void run() {
                // Insets every tab by 26 dp on each side.
                setIndicator(mTabLayout, 26, 26);
            }
        });
    }

    /**
     * Binds the first page's refresh layout and list; initData1 attaches the adapter later.
     */
    private void initView1(View view) {
        mSwipeRefreshLayout1 = view.findViewById(R.id.swipeLayout);
        mRecyclerView1 = view.findViewById(R.id.rv);
        mSwipeRefreshLayout1.setOnRefreshListener(this);
        mSwipeRefreshLayout1.setColorSchemeColors(Color.rgb(47, 223, 189));
        mRecyclerView1.setLayoutManager(new LinearLayoutManager(mContext));
        // The click handler reads list1, which holds rows only after a refresh has returned
        // coupons.
        mRecyclerView1.addOnItemTouchListener(new OnItemClickListener() {

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The use scope is checked, but no action follows for any value
                "10212".equals(list1.get(position).getUseScope());
            }
        });
    }

    /**
     * Same binding for the second page, with a click handler that takes no action.
     */
    private void initView2(View view) {
        mSwipeRefreshLayout2 = view.findViewById(R.id.swipeLayout);
        mRecyclerView2 = view.findViewById(R.id.rv);
        mSwipeRefreshLayout2.setOnRefreshListener(this);
        mSwipeRefreshLayout2.setColorSchemeColors(Color.rgb(47, 223, 189));
        mRecyclerView2.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView2.addOnItemTouchListener(new OnItemClickListener() {

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    /**
     * Same binding for the third page, with a click handler that takes no action.
     */
    private void initView3(View view) {
        mSwipeRefreshLayout3 = view.findViewById(R.id.swipeLayout);
        mRecyclerView3 = view.findViewById(R.id.rv);
        mSwipeRefreshLayout3.setOnRefreshListener(this);
        mSwipeRefreshLayout3.setColorSchemeColors(Color.rgb(47, 223, 189));
        mRecyclerView3.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView3.addOnItemTouchListener(new OnItemClickListener() {

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    @Override
    public void init() {
        setTitle("优惠券");
        initView();
    }

    /**
     * Starts this activity from the given Context without any extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, CouponsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_discount;
    }

    /**
     * Routes load-more by selected tab: positions 0 and 1 go to the first two tabs, and any other
     * value, including -1 when no tab is selected, goes to the third.
     */
    @Override
    public void onLoadMoreRequested() {
        if (mTabLayout.getSelectedTabPosition() == 0) {
            initData1(false);
        } else if (mTabLayout.getSelectedTabPosition() == 1) {
            initData2(false);
        } else {
            initData3(false);
        }
    }

    /**
     * Uses the same routing by selected tab rather than by which refresh layout was pulled.
     */
    @Override
    public void onRefresh() {
        if (mTabLayout.getSelectedTabPosition() == 0) {
            initData1(true);
        } else if (mTabLayout.getSelectedTabPosition() == 1) {
            initData2(true);
        } else {
            initData3(true);
        }
    }

    /**
     * Gives every tab equal width and insets each by the given dp margins. Relies on TabLayout
     * keeping its tab row in a private LinearLayout field named slidingTabIndicator.
     */
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        // Without that field the tabs stay as laid out.
        if (tabStrip == null) return;
        // The field is private, so access must be enabled before it can be read.
        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Converts dp to pixels with the system display metrics; for example 26 dp at a density of
        // 2.0 gives 52 px, with any fraction dropped by the int cast.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());
        // Each tab gets zero width with weight 1, so the row's width is split equally before the
        // margins are taken out; padding is removed as well.
        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }
}
