/*
 * Sends a token, image data and extension through ApiHelper.upLoadImage and hands the returned
 * "path" to an UpLoadImageView. upLoadImage fills the request, and the JsonCallBack maps each
 * outcome to a toast, a logout, or a view call. attachView must run before any callback fires,
 * because the callbacks read mUpLoadImageView.
 */
package com.evtavan.hy.core.mine.presenter;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.evtavan.hy.R;
import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.JsonCallBack;
import com.evtavan.hy.core.mine.view.UpLoadImageView;
import com.evtavan.hy.helper.SystemHelp;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class UpLoadPresenter extends BasePresenter {
    private UpLoadImageView mUpLoadImageView;

    public UpLoadPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        mUpLoadImageView = (UpLoadImageView) view;
    }

    /**
     * All three values are put as given, with no empty check. A null argument stays in the HashMap
     * as a null value.
     */
    public void upLoadImage(String token, String img, String extName) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("img", img);
        params.put("extName", extName);
        ApiHelper.upLoadImage(params, new JsonCallBack() {
            @Override
            public void onNetworkError() {
                // Only a toast is shown here. The view receives neither upLoadSuccess nor
                // upLoadFailed for a network error.
                ToastUtils.showShort(R.string.error_network);
            }

            @Override
            public void onError(Call call, Exception e, JSONObject response) {
                ToastUtils.showShort(R.string.error_system);
                mUpLoadImageView.upLoadFailed();
            }

            @Override
            public void onOtherStatus(String code, JSONObject response) {
                // Code 6101 logs out and returns. Any other status shows a toast and calls
                // upLoadFailed.
                if ("6101".equals(code)) {
                    SystemHelp.logout(mContext);
                    return;
                }
                ToastUtils.showShort(R.string.error_system);
                mUpLoadImageView.upLoadFailed();
            }

            @Override
            public void onSuccess(JSONObject response) {
                try {
                    // getJSONObject throws if "data" is missing or is not an object. In that case
                    // the exception is printed and the view gets upLoadFailed.
                    JSONObject jsonObject = response.getJSONObject("data");
                    // optString returns an empty string when "path" is absent, so upLoadSuccess
                    // can receive "" instead of the call failing.
                    String path = jsonObject.optString("path");
                    mUpLoadImageView.upLoadSuccess(path);
                } catch (JSONException e) {
                    e.printStackTrace();
                    mUpLoadImageView.upLoadFailed();
                }
            }
        });
    }
}
