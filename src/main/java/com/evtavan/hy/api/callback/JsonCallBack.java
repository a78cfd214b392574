/*
 * Parses a response body into an org.json JSONObject, reporting any status other than "0" together
 * with the raw text. onResponse then dispatches on the status the same way the entity callback
 * does, but without any identity check.
 */
package com.evtavan.hy.api.callback;

import com.blankj.utilcode.util.LogUtils;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.helper.SystemHelp;
import com.evtavan.hy.manager.LogManager;
import com.evtavan.hy.util.UIUtils;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public abstract class JsonCallBack extends BaseCallback<JSONObject> {

    @Override
    public JSONObject convertData(ResponseBody body, String url) {

        try {
            String strRep = body.string();
            LogUtil.d("##### 后台返回str =" + strRep + "  url =" + url);

            JSONObject jsonObject = new JSONObject(strRep);
            // A missing status reads as "" through the default, which is not "0", so it is
            // reported as an error.
            if (!"0".equals(jsonObject.optString("status", ""))) {
                LogManager.reportError(strRep, url, jsonObject.optString("status"));
            }
            return jsonObject;
        } catch (Exception e) {
            LogUtils.d(e.getMessage());
            return null;
        }


    }

    @Override
    public void onResponse(JSONObject response, int id) {
        try {
            if (response != null) {
                // With no default given, optString returns "" for a missing key, so such a
                // response reaches onOtherStatus with "".
                String status = response.optString("status");
                switch (status) {
                    case "0":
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
                // A null object here means parsing failed or the response was not successful.
                onError(null, null, null);
            }
        } catch (Exception e) {
            onError(null, e, response);
        }
    }

}
