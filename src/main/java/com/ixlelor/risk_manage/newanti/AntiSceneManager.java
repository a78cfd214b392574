package com.ixlelor.risk_manage.newanti;

import com.ixlelor.base.PreferenceStore;
import com.ixlelor.net.NetworkCallback;
import com.ixlelor.net.NetworkClient;
import com.ixlelor.net.NetworkException;
import com.ixlelor.net.RequestTask;

import org.json.JSONObject;

/** Loads the anti-fraud scene map from the server and keeps the last good one. */
public final class AntiSceneManager {
    private static volatile AntiConfigBean config;

    private AntiSceneManager() {
    }

    public static boolean isInitialized() {
        return config != null;
    }

    public static AntiConfigBean getConfig() {
        return config;
    }

    public static void setConfig(AntiConfigBean bean) {
        config = bean;
    }

    public static void init(final AntiConfigCallback callback) {
        NetworkClient.request(new RequestTask<>(new NetworkCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                AntiConfigBean bean = new AntiConfigBean();
                if (bean.parseData(result)) {
                    setConfig(bean);
                    PreferenceStore.getInstance().setAntiConfig(result.toString());
                    if (callback != null) {
                        callback.onSuccess(bean);
                    }
                } else if (callback != null) {
                    callback.onFailed();
                }
            }

            @Override
            public void onFailed(NetworkException exception) {
                if (callback != null) {
                    callback.onFailed();
                }
            }

            @Override
            public boolean callbackOnMainThread() {
                return callback != null && callback.callbackOnMainThread();
            }
        }, null, JSONObject.class).setAction("anti/scene_map"));
    }
}
