/*
 * Asks the server for the total check-quan count and reports it to a CheckQuanCountView.
 * attachView must run before checkQuanCounts, because every callback branch uses the view field it
 * sets. Each request outcome ends in exactly one view call: a failure with an error type and
 * message, or a success carrying the count as an int.
 */
package com.evtavan.hy.core.category.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.response.CheckQuansResponse;
import com.evtavan.hy.core.category.view.CheckQuanCountView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.renlerio.common.domain.ViewType;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class CheckQuanCountPresenter extends BasePresenter {
    public CheckQuanCountPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        // The cast means any view that does not implement CheckQuanCountView throws
        // ClassCastException here, not later in a callback.
        checkQuanCountView = (CheckQuanCountView) view;
    }

    CheckQuanCountView checkQuanCountView;

    public void checkQuanCounts() {
        // The request carries no parameters; 16 is only the map's initial capacity.
        Map<String, String> params = new HashMap<>(16);
        ApiHelper.checkQuanCounts(params, new EntityCallBack<CheckQuansResponse>(CheckQuansResponse.class) {
            @Override
            public void onNetworkError() {
                checkQuanCountView.checkQuansFailed(ViewType.NETWORK_ERROR, "网络请求失败");
            }

            @Override
            public void onError(Call call, Exception e, CheckQuansResponse response) {
                checkQuanCountView.checkQuansFailed(ViewType.SYSTEM_ERROR, "系统错误");
            }

            @Override
            public void onOtherStatus(String status, CheckQuansResponse response) {
                // The response can be null for a non-success status, so the server's msg is used
                // only when it exists; otherwise the fixed system-error text is shown.
                if (response != null) {
                    checkQuanCountView.checkQuansFailed(ViewType.SYSTEM_ERROR, response.getMsg());
                } else {
                    checkQuanCountView.checkQuansFailed(ViewType.SYSTEM_ERROR, "系统错误");
                }
            }

            @Override
            public void onSuccess(CheckQuansResponse checkQuansResponse) {
                // totalItem arrives as a string, and each level is null-checked so a partial body
                // falls through to the failure branch.
                if (checkQuansResponse != null && checkQuansResponse.getData() != null && checkQuansResponse.getData().getTotalItem() != null) {
                    // parseInt turns "42" into 42; a non-numeric value such as "12a" throws
                    // NumberFormatException inside this callback rather than reaching
                    // checkQuansFailed.
                    int totalCount = Integer.parseInt(checkQuansResponse.getData().getTotalItem());
                    checkQuanCountView.checkQuansSuccess(totalCount);
                } else {
                    checkQuanCountView.checkQuansFailed(ViewType.SYSTEM_ERROR, "系统错误");
                }
            }
        });
    }
}
