/*
 * Fetches the user's role in a course class and tells a RoleInfoView whether to go on, through
 * Success, or to stop, through Failed. The view is set by attachView, which must run before
 * getRoleInfo. The request carries only the course and class ids.
 */
package com.evtavan.hy.core.play.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.JsonCallBack;
import com.evtavan.hy.core.play.view.RoleInfoView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class RoleInfoPresenter  extends BasePresenter {

    RoleInfoView roleInfoView;

    public RoleInfoPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        roleInfoView = (RoleInfoView) view;
    }

    /**
     * 获取角色，角色非空且不为 0 时回调 Failed，其余情况回调 Success
     * @param courseId
     * @param classId
     */
    public void getRoleInfo(String courseId, String classId) {

        Map<String, String> map = new HashMap<>();
        map.put("courseId",courseId);
        map.put("classId",classId);

        // Every error path, including network failure and any other status, reports Success, so
        // only a readable role that is non-empty and not "0" leads to Failed.
        ApiHelper.getRoleInfoApi(map, new JsonCallBack() {
            @Override
            public void onNetworkError() {
                    roleInfoView.Success();
            }

            @Override
            public void onError(Call call, Exception e, JSONObject object) {
                roleInfoView.Success();
            }

            @Override
            public void onOtherStatus(String status, JSONObject object) {
                roleInfoView.Success();
            }

            @Override
            public void onSuccess(JSONObject object) {
                // For example, data {"role":"2"} calls Failed, while {"role":"0"}, {"role":""}, a
                // missing role key or a missing data object all call Success.
                if(object!=null){
                    JSONObject jSONObject=object.optJSONObject("data");
                    if(jSONObject!=null){
                        String role=jSONObject.optString("role");
                        if(!TextUtils.isEmpty(role)&&!"0".equals(role)){
                            roleInfoView.Failed();
                        }else{
                            roleInfoView.Success();
                        }
                    }else{
                        roleInfoView.Success();
                    }
                }else{
                    roleInfoView.Success();
                }

            }
        });
    }
}
