/*
 * Pages through the leave messages of one complaint task and reports results to
 * UserMessagesListView. The view has separate callbacks for a network error, a system error, a
 * non-success status with the server message, an empty list and a loaded page. The token from
 * SPUtils is sent with every request, and attachView must be called first so the callbacks have a
 * view.
 */
package com.evtavan.hy.core.order.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.response.LeaveMessagesResponse;
import com.evtavan.hy.core.order.view.UserMessagesListView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.evtavan.hy.util.SPUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class UserMessagesListPresenter extends BasePresenter {

    UserMessagesListView userMessagesListView;
    public UserMessagesListPresenter(Context mContext) {
        super(mContext);
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        userMessagesListView = (UserMessagesListView) view;
    }


    /**
     * pageIndex and pageSize are sent as decimal strings. They are final so onSuccess can read
     * them.
     */
    public void qryLeaveMsg(final int pageIndex, final int pageSize, String complaintTaskId) {
        Map<String, String> paramsMap = new HashMap<>(16);
        paramsMap.put("pageIndex", pageIndex + "");
        paramsMap.put("pageSize", pageSize + "");
        paramsMap.put("complaintTaskId", complaintTaskId);
        paramsMap.put("token", SPUtils.getToken());
        ApiHelper.qryLeaveMsg(paramsMap, new EntityCallBack<LeaveMessagesResponse> (LeaveMessagesResponse.class) {
            @Override
            public void onNetworkError() {
                userMessagesListView.netError();
            }

            @Override
            public void onError(Call call, Exception e, LeaveMessagesResponse response) {
                userMessagesListView.systemError();
            }

            @Override
            public void onOtherStatus(String status, LeaveMessagesResponse response) {

                userMessagesListView.getFaild(response.getMsg());
            }


            @Override
            public void onSuccess(LeaveMessagesResponse response) {
                int totalItem=response.getData().getTotalItem();
                // Empty is reported only when the first page has no items; a later page with
                // totalItem 0 still goes to getSuccess. Example: pageIndex 1 with totalItem 0
                // gives emptyData, while pageIndex 2 with totalItem 0 gives getSuccess.
                if (totalItem==0&&pageIndex==1){
                    userMessagesListView.emptyData();
                }else{
                    int pageNum = totalItem / (pageSize);
                    int yu = totalItem % pageSize;
                    // The page count passed to the view comes from the server's totalPage.
                    userMessagesListView.getSuccess(response.getData(),response.getData().getTotalPage());
                }

            }
        });
    }
}
