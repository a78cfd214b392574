/*
 * Loads and updates profile data for a ContactAllView. getMyInfo merges extra parameters kept in
 * SPUtils under "webview_login_prams" into the request and sends it through
 * ApiHelper.getMyInforAll. On success it caches the mobile and account before handing the data to
 * the view. upDateMyInfo sends only the non-empty fields to Constant.updateMyInfo through
 * OkHttpUtils and reads a boolean result and a message from the reply. attachView must run first,
 * since both requests report through mContactView.
 */
package com.evtavan.hy.core.mine.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.evtavan.hy.api.ApiBase;
import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.module.MyInfoAll;
import com.evtavan.hy.api.response.MyInfoAllResponse;
import com.evtavan.hy.core.mine.view.ContactAllView;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.UIUtils;
import com.renlerio.common.config.Constant;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class UserInfoPresenter extends BasePresenter {

    public UserInfoPresenter(Context context) {
        super(context);
    }

    ContactAllView mContactView;

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        mContactView = (ContactAllView) view;
    }

    /**
     * toast is not used here. It is passed unchanged to every getInfoFailed call.
     */
    public void getMyInfo(String token, final boolean toast) {
        Map<String, String> params = new HashMap<>(16);
        params.put("token", token);
        params.put("terminalType", "2");
        try {
            // The stored value is parsed as a JSON object. Each non-null entry is put in its
            // string form after token and terminalType, so a stored key with the same name
            // replaces them. For example, a stored {"token":"x","a":1} sends token "x" and a "1".
            String loginPrams = SPUtils.getString("webview_login_prams");
            if (!TextUtils.isEmpty(loginPrams)) {
                Map<String, Object> map = JSON.parseObject(loginPrams);
                if (map != null && map.size() > 0) {
                    for (String key : map.keySet()) {
                        if (map.get(key) != null) {
                            params.put(key, "" + map.get(key).toString());
                        }
                    }
                }
            }
        } catch (Exception e) {
            // A parse failure is only logged. The request still goes out with token and
            // terminalType.
            LogUtil.e("### getMyInfo =" + e.getMessage());
        } finally {
            // Clearing runs even when parsing throws, so the stored value is used at most once.
            SPUtils.saveString("webview_login_prams", "");
        }
        ApiHelper.getMyInforAll(
                params, new EntityCallBack<MyInfoAllResponse>(MyInfoAllResponse.class) {
                    @Override
                    public void onNetworkError() {
                        mContactView.getInfoFailed("网络错误", toast);
                    }

                    @Override
                    public void onError(Call call, Exception e, MyInfoAllResponse response) {
                        mContactView.getInfoFailed("系统异常", toast);
                    }

                    @Override
                    public void onOtherStatus(String code, MyInfoAllResponse response) {
                        mContactView.getInfoFailed("系统异常", toast);
                    }

                    @Override
                    public void onSuccess(MyInfoAllResponse response) {
                        // The two SPUtils writes happen only when data is non-null, but
                        // getInfoSuccess is called either way, so the view must accept null.
                        MyInfoAll data = response.getData();
                        if (data != null) {
                            SPUtils.put(UIUtils.getContext(), "user_phone", data.getMobile());
                            SPUtils.put(UIUtils.getContext(), "user_acount", data.getAccount());
                        }
                        mContactView.getInfoSuccess(data);
                    }
                });
    }

    /**
     * Each empty or null argument is left out, so the request carries only the fields being set.
     */
    public void upDateMyInfo(String nick, String gender, String birthdayDate,
                             String proviceCode, String regionCode, String occupationCode, String headIcon) {
        Map<String, String> params = new HashMap<>(16);
        params.put("token", SPUtils.getToken());
        params.put("terminalType", "2");
        if (!TextUtils.isEmpty(nick)) {
            params.put("nick", nick);
        }
        // With no gender given, the value saved in SPUtils under "gender" is sent if there is one.
        // For example, gender "" with a saved "1" sends gender "1".
        if (!TextUtils.isEmpty(gender)) {
            params.put("gender", gender);
        }else{
            String originGender=SPUtils.getString("gender","");
            if(!TextUtils.isEmpty(originGender)){
                params.put("gender", originGender);
            }
        }
        if (!TextUtils.isEmpty(birthdayDate)) {
            params.put("birthdayDate", birthdayDate);
        }
        if (!TextUtils.isEmpty(proviceCode)) {
            params.put("province", proviceCode);
        }
        if (!TextUtils.isEmpty(regionCode)) {
            params.put("region", regionCode);
        }
        if (!TextUtils.isEmpty(occupationCode)) {
            params.put("occupation", occupationCode);
        }

        if (!TextUtils.isEmpty(headIcon)) {
            params.put("headIcon", headIcon);
        }
        // onError and a reply that fails to parse both report false with the same fixed message.
        OkHttpUtils.get().url(Constant.updateMyInfo).params(params).headers(ApiBase.getNormalHeader()).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mContactView.updateInfoFinish(false, "系统异常");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optBoolean gives false when "data" is missing or not a boolean, and
                    // optString gives "" for a missing "msg". A reply such as {"code":0} therefore
                    // reports false with "".
                    boolean data = jsonObject.optBoolean("data");
                    String msg = jsonObject.optString("msg");
                    mContactView.updateInfoFinish(data, msg);
                } catch (Exception e) {
                    LogUtil.e("### getUserType =" + e.getMessage());
                    mContactView.updateInfoFinish(false, "系统异常");
                }
            }
        });

    }
}
