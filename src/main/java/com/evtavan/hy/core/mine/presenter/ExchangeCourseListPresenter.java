/*
 * Loads one page of courses obtained by exchange and passes the page data or a failure message to
 * an ExchangeCourseListView. The request map holds only strings, so exchangeCourse converts its
 * page index and size; for example, pageIndex 2 and pageSize 20 become "2" and "20". attachView
 * must be called first, because the callbacks use the stored view.
 */
package com.evtavan.hy.core.mine.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.response.ExchangeCourseListResponse;
import com.evtavan.hy.core.mine.view.ExchangeCourseListView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class ExchangeCourseListPresenter extends BasePresenter {

    ExchangeCourseListView exchangeCourseListView;

    public ExchangeCourseListPresenter(Context mContext) {
        super(mContext);
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        exchangeCourseListView = (ExchangeCourseListView) view;
    }


    /**
     * 兑换的列表
     */
    public void exchangeCourse(int pageIndex, int pageSize) {
        Map<String, String> map = new HashMap<>(16);
        // No range check is done here, so zero or negative values are sent as given.
        map.put("pageIndex", pageIndex + "");
        map.put("pageSize", pageSize + "");
        ApiHelper.exchangeCourse(map, new EntityCallBack<ExchangeCourseListResponse>(ExchangeCourseListResponse.class) {
            @Override
            public void onNetworkError() {
                exchangeCourseListView.Failed("网络异常");
            }

            @Override
            public void onError(Call call, Exception e, ExchangeCourseListResponse pEntityResponse) {
                exchangeCourseListView.Failed("获取失败");
            }

            @Override
            public void onOtherStatus(String errorCode, ExchangeCourseListResponse pEntityResponse) {
                // Other statuses forward the server's msg, while network errors and request errors
                // use fixed texts instead.
                exchangeCourseListView.Failed(pEntityResponse.getMsg());
            }

            @Override
            public void onSuccess(ExchangeCourseListResponse pEntityResponse) {
                exchangeCourseListView.Success(pEntityResponse.getData());
            }
        });
    }


}
