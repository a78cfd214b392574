/*
 * Checks the VIP state of the current user and passes the integer state field to the attached
 * QueryIsVipView. Only a reply with status "0" and a data object reaches queryVipSuccess, and
 * other outcomes do not call the view at all. showToast decides whether request and network errors
 * show a toast; when it is false, those errors pass without any message. Status 6101 logs the user
 * out through SystemHelp with the presenter's context.
 */
package com.evtavan.hy.core.main.presenter;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.JsonCallBack;
import com.evtavan.hy.core.main.view.QueryIsVipView;
import com.evtavan.hy.helper.SystemHelp;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.evtavan.hy.util.UIUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class QueryIsVipPresenter extends BasePresenter {
    QueryIsVipView queryIsVipView;

    public QueryIsVipPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView view){
        super.attachView(view);
        this.queryIsVipView = (QueryIsVipView)view;
    }

    public void queryIsVip(final boolean showToast){
        Map<String,String> parmas = new HashMap<>();
        ApiHelper.checkIsVip(parmas,new JsonCallBack() {
            @Override
            public void onSuccess(JSONObject data) {
                // Status is checked again here; any value other than "0" leaves the view
                // untouched.
                String status = data.optString("status");
                if("0".equals(status)){
                    JSONObject jsonObject = data.optJSONObject("data");
                    if(jsonObject!=null){
                        // optInt returns 0 when state is missing or not a number, so a missing
                        // field is reported as state 0.
                        int resultVip = jsonObject.optInt("state");
                        queryIsVipView.queryVipSuccess(resultVip);
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, JSONObject data) {
                // When showToast is false, request errors end here with no feedback.
                if(showToast){
                    UIUtils.showSystemErorrToast();
                }
            }

            // Only 6101 is handled; any other non-success code is ignored.
            @Override
            public void onOtherStatus(String code, JSONObject data) {
                // 6101: the session is no longer valid
                if("6101".equals(code)){
                    SystemHelp.logout(mContext);
                }
            }

            @Override
            public void onNetworkError() {
                if(showToast){
                    ToastUtils.showShort("网络异常,请检查网络");
                }
            }
        });
    }
}
