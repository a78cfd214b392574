/*
 * Submits the given content, token and optional image through ApiHelper.suggest and reports the
 * outcome to a SuggestView. attachView stores the view, and suggest builds the request map and
 * passes a JsonCallBack whose four methods each end in a view call, a toast, or a logout.
 * attachView must run before any callback fires, because every callback reads mSuggestView.
 */
package com.evtavan.hy.core.mine.presenter;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.evtavan.hy.R;
import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.JsonCallBack;
import com.evtavan.hy.core.mine.view.SuggestView;
import com.evtavan.hy.helper.SystemHelp;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.evtavan.hy.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class SuggestPresenter extends BasePresenter {
    private SuggestView mSuggestView;

    public SuggestPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        mSuggestView = (SuggestView) view;
    }

    /**
     * content and token are put even when null. title is always the fixed "android app" and
     * terminalType the fixed "2".
     */
    public void suggest(String token, String content, String image) {
        Map<String, String> params = new HashMap<>(16);
        params.put("content", content);
        params.put("title", "android app");
        params.put("token", token);
        params.put("terminalType", "2");
        // image is added only when StringUtil.isNull reports it non-null, so a call without an
        // image sends four keys.
        if (!StringUtil.isNull(image)) {
            params.put("image", image);
        }
        ApiHelper.suggest(params, new JsonCallBack() {
            @Override
            public void onNetworkError() {
                // A network error shows a toast and reports a failure to the view.
                ToastUtils.showShort(R.string.error_network);
                mSuggestView.suggestFailed();
            }

            @Override
            public void onError(Call call, Exception e, JSONObject response) {
                ToastUtils.showShort(R.string.error_system);
                mSuggestView.suggestFailed();
            }

            @Override
            public void onOtherStatus(String code, JSONObject response) {
                // Status 6101 calls SystemHelp.logout and returns, so in that case the view gets
                // no failure call.
                if ("6101".equals(code)) {
                    SystemHelp.logout(mContext);
                    return;
                }
                mSuggestView.suggestFailed();
                ToastUtils.showShort(R.string.error_system);
            }

            @Override
            public void onSuccess(JSONObject response) {
                mSuggestView.suggestSuccess();
            }
        });
    }
}
