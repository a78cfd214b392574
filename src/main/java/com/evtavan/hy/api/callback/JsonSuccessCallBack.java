/*
 * Merges network errors, other errors and non-success statuses into a single no-argument onError,
 * so subclasses implement only that method and onSuccess.
 */
package com.evtavan.hy.api.callback;

import okhttp3.Call;

import org.json.JSONObject;

public abstract class JsonSuccessCallBack extends JsonCallBack {
    public abstract void onError();


    @Override
    public void onNetworkError() {
        onError();
    }

    @Override
    public void onError(Call call, Exception e, JSONObject response) {
        onError();
    }



    @Override
    public void onOtherStatus(String status, JSONObject response) {
        onError();
    }

}
