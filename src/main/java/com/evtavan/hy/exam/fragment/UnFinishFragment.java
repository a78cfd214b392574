/*
 * Shows the user's exam papers whose submitStatus is 0, 2 or 3 in a pull-to-refresh list that
 * loads more pages as you scroll. Tapping a paper opens it only while the current time is between
 * its start and end times. onViewCreated, onRefresh, onLoadMoreRequested and a sticky
 * REFRESH_ANSWER event all call initData, which posts one page request and, in its callback,
 * updates the page counter, the adapter and the list field. The adapter is built on the first
 * non-empty refresh and reused after that. The list field holds the same rows as the adapter so a
 * click position can be looked up.
 */
package com.evtavan.hy.exam.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseFragment;
import com.evtavan.hy.exam.activity.DetailedActivity;
import com.evtavan.hy.exam.adapter.ExamPullToRefreshAdapter;
import com.evtavan.hy.helper.SystemHelp;
import com.evtavan.hy.manager.LogManager;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.SystemUtil;
import com.evtavan.hy.util.UIUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renlerio.common.config.Constant;
import com.renlerio.common.domain.Exam;
import com.renlerio.common.eventBus.EventConstant;
import com.renlerio.common.eventBus.MessageEvent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class UnFinishFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.rv)
    public RecyclerView mRecyclerView;

    @BindView(R.id.swipeLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Zero-based pageIndex. It is increased before a load-more request and decreased when that
     * request fails, so a retry asks for the same page.
     */
    private int page = 0;

    private ExamPullToRefreshAdapter pullToRefreshAdapter;

    /**
     * Holds the same rows as the adapter, in the same order; the click handler indexes it by
     * position. It is null until a refresh returns.
     */
    private List<Exam> list;

    @Override
    public int getlayoutId() {
        return R.layout.fragment_unfinish;
    }

    /**
     * A refresh asks for page 0 and a load-more asks for the next page. The callback chooses
     * between replacing the rows, appending to them, clearing them, or ending paging. page changes
     * before the request is sent.
     */
    private void initData(final boolean isRefresh) {
        if (isRefresh) {
            page = 0;
        } else {
            page = page + 1;
        }
        final Map<String, String> params = new HashMap<>();
        params.put("token", SPUtils.getToken());
        params.put("pageIndex", page + "");
        params.put("pageSize", "10");
        // The three status values are sent together as one comma-separated parameter.
        params.put("submitStatus", "0,2,3");
        params.put("terminalType", "2");
        OkHttpUtils.post()
                .url(Constant.getExamList)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // UnknownHostException shows a network message and is not reported. Any
                        // other error is reported through LogManager with the params.
                        if (e instanceof UnknownHostException) {
                            UIUtils.showToast("网络异常");
                        } else {
                            UIUtils.showToast("获取数据失败!");
                            LogManager.reportSystemError(params, e, Constant.getExamList);
                        }
                        // A failed refresh only stops the spinner. A failed load-more steps page
                        // back and marks the load-more as failed.
                        if (isRefresh) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        } else {
                            page = page - 1;
                            pullToRefreshAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject json = new JSONObject(response);
                            String status = json.optString("status");
                            // Status "0" is success, "6101" logs the user out, and any other
                            // status shows the server's msg field.
                            if ("0".equals(status)) {
                                JSONObject data = json.optJSONObject("data");
                                int totalItems = data.optInt("totalItem");
                                int countPage = SystemUtil.countPage(totalItems);//总分页数
                                // If data or studentPaperList is missing, an exception is thrown
                                // here and handled by the catch block below.
                                String jsonStr = data.getJSONArray("studentPaperList").toString();
                                // This local list shadows the field, which is reached through
                                // UnFinishFragment.this.list.
                                List<Exam> list = new Gson().fromJson(jsonStr, new TypeToken<ArrayList<Exam>>() {
                                }.getType());
                                // An empty or null page clears the rows on refresh and ends
                                // paging on load-more.
                                if (list == null || list.size() <= 0) {
                                    if (isRefresh) {
                                        mSwipeRefreshLayout.setRefreshing(false);
                                        // Resets the field to an empty list so it matches the
                                        // adapter after setNewData. If the first refresh is empty,
                                        // no adapter is attached yet.
                                        UnFinishFragment.this.list = new ArrayList<>();
                                        if (pullToRefreshAdapter != null) {
                                            pullToRefreshAdapter.setNewData(new ArrayList<Exam>());
                                        }
                                    } else {
                                        pullToRefreshAdapter.loadMoreEnd(false);
                                    }
                                    return;
                                }
                                if (isRefresh) {//下拉加载
                                    UnFinishFragment.this.list = new ArrayList<>();
                                    if (pullToRefreshAdapter == null) {
                                        // On the first non-empty refresh the adapter is created
                                        // around this page and this fragment becomes its load-more
                                        // listener.
                                        pullToRefreshAdapter = new ExamPullToRefreshAdapter(list, false);
                                        pullToRefreshAdapter.setOnLoadMoreListener(UnFinishFragment.this, mRecyclerView);
                                        mRecyclerView.setAdapter(pullToRefreshAdapter);
                                        mSwipeRefreshLayout.setRefreshing(false);
                                    } else {
                                        // A later refresh swaps in the page and turns load-more
                                        // back on after any earlier loadMoreEnd.
                                        pullToRefreshAdapter.setNewData(list);
                                        mSwipeRefreshLayout.setRefreshing(false);
                                        pullToRefreshAdapter.setEnableLoadMore(true);
                                    }
                                } else {
                                    // A load-more appends the page and closes the loading footer.
                                    pullToRefreshAdapter.addData(list);
                                    pullToRefreshAdapter.loadMoreComplete();
                                }
                                // A refresh starts from an empty field list and a load-more
                                // extends it; both keep it matching the adapter rows.
                                UnFinishFragment.this.list.addAll(list);
                                // Paging ends when the page just loaded is the last of
                                // SystemUtil.countPage. For example, if countPage is 3, paging
                                // stops after pageIndex 2.
                                if (page + 1 >= countPage) {
                                    pullToRefreshAdapter.loadMoreEnd(false);
                                }
                            } else if ("6101".equals(status)) {
                                SystemHelp.logout(mContext);
                            } else {
                                UIUtils.showToast(json.optString("msg"));
                            }
                        } catch (Exception e) {
                            // Catches parse errors and errors from the UI updates above. It
                            // reports them with the raw response and params, then shows
                            // error_json.
                            LogManager.reportExceptionError(params, response, e, Constant.getExamList);
                            UIUtils.showToast(UIUtils.getResourcesString(R.string.error_json));
                        }
                    }
                });
    }

    private void initView() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // 设置下拉刷新进度条的颜色
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // Sets the layout manager and item click handler. The adapter is attached later, by
        // initData.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Looks up the paper by adapter position in the list field. Both time fields are
                // parsed as milliseconds, and a non-numeric value throws NumberFormatException.
                Exam paper = list.get(position);
                long startTime = Long.parseLong(paper.getStartTime());
                long endTime = Long.parseLong(paper.getEndTime());
                long currentTime = System.currentTimeMillis();
                // Both ends of the window are inclusive. With startTime 100 and endTime 200, a
                // click at 99 is too early, clicks at 100 to 200 open the paper, and a click at
                // 201 shows the ended toast.
                if (startTime > currentTime) {
                    UIUtils.showToast("考试未开始");
                    return;
                }
                if (currentTime > endTime) {
                    UIUtils.showToast("考试已结束");
                    return;
                }
                DetailedActivity.start(mContext, paper.getId(), true);
            }
        });
    }

    /**
     * Because the subscription is sticky, a REFRESH_ANSWER event posted before registration still
     * triggers a refresh when register is called. Other event types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void MesssageEventBus(MessageEvent event) {
        if (event.type == EventConstant.REFRESH_ANSWER) {
            initData(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Clears all sticky events on the default bus, not only REFRESH_ANSWER.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Override
    public void onLoadMoreRequested() {
        // Each load-more request moves page forward by one inside initData.
        initData(false);
    }

    @Override
    public void onRefresh() {
        initData(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Guards against registering twice: onViewCreated can run again before onDestroy
        // unregisters, and EventBus throws on a second register.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        initData(true);
    }
}
