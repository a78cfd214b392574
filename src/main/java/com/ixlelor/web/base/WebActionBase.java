package com.ixlelor.web.base;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import org.json.JSONObject;

/** One call from the page: parsed parameters, the synchronous result and the JS callback name. */
public abstract class WebActionBase {
    protected final WebViewContext webViewContext;
    protected final Activity activity;
    protected final int id;
    protected final String actionName;
    protected JSONObject params = new JSONObject();
    protected String callBackName = "";
    protected String result = "";

    public WebActionBase(WebViewContext webViewContext, int id) {
        this.webViewContext = webViewContext;
        this.activity = webViewContext == null ? null : webViewContext.getActivity();
        this.id = id;
        this.actionName = getClass().getSimpleName();
    }

    public int getId() {
        return id;
    }

    /** Parses the JSON parameters (lenient); bad text leaves them empty. */
    public WebActionBase setParams(String json) {
        if (!TextUtils.isEmpty(json)) {
            try {
                params = new JSONObject(json);
            } catch (Exception e) {
                LogUtils2.error(actionName, "bad params: " + json);
                params = new JSONObject();
            }
        }
        callBackName = params.optString("callBackName", "");
        return this;
    }

    /** Result of an activity this action started with its id as request code. */
    public void onActivityResult(int resultCode, Intent data) {
    }

    protected abstract void onReset();

    public abstract String getResult();

    public abstract void sendCallback(Object result, String callbackName);

    public abstract void logCallToH5(String actionName);
}
