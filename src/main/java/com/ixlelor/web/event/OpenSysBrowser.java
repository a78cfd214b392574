package com.ixlelor.web.event;

import android.content.Intent;
import android.net.Uri;

import com.ixlelor.web.base.WebViewContext;

/** Opens {"url":..} in the system browser. */
public class OpenSysBrowser extends BridgeEvent {
    public OpenSysBrowser(WebViewContext webViewContext) {
        super(webViewContext);
    }

    @Override
    protected String handle() {
        String url = param("url");
        if (url.isEmpty()) {
            return null;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (activity == null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            (activity != null ? activity : context()).startActivity(intent);
        } catch (Exception e) {
            showShortToast("没有可以打开链接的浏览器");
        }
        return null;
    }
}
