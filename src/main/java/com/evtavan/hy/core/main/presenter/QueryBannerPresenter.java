/*
 * Fetches the banner data and hands the BannerBean from the response straight to the attached
 * QueryBannerView. The request carries no parameters. An unexpected status code or a request error
 * becomes queryBannerFailed with SYSTEM_ERROR, and a network failure becomes NETWORK_ERROR.
 * attachView has to run before queryBannerPresenter, because each callback uses the view field it
 * sets.
 */
package com.evtavan.hy.core.main.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.renlerio.common.domain.BannerBean;
import com.evtavan.hy.api.response.QueryBannerResponse;
import com.evtavan.hy.core.main.view.QueryBannerView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.renlerio.common.domain.ViewType;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class QueryBannerPresenter extends BasePresenter {
    QueryBannerView queryBannerView;

    public QueryBannerPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView view){
        super.attachView(view);
        // The cast fails with ClassCastException unless the view implements QueryBannerView.
        this.queryBannerView = (QueryBannerView)view;
    }


    public void queryBannerPresenter(){
        Map<String,String> parmas = new HashMap<>();
        ApiHelper.queryBanner(parmas,new EntityCallBack<QueryBannerResponse>(QueryBannerResponse.class){

            @Override
            public void onSuccess(QueryBannerResponse response) {
                // The data is passed on unchanged, so a null data field reaches the view as null.
                BannerBean bannerBean = response.getData();
                queryBannerView.queryBannerSuccess(bannerBean);
            }
            @Override
            public void onOtherStatus(String code, QueryBannerResponse response) {
                queryBannerView.queryBannerFailed(ViewType.SYSTEM_ERROR);
            }

            @Override
            public void onError(Call call, Exception e, QueryBannerResponse response) {
                queryBannerView.queryBannerFailed(ViewType.SYSTEM_ERROR);
            }

            @Override
            public void onNetworkError() {
                queryBannerView.queryBannerFailed(ViewType.NETWORK_ERROR);
            }
        });
    }
}
