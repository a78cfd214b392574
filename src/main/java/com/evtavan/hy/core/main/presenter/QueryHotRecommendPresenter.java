/*
 * Fetches the recommended categories and reports either their results list or a code and message
 * to the attached HotReccomendCateView. Failures carry a string code: "-1" for network errors,
 * "-2" for request errors or a missing response, and the server's own code and message otherwise.
 * A successful reply with no response or no data becomes an empty list, so the view gets a list
 * instead of a null data object.
 */
package com.evtavan.hy.core.main.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.response.HotRecommendCateResponse;
import com.evtavan.hy.core.main.view.HotReccomendCateView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class QueryHotRecommendPresenter extends BasePresenter {
    HotReccomendCateView mHotReccomendCateView;

    public QueryHotRecommendPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView view){
        super.attachView(view);
        // The cast fails with ClassCastException unless the view implements HotReccomendCateView.
        this.mHotReccomendCateView = (HotReccomendCateView)view;
    }
    public void getRecommendCategory(){
        Map<String,String> parmas = new HashMap<>();
        ApiHelper.getRecommendCategory(parmas, new EntityCallBack<HotRecommendCateResponse>(HotRecommendCateResponse.class) {
            @Override
            public void onNetworkError() {
                mHotReccomendCateView.failed("-1","网络错误");
            }

            @Override
            public void onError(Call call, Exception e, HotRecommendCateResponse response) {
                mHotReccomendCateView.failed("-2","系统异常");
            }

            @Override
            public void onOtherStatus(String code, HotRecommendCateResponse response) {
                // When a parsed response is present, its code and msg are shown; otherwise the
                // same fallback as a request error is used.
                if(response!= null){
                    mHotReccomendCateView.failed(code,response.getMsg());
                }else{
                    mHotReccomendCateView.failed("-2","系统异常");
                }
            }

            @Override
            public void onSuccess(HotRecommendCateResponse response) {
                if(response == null || response.getData() == null){
                    // A success without data, such as a reply whose data field is null, is shown
                    // as an empty list.
                    mHotReccomendCateView.success(new ArrayList<>());
                }else{
                    // getResults is passed on as is.
                    mHotReccomendCateView.success(response.getData().getResults());
                }
            }
        });
    }

}
