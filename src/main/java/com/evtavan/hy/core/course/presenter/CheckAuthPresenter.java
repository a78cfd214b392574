/*
 * Asks the server whether the user may access a course's class, then passes the parsed fields to
 * an attached CheckAuthView. The request carries the course and class ids, plus the token only
 * when SPUtils reports a login. Every failure path, including a network failure, reports
 * SYSTEM_ERROR. The three boolean arguments are not sent to the server; they are carried through
 * and handed back to checkAuthSuccess along with the server's fields.
 */
package com.evtavan.hy.core.course.presenter;

import android.content.Context;
import android.util.Log;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.JsonCallBack;
import com.evtavan.hy.core.course.view.CheckAuthView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.evtavan.hy.util.SPUtils;
import com.renlerio.common.domain.ViewType;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class CheckAuthPresenter  extends BasePresenter {
    CheckAuthView mCheckAuthView;
    public CheckAuthPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        mCheckAuthView = (CheckAuthView) view;
    }


    public void checkAuth(final String courseId, final String classId, final boolean mulu_start, final boolean forceRefresh, final boolean isRefesh){
        Map<String, String> map = new HashMap<>(16);
        map.put("courseId",courseId);
        map.put("classId",classId);
        // When the user is not logged in, the request omits the token key entirely rather than
        // sending an empty value.
        if(SPUtils.getIsLogin()){
            map.put("token", SPUtils.getToken());
        }
        ApiHelper.checkAuth(map, new JsonCallBack() {
            @Override
            public void onNetworkError() {
                mCheckAuthView.checkAuthFailed(ViewType.SYSTEM_ERROR);
            }

            @Override
            public void onError(Call call, Exception e, JSONObject returnResult) {
                mCheckAuthView.checkAuthFailed(ViewType.SYSTEM_ERROR);
            }

            @Override
            public void onOtherStatus(String status, JSONObject returnResult) {
                mCheckAuthView.checkAuthFailed(ViewType.SYSTEM_ERROR);
            }

            @Override
            public void onSuccess(JSONObject returnResult) {
                // optString returns an empty string and optBoolean returns false for missing keys,
                // so absent fields do not throw. A null result or a missing "data" object does
                // throw, at the lookup on data. The catch turns that, or any exception thrown
                // inside checkAuthSuccess, into checkAuthFailed.
                try {
                    JSONObject data = returnResult.optJSONObject("data");
                    String sign = data.optString("sign");
                    String placementStatus = data.optString("placementStatus");
                    String status = data.optString("status");
                    boolean backVideo = data.optBoolean("backVideo");
                    mCheckAuthView.checkAuthSuccess(placementStatus,sign,status,mulu_start,classId,backVideo,forceRefresh,isRefesh);

                    Log.d("checkAuths","onSuccess");
                }catch (Exception e){
                    Log.d("checkAuths","fail: "+e.getMessage());
                    mCheckAuthView.checkAuthFailed(ViewType.SYSTEM_ERROR);
                }
            }
        });
    }
}
