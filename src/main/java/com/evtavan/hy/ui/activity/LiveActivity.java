/*
 * Shows live courses in a two-column grid and pages through results from the live-course endpoint.
 * init() sets up the views and requests page 1. Swipe-to-refresh and refresh() reload page 1, and
 * the adapter's load-more callback fetches the next page. initData sends the request, and its
 * callback replaces or appends the adapter's data, keeps list in step and switches the status
 * layout between loading, success, empty and error views. Every path shares the page counter,
 * which moves before each request and rolls back when a load-more fails.
 */
package com.evtavan.hy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.evtavan.hy.R;
import com.evtavan.hy.adapter.CourseGridPullToRefreshAdapter;
import com.evtavan.hy.base.BaseStatusActivity;
import com.evtavan.hy.manager.LogManager;
import com.evtavan.hy.util.SystemUtil;
import com.evtavan.hy.util.UIUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renlerio.common.manager.HintManager;
import com.renlerio.common.config.Constant;
import com.renlerio.common.domain.Courses;
import com.renlerio.common.domain.ViewType;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * initView registers this class as the swipe layout's refresh listener, and it becomes the
 * adapter's load-more listener when the adapter is first created.
 */
public class LiveActivity extends BaseStatusActivity implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.rv)
    public RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.ll_rv)
    public LinearLayout llRv;
    /**
     * Created on the first successful refresh that returns courses; load-more can only fire after
     * that, so the non-refresh paths that use it rely on it existing.
     */
    private CourseGridPullToRefreshAdapter pullToRefreshAdapter;
    /**
     * Courses shown since the last successful refresh: a new list on each refresh, extended by
     * every page that loads.
     */
    private ArrayList<Courses> list;
    private int page = 1;//默认第一页

    /**
     * Sets page before the request: a refresh resets it to 1 and a load-more advances it, so a
     * load-more after page 2 asks for page 3. The request also carries a page size of 10.
     */
    private void initData(final boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }
        final Map<String, String> params = new HashMap();
        params.put("pageIndex", "" + page);
        params.put("pageSize", 10 + "");
        params.put("terminalType", 2 + "");
        OkHttpUtils
                .post()
                .url(Constant.queryLiveCourse)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Stops the spinner and, for a load-more, undoes the page increment so a
                        // retry asks for the same page again.
                        resetLoadState(isRefresh);
                        // An unresolved host shows the network-error view without a report; any
                        // other failure shows the system error and is logged with the request
                        // parameters.
                        if (e instanceof UnknownHostException) {
                            showLayout(ViewType.NETWORK_ERROR, llRv);
                        } else {
                            showLayout(ViewType.SYSTEM_ERROR, llRv, HintManager.SYSTEM_ERROR);
                            LogManager.reportSystemError(params, e, Constant.queryLiveCourse);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Status "0" means success; any other status toasts the server message
                            // and shows the data-error layout. A success response without a data
                            // object throws on the next lines and ends in the catch block.
                            String status = jsonObject.optString("status");
                            JSONObject data = jsonObject.optJSONObject("data");
                            if ("0".equals(status)) {
                                // The total course count gives the page count, which is compared
                                // with page below to detect the last page.
                                int countPage = SystemUtil.countPage(data.optInt("count"));
                                JSONArray jsonArray = data.getJSONArray("courses");
                                Gson gson = new Gson();
                                String jsonArrayString = jsonArray.toString();
                                Type type = new TypeToken<ArrayList<Courses>>() {
                                }.getType();
                                List<Courses> courses = gson.fromJson(jsonArrayString, type);
                                // A null or empty page stops the spinner. On load-more it ends
                                // load-more; otherwise it shows the no-live-courses message. Either
                                // way it returns, leaving the adapter, list and page count untouched.
                                if (null == courses || courses.size() <= 0) {
                                    mSwipeRefreshLayout.setRefreshing(false);
                                    if (!isRefresh) {
                                        pullToRefreshAdapter.loadMoreEnd(false);
                                        return;
                                    }
                                    showLayout(ViewType.DATA_ERROR, llRv, "( ^_^ ) 没有课程正在直播");
                                    return;
                                }

                                // The first refresh builds the adapter and wires load-more to this
                                // activity. Later refreshes replace its data and re-enable
                                // load-more, which an earlier last page may have ended.
                                if (isRefresh) {
                                    list = new ArrayList<>();
                                    if (pullToRefreshAdapter == null) {
                                        pullToRefreshAdapter = new CourseGridPullToRefreshAdapter(courses);
                                        pullToRefreshAdapter.setOnLoadMoreListener(LiveActivity.this, mRecyclerView);
                                        mRecyclerView.setAdapter(pullToRefreshAdapter);
                                        mSwipeRefreshLayout.setRefreshing(false);
                                    } else {
                                        pullToRefreshAdapter.setNewData(courses);//直接刷新
                                        mSwipeRefreshLayout.setRefreshing(false);
                                        pullToRefreshAdapter.setEnableLoadMore(true);
                                    }
                                } else {
                                    // Appends the page and clears the loading footer so the
                                    // adapter can request again.
                                    pullToRefreshAdapter.addData(courses);
                                    pullToRefreshAdapter.loadMoreComplete();//加载更多完成
                                }
                                list.addAll(courses);
                                showLayout(ViewType.SUCCEED, llRv);
                                // Ends load-more once the last page is shown: with countPage 3,
                                // loading page 3 stops further requests.
                                if (countPage == page) {
                                    pullToRefreshAdapter.loadMoreEnd(false);
                                }
                            } else {
                                UIUtils.showToast(jsonObject.optString("msg"));
                                showLayout(ViewType.DATA_ERROR, llRv);
                                LogManager.reportDataError(params, response, Constant.queryLiveCourse);
                            }
                        } catch (Exception e) {
                            // A parse failure resets the spinner and page counter like a failed
                            // request, then shows a data error and reports the raw response.
                            resetLoadState(isRefresh);
                            showLayout(ViewType.DATA_ERROR, llRv);
                            LogManager.reportExceptionError(params, response, e, Constant.queryLiveCourse);
                        }
                    }
                });
    }

    private void resetLoadState(boolean isRefresh) {
        mSwipeRefreshLayout.setRefreshing(false);
        if (!isRefresh) {
            page--;
            pullToRefreshAdapter.loadMoreFail();
        }
    }

    private void initView() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));//特定颜色
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));//网格布局
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live;
    }

    /**
     * Opens this screen from the given context with an explicit intent.
     */
    public static void start(Context context) {
        Intent starter = new Intent();
        starter.setClass(context, LiveActivity.class);
        context.startActivity(starter);
    }

    /**
     * The listeners are wired before the first request so gestures and the adapter callback have
     * their targets. The loading layout then shows while page 1 is pending.
     */
    @Override
    public void init() {
        setTitle("正在直播");
        initView();
        initData(true);
        llRv.setPadding(0, 20, 0, 0);
        showLayout(ViewType.LOAD, llRv);
    }


    @Override
    public void onLoadMoreRequested() {
        //上拉加载更多
        initData(false);
    }

    @Override
    public void onRefresh() {
        initData(true);
    }

    /**
     * Unlike onRefresh, this switches to the full loading layout before it reloads page 1.
     */
    @Override
    protected void refresh() {
        showLayout(ViewType.LOAD, llRv);
        initData(true);
    }
}
