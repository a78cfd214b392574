/*
 * Shows the student's orders of one fixed status as a pull-to-refresh, load-more list and lets the
 * user cancel or delete an order. initData() fetches one page of ten orders from
 * Constant.queryByStudent; a refresh resets to page 1 and replaces the adapter's data, while a
 * load-more request from the adapter appends the next page. The fragment keeps its own list in
 * step with the adapter, and the cancel and delete handlers post to the server and then update
 * rows by position. Each request treats status "0" as success and "6101" as a reason to log the
 * user out.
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
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.http.okhttp.request.RequestCall;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class NonPaymentFragment extends Fragment
		implements BaseQuickAdapter.RequestLoadMoreListener,
		SwipeRefreshLayout.OnRefreshListener {

	@BindView(R.id.rv)
	public RecyclerView mRecyclerView;

	@BindView(R.id.swipeLayout)
	public SwipeRefreshLayout mSwipeRefreshLayout;
	/**
	 * Created on the first refresh that returns orders, so it is null until then; load-more and
	 * the order handlers rely on it.
	 */
	private OrderPullToRefreshAdapter pullToRefreshAdapter;
	/**
	 * Number of the page last requested; initData() sets it to 1 on refresh, raises it before a
	 * load-more and lowers it again if that request fails.
	 */
	private int page = 1;


	protected ProgressDialog progressDialog;
	protected Context mContext;
	/**
	 * Holds the same Order objects as the adapter, in the same order, so a row position from the
	 * adapter indexes this list; it is null until a refresh response arrives.
	 */
	private List<Order> list;

	/**
	 * On status "0" the entry at position gets status "1112" and its row is redrawn instead of
	 * removed. The position is the one captured when the user confirmed, so it assumes the list
	 * has not shifted since.
	 */
	private void cancelOrder(final String orderId, int position) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", SPUtils.getToken());
		params.put("orderId", orderId);
		params.put("terminalType", "2");
		PostFormBuilder postFormBuilder = OkHttpUtils.post().url(Constant.cancelByStudent);
		PostFormBuilder getBuilder = postFormBuilder.params(params);
		RequestCall build = getBuilder.build();
		build.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						if (!(e instanceof UnknownHostException)) {
							LogManager.reportError(e, "queryCate+onError");
						}
					}
					@Override
					public void onResponse(String response, int id) {
						try {
							JSONObject jsonObject = new JSONObject(response);
							String status = jsonObject.optString("status");
							if ("0".equals(status)) {
								Order order = list.get(position);
								// list holds the same Order objects that were passed to the
								// adapter, so notifying this row is what shows the new status.
								order.setStatus("1112");
								// Removing and re-adding the object at the same index leaves every
								// position where it was.
								list.remove(position);
								list.add(position, order);
								pullToRefreshAdapter.notifyItemChanged(position);
							} else if("6101".equals(status)){
								SystemHelp.logout(mContext);
							} else {

								LogManager.reportError(response, "queryCate+error");
								UIUtils.showToast(jsonObject.optString("msg"));
							}
						} catch (Exception e) {
							LogManager.reportError(response, e, "queryCate+Exception");
						}
					}
				});
	}

	/**
	 * 删除订单
	 *
	 * @param orderId
	 *            订单id
	 */
	private void deleteOrder(final String orderId, int position) {
		// Posts the same parameters as cancelOrder to Constant.deleteByStudent and, on success,
		// drops the row from both the fragment's list and the adapter.
		Map<String, String> params = new HashMap<String, String>();
		params.put("token", SPUtils.getToken());
		params.put("orderId", orderId);
		params.put("terminalType", "2");
		PostFormBuilder postFormBuilder = OkHttpUtils.post().url(Constant.deleteByStudent);
		PostFormBuilder getBuilder = postFormBuilder.params(params);
		RequestCall build = getBuilder.build();
		build.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						if (!(e instanceof UnknownHostException)) {
							LogManager.reportError(e, "queryCate+onError");
						}
					}
					@Override
					public void onResponse(String response, int id) {
						try {
							JSONObject jsonObject = new JSONObject(response);
							String status = jsonObject.optString("status");
							if ("0".equals(status)) {
								// Both removals are needed: dropping only one would leave later
								// positions pointing at different orders in the list and the
								// adapter.
								list.remove(position);
								pullToRefreshAdapter.remove(position);
							} else if("6101".equals(status)){
								SystemHelp.logout(mContext);
							} else {

								LogManager.reportError(response, "queryCate+error");
								UIUtils.showToast(jsonObject.optString("msg"));
							}
						} catch (Exception e) {
							LogManager.reportError(response, e, "queryCate+Exception");
						}
					}
				});
	}

	/**
	 * Either way page changes before the request is built, so the request carries the page being
	 * fetched.
	 */
	private void initData(final boolean isRefresh) {
		if (isRefresh) {
			page = 1;
		}else{
			page++;
		}
		final Map<String, String> params = new HashMap<String, String>();
		params.put("page",""+page);
		params.put("statusDicFk", "1110");

		params.put("limit", "10");
		params.put("token", SPUtils.getToken());
		params.put("terminalType", "2");
		GetBuilder getBuilder = OkHttpUtils.get().url(Constant.queryByStudent);
		RequestCall build = getBuilder.params(params).build();
		build.execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				progressDialog.dismiss();
				mSwipeRefreshLayout.setRefreshing(false);
				// A failed load-more gives back the page number it took: if page 2 fails, page
				// returns to 1 and the next attempt asks for 2 again.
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
				progressDialog.dismiss();
				try {
					JSONObject jsonObject = new JSONObject(response);
					String status = jsonObject.optString("status");
					if ("0".equals(status)) {
						JSONObject data = jsonObject.optJSONObject("data");
						int totalPage = SystemUtil.countPage(data.optInt("count"));
						String string = data.getJSONArray("orders").toString();
						Gson gson = new Gson();
						List<Order> orders = gson.fromJson(string, new TypeToken<ArrayList<Order>>() {
						}.getType());

						// A null result returns here without stopping the swipe spinner or
						// changing the adapter.
						if(orders == null){
							UIUtils.showToast("没有找到相关课程");
							return;
						}

						if(orders.size()>0){
							//实例化适配器
							if(isRefresh){
								// The list is rebuilt on refresh and refilled from orders below, so
								// it matches the adapter's new data.
								list = new ArrayList<>();
								// The adapter is built only once, on the first refresh with
								// results; it registers this fragment for load-more callbacks on
								// mRecyclerView and attaches the order handlers before it is set
								// on the list.
								if (pullToRefreshAdapter == null) {
									pullToRefreshAdapter = new OrderPullToRefreshAdapter(orders);
									pullToRefreshAdapter.setOnLoadMoreListener(NonPaymentFragment.this, mRecyclerView);
									pullToRefreshAdapter.openLoadAnimation(4);
									setAdapterListener();
									mRecyclerView.setAdapter(pullToRefreshAdapter);
									mSwipeRefreshLayout.setRefreshing(false);
								} else {
									// Later refreshes replace the data and turn load-more back on,
									// which an earlier loadMoreEnd may have ended.
									pullToRefreshAdapter.setNewData(orders);
									mSwipeRefreshLayout.setRefreshing(false);
									pullToRefreshAdapter.setEnableLoadMore(true);
								}
							} else {
								// Load-more assumes an earlier refresh has already built the
								// adapter and the list.
								pullToRefreshAdapter.addData(orders);
								pullToRefreshAdapter.loadMoreComplete();
							}
							list.addAll(orders);
							// When the page just loaded is the last one, for example page 3 with
							// totalPage 3, the adapter stops offering load-more.
							if(totalPage == page){
								pullToRefreshAdapter.loadMoreEnd(false);
							}
						}else{
							mSwipeRefreshLayout.setRefreshing(false);
							// An empty refresh resets the list and, if an adapter exists, clears
							// its rows, so both stay at zero items together.
							if (isRefresh) {
								list = new ArrayList<>();
								if (pullToRefreshAdapter != null) {
									pullToRefreshAdapter.setNewData(new ArrayList<Order>());
								}
							} else {
								pullToRefreshAdapter.loadMoreEnd(false);
							}
							UIUtils.showToast("没有找到相关课程");
						}
					} else if("6101".equals(status)){
						SystemHelp.logout(mContext);
					} else {
						UIUtils.showSystemErorrToast();
						LogManager.reportDataError(params, response, Constant.queryByStudent);
					}
				} catch (Exception e) {
					UIUtils.showSystemErorrToast();
					LogManager.reportExceptionError(params, response, e, Constant.queryByStudent);
				}
			}
		});
	}

	private void initView() {
		// The fragment itself handles pull-to-refresh, which reaches initData(true) through
		// onRefresh().
		mSwipeRefreshLayout.setOnRefreshListener(this);
		mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
		mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
		//点击rv的item事件
		mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
			@Override
			public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
			}
		});
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Loads only if this page is visible now; otherwise setUserVisibleHint triggers the load
		// when it becomes visible.
		if (getUserVisibleHint()) {
			initData(true);
		}
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.item_recycler_view, container, false);
		ButterKnife.bind(this, view);
		mContext = getActivity();
		initView();
		// Created before any request can run, since every initData callback dismisses it.
		progressDialog = new ProgressDialog(mContext);
		progressDialog.setMessage("正在加载...");
		progressDialog.setCanceledOnTouchOutside(false);
		return view;
	}

	//上拉加载更多
	@Override
	public void onLoadMoreRequested() {
		initData(false);
	}

	@Override
	public void onRefresh() {
		initData(true);
	}

	/**
	 * Wires the adapter's per-row buttons: paying does nothing here, while delete and cancel each
	 * ask for confirmation and then pass the order id from list at that position.
	 */
	public void setAdapterListener() {
		pullToRefreshAdapter.setmOnOrderHandleListener(new OrderPullToRefreshAdapter.onOrderHandleListener() {
			@Override
			public void onPay(int position) {
			}

			@Override
			public void onDel(final int position) {
				//删除
				DialogHelper.getConfirmDialog(getActivity(), "提示", "确认要取消这个订单吗？", "确认", "取消", true, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The id is read when the user confirms, not when the dialog opened, so
						// the position must still match list at that moment.
						deleteOrder(list.get(position).getId(), position);
					}
				}).show();
			}

			@Override
			public void onCancel(final int position) {
				//取消
				DialogHelper.getConfirmDialog(getActivity(), "提示", "确认要取消这个订单吗？", "确认", "取消", true, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						cancelOrder(list.get(position).getId(), position);
					}
				}).show();
			}
		});
	}


	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// isVisible() is false before the view exists, so a page shown before its view is created
		// is loaded by onActivityCreated instead.
		if (isVisibleToUser && isVisible()) {
			initData(true);
		}
		super.setUserVisibleHint(isVisibleToUser);
	}

}
