/*
 * Shows one paged list of the user's orders, filtered by a set of status codes, and lets the user
 * cancel an order, pay for it or open a complaint about it. setType picks the filter, and
 * onViewCreated wires the adapter and three presenters. Queries go out with pageIndex and come
 * back through queryOrderSuccess or queryOrderFailed: page 1 replaces the list and later pages
 * append to it. Pull-to-refresh, status-view retry, refresh() and two EventBus event types all
 * lead to reloadListData, which restarts at page 1. A successful cancel or delete asks the host
 * OrderActivity to refresh all lists.
 */
package com.evtavan.hy.ui.fragment.item;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtavan.hy.R;
import com.evtavan.hy.adapter.OrderNewAdapter;
import com.evtavan.hy.api.module.QueryOrderBean;
import com.evtavan.hy.base.BaseStatus2Fragment;
import com.evtavan.hy.core.order.presenter.CencelOrderPresenter;
import com.evtavan.hy.core.order.presenter.DeleteOrderPresenter;
import com.evtavan.hy.core.order.presenter.QueryOrderPresenter;
import com.evtavan.hy.core.order.view.CencelOrderView;
import com.evtavan.hy.core.order.view.DeleteOrderView;
import com.evtavan.hy.core.order.view.QueryOrderView;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.customview.LoadEnum;
import com.evtavan.hy.customview.TzAlertDialog;
import com.evtavan.hy.ui.activity.ComplaintTaskActivity;
import com.evtavan.hy.ui.activity.LoginMainActivity;
import com.evtavan.hy.ui.activity.OrderActivity;
import com.evtavan.hy.ui.activity.SubmitOrderNewActivity;
import com.evtavan.hy.ui.activity.SubmitOrderRemainningPayActivity;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.SystemUtil;
import com.evtavan.hy.util.Utils;
import com.evtavan.hy.util.analysis.TanZhouAppDataAPI;
import com.evtavan.hy.util.analysis.constant.EventType;
import com.renlerio.common.domain.Order;
import com.renlerio.common.domain.ViewType;
import com.renlerio.common.eventBus.EventConstant;
import com.renlerio.common.eventBus.MessageEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderListFragment extends BaseStatus2Fragment implements SwipeRefreshLayout.OnRefreshListener, QueryOrderView, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.rv)
    public RecyclerView mRecyclerView;

    @BindView(R.id.swipeLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Next page to request, counting from 1; queryOrderSuccess advances it after each non-empty
     * page and reloadListData resets it.
     */
    private int pageIndex = 1;
    private OrderNewAdapter mOrderNewAdapter;
    /**
     * Backing list handed to the adapter when it is built; cleared when a page-1 reply arrives.
     */
    private List<Order> mOrders = new ArrayList<>();

    private QueryOrderPresenter queryOrderPresenter;
    private CencelOrderPresenter cencelOrderPresenter;
    private DeleteOrderPresenter deleteOrderPresenter;
    /**
     * Tab type stored by setType; -1 means no type yet, so onViewCreated neither passes it to the
     * adapter nor sends a query.
     */
    private int mType = -1;
    /**
     * Comma-separated status codes sent as the query filter, chosen in setType; null until a type
     * from 1 to 3 is set.
     */
    private String mStatus;
    /**
     * Set at the end of onViewCreated; refresh() does nothing before then because the presenter
     * and adapter do not exist yet.
     */
    private boolean isInit = false;


    /**
     * Second step of a cancel: after the cancel request succeeds, the order remembered in
     * mCancleOrder is deleted, and deleteOrderView reports the outcome.
     */
    CencelOrderView cencelOrderView = new CencelOrderView() {
        @Override
        public void cencelOrderSuccess(Integer status, Integer position) {
            if (mCancleOrder != null) {
                // Passes -1 for the two extra arguments, unlike the direct delete in onCancel,
                // which passes 1 and the row position.
                deleteOrderPresenter.deleteOrder(mCancleOrder.getId(), -1, -1);
            }

        }

        @Override
        public void cencelOrderFailed(String code, String msg) {
            // Falls back to a generic cancel-failed message when the server sends none.
            if (!TextUtils.isEmpty(msg)) {
                ToastUtils.showShort(msg);
            } else {
                ToastUtils.showShort("订单取消失败");
            }
        }
    };

    /**
     * Order whose cancel request is in flight; onCancel sets it just before calling cencelOrder,
     * so that cencelOrderSuccess knows which order to delete. It is not cleared afterwards.
     */
    private Order mCancleOrder;

    DeleteOrderView deleteOrderView = new DeleteOrderView() {
        // Reports success, then casts the host to OrderActivity and calls refreshAll. This
        // fragment must be hosted by OrderActivity, or the cast throws ClassCastException. On tab
        // type 3 the message calls the action a deletion; on every other type it calls it a
        // cancellation.
        @Override
        public void deleteOrderSuccess(Integer status, Integer position) {
            if (mType == 3) {
                ToastUtils.showShort("订单删除成功");

            } else {
                ToastUtils.showShort("订单取消成功");
            }

            ((OrderActivity) getActivity()).refreshAll();

        }

        @Override
        public void deleteOrderFailed(ViewType status) {
            if (mType == 3) {
                ToastUtils.showShort("订单删除失败");
            } else {
                ToastUtils.showShort("订单取消失败");
            }
        }

        @Override
        public void deleteOtherError(String error) {
            ToastUtils.showShort(error);
        }
    };


    @Override
    public int getlayoutId() {
        return R.layout.fragment_order_list_view;
    }

    public void init() {
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        LogUtil.d("onViewCreated", "" + this);
        mOrderNewAdapter = new OrderNewAdapter(mOrders);

        // If setType ran before the view existed, the saved type is applied to the new adapter
        // here.
        if (mType != -1) {
            mOrderNewAdapter.setType(mType);
        }

        mRecyclerView.setAdapter(mOrderNewAdapter);
        // Ties load-more to this list, so onLoadMoreRequested fires when the user scrolls to the
        // end.
        mOrderNewAdapter.setOnLoadMoreListener(this, mRecyclerView);
        queryOrderPresenter = new QueryOrderPresenter(getContext());
        queryOrderPresenter.attachView(this);
        cencelOrderPresenter = new CencelOrderPresenter(getContext());
        cencelOrderPresenter.attachView(cencelOrderView);

        deleteOrderPresenter = new DeleteOrderPresenter(getContext());
        deleteOrderPresenter.attachView(deleteOrderView);
        // Without a type there is no filter, so the first query waits for setType, which sends it
        // because the presenter exists by then.
        if (mType != -1) {
            queryOrderPresenter.queryOrder(pageIndex + "", mStatus);
        }

        setAdapterListener();
        //刷新时拦截列表触摸
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // While a reload runs, touches on the list are consumed, so the user cannot tap or
                // scroll rows that the page-1 reply is about to clear.
                if (mSwipeRefreshLayout.isRefreshing()) {
                    return true;
                }
                return false;
            }
        });
        isInit = true;
    }

    /**
     * Restarts at page 1 and shows the loading state, which queryOrderSuccess hides.
     */
    private void reloadListData() {
        pageIndex = 1;
        hideStatusView();
        showStatusView(LoadEnum.LOADING);
        queryOrderPresenter.queryOrder(pageIndex + "", mStatus);
    }

    /**
     * Sticky and delivered on the main thread, so an event posted before onActivityCreated
     * registers this fragment still arrives at registration. Only the PUT_COMPLANT and
     * CANCEL_REFUND types trigger a reload.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        int type = event.type;
        if (type == EventConstant.PUT_COMPLANT || type == EventConstant.CANCEL_REFUND) {
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        reloadListData();
    }

    @Override
    public void onReloadData() {
        // Retry from the status view: a user who is not logged in is sent to login instead of
        // reloading.
        if (!SPUtils.getIsLogin()) {
            LoginMainActivity.start(mContext);
            return;
        }
        reloadListData();
    }

    /**
     * pageIndex still holds the page just requested, so 1 means replace the list and anything
     * greater means append to it.
     */
    @Override
    public synchronized void queryOrderSuccess(QueryOrderBean bean) {
        hideStatusView();
        mSwipeRefreshLayout.setRefreshing(false);
        // A null reply only stops the spinner; the loading view is already hidden and pageIndex
        // stays the same.
        if (bean == null) {
            return;
        }
        if (pageIndex == 1) {
            mOrders.clear();
        }
        List<Order> orders = bean.getOrders() == null ? new ArrayList<Order>() : bean.getOrders();
        // An empty first page shows the no-orders state and turns load-more off.
        if (pageIndex == 1 && orders.size() == 0) {
            showStatusView(LoadEnum.DATA, "暂无订单");
            mOrderNewAdapter.setEnableLoadMore(false);
        } else {
            // A page of 10 or more keeps load-more on. For example, 10 orders on page 1 enable it
            // and pageIndex becomes 2, while 7 orders turn it off.
            if (orders.size() >= 10) {
                mOrderNewAdapter.setEnableLoadMore(true);
            } else {
                mOrderNewAdapter.setEnableLoadMore(false);
            }
            if (pageIndex > 1) {
                mOrderNewAdapter.loadMoreComplete();
            }
            // countPage turns the total count in the reply into a page count, which is compared
            // with pageIndex below to stop paging.
            int totalPage = SystemUtil.countPage(bean.getCount());
            // When rows are already shown, the first order of the new page is looked up among them
            // by order number. A match means this page was already added, so it is dropped and
            // logged instead of being shown twice.
            if (mOrderNewAdapter.getData() != null && mOrderNewAdapter.getData().size() > 0 && orders.size() > 0) {
                Order order2 = orders.get(0);
                boolean contBool = false;
                Iterator<Order> iterator = mOrderNewAdapter.getData().iterator();
                while (iterator.hasNext()) {
                    Order order1 = iterator.next();
                    if (order1.getId().equals(order1.getId()) && order1.getOrdersNo().equals(order2.getOrdersNo())) {
                        contBool = true;
                        break;
                    }
                }
                if (!contBool) {
                    mOrderNewAdapter.addData(orders);
                } else {
                    LogUtil.e("oo ，重复数据哦哦");
                }
            } else {
                mOrderNewAdapter.addData(orders);
            }
            // Ends load-more when the page just added is the last one, for example with a total of
            // 3 pages and pageIndex 3.
            if (totalPage == pageIndex) {
                mOrderNewAdapter.loadMoreEnd(false);
            }
            // Only a non-empty page moves on, so after an empty reply the same page is requested
            // again.
            if (orders.size() > 0) {
                ++pageIndex;
            }
        }

    }

    @Override
    public void onLoadMoreRequested() {
        // pageIndex already points at the page after the last successful one.
        queryOrderPresenter.queryOrder(pageIndex + "", mStatus);
    }

    /**
     * The spinner is stopped and a failed later page marks load-more as failed, so it can be
     * retried; the status view is left as it was.
     */
    @Override
    public void queryOrderFailed(ViewType status) {
        mSwipeRefreshLayout.setRefreshing(false);
        if (pageIndex > 1) {
            mOrderNewAdapter.loadMoreFail();
        }
    }

    /**
     * Wires the adapter's row buttons: cancel asks for confirmation first, pay picks one of two
     * payment screens, and the after-sales button opens the complaint screen for that order.
     */
    private void setAdapterListener() {
        mOrderNewAdapter.setmOnOrderHandleListener(new OrderNewAdapter.onOrderHandleListener() {

            @Override
            public void onCancel(final Order item, final int position) {

                new TzAlertDialog.Builder(mContext).setContent("确认要取消这个订单吗？")
                        .setPositiveText("确定")
                        .setNegativeText("取消")
                        .onPositiveClick(new TzAlertDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(Dialog dialog) {
                                // Orders with status 1110 are cancelled first and then deleted in
                                // cencelOrderSuccess; any other status is deleted directly.
                                if ("1110".equals(item.getStatus())) {
                                    mCancleOrder = item;
                                    cencelOrderPresenter.cencelOrder(item.getId(), 1, position);
                                } else {

                                    deleteOrderPresenter.deleteOrder(item.getId(), 1, position);
                                }
                                dialog.dismiss();
                            }
                        }).onNegativeClick(new TzAlertDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(Dialog dialog) {
                        dialog.dismiss();
                    }
                }).show();
            }

            @Override
            public void onPay(Order item) {
                // Orders with a platform type id and a status other than 1115 open
                // SubmitOrderNewActivity. All other orders record a click event, then open the
                // remaining-payment screen.
                if (!TextUtils.isEmpty(item.getPlatformTypeId()) && !"1115".equals(item.getStatus())) {
                    SubmitOrderNewActivity.start(mContext, item.getId(), item.getOrdersNo(), item.getTeacherMethod());
                } else {
                    Map<String, Object> map = new HashMap<>();
                    // The course id comes from the first order detail and is left out when the
                    // order has no details.
                    if (item.getOrderDetails() != null && item.getOrderDetails().size() > 0) {
                        map.put("courseId", item.getOrderDetails().get(0).getCourseIdFk());
                    }
                    map.put("user_id", SPUtils.getAccount());
                    TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK, "OrderActivity", "A-21-E0005", map, true);
                    SubmitOrderRemainningPayActivity.start(mContext, item.getId(), item.getOrdersNo(), item.getTeacherMethod());
                }

            }

            @Override
            public void onShouhou(Order item) {
                ComplaintTaskActivity.startFormOrder(getActivity(), item.getId(), item.getOrdersNo());
            }
        });
    }

    /**
     * Public reload for the host; before onViewCreated has finished it only logs the type and
     * returns.
     */
    public void refresh() {
        if (!isInit) {
            LogUtil.d("refresh", "isInit =false mType =" + mType);
            return;
        }
        reloadListData();
    }

    /**
     * Maps the type to a filter: 1 to 1110, 2 to 1111,1115 and 3 to 1112,1113. Any other value
     * keeps the previous mStatus but still sets mType. If the view already exists, it updates the
     * adapter and queries at the current pageIndex, which this method does not reset.
     */
    public void setType(int type) {
        if (type == 1) {
            mStatus = "1110";
        } else if (type == 2) {
            mStatus = "1111,1115";
        } else if (type == 3) {
            mStatus = "1112,1113";
        }
        if (mOrderNewAdapter != null) {
            mOrderNewAdapter.setType(type);
        }
        mType = type;
        if (queryOrderPresenter != null) {
            queryOrderPresenter.queryOrder(pageIndex + "", mStatus);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The isRegistered check stops a repeated onActivityCreated from registering twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters only if registered, pairing with the registration in onActivityCreated.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Fills the after-sales dialog with the course name and contact. The copy button passes the
     * contact to Utils.chatQQ and then closes the dialog; the close icon only closes it.
     */
    private void initContenView(View root, final Dialog dialog, final String contacts, String courseName) {
        TextView tvActivityIntroduce = (TextView) root.findViewById(R.id.tv_teacher_name);
        TextView tvContacts = (TextView) root.findViewById(R.id.tv_contacts);
        TextView tvCopy = (TextView) root.findViewById(R.id.tv_copy);
        ImageView ivClose = (ImageView) root.findViewById(R.id.iv_close_dialog);
        tvActivityIntroduce.setText(courseName);
        tvContacts.setText(contacts);
        tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.chatQQ(getActivity(), contacts);
                dialog.dismiss();
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    private void showQQDialog(String contacts, String courseName) {
        // An empty contact shows a toast and opens no dialog. Otherwise the dialog is shown and
        // does not close on a touch outside it.
        if (TextUtils.isEmpty(contacts)) {
            ToastUtils.showShort("未设置联系方式!");
            return;
        }
        View root = LayoutInflater.from(getActivity()).inflate(R.layout.layout_shouhou_dialog, null);
        final Dialog dialog = new Dialog(getActivity(), R.style.common_dialog);
        initContenView(root, dialog, contacts, courseName);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
