/*
 * Asks the server for the categories the current user is interested in, identified by the stored
 * token, and hands the whole response to the IndexLikeCategoryView stored by attachView. The
 * callback reports either the full response or a failure kind, so attachView must run before it
 * fires.
 */
package com.evtavan.hy.core.main.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.response.HomeInterestDataResponse;
import com.evtavan.hy.core.main.view.IndexLikeCategoryView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.evtavan.hy.util.SPUtils;
import com.renlerio.common.domain.ViewType;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class IndexLikeCategoryPresenter extends BasePresenter {
    public IndexLikeCategoryPresenter(Context context) {
        super(context);
    }
    IndexLikeCategoryView mIndexLikeCategoryView;
    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        mIndexLikeCategoryView = (IndexLikeCategoryView) view;
    }
    public void indexLikeCategory() {
        Map<String, String> params = new HashMap<>();
        // The token is read from SPUtils at call time, so each request uses whatever token is
        // stored at that moment.
        params.put("token", SPUtils.getToken());
        ApiHelper.indexLikeCategory(params, new EntityCallBack<HomeInterestDataResponse>(HomeInterestDataResponse.class) {
            @Override
            public void onNetworkError() {
                // A network failure is reported as NETWORK_ERROR. onError and onOtherStatus both
                // become SYSTEM_ERROR, dropping the exception and error code.
                mIndexLikeCategoryView.queryHomeFootDataFailed(ViewType.NETWORK_ERROR);
            }

            @Override
            public void onError(Call call, Exception e, HomeInterestDataResponse response) {
                mIndexLikeCategoryView.queryHomeFootDataFailed(ViewType.SYSTEM_ERROR);
            }

            @Override
            public void onOtherStatus(String errCode, HomeInterestDataResponse response) {
                mIndexLikeCategoryView.queryHomeFootDataFailed(ViewType.SYSTEM_ERROR);
            }

            @Override
            public void onSuccess(HomeInterestDataResponse response) {
                // Unlike the other home presenters, this passes the whole response object rather
                // than getData(), so the view unpacks the data itself.
                mIndexLikeCategoryView.queryHomeFootDataSuccess(response);
            }
        });
    }
}
