/*
 * Loads the top live section of a category page for one cateId through ApiHelper and hands the
 * result to the attached QueryCatePageDetailView. The callback routes a non-null successful
 * response to queryCatePageDetailTopLiveSuccess with its data; network failure, other errors,
 * other statuses and null responses each call queryCatePageDetailTopLiveFailed once with a code
 * and message. The view field is filled by attachView, so that call must come before
 * getCatePageTopLive.
 */
package com.evtavan.hy.core.category.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.response.HomeCateDetailTopLiveResponse;
import com.evtavan.hy.core.category.view.QueryCatePageDetailView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class CatePageDetailTopLivePresenter extends BasePresenter  {

    QueryCatePageDetailView catePageDetailView;

    public CatePageDetailTopLivePresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        // The cast fails with ClassCastException if the view does not implement
        // QueryCatePageDetailView.
        catePageDetailView = (QueryCatePageDetailView) view;
    }

    public void getCatePageTopLive(String cateId) {
        // Initial capacity 16; only the cateId entry is ever put in.
        Map<String, String> map = new HashMap<>(16);
        map.put("cateId", cateId);
        ApiHelper.getCatePageTopLive(map, new EntityCallBack<HomeCateDetailTopLiveResponse>(HomeCateDetailTopLiveResponse.class) {

            @Override
            public void onNetworkError() {
                catePageDetailView.queryCatePageDetailTopLiveFailed(3, "网络请求失败");
            }

            @Override
            public void onError(Call call, Exception e, HomeCateDetailTopLiveResponse response) {
                catePageDetailView.queryCatePageDetailTopLiveFailed(2, "系统错误");
            }

            // A non-null response of another status passes code 1 with the server's own message; a
            // null one falls back to code 2, the same code onError uses.
            @Override
            public void onOtherStatus(String id, HomeCateDetailTopLiveResponse response) {
                if (response != null) {
                    catePageDetailView.queryCatePageDetailTopLiveFailed(1, response.getMsg());
                } else {
                    catePageDetailView.queryCatePageDetailTopLiveFailed(2, "系统错误");
                }
            }

            @Override
            public void onSuccess(HomeCateDetailTopLiveResponse response) {
                if (response != null) {
                    catePageDetailView.queryCatePageDetailTopLiveSuccess(response.getData());
                } else {
                    catePageDetailView.queryCatePageDetailTopLiveFailed(2, "系统错误");
                }
            }
        });
    }
}
