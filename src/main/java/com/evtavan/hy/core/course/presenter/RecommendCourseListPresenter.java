/*
 * Pages through recommended courses for a template and reports the outcome through four view
 * methods. These are netError, systemError, getCourseListFailed with the server message, and
 * getCourseListSuccess with the data. Unlike most presenters in this package, the caller chooses
 * the page size. attachView must run first so the callbacks have a view.
 */
package com.evtavan.hy.core.course.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.response.RecommendCourseResponse;
import com.evtavan.hy.core.course.view.RecommendCourseListView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class RecommendCourseListPresenter extends BasePresenter {
    RecommendCourseListView recommendCourseListView;

    public RecommendCourseListPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView baseView) {
        super.attachView(baseView);
        recommendCourseListView = (RecommendCourseListView) baseView;
    }

    /**
     * Both numbers are sent as decimal text, so pageIndex 2 with pageSize 20 gives the entries "2"
     * and "20".
     */
    public void getCourseList(String templateId,int pageIndex,int pageSize){
        Map<String, String> map = new HashMap<>(16);
        map.put("templateId",templateId);
        map.put("pageIndex",pageIndex+"");
        map.put("pageSize",pageSize+"");
        ApiHelper.getRecommendCourseList(map,
                new EntityCallBack<RecommendCourseResponse>(RecommendCourseResponse.class) {
                    @Override
                    public void onNetworkError() {
                        recommendCourseListView.netError();
                    }

                    @Override
                    public void onError(Call call, Exception e, RecommendCourseResponse recommendCourseResponse) {
                        recommendCourseListView.systemError();
                    }

                    @Override
                    public void onOtherStatus(String msg, RecommendCourseResponse recommendCourseResponse) {
                        // Shows the message inside the response body rather than the msg argument,
                        // and dereferences the response to get it.
                        recommendCourseListView.getCourseListFailed(recommendCourseResponse.getMsg());
                    }

                    @Override
                    public void onSuccess(RecommendCourseResponse recommendCourseResponse) {
                        // A null response is handled as a system error rather than as a success
                        // with no data.
                        if (recommendCourseResponse!=null){
                            recommendCourseListView.getCourseListSuccess(recommendCourseResponse.getData());
                        }
                        else {
                            recommendCourseListView.systemError();
                        }
                    }
                });
    }
}
