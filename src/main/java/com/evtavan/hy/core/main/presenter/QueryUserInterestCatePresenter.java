/*
 * Fetches the signed-in user's interest categories and reports them to a
 * QueryUserInterestCateView. attachView casts the view and stores it in the field the callbacks
 * use, so it must run before queryUserInterestCate. The request carries only the user's token.
 */
package com.evtavan.hy.core.main.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.response.QueryUserInterestCateRespose;
import com.evtavan.hy.core.main.view.QueryUserInterestCateView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.evtavan.hy.util.SPUtils;
import com.renlerio.common.domain.ViewType;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class QueryUserInterestCatePresenter extends BasePresenter {
    QueryUserInterestCateView mQueryUserInterestCateView;

    public QueryUserInterestCatePresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        mQueryUserInterestCateView = (QueryUserInterestCateView) view;
    }


    public void queryUserInterestCate() {
        Map<String, String> map = new HashMap<>();
        // The token stored by SPUtils is the only parameter sent.
        map.put("token", SPUtils.getToken());

        ApiHelper.queryUserInterestCate(map, new EntityCallBack<QueryUserInterestCateRespose>(QueryUserInterestCateRespose.class) {
            @Override
            public void onNetworkError() {
                // A network failure is reported as NETWORK_ERROR, and onError and onOtherStatus
                // both report SYSTEM_ERROR.
                mQueryUserInterestCateView.queryUserInterestCateFailed(ViewType.NETWORK_ERROR);
            }

            @Override
            public void onError(Call call, Exception e, QueryUserInterestCateRespose response) {
                mQueryUserInterestCateView.queryUserInterestCateFailed(ViewType.SYSTEM_ERROR);
            }

            @Override
            public void onOtherStatus(String s, QueryUserInterestCateRespose response) {
                mQueryUserInterestCateView.queryUserInterestCateFailed(ViewType.SYSTEM_ERROR);
            }

            @Override
            public void onSuccess(QueryUserInterestCateRespose response) {
                // Only the data part of the response reaches the view.
                mQueryUserInterestCateView.queryUserInterestCateSuccess(response.getData());
            }
        });
    }
}
