/*
 * Parses JSON responses with Gson into the class given to the constructor, which must extend
 * BaseResponse. Any status other than "0" is reported together with the raw body. onResponse then
 * dispatches on the status: "0" first runs the identity check and then onSuccess; "6101" logs out;
 * anything else goes to onOtherStatus. The identity check shares state with the rest of the app
 * through SPUtils: the login flag, the stored user type and a timestamp under "Identity_key".
 */
package com.evtavan.hy.api.callback;

import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.evtavan.hy.api.response.BaseResponse;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.helper.SystemHelp;
import com.evtavan.hy.manager.LogManager;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.UIUtils;
import com.google.gson.Gson;
import com.renlerio.common.eventBus.EventConstant;
import com.renlerio.common.eventBus.MessageEvent;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

public abstract class EntityCallBack<T extends BaseResponse> extends BaseCallback<T> {
    /**
     * Gson's target type, accepted as a raw Class, so the constructor does not check it against T.
     */
    private Class<T> clazz;

    public EntityCallBack(Class clazz) {
        this.clazz = clazz;
    }

    // true新刷新     false 不刷新
    private boolean handleIdentityChanged(String userIdentity) {
        if (TextUtils.isEmpty(userIdentity)) {
            return false;
        } else {
            if (!SPUtils.getIsLogin()) {
                return false;
            }

            // The comparison is on strings, so with a stored type of 2, "2" counts as unchanged
            // but "02" counts as a change.
            if (userIdentity.equals("" + SPUtils.getUserType())) {
                return false;
            } else {
                long timeStamp = SPUtils.getLong(UIUtils.getContext(), "Identity_key", 0L);
                long curTimeStamp = System.currentTimeMillis();
                // 1,800,000 ms is 30 minutes. With a stored stamp of 1,000 and a current time of
                // 1,801,000, the difference equals the limit, so the refresh goes ahead.
                if (curTimeStamp - timeStamp < 1800000L) {
                    LogUtil.e("handleIdentityChanged not refresh!!");
                    return false;
                }
                try {
                    // A non-numeric identity throws here and the method returns false without
                    // storing a type or a timestamp.
                    int userTypeI = Integer.parseInt(userIdentity);
                    SPUtils.setUserType(userTypeI);
                    LogUtil.d("##### userIdentityI net work =" + userTypeI);
                    // A sticky LOGIN event is posted, and then the current time is saved, which
                    // starts the next 30-minute quiet period.
                    EventBus.getDefault().postSticky(new MessageEvent(null, EventConstant.LOGIN));
                    SPUtils.putLong(UIUtils.getContext(), "Identity_key", curTimeStamp);
                    return true;
                } catch (Exception e) {
                    return false;
                }

            }
        }
    }

    @Override
    public T convertData(ResponseBody body, String url) {
        try {
            Gson gson = new Gson();
            String strRep = body.string();
            // Rewrites "data":"" to "data":{} so that an empty string in an object-typed data
            // field can still be mapped.
            strRep = strRep.replace("data\":\"\"", "data\":{}");
            LogUtil.d("##### 后台返回   url =" + url + "    str =" + strRep);
            // An empty body makes Gson return null, so getStatus throws, and the catch returns
            // null, which onResponse treats as an error.
            T response = gson.fromJson(strRep, clazz);
            if (!"0".equals(response.getStatus())) {
                LogManager.reportError(strRep, url, response.getStatus());
            }
            return response;
        } catch (Exception e) {
            LogUtils.d(e.getMessage());
            return null;
        }
    }

    @Override
    public void onResponse(T response, int id) {
        try {
            if (response != null) {
                String status = response.getStatus();
                // A null status makes the switch throw, and the catch reports it through onError
                // with the response.
                switch (status) {
                    case "0":
                         // The result of the identity check does not change the dispatch;
                         // onSuccess runs either way.
                         handleIdentityChanged( response.getUserIdentity());
                        onSuccess(response);
                        break;
                    case "6101":
                        // 这个status为6101时，直接退出登录，不必再做后续处理
                        SystemHelp.logout(UIUtils.getContext());

                        break;
                    default:
                        onOtherStatus(status, response);
                        break;
                }
            } else {
                // Reached when the body was not 2xx, was missing, or failed to parse.
                onError(null, null, null);
            }
        } catch (Exception e) {
            onError(null, e, response);
        }


    }


}
