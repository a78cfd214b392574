/*
 * Shows a paged list of orders in a RecyclerView with pull-to-refresh and load-more, querying
 * Constant.queryByStudent ten rows at a time with statusDicFk "1111". Both gestures go through
 * initData, which shares the page counter, the list of loaded orders and the adapter: a refresh
 * resets to page one and replaces all rows, and a load-more appends the next page. View setup and
 * the first load wait until the fragment is visible to the user and its view exists, reached from
 * either onActivityCreated or setUserVisibleHint. Row buttons open a confirm dialog, then
 * cancelOrder or deleteOrder post the order id and, on status "0", patch the same position in both
 * list and adapter.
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

public class AccountPaidFragment extends Fragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener{
    @BindView(R.id.rv)
    public RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * 1-based number of the page last requested; load-more raises it before sending and rolls it
     * back if the request fails.
     */
    private int page = 1;
    /**
     * Loaded orders in display order, indexed by the positions the adapter reports to the row
     * buttons; null until a refresh returns rows, then replaced on each refresh.
     */
    private List<Order> list;
    protected Context mContext;
    protected ProgressDialog progressDialog;
    /**
     * Null until the first refresh that returns rows; created once there and then reused through
     * setNewData and addData.
     */
    private OrderPullToRefreshAdapter pullToRefreshAdapter;
    /**
     * The touch listener currently on mRecyclerView, or null before initView first runs.
     */
    private OnItemClickListener mItemTouchListener;
    @Override
    public void onLoadMoreRequested() {
        initData(false);
    }

    @Override
    public void onRefresh() {
        initData(true);
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_recycler_view, container, false);
        // Fills mRecyclerView and mSwipeRefreshLayout from the inflated layout; initView
        // dereferences both, so it can only run after this.
        ButterKnife.bind(this, view);
        mContext = getActivity();
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage("正在加载...");
        progressDialog.setCanceledOnTouchOutside(false);
        return view;
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Handles a fragment marked visible before its view existed: setUserVisibleHint skipped
        // the load then because isVisible() was still false, so setup and the first page happen
        // here instead.
        if (getUserVisibleHint()) {
            initView();
            initData(true);
        }
        super.onActivityCreated(savedInstanceState);
    }
    /**
     * Runs each time the fragment turns visible, so it replaces listeners rather than adding more:
     * setOnRefreshListener overwrites, and the old touch listener is removed first.
     */
    private void initView() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Without this removal every visit to the page would stack one more item touch listener on
        // the RecyclerView.
        if (mItemTouchListener != null) {
            mRecyclerView.removeOnItemTouchListener(mItemTouchListener);
        }
        mItemTouchListener = new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        };
        mRecyclerView.addOnItemTouchListener(mItemTouchListener);
    }

    /**
     * 取消订单
     * @param orderId
     */
    private void cancelOrder(String orderId, final int position) {
        final Map<String, String> params = new HashMap<>();
        params.put("token", SPUtils.getToken());
        params.put("orderId", orderId);
        params.put("terminalType", "2");
        OkHttpUtils.post().url(Constant.cancelByStudent).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // An unknown host gets a network toast only; any other failure also shows a system
                // toast and reports the request parameters.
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
                        // Putting the same object back at the same index leaves list unchanged in
                        // size and order, and notifyItemChanged rebinds just that row.
                        Order order = list.get(position);
                        order.setStatus("1112");
                        list.remove(position);
                        list.add(position, order);
                        pullToRefreshAdapter.notifyItemChanged(position);
                    } else {
                        // A non-zero status shows the server's msg text and logs the response
                        // alongside the parameters.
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
     * 删除订单
     * @param orderId
     * @param position
     */
    private void deleteOrder(final String orderId, final int position) {
        final Map<String, String> params = new HashMap<>();
        params.put("token", SPUtils.getToken());
        params.put("orderId", orderId);
        params.put("terminalType", "2");
        OkHttpUtils.post().url(Constant.deleteByStudent).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // No toast on failure here; only failures other than an unknown host are reported.
                if (!(e instanceof UnknownHostException)) {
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
     * Shared by refresh and load-more. Example: with pages 1 and 2 shown, a load-more sets page to
     * 3 and requests it, while a refresh sets page back to 1 and replaces everything.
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
        // This filter is what separates this list from AllOrderFragment, which sends the same
        // query without it.
        params.put("statusDicFk", "1111");
        // Ten rows per page; the last-page check below compares page with SystemUtil.countPage of
        // the total count.
        params.put("limit", "10");
        params.put("token", SPUtils.getToken());
        params.put("terminalType", "2");
        OkHttpUtils.get().url(Constant.queryByStudent).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                progressDialog.dismiss();
                mSwipeRefreshLayout.setRefreshing(false);
                // A failed load-more rolls page back so the next attempt asks for the same page:
                // page 3 fails, page returns to 2, and retrying requests 3 again; loadMoreFail
                // shows the adapter's failed state.
                if (!isRefresh) {
                    page--;
                    pullToRefreshAdapter.loadMoreFail();
                }
                if (e instanceof UnknownHostException) {
                    UIUtils.showToast("网络异常");
                } else {
                    UIUtils.showSystemErorrToast();
                    LogManager.reportSystemError(params, e, Constant.queryByStudent);
                }
            }
            @Override
            public void onResponse(String response, int id) {
                // Dismissed before parsing so the dialog closes even when parsing throws below.
                progressDialog.dismiss();
                try {
                    JSONObject jsonData = new JSONObject(response);
                    String status = jsonData.optString("status");
                    if ("0".equals(status)) {
                        // If "data" is absent dataObject is null, the next line throws, and the
                        // catch shows a system error and reports the response.
                        JSONObject dataObject = jsonData.optJSONObject("data");
                        // The 1-based last page: count 25 gives 3, count 20 gives 2.
                        int LastPage = SystemUtil.countPage(dataObject.optInt("count"));
                        JSONArray dataArray = dataObject.getJSONArray("orders");
                        String data = dataArray.toString();
                        Gson gson = new Gson();
                        // The TypeToken keeps the generic element type, so Gson builds Order
                        // objects rather than maps.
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
                                pullToRefreshAdapter.setOnLoadMoreListener(AccountPaidFragment.this, mRecyclerView);
                                pullToRefreshAdapter.openLoadAnimation(4);
                                // Must follow the adapter's creation, since setAdapterListener
                                // dereferences pullToRefreshAdapter.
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
                        // Runs after both branches so list holds the same rows as the adapter: a
                        // fresh list after a refresh, or one page longer after a load-more, e.g.
                        // 10 rows plus 5 gives 15.
                        list.addAll(datalist);
                        // With count 25 the last page is 3, so once page 3 arrives the adapter
                        // stops requesting more.
                        if (LastPage == page) {
                            pullToRefreshAdapter.loadMoreEnd(false);
                        }
                    } else if("6101".equals(status)){
                        // Status "6101" hands off to SystemHelp.logout without a toast or a
                        // report.
                        SystemHelp.logout(mContext);
                    }else {
                        // Any other status shows a system error toast and reports the raw
                        // response.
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
     * Attaches the row button handlers once, when the adapter is created. Each handler reads the
     * order id from list at the adapter's position, which is why list must mirror the adapter row
     * for row.
     */
    public void setAdapterListener() {
        pullToRefreshAdapter.setmOnOrderHandleListener(new OrderPullToRefreshAdapter.onOrderHandleListener() {
            @Override
            public void onPay(int position) {

            }

            @Override
            public void onCancel(final int position) {
                // The position is captured when tapped; the request is sent only after the user
                // confirms.
                DialogHelper.getConfirmDialog(getActivity(),"提示","确认要取消这个订单吗？","确认", "取消", true, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cancelOrder(list.get(position).getId(), position);
                    }
                }).show();

            }

            @Override
            public void onDel(final int position) {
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
            initView();
            initData(true);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }
}
