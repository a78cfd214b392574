/*
 * Shows the user's exam papers whose submitStatus is "1" in a pull-to-refresh list that loads more
 * pages as you scroll. Tapping a paper opens its details only after it has been checked and its
 * end time has passed. onViewCreated, onRefresh, onLoadMoreRequested and a sticky REFRESH_ANSWER
 * event all call initData, which posts one page request and, in its callback, updates the shared
 * page counter, the adapter and the list field. The adapter is built on the first non-empty
 * refresh and reused after that. The list field holds the same rows as the adapter, so the click
 * handler can look up an Exam by adapter position.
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

public class FinishFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.rv)
    public RecyclerView mRecyclerView;

    @BindView(R.id.swipeLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Zero-based pageIndex for the request. It is increased before each load-more request and
     * decreased again when that request fails, so the next load-more asks for the same page.
     */
    private int page = 0;
    private ExamPullToRefreshAdapter pullToRefreshAdapter;
    /**
     * Holds the same rows, in the same order, as the adapter, so a click position maps to an Exam.
     * It stays null until the first non-empty refresh.
     */
    private List<Exam> list;


    @Override
    public int getlayoutId() {
        return R.layout.fragment_finish;
    }

    /**
     * A refresh (isRefresh true) asks for page 0 and a load-more asks for the next page. The
     * callback decides whether the result replaces or extends the rows and whether paging
     * continues. page changes before the request is sent, so requests that overlap share the same
     * counter.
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
        params.put("submitStatus", "1");
        params.put("terminalType", "2");
        OkHttpUtils.post()
                .url(Constant.getExamList)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed refresh only stops the spinner. A failed load-more undoes the
                        // page increment and marks the adapter's load-more as failed.
                        if (isRefresh) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        } else {
                            page = page - 1;
                            if (pullToRefreshAdapter != null) {
                                pullToRefreshAdapter.loadMoreFail();
                            }
                        }
                        // UnknownHostException (the host name could not be resolved) shows a
                        // network message and is not reported. Any other error is reported through
                        // LogManager together with the request params.
                        if (e instanceof UnknownHostException) {
                            UIUtils.showToast("网络异常");
                        } else {
                            UIUtils.showToast("获取数据失败!");
                            LogManager.reportSystemError(params, e, Constant.getExamList);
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
                                // countPage is used only by the end-of-paging check further down.
                                int countPage = SystemUtil.countPage(totalItems);//总分页数
                                // If data or studentPaperList is missing, an exception is thrown
                                // here and handled by the catch block below.
                                String jsonStr = data.getJSONArray("studentPaperList").toString();
                                // This local list shadows the field, so the field is reached
                                // through FinishFragment.this.list.
                                List<Exam> list = new Gson().fromJson(jsonStr, new TypeToken<ArrayList<Exam>>() {
                                }.getType());
                                // An empty or null page stops the spinner, ends paging and returns,
                                // leaving the adapter's rows and the field as they were.
                                if (list == null || list.size() <= 0) {
                                    mSwipeRefreshLayout.setRefreshing(false);
                                    if (!isRefresh && pullToRefreshAdapter != null) {
                                        pullToRefreshAdapter.loadMoreEnd(false);
                                    }
                                    return;
                                }
                                if (isRefresh) {//下拉加载
                                    // A refresh replaces the field with a new empty list, and the
                                    // addAll after this branch fills it with the page, so it again
                                    // matches the adapter rows.
                                    FinishFragment.this.list = new ArrayList<>();
                                    if (pullToRefreshAdapter == null) {
                                        // On the first refresh the adapter is created around this
                                        // page and this fragment becomes its load-more listener
                                        // for mRecyclerView.
                                        pullToRefreshAdapter = new ExamPullToRefreshAdapter(list, true);
                                        pullToRefreshAdapter.setOnLoadMoreListener(FinishFragment.this, mRecyclerView);
                                        mRecyclerView.setAdapter(pullToRefreshAdapter);
                                        mSwipeRefreshLayout.setRefreshing(false);
                                    } else {
                                        // Later refreshes swap in the new page and turn load-more
                                        // back on, so paging can restart after an earlier
                                        // loadMoreEnd.
                                        pullToRefreshAdapter.setNewData(list);
                                        mSwipeRefreshLayout.setRefreshing(false);
                                        pullToRefreshAdapter.setEnableLoadMore(true);
                                    }
                                } else {
                                    // A load-more appends the page to the adapter and closes the
                                    // loading footer.
                                    pullToRefreshAdapter.addData(list);
                                    pullToRefreshAdapter.loadMoreComplete();
                                }
                                FinishFragment.this.list.addAll(list);
                                // Stops further load-more once the page just loaded is the last of
                                // SystemUtil.countPage. For example, if countPage is 3, paging
                                // stops after pageIndex 2 returns.
                                if (page + 1 >= countPage) {
                                    pullToRefreshAdapter.loadMoreEnd(false);
                                }
                            } else if ("6101".equals(status)) {
                                SystemHelp.logout(mContext);
                            } else {
                                UIUtils.showToast(json.optString("msg"));
                            }
                        } catch (Exception e) {
                            // Catches any exception from parsing or from the UI updates above. It
                            // reports the raw response with the params and shows the error_json
                            // message.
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
        // Sets up the refresh listener, the layout manager and the item click listener. The
        // adapter itself is set later, from the first non-empty refresh.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position is used as an index into the list field, so this works only while that
                // field matches the adapter rows.
                Exam paper = list.get(position);
                if ("0".equals(paper.getCheckStatus())) {
                    UIUtils.showToast("该试卷还未批阅，请等待老师批阅");
                } else {
                    // endTime is parsed as milliseconds and compared with
                    // System.currentTimeMillis(); a non-numeric value throws
                    // NumberFormatException. The check is strict: if endTime is 1000, a click at
                    // exactly 1000 shows the not-closed toast, and only 1001 or later opens the
                    // details.
                    long endTime = Long.parseLong(paper.getEndTime());
                    if (System.currentTimeMillis() > endTime) {
                        DetailedActivity.start(mContext, paper.getId(), false);
                    } else {
                        UIUtils.showToast("考试未截止，暂时不能查看");
                    }
                }
            }
        });
    }

    /**
     * Because the subscription is sticky, a REFRESH_ANSWER event posted before registration is
     * still delivered when register is called, which adds a refresh to the one in onViewCreated.
     * Other event types are ignored.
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
        // Removes every sticky event on the default bus, of any type, so no other subscriber
        // receives them after this fragment is gone.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Override
    public void onLoadMoreRequested() {
        // Each load-more request from the adapter moves page forward by one inside initData.
        initData(false);
    }

    @Override
    public void onRefresh() {
        initData(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewCreated can run again for the same fragment instance, while unregister happens
        // only in onDestroy. The check avoids EventBus throwing on a second register.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        initData(true);
    }
}
