/*
 * Base for typed HTTP callbacks. Subclasses turn a successful response body into T in convertData,
 * and the result of parseNetworkResponse is passed on to the subclass's onResponse.
 * Library-reported failures arrive in onError(Call, Exception, int), which routes them to one of
 * two abstract hooks.
 */
package com.evtavan.hy.api.callback;

import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.evtavan.hy.manager.LogManager;
import com.zhy.http.okhttp.callback.Callback;

import java.net.UnknownHostException;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class BaseCallback<T> extends Callback<T> {
    @Override
    public void onError(Call call, Exception e, int id) {
        // An UnknownHostException (the host name could not be resolved) goes only to
        // onNetworkError. Every other exception is reported with the request URL and then passed
        // to the three-argument onError with a null response.
        LogUtils.d(e.getMessage());

        if (e instanceof UnknownHostException) {
            onNetworkError();
        } else {
            LogManager.reportSystemError(e, call.request().url().toString());
            onError(call, e, null);
        }


        // The URL is logged last, inside its own try with null checks, so a failure while logging
        // cannot escape the error handler.
        try {
            if (call != null && call.request() != null && call.request().url() != null) {
                Log.e("net_error", "net_error url =" + call.request().url().toString());
            }
        } catch (Exception exception) {

        }



    }

    /**
     * Subclasses also call this hook from onResponse with a null call and, when parsing gave
     * nothing, a null exception and response.
     */
    public abstract void onError(Call call, Exception e, T response);

    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {
        // A non-2xx response or a missing body produces null; an exception from convertData is rethrown.
        if (response.isSuccessful()) {
            String url = response.request().url().toString();
            ResponseBody body = response.body();
            if (body == null) return null;
            try {
                // 子类解析
                return convertData(body, url);
            } catch (Exception e) {
                throw e;
            }
        }
        return null;
    }

    /**
     * Implementations return null when the body cannot be parsed.
     */
    public abstract T convertData(ResponseBody body, String url);

    /**
     * Receives any server status other than the ones the subclass handles itself, together with
     * the parsed response.
     */
    public abstract void onOtherStatus(String status, T response);

    public abstract void onSuccess(T response);

    /**
     * Called only for UnknownHostException.
     */
    public abstract void onNetworkError();
}
