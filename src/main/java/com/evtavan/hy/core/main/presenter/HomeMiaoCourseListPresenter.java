/*
 * Requests a course list for one activity rule, or with the rule left blank, and reports the data
 * or a ViewType error to a HomeMiaoShaCourseListView. The caller's index and onlyRefreshMiaoSha
 * values are not sent to the server. They are echoed back unchanged on every outcome so the view
 * can match a result to the request that produced it.
 */
package com.evtavan.hy.core.main.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.response.HomeMiaoShaCourseListResponse;
import com.evtavan.hy.core.main.view.HomeMiaoShaCourseListView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.renlerio.common.domain.ViewType;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class HomeMiaoCourseListPresenter extends BasePresenter {

    public HomeMiaoCourseListPresenter(Context context) {
        super(context);
    }

    HomeMiaoShaCourseListView homeMiaoShaCourseListView;

    public void attachView(BaseView baseView) {
        super.attachView(baseView);
        homeMiaoShaCourseListView = (HomeMiaoShaCourseListView) baseView;
    }

    public void queryHomeMiaoShaCourseList(int rulesId,final int index,boolean excludeRules,final boolean onlyRefreshMiaoSha) {
        Map<String,String> map=new HashMap<>();
        // With excludeRules the key is still sent, but as an empty string; otherwise rulesId is
        // sent in decimal, so 12 becomes "12".
        if(excludeRules){
            map.put("activityRulesId","");
        }else{
            map.put("activityRulesId",rulesId+"");
        }
         ApiHelper.homepageMiaoCourseList(map,new EntityCallBack<HomeMiaoShaCourseListResponse>(HomeMiaoShaCourseListResponse.class) {
            @Override
            public void onNetworkError() {
                // Network failures map to NETWORK_ERROR; the two other failure paths use
                // SYSTEM_ERROR.
                homeMiaoShaCourseListView.failed(ViewType.NETWORK_ERROR, index, onlyRefreshMiaoSha);
            }

            @Override
            public void onError(Call call, Exception e, HomeMiaoShaCourseListResponse response) {
                homeMiaoShaCourseListView.failed(ViewType.SYSTEM_ERROR, index, onlyRefreshMiaoSha);
            }

            @Override
            public void onOtherStatus(String status, HomeMiaoShaCourseListResponse response) {
                homeMiaoShaCourseListView.failed(ViewType.SYSTEM_ERROR, index, onlyRefreshMiaoSha);
            }

            @Override
            public void onSuccess(HomeMiaoShaCourseListResponse response) {
                homeMiaoShaCourseListView.success(response.getData(), index, onlyRefreshMiaoSha);
            }
        });


    }
}
