/*
 * Loads the refund inventory for a task and confirms a refund, routing results to
 * QryRefundInventoryView. The view hears only of success: Success with the parsed
 * QryRefundInventoryBean, or confirmRefundSuccess after a confirmation. Every failure shows a
 * toast instead, either the server msg or fixed text, and leaves the view untouched. attachView
 * must run before either request.
 */
package com.evtavan.hy.core.order.presenter;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.callback.JsonCallBack;
import com.evtavan.hy.api.module.QryRefundInventoryBean;
import com.evtavan.hy.core.order.view.QryRefundInventoryView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class QryRefundInventoryPresenter extends BasePresenter {
    /**
     * Set only in attachView; the success callbacks rely on it.
     */
    QryRefundInventoryView qryRefundInventoryView;

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        this.qryRefundInventoryView = (QryRefundInventoryView) view;
    }

    public QryRefundInventoryPresenter(Context context) {
        super(context);
    }

    /**
     * 查询退款清单
     */
    public void qryRefundInventory(String taskId) {
        // Queries by taskId alone; no token is added.
        Map<String, String> params = new HashMap<>();
        params.put("taskId", taskId);
        ApiHelper.qryRefundInventory(params, new EntityCallBack<QryRefundInventoryBean>(QryRefundInventoryBean.class) {
            @Override
            public void onSuccess(QryRefundInventoryBean rep) {
                qryRefundInventoryView.Success(rep);
            }

            @Override
            public void onOtherStatus(String s, QryRefundInventoryBean rep) {
                if (rep != null) {
                    // The server msg is shown as returned; a null body gives no toast.
                    ToastUtils.showShort(rep.getMsg());
                }
            }

            @Override
            public void onError(Call call, Exception e, QryRefundInventoryBean rep) {
                ToastUtils.showShort("获取数据失败");
            }

            @Override
            public void onNetworkError() {
                ToastUtils.showShort("网络异常,请检查网络");
            }
        });
    }

    /**
     * Confirms a refund by id, with a caller-supplied time string passed through unchanged; no
     * token is added.
     */
    public void confirmRefund(String id, String time) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("time", time);
        ApiHelper.confirmRefund(params, new JsonCallBack() {
            @Override
            public void onSuccess(JSONObject object) {
                qryRefundInventoryView.confirmRefundSuccess();
            }

            @Override
            public void onOtherStatus(String s, JSONObject o) {
                // If the body has no msg key, getString throws JSONException, which is swallowed,
                // so the user sees nothing.
                try {
                    ToastUtils.showShort(o.getString("msg"));
                } catch (JSONException e) {
                }
            }

            @Override
            public void onError(Call call, Exception e, JSONObject o) {
                ToastUtils.showShort("获取数据失败");
            }

            @Override
            public void onNetworkError() {
                ToastUtils.showShort("网络异常,请检查网络");
            }
        });
    }
}
