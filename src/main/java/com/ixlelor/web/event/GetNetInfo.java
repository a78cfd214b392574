package com.ixlelor.web.event;

import android.content.Context;

import com.ixlelor.net.NetworkUtils;
import com.ixlelor.web.base.WebViewContext;

import org.json.JSONObject;

/** Network facts: type, operator, wifi SSID/BSSID, proxy. */
public class GetNetInfo extends BridgeEvent {
    public GetNetInfo(WebViewContext webViewContext) {
        super(webViewContext);
    }

    @Override
    protected String handle() throws Exception {
        Context ctx = context();
        JSONObject data = new JSONObject()
                .put("net_type", NetworkUtils.getNetworkType(ctx))
                .put("operator", NetworkUtils.getOperatorName(ctx))
                .put("wifi_ssid", NetworkUtils.getWifiSsid(ctx))
                .put("wifi_bssid", NetworkUtils.getWifiBssid(ctx))
                .put("proxy", NetworkUtils.isProxyEnabled() ? 1 : 0);
        return answer(CODE_OK, "", data).toString();
    }
}
