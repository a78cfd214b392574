/*
 * Keeps a VideoCourseView set by attachView and, in getAllCourseList, puts the token and the page
 * number, page size and type, converted to strings, into a parameter map.
 */
package com.evtavan.hy.core.userstudy.presenter;

import android.content.Context;

import com.evtavan.hy.core.userstudy.view.VideoCourseView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.evtavan.hy.util.SPUtils;

import java.util.HashMap;
import java.util.Map;

public class UserAllCoursePresenter extends BasePresenter {
    VideoCourseView videoCourseView;
    public UserAllCoursePresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        // The cast fails with ClassCastException if the view is not a VideoCourseView.
        videoCourseView = (VideoCourseView) view;
    }

    public void getAllCourseList(int pageNo, final int pageSize, int type){
        Map<String, String> params = new HashMap<>();
        params.put("token",SPUtils.getToken());
        params.put("pageNo",pageNo+"");
        params.put("pageSize",pageSize+"");
        params.put("type",type+"");
    }
}
