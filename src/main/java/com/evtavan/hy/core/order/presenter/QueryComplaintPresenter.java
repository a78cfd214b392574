/*
 * Loads one complaint task's details and cancels a refund, reporting to QueryComplaintView. The
 * query maps failures onto ViewType values, so the view can show separate system-error and
 * network-error states. Status 6101 also calls SystemHelp.logout. Whether a cancel succeeded
 * depends on the status field inside the body, not just on which callback runs. attachView must
 * run before either request, since the callbacks use the view field it sets.
 */
package com.evtavan.hy.core.order.presenter;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.evtavan.hy.R;
import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.callback.JsonCallBack;
import com.evtavan.hy.api.module.ComplaintTaskData;
import com.evtavan.hy.api.response.QueryComplaintResponse;
import com.evtavan.hy.core.order.view.QueryComplaintView;
import com.evtavan.hy.helper.SystemHelp;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.SVProgressHUD;
import com.renlerio.common.domain.ViewType;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class QueryComplaintPresenter extends BasePresenter {

    /**
     * Set only in attachView.
     */
    QueryComplaintView queryComplaintView;

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        this.queryComplaintView = (QueryComplaintView) view;
    }

    public QueryComplaintPresenter(Context context) {
        super(context);
    }

    /**
     * 查询投诉任务
     */
    public void queryComplaintTask(String complaintTaskId) {
        // Sends the stored token along with the task id. Only the nested complaint task info from
        // the response data reaches the view, not the whole response.
        Map<String, String> params = new HashMap<>();
        params.put("complaintTaskId", complaintTaskId);
        params.put("token", SPUtils.getToken());
        ApiHelper.queryComplaintTask(params, new EntityCallBack<QueryComplaintResponse>(QueryComplaintResponse.class) {
            @Override
            public void onSuccess(QueryComplaintResponse response) {
                ComplaintTaskData data = response.getData();
                queryComplaintView.Success(data.getComplaintTaskInfo());
            }

            @Override
            public void onOtherStatus(String s, QueryComplaintResponse queryComplaintResponse) {
                // The view still receives Failed(SYSTEM_ERROR) after the logout call, the same
                // value as for any other non-success status.
                if ("6101".equals(s)) {
                    SystemHelp.logout(mContext);
                }
                queryComplaintView.Failed(ViewType.SYSTEM_ERROR);
            }

            @Override
            public void onError(Call call, Exception e, QueryComplaintResponse queryComplaintResponse) {
                queryComplaintView.Failed(ViewType.SYSTEM_ERROR);
            }

            @Override
            public void onNetworkError() {
                // The network case both shows a HUD error and passes NETWORK_ERROR, so the view
                // can pick a network-specific state.
                SVProgressHUD.showErrorWithStatus(mContext, mContext.getString(R.string.error_network));
                queryComplaintView.Failed(ViewType.NETWORK_ERROR);
            }
        });
    }


    /**
     * Cancels a refund by id, with no token.
     */
    public void cancelRefund(String id) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        ApiHelper.cancelRefund(params, new JsonCallBack() {
            @Override
            public void onSuccess(JSONObject object) {
                try {
                    // Even inside onSuccess the body status is checked, and only "0" counts as
                    // success. Any other value, for example "1" with a msg, shows that msg as a
                    // toast and does not call the view.
                    String status = object.optString("status");
                    String msg = object.optString("msg");
                    if ("0".equals(status)) {
                        queryComplaintView.cancelRefundSuccess();
                    } else {
                        ToastUtils.showShort(msg);
                    }
                } catch (Exception e) {

                }
            }

            // A non-success status, a network error and a request error reach the view through
            // cancelRefundFile.
            @Override
            public void onOtherStatus(String s, JSONObject jsonObject) {
                queryComplaintView.cancelRefundFile(jsonObject.optString("msg"));
            }

            @Override
            public void onNetworkError() {
                queryComplaintView.cancelRefundFile(mContext.getString(R.string.error_network));
            }

            @Override
            public void onError(Call call, Exception e, JSONObject jsonObject) {
                queryComplaintView.cancelRefundFile(mContext.getString(R.string.error_system));
            }
        });
    }
}
