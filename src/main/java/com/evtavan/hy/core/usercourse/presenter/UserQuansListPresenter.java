/*
 * Requests a list from ApiHelper.myQuansList for a goods id, goods type and use-limit amount, and
 * passes the result to the view stored by attachView. The isCheckRedPacket flag is not sent to the
 * server; it is carried through the callback and handed back to the view with the data. Network
 * and request errors map to netError and systemError, and other statuses pass on the server
 * message. A success without data is reported as systemError.
 */
package com.evtavan.hy.core.usercourse.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.response.UserQuansListResponse;
import com.evtavan.hy.core.usercourse.view.UserQuansListView;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class UserQuansListPresenter extends BasePresenter {

    UserQuansListView userQuansListView;

    public UserQuansListPresenter(Context mContext) {
        super(mContext);
    }

    /**
     * 绑定View
     */
    public void attachView(BaseView view) {
        super.attachView(view);
        userQuansListView = (UserQuansListView) view;
    }

    /**
     * 获取登陆人  优惠券列表
     * @param goodsId
     * @param goodsType
     * @param useLimitAmount
     */
    public void getUserCollectionList(final String goodsId,final String goodsType,final String useLimitAmount,boolean isCheckRedPacket) {
        Map<String, String> params = new HashMap<>(16);
        params.put("goodsId", goodsId);
        params.put("goodsType", goodsType);
        params.put("useLimitAmount", useLimitAmount);
        // The debug log line prints all three request values before the call is made.
        LogUtil.d("#### getUserCollectionList = goodsId ="+goodsId+"  goodsType="+goodsType+" useLimitAmount = "+useLimitAmount);
        ApiHelper.myQuansList(params, new EntityCallBack<UserQuansListResponse>(UserQuansListResponse.class) {
            @Override
            public void onNetworkError() {
                userQuansListView.netError();
            }

            @Override
            public void onError(Call call, Exception e, UserQuansListResponse reponse) {
                userQuansListView.systemError();
            }

            @Override
            public void onOtherStatus(String status, UserQuansListResponse reponse) {
                userQuansListView.getUserCollectionFaild(reponse.getMsg());
            }

            @Override
            public void onSuccess(UserQuansListResponse reponse) {
                if (reponse != null && reponse.getData() != null){
                    // isCheckRedPacket is captured by the callback; as an effectively final
                    // parameter it needs no final keyword.
                    userQuansListView.getUserCollectionSuccess(reponse.getData(),isCheckRedPacket);
                }else {
                    userQuansListView.systemError();
                }
            }
        });
    }



}
