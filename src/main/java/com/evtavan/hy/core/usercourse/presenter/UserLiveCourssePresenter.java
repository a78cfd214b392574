/*
 * Serves the live-course screen with two requests: a calendar of days that have courses, and the
 * live course list from a start timestamp and offset. The calendar call goes straight through
 * OkHttpUtils with the logged-out header and parses the JSON by hand. The course list uses
 * ApiHelper with a typed callback. Both report to the view stored by attachView, which must run
 * first; the exception is a calendar network error, which shows a progress HUD on the passed
 * context instead.
 */
package com.evtavan.hy.core.usercourse.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.evtavan.hy.api.ApiBase;
import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.response.LiveCourseReponse;
import com.evtavan.hy.core.usercourse.view.UserLiveCourseView;
import com.evtavan.hy.manager.LogManager;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.evtavan.hy.util.SVProgressHUD;
import com.renlerio.common.manager.HintManager;
import com.renlerio.common.config.Constant;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class UserLiveCourssePresenter  extends BasePresenter {
    /**
     * Set by attachView and called from the callbacks of both requests.
     */
    UserLiveCourseView userCourseListView;

    public UserLiveCourssePresenter(Context mContext) {
        super(mContext);
    }

    /**
     * 附着view层
     */
    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        userCourseListView = (UserLiveCourseView) view;
    }

    /**
     * 获取课程日历(有课的日期列表)
     */
    public void getCourseCanlendar(final Context mContext, int offSet){
        // params is read later by the error callback when reporting the failure, so it must stay
        // effectively final.
        Map<String, String> params = new HashMap<>();
        params.put("terminalType", "2");
        params.put("offset", offSet + "");
        OkHttpUtils.get()
                .url(Constant.courseCalendar)
                .params(params)
                .headers(ApiBase.getLogoutHeader())
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Network failures are logged with the request parameters and URL, then shown as
                // an error HUD on the given context; the view itself is not told.
                String mMessage = HintManager.NETWORK_ERROR;
                LogManager.reportSystemError(params, e, Constant.courseCalendar);
                SVProgressHUD.showErrorWithStatus(mContext, mMessage);
            }

            @Override
            public void onResponse(String response, int id) {
                try{
                JSONObject jsonObject = new JSONObject(response);
                // Only a status string of "0" counts as success; any other status, including a
                // missing one, which optString returns as empty, goes to getCourseCanendarFaild.
                if ("0".equals(jsonObject.optString("status"))) {
                    String data = jsonObject.optString("data");
                    // If the status is "0" but data is empty, the view gets an empty list.
                    if (!TextUtils.isEmpty(data)) {
                        // The array text is flattened by stripping brackets and splitting on
                        // commas, so the text [3,5,12] becomes the strings 3, 5 and 12.
                        data = data.replace("[", "").replace("]", "");
                        List<String> lists = new ArrayList<>();
                        String[] sData = data.split(",");
                        // The view receives a fixed-size list from Arrays.asList, so adding to or
                        // removing from it throws UnsupportedOperationException.
                        lists = Arrays.asList(sData);
                        userCourseListView.getCourseCanlendarSuccess(lists);
                    } else {
                        userCourseListView.getCourseCanlendarSuccess(new ArrayList<String>());
                    }
                } else {
                    userCourseListView.getCourseCanendarFaild();
                }
                }catch (Exception e){
                    userCourseListView.getCourseCanendarFaild();
                }
            }
        });
    }

    /**
     * 获取用户直播课程列表
     */
    public void getUserLiveCourseList(final String startDate, final int offSet) {
        Map<String, String> params = new HashMap<>();
        params.put("timestamp", startDate);
        params.put("offSet", "" + offSet);
        ApiHelper.getUserLiveCourseListNew(params, new EntityCallBack<LiveCourseReponse>(LiveCourseReponse.class) {
            @Override
            public void onNetworkError() {
                userCourseListView.netError();
            }

            @Override
            public void onError(Call call, Exception e, LiveCourseReponse reponse) {
                userCourseListView.systemError();
            }

            @Override
            public void onOtherStatus(String status, LiveCourseReponse reponse) {
                userCourseListView.getUserCourseFaild(reponse.getMsg());
            }

            @Override
            public void onSuccess(LiveCourseReponse reponse) {
                // Null data, a null item list or no items all lead to emptyData; a non-empty list
                // goes to the view with the start date and the number 10.
                if (reponse.getData() == null || reponse.getData().getItems() == null ||
                        reponse.getData().getItems().size() == 0) {
                    userCourseListView.emptyData();
                }else {
                userCourseListView.getUserCourseSuccess(
                        reponse.getData().getStartDate(),
                        reponse.getData().getItems(),10);
                }
            }
        });
    }
}
