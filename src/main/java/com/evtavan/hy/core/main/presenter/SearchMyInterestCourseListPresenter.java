/*
 * Looks up courses under the given second-level categories and reports them to a
 * SearchMyInterestCourseView as a list. attachView casts and stores the view and must precede
 * queryInterestSubCourse. A failure reaches failed with a code and a message, and a success always
 * arrives with a non-null list.
 */
package com.evtavan.hy.core.main.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.response.SearchMyInterestSubCourseResponse;
import com.evtavan.hy.core.main.view.SearchMyInterestCourseView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class SearchMyInterestCourseListPresenter extends BasePresenter {
    SearchMyInterestCourseView searchMyInterestCourseView;

    public SearchMyInterestCourseListPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        searchMyInterestCourseView = (SearchMyInterestCourseView) view;
    }

    public void queryInterestSubCourse(String listStr) {
        Map<String, String> map = new HashMap<>();
        // The caller's string is sent as the twoCateIds parameter as it is.
        map.put("twoCateIds", listStr);
        ApiHelper.queryInterestSubCourse(map, new EntityCallBack<SearchMyInterestSubCourseResponse>(SearchMyInterestSubCourseResponse.class) {
            @Override
            public void onNetworkError() {
                // "-1" marks a network failure and "-2" a system error, so the view can tell them
                // apart by code.
                searchMyInterestCourseView.failed("-1", "网络异常");
            }

            @Override
            public void onError(Call call, Exception e, SearchMyInterestSubCourseResponse response) {
                searchMyInterestCourseView.failed("-2", "系统异常");

            }

            @Override
            public void onOtherStatus(String status, SearchMyInterestSubCourseResponse response) {
                // When a response exists, the server's status passes through with its message,
                // which is not checked and may be null or empty. Without a response, "-2" is used.
                if (response != null) {
                    searchMyInterestCourseView.failed(status, response.getMsg());
                } else {
                    searchMyInterestCourseView.failed("-2", "系统异常");
                }
            }

            @Override
            public void onSuccess(SearchMyInterestSubCourseResponse response) {
                // Each level, from response to data to result, is checked, and any null gives an
                // empty ArrayList. For example, a response whose data is null yields an empty
                // list, so the view never receives null.
                if (response != null
                        && response.getData() != null
                        && response.getData().getResult() != null
                ) {
                    searchMyInterestCourseView.success(response.getData().getResult());
                } else {
                    searchMyInterestCourseView.success(new ArrayList<>());
                }
            }
        });
    }
}
