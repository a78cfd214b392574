/*
 * Lists orders in a RecyclerView with pull-to-refresh and load-more, querying
 * Constant.queryByStudent ten rows at a time with no status filter. Refresh and load-more both run
 * initData, which shares the page counter, the list of loaded orders and the adapter; a refresh
 * restarts at page one and replaces rows, and a load-more appends the next page. View setup runs
 * once per created view, while the first load waits until the fragment is visible, via
 * onActivityCreated or setUserVisibleHint. Row buttons confirm in a dialog, then cancelOrder or
 * deleteOrder post the order id and patch the same position in list and adapter on status "0".
 */
package com.evtavan.hy.ui.fragment.item;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.evtavan.hy.R;
import com.evtavan.hy.adapter.OrderPullToRefreshAdapter;
import com.evtavan.hy.helper.DialogHelper;
import com.evtavan.hy.helper.SystemHelp;
import com.evtavan.hy.manager.LogManager;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.SystemUtil;
import com.evtavan.hy.util.UIUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renlerio.common.config.Constant;
import com.renlerio.common.domain.Order;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONObject;

public class AllOrderFragment extends Fragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.rv)
    public RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * 1-based page last requested; raised before a load-more is sent and lowered again if that
     * request fails.
     */
    private int page = 1;
    /**
     * Orders in display order, addressed by the positions the adapter passes to the row buttons;
     * null until a refresh returns rows.
     */
    private List<Order> list;
    protected Context mContext;
    protected ProgressDialog progressDialog;
    /**
     * Created by the first refresh that returns rows and reused after that.
     */
    private OrderPullToRefreshAdapter pullToRefreshAdapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_recycler_view, container, false);
        ButterKnife.bind(this, view);
        mContext = getActivity();
        // Called once per created view, before any data arrives, so each RecyclerView gets a
        // single item touch listener.
        initView();
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage("正在加载...");
        progressDialog.setCanceledOnTouchOutside(false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (getUserVisibleHint()) {
            // Covers a fragment marked visible before its view existed, when setUserVisibleHint
            // could not load because isVisible() was false.
            initData(true);
        }
        super.onActivityCreated(savedInstanceState);
    }

    private void initView() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        initData(false);
    }

    @Override
    public void onRefresh() {
        initData(true);
    }

    /**
     * Posts the cancel request; on status "0" it sets the order's status to "1112" in place and
     * redraws that row alone. position must still index the same order in list and adapter when
     * the reply comes back.
     */
    private void cancelOrder(String orderId, final int position) {
        final Map<String, String> params = new HashMap<>();
        params.put("token", SPUtils.getToken());
        params.put("orderId", orderId);
        params.put("terminalType", "2");
        OkHttpUtils.post().url(Constant.cancelByStudent).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // An unknown host shows a network toast; other failures show a system toast and
                // are reported with the parameters.
                if (e instanceof UnknownHostException) {
                    UIUtils.showNetErorrToast();
                } else {
                    UIUtils.showSystemErorrToast();
                    LogManager.reportSystemError(params, e, Constant.cancelByStudent);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonData = new JSONObject(response);
                    String status = jsonData.optString("status");
                    if ("0".equals(status)) {
                        // Reinserting the same object at its own index leaves list's size and
                        // order as they were.
                        Order order = list.get(position);
                        order.setStatus("1112");
                        list.remove(position);
                        list.add(position, order);
                        pullToRefreshAdapter.notifyItemChanged(position);
                    } else {
                        // The server's msg text is shown and the response logged.
                        LogManager.reportDataError(params,response,Constant.cancelByStudent);
                        UIUtils.showToast(jsonData.optString("msg"));
                    }
                } catch (Exception e) {
                    UIUtils.showSystemErorrToast();
                    LogManager.reportExceptionError(params,response,e,Constant.cancelByStudent);
                }
            }
        });
    }

    /**
     * Posts the delete request; on status "0" the row leaves both list and adapter at position, so
     * rows below shift up by one in both.
     */
    private void deleteOrder(final String orderId, final int position) {
        final Map<String, String> params = new HashMap<>();
        params.put("token", SPUtils.getToken());
        params.put("orderId", orderId);
        params.put("terminalType", "2");
        OkHttpUtils.post().url(Constant.deleteByStudent).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Same split as cancelOrder: network toast for an unknown host, system toast plus
                // report otherwise.
                if (e instanceof UnknownHostException) {
                    UIUtils.showNetErorrToast();
                } else {
                    UIUtils.showSystemErorrToast();
                    LogManager.reportSystemError(params, e, Constant.deleteByStudent);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonData = new JSONObject(response);
                    String status = jsonData.optString("status");
                    if ("0".equals(status)) {
                        list.remove(position);
                        pullToRefreshAdapter.remove(position);
                    } else {
                        LogManager.reportDataError(params,response,Constant.deleteByStudent);
                        UIUtils.showToast(jsonData.optString("msg"));
                    }
                } catch (Exception e) {
                    UIUtils.showSystemErorrToast();
                    LogManager.reportExceptionError(params,response,e,Constant.deleteByStudent);
                }
            }
        });
    }

    /**
     * Shared by refresh and load-more. Example: after pages 1 to 3 are shown, a load-more requests
     * page 4, while a refresh requests page 1 and replaces the rows.
     */
    private void initData(boolean isRefresh) {
        if (isRefresh) {
            //重置page
            page = 1;
        } else {
            //page自增
            page++;
        }
        Map<String, String> params = new HashMap<>();
        params.put("page", "" + page);
        // Ten rows per page; unlike AccountPaidFragment no statusDicFk filter is sent.
        params.put("limit", "10");
        params.put("token", SPUtils.getToken());
        params.put("terminalType", "2");
        OkHttpUtils.get().url(Constant.queryByStudent).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                progressDialog.dismiss();
                // Only a refresh stops the swipe spinner; a failed load-more instead rolls page
                // back, e.g. page 4 fails, page returns to 3 and the retry asks for 4 again.
                if (isRefresh) {
                    mSwipeRefreshLayout.setRefreshing(false);
                } else {
                    page--;
                    pullToRefreshAdapter.loadMoreFail();
                }
                if (e instanceof UnknownHostException) {
                    UIUtils.showToast("网络异常");
                } else {
                    // Failures other than an unknown host are reported without a toast.
                    LogManager.reportSystemError(params, e, Constant.queryByStudent);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                // Dismissed first so it closes even if parsing below throws.
                progressDialog.dismiss();
                try {
                    JSONObject jsonData = new JSONObject(response);
                    String status = jsonData.optString("status");
                    if ("0".equals(status)) {
                        // A missing "data" leaves dataObject null; the next line then throws into
                        // the catch, which toasts and reports.
                        JSONObject dataObject = jsonData.optJSONObject("data");
                        // The 1-based last page: count 31 gives 4, count 10 gives 1.
                        int LastPage = SystemUtil.countPage(dataObject.optInt("count"));
                        JSONArray dataArray = dataObject.getJSONArray("orders");
                        String data = dataArray.toString();
                        Gson gson = new Gson();
                        // The TypeToken keeps the generic type, so the elements come back as Order
                        // objects.
                        List<Order> datalist =  gson.fromJson(data, new TypeToken<ArrayList<Order>>() {}.getType());
                        // An empty refresh clears the rows shown earlier, and an empty load-more
                        // ends paging.
                        if(datalist==null||datalist.size()<=0){
                            UIUtils.showToast("没有找到相关课程");
                            mSwipeRefreshLayout.setRefreshing(false);
                            if (!isRefresh) {
                                pullToRefreshAdapter.loadMoreEnd(false);
                            } else if (pullToRefreshAdapter != null) {
                                list = new ArrayList<>();
                                pullToRefreshAdapter.setNewData(new ArrayList<Order>());
                            }
                            return;
                        }
                        //刷新
                        if (isRefresh) {
                            //刷新要先清除列表再添加否则数据会重复
                            list = new ArrayList<>();
                            if (null == pullToRefreshAdapter) {
                                //如果adapter为空进行初始化并设置adapter
                                pullToRefreshAdapter = new OrderPullToRefreshAdapter(datalist);
                                //设置加载更多
                                pullToRefreshAdapter.setOnLoadMoreListener(AllOrderFragment.this, mRecyclerView);
                                pullToRefreshAdapter.openLoadAnimation(4);
                                // Needs pullToRefreshAdapter already assigned, as
                                // setAdapterListener uses it directly.
                                setAdapterListener();
                                mRecyclerView.setAdapter(pullToRefreshAdapter);
                                mSwipeRefreshLayout.setRefreshing(false);

                            } else {
                                //刷新数据把刷新图标停掉
                                pullToRefreshAdapter.setNewData(datalist);
                                mSwipeRefreshLayout.setRefreshing(false);
                                //恢复点击加载功能
                                pullToRefreshAdapter.setEnableLoadMore(true);
                            }
                        } else {
                            //加载更多
                            pullToRefreshAdapter.addData(datalist);
                            //完成这次加载
                            pullToRefreshAdapter.loadMoreComplete();
                        }
                        // Keeps list in step with the adapter: rebuilt from the new page on
                        // refresh, extended by it on load-more, e.g. 20 rows plus 7 makes 27.
                        list.addAll(datalist);
                        // With count 31 the last page is 4, so once page 4 arrives load-more is
                        // ended.
                        if (LastPage == page) {
                            pullToRefreshAdapter.loadMoreEnd(false);
                        }
                    } else if("6101".equals(status)){
                        // Status "6101" goes to SystemHelp.logout with no toast or report.
                        SystemHelp.logout(mContext);
                    }else {
                        // Other statuses show a system error and report the response.
                        UIUtils.showSystemErorrToast();
                        LogManager.reportDataError(params,response,Constant.queryByStudent);
                    }
                } catch (Exception e) {
                    UIUtils.showSystemErorrToast();
                    LogManager.reportExceptionError(params,response,e,Constant.queryByStudent);
                }
            }
        });
    }

    /**
     * Installs the row button handlers when the adapter is created; each reads the order id from
     * list at the adapter's position, so list must match the adapter row for row.
     */
    public void setAdapterListener() {
        pullToRefreshAdapter.setmOnOrderHandleListener(new OrderPullToRefreshAdapter.onOrderHandleListener() {
            @Override
            public void onPay(int position) {

            }

            @Override
            public void onCancel(final int position) {
                // The tapped position is kept until the user confirms, then passed with its order
                // id to cancelOrder.
                DialogHelper.getConfirmDialog(getActivity(),"提示","确认要取消这个订单吗？","确认", "取消", true, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cancelOrder(list.get(position).getId(), position);
                    }
                }).show();

            }

            @Override
            public void onDel(final int position) {
                // Confirming here calls deleteOrder for the tapped position.
                DialogHelper.getConfirmDialog(getActivity(),"提示","确认要取消这个订单吗？","确认", "取消", true, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteOrder(list.get(position).getId(), position);
                    }
                }).show();


            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser && isVisible()) {
            initData(true);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }
}
