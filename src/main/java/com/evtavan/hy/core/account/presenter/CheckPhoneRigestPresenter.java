/*
 * Sends a phone number with device details to ApiHelper.checkPhoneStatus and passes the result to
 * the attached PhoneIsRigestView. attachView must run before checkPone, because every callback
 * calls the view field that attachView sets. All failures reach the view as a message through
 * onFail, and a success passes the boolean data.result.
 */
package com.evtavan.hy.core.account.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.JsonCallBack;
import com.evtavan.hy.core.account.view.PhoneIsRigestView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.evtavan.hy.util.NetUtil;
import com.evtavan.hy.util.SystemUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class CheckPhoneRigestPresenter extends BasePresenter {

    /**
     * Set only by attachView; calling checkPone before that causes a NullPointerException in the
     * callbacks.
     */
    PhoneIsRigestView mPhoneIsRigestView;

    public CheckPhoneRigestPresenter(Context mContext) {
        super(mContext);
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        // The view must implement PhoneIsRigestView, or this cast throws ClassCastException.
        mPhoneIsRigestView = (PhoneIsRigestView) view;
    }

    public void checkPone(String phone){
        final Map<String, String> params = new HashMap<String, String>();
        String intranetIp = NetUtil.getHostIp();
        String mImei = NetUtil.getAndroidId();
        String clientVersion = SystemUtil.getVersionName();
        // The "imei" key carries the Android ID from NetUtil.
        params.put("imei", mImei);
        params.put("clientVersion", clientVersion);
        params.put("intranetIp", intranetIp);
        params.put("phone", phone);

        ApiHelper.checkPhoneStatus(params, new JsonCallBack() {
            @Override
            public void onNetworkError() {
                mPhoneIsRigestView.onFail("网络异常,请检查网络");
            }

            @Override
            public void onError(Call call, Exception e, JSONObject jsonObject) {
                mPhoneIsRigestView.onFail("连接失败，请检查网络情况后重试哦");
            }

            @Override
            public void onOtherStatus(String status, JSONObject jsonObject) {

                if(jsonObject!=null){
                    // The server's own "msg" text is shown; a missing key gives an empty string.
                    mPhoneIsRigestView.onFail(jsonObject.optString("msg"));
                }else{
                    mPhoneIsRigestView.onFail("连接失败，请检查网络情况后重试哦");
                }

            }

            @Override
            public void onSuccess(JSONObject jsonObject) {

                // A null body produces no callback to the view at all.
                if(jsonObject!=null){
                    JSONObject data = jsonObject.optJSONObject("data");
                    if(data!=null){
                        // A missing "result" field counts as true.
                        boolean result = data.optBoolean("result", true);
                        mPhoneIsRigestView.onSuccess(result);
                    }else{
                        mPhoneIsRigestView.onFail("系统异常");
                    }
                }

            }
        });

    }

}
