/*
 * Builds a paged course query from optional filters and delivers the result to a QueryCourseView.
 * pageIndex and a fixed pageSize of 10 are always sent, and each filter is sent only when present.
 * The refresh flag is passed through unchanged to queryCourseSuccess. attachView must run first,
 * because every callback uses the view field.
 */
package com.evtavan.hy.core.category.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.module.QueryCourseBean;
import com.evtavan.hy.api.response.QueryCourseInfoResponse;
import com.evtavan.hy.core.category.view.QueryCourseView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.evtavan.hy.util.StringUtil;
import com.renlerio.common.domain.ViewType;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class QueryCoursePresenter extends BasePresenter {
    public QueryCoursePresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        mQueryCourseView = (QueryCourseView) view;
    }

    QueryCourseView mQueryCourseView;

    public void getCourses(final boolean refresh, String priceSort, String cheapPrice, String isLive, String cateId, String key, int currpage) {
        final Map<String, String> params = new HashMap<>();
        // The page number is sent as a string, for example 2 becomes "2".
        params.put("pageIndex", currpage + "");
        // Each filter is added only when StringUtil.isNull rejects it, so absent filters are left
        // out of the request rather than sent empty.
        if (!StringUtil.isNull(cateId)) {
            params.put("cateId", cateId);
        }
        if (!StringUtil.isNull(priceSort)) {
            params.put("priceSort", priceSort);
        }
        if (!StringUtil.isNull(cheapPrice)) {
            // cheapPrice goes out under the key "type", not under its own name.
            params.put("type", cheapPrice);
        }
        if (!StringUtil.isNull(key)) {
            params.put("key", key);
        }
        if (!StringUtil.isNull(isLive)) {
            params.put("isLive", isLive);
        }
        params.put("pageSize", "10");
        ApiHelper.getCourseInfo(params, new EntityCallBack<QueryCourseInfoResponse>(QueryCourseInfoResponse.class) {
            @Override
            public void onNetworkError() {
                mQueryCourseView.queryCourseFailed(ViewType.NETWORK_ERROR);
            }

            @Override
            public void onError(Call call, Exception e, QueryCourseInfoResponse response) {
                mQueryCourseView.queryCourseFailed(ViewType.SYSTEM_ERROR);
            }

            // Every non-success status maps to SYSTEM_ERROR with no message from the server.
            @Override
            public void onOtherStatus(String status, QueryCourseInfoResponse response) {
                mQueryCourseView.queryCourseFailed(ViewType.SYSTEM_ERROR);
            }

            @Override
            public void onSuccess(QueryCourseInfoResponse response) {
                // The response is not null-checked here, and a null data bean is passed to the
                // view as is.
                QueryCourseBean bean = response.getData();
                mQueryCourseView.queryCourseSuccess(bean, refresh);
            }
        });
    }
}
