/*
 * Loads one page of the current user's point history, filtered by type, and passes the parsed data
 * to the view. The token, type and paging values all go into a string map. The parsed
 * IntegralUserDetailListResponse drives one of four view calls. attachView must run first so the
 * callbacks have a view.
 */
package com.evtavan.hy.core.mine.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.response.IntegralUserDetailListResponse;
import com.evtavan.hy.core.mine.view.IntegralUserDetailListView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.evtavan.hy.util.SPUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class IntegralUserDetailListPresenter extends BasePresenter {
    IntegralUserDetailListView integralUserDetailListView;

    public IntegralUserDetailListPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView v) {
        super.attachView(v);
        integralUserDetailListView = (IntegralUserDetailListView) v;
    }

    /**
     * Paging stays with the caller: this method keeps no page counter and makes one request per
     * call.
     */
    public void getIntegralUserDetailList(int pageIndex, int pageSize,String type){
        Map<String, String> map = new HashMap<>(16);
        map.put("token", SPUtils.getToken());
        map.put("type", type);
        // Numbers are sent as strings through concatenation, e.g. 2 becomes "2".
        map.put("pageIndex", pageIndex + "");
        map.put("pageSize", pageSize + "");
        ApiHelper.getIntegralUserDetailList(map, new EntityCallBack<IntegralUserDetailListResponse>(IntegralUserDetailListResponse.class) {
            @Override
            public void onNetworkError() {
                integralUserDetailListView.Failed("网络异常");
            }

            @Override
            public void onError(Call call, Exception e, IntegralUserDetailListResponse response) {
                integralUserDetailListView.Failed("获取失败");
            }

            @Override
            public void onOtherStatus(String statusCode, IntegralUserDetailListResponse response) {
                // A non-success status shows the server's "msg" instead of a fixed text.
                integralUserDetailListView.Failed(response.getMsg());
            }

            @Override
            public void onSuccess(IntegralUserDetailListResponse response) {
                // The page data goes to the view as is, and an empty page is not treated
                // specially.
                integralUserDetailListView.Success(response.getData());
            }
        });
    }
}
