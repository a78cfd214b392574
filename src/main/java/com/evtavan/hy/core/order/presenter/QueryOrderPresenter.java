/*
 * Loads one page of the user's order list, ten orders per page, optionally filtered by status. It
 * hands the page data, or a SYSTEM_ERROR failure, to the QueryOrderView stored by attachView.
 * Network failures also show an error HUD, and server status "6101" logs the user out before the
 * failure is reported.
 */
package com.evtavan.hy.core.order.presenter;

import android.content.Context;

import com.blankj.utilcode.util.StringUtils;
import com.evtavan.hy.R;
import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.module.QueryOrderBean;
import com.evtavan.hy.api.response.QueryOrderResponse;
import com.evtavan.hy.core.order.view.QueryOrderView;
import com.evtavan.hy.helper.SystemHelp;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.SVProgressHUD;
import com.renlerio.common.domain.ViewType;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class QueryOrderPresenter extends BasePresenter {
    QueryOrderView mQueryOrderView;

    public QueryOrderPresenter(Context mContext) {
        super(mContext);
    }
    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        // The cast throws ClassCastException if the view is not a QueryOrderView.
        mQueryOrderView = (QueryOrderView) view;
    }

    /**
     * currentPage goes out unchanged as pageIndex. The status key is added only when status is
     * non-null and non-empty, so an empty value sends no status key at all.
     */
    public void queryOrder(String currentPage,String status) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", SPUtils.getToken());
        paramsMap.put("pageIndex", currentPage);
        paramsMap.put("pageSize", "10");
        if(!StringUtils.isEmpty(status)){
            paramsMap.put("status", status);
        }
        ApiHelper.queryOrder(paramsMap, new EntityCallBack<QueryOrderResponse>(QueryOrderResponse.class) {
            @Override
            public void onNetworkError() {
                SVProgressHUD.showErrorWithStatus(mContext, mContext.getString(R.string.error_network));
                mQueryOrderView.queryOrderFailed(ViewType.SYSTEM_ERROR);
            }

            @Override
            public void onError(Call call, Exception e, QueryOrderResponse response) {
                mQueryOrderView.queryOrderFailed(ViewType.SYSTEM_ERROR);
            }

            @Override
            public void onOtherStatus(String status, QueryOrderResponse response) {
                // This status is the server's response status; it shadows the status filter
                // argument of queryOrder.
                if ("6101".equals(status)) {
                    SystemHelp.logout(mContext);
                }
                mQueryOrderView.queryOrderFailed(ViewType.SYSTEM_ERROR);
            }

            @Override
            public void onSuccess(QueryOrderResponse response) {
                QueryOrderBean data = response.getData();
                mQueryOrderView.queryOrderSuccess(data);
            }

        });
    }




}
