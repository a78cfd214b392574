package com.ixlelor.net;

import com.ixlelor.core.FqlPaySDK;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * One SDK request: the public fields of params plus the common fields are posted as JSON to the
 * server url + action; the "data" object of the answer fills a new resultClass (public fields by
 * name, or the object itself for JSONObject). A non-zero "code" (or envelope "status") fails with that code.
 */
public class RequestTask<T> implements Runnable {
    private final NetworkCallback<T> callback;
    private final Object params;
    private final Class<T> resultClass;
    private String action;

    public RequestTask(NetworkCallback<T> callback, Object params, Class<T> resultClass) {
        this.callback = callback;
        this.params = params;
        this.resultClass = resultClass;
        this.action = params == null ? "" : params.getClass().getSimpleName().toLowerCase();
    }

    public RequestTask<T> setAction(String action) {
        this.action = action;
        return this;
    }

    @Override
    public void run() {
        T result;
        try {
            result = parse(post(buildBody().toString()));
        } catch (Throwable e) {
            NetworkException ex = NetworkUtils.toNetworkException(e, true).setActionAndController(action, resultClass.getSimpleName());
            NetworkConfig config = NetworkConfig.get();
            if (config.logListener != null) {
                config.logListener.onRequestError(ex.getErrorCode(), ex.getMessage(), 3);
            }
            deliver(null, ex);
            return;
        }
        deliver(result, null);
    }

    private JSONObject buildBody() throws Exception {
        NetworkConfig config = NetworkConfig.get();
        JSONObject body = new JSONObject();
        if (params != null) {
            for (Field f : params.getClass().getFields()) {
                if (!Modifier.isStatic(f.getModifiers())) {
                    body.put(f.getName(), f.get(params));
                }
            }
        }
        body.put("business_name", config.businessName);
        body.put("package_name", config.packageName);
        body.put("sdk_version", config.sdkVersionName);
        body.put("app_version", config.appVersionName);
        body.put("imei", config.imei);
        if (config.userManager != null) {
            body.put("token", config.userManager.getToken());
        }
        body.put("sign", config.nativeHelper == null ? "" : config.nativeHelper.sign(body.toString()));
        return body;
    }

    private String post(String body) throws Exception {
        NetworkConfig config = NetworkConfig.get();
        if (config.serverUrl == null || config.serverUrl.isEmpty()) {
            throw new NetworkException(1003, "server url is not set");
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(config.serverUrl + action).openConnection();
        try {
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = conn.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            int status = conn.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                throw new NetworkException(status, "http status " + status);
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            int n;
            while ((n = in.read(b)) > 0) {
                buf.write(b, 0, n);
            }
            in.close();
            return buf.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }

    @SuppressWarnings("unchecked")
    private T parse(String text) throws Exception {
        JSONObject json = new JSONObject(text);
        int code = json.has("code") ? json.optInt("code", 0) : json.optInt("status", 0);
        if (code != 0) {
            throw new NetworkException(code, json.optString("msg"));
        }
        JSONObject data = json.optJSONObject("data");
        if (data == null) {
            data = json;
        }
        if (resultClass == JSONObject.class) {
            return (T) data;
        }
        T result = resultClass.newInstance();
        for (Field f : resultClass.getFields()) {
            if (Modifier.isStatic(f.getModifiers()) || !data.has(f.getName())) {
                continue;
            }
            Class<?> type = f.getType();
            if (type == String.class) {
                f.set(result, data.optString(f.getName()));
            } else if (type == int.class) {
                f.setInt(result, data.optInt(f.getName()));
            } else if (type == long.class) {
                f.setLong(result, data.optLong(f.getName()));
            } else if (type == boolean.class) {
                f.setBoolean(result, data.optBoolean(f.getName()));
            } else if (type == double.class) {
                f.setDouble(result, data.optDouble(f.getName()));
            } else {
                f.set(result, data.opt(f.getName()));
            }
        }
        return result;
    }

    private void deliver(final T result, final NetworkException error) {
        if (callback == null) {
            return;
        }
        Runnable r = new Runnable() {
            @Override
            public void run() {
                if (error != null) {
                    callback.onFailed(error);
                } else {
                    callback.onSuccess(result);
                }
            }
        };
        if (callback.callbackOnMainThread()) {
            FqlPaySDK.runOnMainThread(r);
        } else {
            r.run();
        }
    }
}
