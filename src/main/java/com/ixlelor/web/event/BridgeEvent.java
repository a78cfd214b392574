package com.ixlelor.web.event;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;

import com.ixlelor.web.base.LogUtils2;
import com.ixlelor.web.base.WebViewContext;
import com.ixlelor.web.view.FqlDialogBridge;
import com.ixlelor.web.view.WebViewSDKActivity;

import java.io.ByteArrayOutputStream;

import org.json.JSONObject;

/**
 * Base of the bridge events: getResult() runs {@link #handle()} (its return value is the
 * synchronous result), asynchronous answers go to the page's callBackName as
 * {"retCode":0|-1,"retInfo":..,"data":..}.
 */
public abstract class BridgeEvent extends FqlDialogBridge {
    public static final int CODE_OK = 0;
    public static final int CODE_FAIL = -1;

    protected BridgeEvent(WebViewContext webViewContext) {
        this(webViewContext, 0);
    }

    protected BridgeEvent(WebViewContext webViewContext, int requestCode) {
        super(webViewContext, requestCode);
    }

    /** Does the work; returns the synchronous result, or null when there is none. */
    protected abstract String handle() throws Exception;

    @Override
    public String getResult() {
        try {
            String r = handle();
            if (r != null) {
                result = r;
            }
        } catch (Throwable e) {
            LogUtils2.log(90050000, e, 2);
            result = answer(CODE_FAIL, String.valueOf(e.getMessage()), null).toString();
            reply(CODE_FAIL, String.valueOf(e.getMessage()), null);
        }
        return super.getResult();
    }

    protected Context context() {
        return webViewContext.getContext();
    }

    /** The hosting SDK page, or null when the bridge runs in another page. */
    protected WebViewSDKActivity page() {
        return activity instanceof WebViewSDKActivity ? (WebViewSDKActivity) activity : null;
    }

    /** Runs r on the main thread with the SDK page, if there is one. */
    protected void onPage(final PageTask task) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                WebViewSDKActivity page = page();
                if (page != null && !page.isFinishing()) {
                    task.run(page);
                }
            }
        });
    }

    protected interface PageTask {
        void run(WebViewSDKActivity page);
    }

    protected String param(String key) {
        return params.optString(key, "");
    }

    protected boolean flag(String key) {
        return "1".equals(param(key));
    }

    protected static JSONObject answer(int code, String info, Object data) {
        JSONObject json = new JSONObject();
        try {
            json.put("retCode", code).put("retInfo", info == null ? "" : info);
            if (data != null) {
                json.put("data", data);
            }
        } catch (Exception ignored) {
        }
        return json;
    }

    /** Sends the answer to the page's callback, when the page named one. */
    protected void reply(int code, String info, Object data) {
        if (callBackName.isEmpty()) {
            return;
        }
        logCallToH5(callBackName);
        sendCallback(answer(code, info, data).toString(), callBackName);
    }

    protected static String toBase64(Bitmap bitmap, boolean lowQuality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, lowQuality ? 40 : 85, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
