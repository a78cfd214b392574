/*
 * Fetches the signed-in user's account details and hands them to a ContactView, caching the phone
 * and account in shared preferences along the way. getMyInfo builds the request from the token,
 * the channel and any one-shot login parameters saved under webview_login_prams, then passes the
 * result on. attachView must be called first, because the error and success paths reach the view
 * through mContactView. The exceptions are network errors, which show a progress-HUD error, and
 * non-success statuses, which either log the user out or report the failure.
 */
package com.evtavan.hy.core.mine.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.evtavan.hy.R;
import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.module.MyInfoNew;
import com.evtavan.hy.api.response.MyInfoResponseNew;
import com.evtavan.hy.core.mine.view.ContactView;
import com.evtavan.hy.helper.SystemHelp;
import com.evtavan.hy.manager.LogManager;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.SVProgressHUD;
import com.evtavan.hy.util.UIUtils;
import com.renlerio.common.config.Constant;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class ContactPresenter extends BasePresenter {

    ContactView mContactView;

    public ContactPresenter(Context mContext) {
        super(mContext);
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        mContactView = (ContactView) view;
    }


    /**
     * 获取账户信息
     */
    public void getMyInfo(String token) {
        // Raw map, so parsed values and fixed strings share it. Stored parameters whose keys are
        // token or channel overwrite the values put above.
        final Map map = new HashMap(16);
        map.put("token", token);
        map.put("channel", SPUtils.getChannel());
        try {
            String prams = SPUtils.getString("webview_login_prams");
            if (!TextUtils.isEmpty(prams)) {
                Map<String, Object> paramsMap = JSON.parseObject(prams);
                if (paramsMap != null && paramsMap.size() > 0) {
                    for (String key : paramsMap.keySet()) {
                        Object value = paramsMap.get(key);
                        if (value != null) {
                            // Each value is stored in its toString form. Null values are skipped,
                            // so a key that maps to null keeps any earlier entry.
                            map.put(key, "" + value.toString());
                        }
                    }
                }
            }
            // The stored login parameters are cleared after reading, so they go out with one
            // request only. If parsing throws, the stored value is cleared in the catch block.
            SPUtils.saveString("webview_login_prams", "");
        } catch (Exception e) {
            SPUtils.saveString("webview_login_prams", "");
        }

        ApiHelper.getMyInfor(map, new EntityCallBack<MyInfoResponseNew>(MyInfoResponseNew.class) {
            @Override
            public void onNetworkError() {
                SVProgressHUD.showErrorWithStatus(mContext, mContext.getString(R.string.error_network));
            }

            @Override
            public void onError(Call call, Exception e, MyInfoResponseNew myInfoResponse) {
                // e.getMessage() can be null, and it is passed to the view as it is.
                mContactView.getInfoFailed(e.getMessage());
            }

            @Override
            public void onOtherStatus(String status, MyInfoResponseNew myInfoResponse) {
                // Status "6101" logs the user out. Any other non-success status is reported with
                // the request map and the response message, and the view is not told.
                if ("6101".equals(status)) {
                    SystemHelp.logout(mContext);
                } else {
                    LogManager.reportDataError(map, myInfoResponse.getMsg(), Constant.myinfo);
                }
            }

            @Override
            public void onSuccess(final MyInfoResponseNew myInfoResponse) {
                MyInfoNew myInfoNew = myInfoResponse.getData();
                if (myInfoNew != null && myInfoNew.getUserDetail() != null) {
                    // Phone and account are cached only when both the data and its user detail are
                    // present. The view is called either way, possibly with null.
                    SPUtils.put(UIUtils.getContext(), "user_phone", myInfoNew.getUserDetail().getPhone());
                    SPUtils.put(UIUtils.getContext(), "user_acount", myInfoNew.getUserDetail().getAccount());
                }

                mContactView.getInfoSuccess(myInfoNew);
            }
        });
    }


}
