/*
 * Requests the home foot data list and passes the HomeFootData items from the response to the
 * attached QueryHomeFootDataView. The call sends no parameters. Status and request errors become
 * queryHomeFootDataFailed with SYSTEM_ERROR, while network failures use NETWORK_ERROR. attachView
 * must come first, because every callback uses the view field.
 */
package com.evtavan.hy.core.main.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.response.HomeFootDataResponse;
import com.evtavan.hy.core.main.view.QueryHomeFootDataView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.renlerio.common.domain.ViewType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class QueryHomeFootDataPresenter extends BasePresenter {
    QueryHomeFootDataView queryHomeFootDataView;

    public QueryHomeFootDataPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView view){
        super.attachView(view);
        // The cast fails with ClassCastException unless the view implements QueryHomeFootDataView.
        this.queryHomeFootDataView = (QueryHomeFootDataView)view;
    }


    public void queryHomeFootData(){
        Map<String,String> parmas = new HashMap<>();
        ApiHelper.queryHomeFootData(parmas,new EntityCallBack<HomeFootDataResponse>(HomeFootDataResponse.class){

            @Override
            public void onSuccess(HomeFootDataResponse response) {
                // The list is forwarded as is, so a null or empty list reaches the view unchanged.
                List<HomeFootDataResponse.HomeFootData> bannerBean = response.getData();
                queryHomeFootDataView.queryHomeFootDataSuccess(bannerBean);
            }
            @Override
            public void onOtherStatus(String code, HomeFootDataResponse response) {
                queryHomeFootDataView.queryHomeFootDataFailed(ViewType.SYSTEM_ERROR);
            }

            @Override
            public void onError(Call call, Exception e, HomeFootDataResponse response) {
                queryHomeFootDataView.queryHomeFootDataFailed(ViewType.SYSTEM_ERROR);
            }

            @Override
            public void onNetworkError() {
                queryHomeFootDataView.queryHomeFootDataFailed(ViewType.NETWORK_ERROR);
            }
        });
    }
}
