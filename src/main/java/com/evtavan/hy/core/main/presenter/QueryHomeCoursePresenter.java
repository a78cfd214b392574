/*
 * Builds a paged, filtered course list query and delivers the QueryMoreCourseBean from the
 * response to the attached QueryMoreCourseView. getCourses always sends pageIndex and a fixed
 * pageSize of 10. It adds each filter only when StringUtil.isNull does not report it as absent, so
 * unset filters are left out of the request. Status and request errors map to SYSTEM_ERROR, and
 * connectivity failures map to NETWORK_ERROR.
 */
package com.evtavan.hy.core.main.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.module.QueryMoreCourseBean;
import com.evtavan.hy.api.response.QueryMoreCourseResponse;
import com.evtavan.hy.core.course.view.QueryMoreCourseView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.evtavan.hy.util.StringUtil;
import com.renlerio.common.domain.ViewType;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class QueryHomeCoursePresenter extends BasePresenter {
    QueryMoreCourseView mQueryMoreCourseView;

    public QueryHomeCoursePresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        this.mQueryMoreCourseView = (QueryMoreCourseView) view;
    }


    /**
     * For example, getCourses(refresh, null, "1", null, "5", null, 2) sends pageIndex "2",
     * categoryId "5", type "1" and pageSize "10".
     */
    public void getCourses(boolean refresh,String priceSort, String type, String isLive, String categoryId, String key, int pageIndex) {
           Map<String, String> parmas = new HashMap<>();
           // pageIndex is converted to text because the parameter map holds only strings.
           parmas.put("pageIndex", pageIndex + "");
           if (!StringUtil.isNull(categoryId)) {
               parmas.put("categoryId", categoryId);
           }

           if (!StringUtil.isNull(priceSort)) {
               parmas.put("priceSort", priceSort);
           }

           if (!StringUtil.isNull(type)) {
               parmas.put("type", type);
           }
           if (!StringUtil.isNull(key)) {
               parmas.put("key", key);
           }

           if (!StringUtil.isNull(isLive)) {
               parmas.put("isLive", isLive);
           }

           // The page size is fixed, so the caller's pageIndex counts pages of ten items.
           parmas.put("pageSize", "10");

           ApiHelper.getCourseInfo(parmas, new EntityCallBack<QueryMoreCourseResponse>(QueryMoreCourseResponse.class) {

               @Override
               public void onSuccess(QueryMoreCourseResponse response) {
                   QueryMoreCourseBean queryCourseBean = response.getData();
                   // The data is handed over unchanged, whether the page is full, partial or
                   // empty.
                   mQueryMoreCourseView.queryMoreCourseSuccess(queryCourseBean);
               }

               @Override
               public void onOtherStatus(String code, QueryMoreCourseResponse response) {
                   mQueryMoreCourseView.queryMoreCourseFailed(ViewType.SYSTEM_ERROR);
               }

               @Override
               public void onError(Call call, Exception e, QueryMoreCourseResponse response) {
                   mQueryMoreCourseView.queryMoreCourseFailed(ViewType.SYSTEM_ERROR);
               }

               @Override
               public void onNetworkError() {
                   mQueryMoreCourseView.queryMoreCourseFailed(ViewType.NETWORK_ERROR);
               }
           });
       }


}
