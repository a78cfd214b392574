/*
 * Requests the teacher list for a course and forwards it to the attached view. attachView fills
 * the view field and must come before queryTeacherList. A view that does not implement
 * QueryTeacherListView fails the cast there. The request carries courseId alone.
 */
package com.evtavan.hy.core.course.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.module.QueryTeacherListBean;
import com.evtavan.hy.api.response.QueryTeacherListRespose;
import com.evtavan.hy.core.course.view.QueryTeacherListView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.renlerio.common.domain.ViewType;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class QueryTeacherListPresenter extends BasePresenter {

    QueryTeacherListView mQueryTeacherListView;

    public QueryTeacherListPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView baseView) {
        super.attachView(baseView);
        this.mQueryTeacherListView = (QueryTeacherListView) baseView;
    }

    public void queryTeacherList(String courseId){
        Map<String, String> map = new HashMap<>(16);
        // courseId goes in unchecked; HashMap accepts a null value, so a null id is stored as is.
        map.put("courseId", courseId);
        ApiHelper.queryTeacherList(map, new EntityCallBack<QueryTeacherListRespose>(QueryTeacherListRespose.class) {
            @Override
            public void onNetworkError() {
                mQueryTeacherListView.queryTeacherListFailed(ViewType.NETWORK_ERROR);
            }

            @Override
            public void onError(Call call, Exception e, QueryTeacherListRespose queryTeacherListRespose) {
                // Exceptions and unexpected statuses are both reported as SYSTEM_ERROR; only the
                // network case gets its own type.
                mQueryTeacherListView.queryTeacherListFailed(ViewType.SYSTEM_ERROR);
            }

            @Override
            public void onOtherStatus(String msg, QueryTeacherListRespose queryTeacherListRespose) {
                mQueryTeacherListView.queryTeacherListFailed(ViewType.SYSTEM_ERROR);
            }

            @Override
            public void onSuccess(QueryTeacherListRespose queryTeacherListRespose) {
                // The payload is passed straight through with no null or empty check.
                QueryTeacherListBean queryTeacherListBean = queryTeacherListRespose.getData();
                mQueryTeacherListView.queryTeacherListSuccess(queryTeacherListBean);
            }
        });
    }
}
