/*
 * Requests the home head data and passes the single HomeHeadData object from the response to the
 * attached QueryHomeHeadDataView. The call sends no parameters. Status and request errors become
 * queryHomeHeadDataFailed with SYSTEM_ERROR, and network failures become NETWORK_ERROR. attachView
 * must run before queryHomeHeadData, because each callback dereferences the view field it sets.
 */
package com.evtavan.hy.core.main.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.response.HomeHeadDataResponse;
import com.evtavan.hy.core.main.view.QueryHomeHeadDataView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.renlerio.common.domain.ViewType;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class QueryHomeHeadDataPresenter extends BasePresenter {
    QueryHomeHeadDataView queryHomeHeadDataView;

    public QueryHomeHeadDataPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView view){
        super.attachView(view);
        // The cast fails with ClassCastException unless the view implements QueryHomeHeadDataView.
        this.queryHomeHeadDataView = (QueryHomeHeadDataView)view;
    }


    public void queryHomeHeadData(){
        Map<String,String> parmas = new HashMap<>();
        ApiHelper.queryHomeHeadData(parmas,new EntityCallBack<HomeHeadDataResponse>(HomeHeadDataResponse.class){

            @Override
            public void onSuccess(HomeHeadDataResponse response) {
                // The object is forwarded without a null check, so the view must handle a missing
                // data field.
                HomeHeadDataResponse.HomeHeadData bannerBean = response.getData();
                queryHomeHeadDataView.queryHomeHeadDataSuccess(bannerBean);
            }
            @Override
            public void onOtherStatus(String code, HomeHeadDataResponse response) {
                queryHomeHeadDataView.queryHomeHeadDataFailed(ViewType.SYSTEM_ERROR);
            }

            @Override
            public void onError(Call call, Exception e, HomeHeadDataResponse response) {
                queryHomeHeadDataView.queryHomeHeadDataFailed(ViewType.SYSTEM_ERROR);
            }

            @Override
            public void onNetworkError() {
                queryHomeHeadDataView.queryHomeHeadDataFailed(ViewType.NETWORK_ERROR);
            }
        });
    }
}
