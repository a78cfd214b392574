package com.ixlelor.web.event;

import android.content.Context;
import android.os.Build;

import com.ixlelor.base.PreferenceStore;
import com.ixlelor.core.FqlPaySDK;
import com.ixlelor.net.NetworkUtils;
import com.ixlelor.web.base.WebViewContext;

import org.json.JSONObject;

/** Device facts: id, model, OS, screen, app and SDK versions. */
public class GetDeviceInfo extends BridgeEvent {
    public GetDeviceInfo(WebViewContext webViewContext) {
        super(webViewContext);
    }

    @Override
    protected String handle() throws Exception {
        Context ctx = context();
        int[] size = NetworkUtils.getScreenSize(ctx);
        JSONObject data = new JSONObject()
                .put("device_id", FqlPaySDK.getDeviceId())
                .put("model", Build.MODEL)
                .put("brand", Build.BRAND)
                .put("os_version", Build.VERSION.RELEASE)
                .put("screen", size == null || size.length < 2 ? "" : size[0] + "*" + size[1])
                .put("imei", PreferenceStore.getInstance().getImei())
                .put("app_version", FqlPaySDK.getAppVersionName())
                .put("sdk_version", FqlPaySDK.getSdkVersionName())
                .put("package_name", ctx.getPackageName());
        return answer(CODE_OK, "", data).toString();
    }
}
