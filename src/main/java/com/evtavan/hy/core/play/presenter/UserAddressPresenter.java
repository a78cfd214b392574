/*
 * Lists, adds, edits and deletes the user's delivery addresses and reports the results to a
 * UserAddressView, which attachView must set before any request. The three changing calls share
 * one pair of view callbacks and pass a mode number to tell them apart: 1 for delete, 2 for edit,
 * 3 for add. Each treats a change as done only when the body's status is "0" and its data is
 * boolean true. Otherwise it reports a status code and message, using "-1" for network, system or
 * missing-body failures. Listing uses a typed UserAddressResponse and reports "-2" for network
 * failures and "-1" for system errors.
 */
package com.evtavan.hy.core.play.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.callback.JsonCallBack;
import com.evtavan.hy.api.response.UserAddressResponse;
import com.evtavan.hy.core.play.view.UserAddressView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.evtavan.hy.util.SPUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class UserAddressPresenter extends BasePresenter {

    UserAddressView userAddressView;

    public UserAddressPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        userAddressView = (UserAddressView) view;
    }

    /**
     * Deletes the address with the given id; every outcome reaches the view with mode 1.
     */
    public void deleteUserAddress(String id){
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        ApiHelper.deleteUserAddress(map, new JsonCallBack() {
            @Override
            public void onNetworkError() {
                userAddressView.onHandleAdderssFailed(1,"-1", "网络错误");
            }

            @Override
            public void onError(Call call, Exception e, JSONObject object) {
                userAddressView.onHandleAdderssFailed(1,"-1", "系统异常");
            }

            @Override
            public void onOtherStatus(String status, JSONObject object) {
                // When the other-status body is present, the status and msg are read from it
                // rather than from the status argument.
                if (object != null) {
                    userAddressView.onHandleAdderssFailed(1,object.optString("status"), object.optString("msg"));
                } else {
                    userAddressView.onHandleAdderssFailed(1,"-1", "系统异常");
                }
            }

            @Override
            public void onSuccess(JSONObject object) {
                String status = object.optString("status");
                String msg = object.optString("msg");
                // optBoolean returns false when data is missing or not a boolean, so a "0" status
                // without data still counts as a failure. For example, status "0" with data true
                // calls onHandleAdderssSuccess(1), while status "0" with data false calls
                // onHandleAdderssFailed(1,"0",msg).
                boolean sta = object.optBoolean("data");
                if ("0".equals(status) && sta) {
                    userAddressView.onHandleAdderssSuccess(1);
                } else {
                    userAddressView.onHandleAdderssFailed(1,status, msg);
                }
            }
        });
    }

    /**
     * Of the four requests, only this one sends the stored token; the add, edit and delete maps
     * carry none.
     */
    public void getUserAddress() {
        Map<String, String> map = new HashMap<>();
        map.put("token", SPUtils.getToken());

        ApiHelper.getUserAddress(map, new EntityCallBack<UserAddressResponse>(UserAddressResponse.class) {

            @Override
            public void onNetworkError() {
                // Network failure uses "-2" here, unlike the "-1" the change requests use, which
                // lets the view tell it apart from a system error.
                userAddressView.onGetAddressListFailed("-2", "网络错误");
            }

            @Override
            public void onError(Call call, Exception e, UserAddressResponse response) {
                userAddressView.onGetAddressListFailed("-1", "系统异常");
            }

            @Override
            public void onOtherStatus(String status, UserAddressResponse response) {
                userAddressView.onGetAddressListFailed(response.getStatus(), response.getMsg());
            }

            @Override
            public void onSuccess(UserAddressResponse response) {
                userAddressView.onGetAddressListSuccess(response.getData());
            }
        });
    }


    /**
     * Creates an address from the given fields and reports the result with mode 3. defaulted is
     * sent as given, so callers choose its string form.
     */
    public void addUserAddress(String province, String city, String area,
                               String address, String defaulted,
                               String consignee, String mobile) {
        Map<String, String> map = new HashMap<>();
        map.put("province", province);
        map.put("city", city);
        // A null or empty area is sent as "", so this key never holds null; the other fields are
        // put as passed.
        map.put("area", TextUtils.isEmpty(area) ? "" : area);
        map.put("address", address);
        map.put("defaulted", defaulted);
        map.put("consignee", consignee);
        map.put("mobile", mobile);
        ApiHelper.addUserAddress(map, new JsonCallBack() {
            @Override
            public void onNetworkError() {
                userAddressView.onHandleAdderssFailed(3,"-1", "网络错误");
            }

            @Override
            public void onError(Call call, Exception e, JSONObject object) {
                userAddressView.onHandleAdderssFailed(3,"-1", "系统异常");
            }

            @Override
            public void onOtherStatus(String status, JSONObject object) {
                if (object != null) {
                    userAddressView.onHandleAdderssFailed(3,object.optString("status"), object.optString("msg"));
                } else {
                    userAddressView.onHandleAdderssFailed(3,"-1", "系统异常");
                }
            }

            @Override
            public void onSuccess(JSONObject object) {
                String status = object.optString("status");
                String msg = object.optString("msg");
                boolean sta = object.optBoolean("data");
                if ("0".equals(status) && sta) {
                    userAddressView.onHandleAdderssSuccess(3);
                } else {
                    userAddressView.onHandleAdderssFailed(3,status, msg);
                }
            }
        });
    }


    /**
     * Updates the address with the given id, sending the same fields as addUserAddress plus the
     * id, and reports the result with mode 2.
     */
    public void editUserAddress(String id, String province, String city, String area,
                                String address, String defaulted, String consignee,
                                String mobile) {
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("province", province);
        map.put("city", city);
        map.put("area", TextUtils.isEmpty(area) ? "" : area);
        map.put("address", address);
        map.put("defaulted", defaulted);
        map.put("consignee", consignee);
        map.put("mobile", mobile);
        ApiHelper.editUserAddress(map, new JsonCallBack() {
            @Override
            public void onNetworkError() {
                userAddressView.onHandleAdderssFailed(2,"-1", "网络错误");
            }

            @Override
            public void onError(Call call, Exception e, JSONObject object) {
                userAddressView.onHandleAdderssFailed(2,"-1", "系统异常");
            }

            @Override
            public void onOtherStatus(String status, JSONObject object) {
                if (object != null) {
                    userAddressView.onHandleAdderssFailed(2,object.optString("status"), object.optString("msg"));
                } else {
                    userAddressView.onHandleAdderssFailed(2,"-1", "系统异常");
                }
            }

            @Override
            public void onSuccess(JSONObject object) {
                String status = object.optString("status");
                String msg = object.optString("msg");
                boolean sta = object.optBoolean("data");
                if ("0".equals(status) && sta) {
                    userAddressView.onHandleAdderssSuccess(2);
                } else {
                    userAddressView.onHandleAdderssFailed(2,status, msg);
                }
            }
        });
    }

}
