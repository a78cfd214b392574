package com.netease.nim.uikit.common.callback;

import com.evtavan.hy.api.callback.BaseCallback;
import com.evtavan.hy.api.response.BaseResponse;
import com.evtavan.hy.helper.SystemHelp;
import com.google.gson.Gson;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.bean.BaseBeanResponse;

import okhttp3.ResponseBody;

/**
 * Parses the body into clazz with Gson. Status "0" goes to onSuccess, "6101" logs out and any
 * other status goes to onOtherStatus; a body that does not parse goes to onError.
 */
public abstract class EntityCallBack<T> extends BaseCallback<T> {
    private final Class<T> clazz;

    @SuppressWarnings("unchecked")
    public EntityCallBack(Class clazz) {
        this.clazz = clazz;
    }

    @Override
    public T convertData(ResponseBody body, String url) {
        try {
            String str = body.string().replace("data\":\"\"", "data\":{}");
            return new Gson().fromJson(str, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    private static String statusOf(Object response) {
        if (response instanceof BaseBeanResponse) {
            return ((BaseBeanResponse) response).getStatus();
        }
        if (response instanceof BaseResponse) {
            return ((BaseResponse) response).getStatus();
        }
        return null;
    }

    @Override
    public void onResponse(T response, int id) {
        String status = statusOf(response);
        if (response == null || status == null) {
            onError(null, null, response);
        } else if ("0".equals(status)) {
            onSuccess(response);
        } else if ("6101".equals(status)) {
            SystemHelp.logout(NimUIKit.getContext());
        } else {
            onOtherStatus(status, response);
        }
    }
}
