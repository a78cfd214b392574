/*
 * Saves profile fields (QQ, nickname and stored gender) together with device and client details,
 * then reports the outcome. Outcomes appear mostly as progress HUD messages and toasts rather than
 * through the view. Status 6101 logs the user out through SystemHelp. Only a status "0" success
 * calls the view, passing the saved value back.
 */
package com.evtavan.hy.core.mine.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.evtavan.hy.R;
import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.JsonCallBack;
import com.evtavan.hy.core.mine.view.SaveInfoView;
import com.evtavan.hy.helper.SystemHelp;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.evtavan.hy.util.NetUtil;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.SVProgressHUD;
import com.evtavan.hy.util.SystemUtil;
import com.evtavan.hy.util.UIUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class SaveInfoPresenter extends BasePresenter {
    /**
     * Assigned by attachView and used only on a successful save.
     */
    SaveInfoView mSaveInfoView;
    public SaveInfoPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView v) {
        super.attachView(v);
        mSaveInfoView = (SaveInfoView) v;
    }

    public void getOut() {
        Map<String, String> map = new HashMap<>();
    }

    public void saveInfo(final String qq, final String nick) {
        Map<String, String> map = new HashMap<>();
        // Device id, client version and local IP are added on every save, whatever the user
        // changed.
        String ip = NetUtil.getHostIp();
        String wopenUDID = NetUtil.getAndroidId();
        String clientVersion = SystemUtil.getVersionName();
        // The Android id is sent under the "imei" key.
        map.put("imei", wopenUDID);
        map.put("clientVersion", clientVersion);
        map.put("intranetIp", ip);
        // Gender comes from preferences, not from the caller, and like qq and nick it is left out
        // of the request when empty.
        String gender = SPUtils.getString("gender","");
        if (!TextUtils.isEmpty(gender)){
            map.put("gender", gender);
        }
        if (!TextUtils.isEmpty(qq)){
            map.put("qq", qq);
        }
        if (!TextUtils.isEmpty(nick)){
            map.put("nickname", nick);
        }

        ApiHelper.saveQQ(map, new JsonCallBack() {

            @Override
            public void onNetworkError() {
                SVProgressHUD.showErrorWithStatus(mContext, mContext.getString(R.string.error_network));
            }

            @Override
            public void onError(Call call, Exception e, JSONObject response) {
                // Request errors show a generic system toast and the view is not told.
                UIUtils.showSystemErorrToast();
            }

            @Override
            public void onOtherStatus(String result, JSONObject response) {
                // Code 6101 ends the session; every other status shows the save-failed HUD.
                if ("6101".equals(result)) {
                    SystemHelp.logout(mContext);
                } else {
                    SVProgressHUD.showErrorWithStatus(mContext, mContext.getString(R.string.save_failed));

                }
            }

            @Override
            public void onSuccess(JSONObject response) {
                String status = response.optString("status");
                  if("0".equals(status)){
                    SVProgressHUD.showSuccessWithStatus(mContext, mContext.getString(R.string.save_success));
                      // The view gets qq when it is non-empty and otherwise nick, e.g. qq "" with
                      // nick "abc" passes "abc".
                      mSaveInfoView.SaveSuccess(TextUtils.isEmpty(qq)?nick:qq);
                }
            }
        });
    }
}
