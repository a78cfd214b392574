package com.ixlelor.web.event;

import com.ixlelor.web.base.WebViewContext;
import com.ixlelor.web.view.WebViewSDKActivity;

/** Opens {"url":..} in a new SDK page. */
public class OpenUrl extends BridgeEvent {
    public OpenUrl(WebViewContext webViewContext) {
        super(webViewContext);
    }

    @Override
    protected String handle() {
        final String url = param("url");
        if (!url.isEmpty()) {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    WebViewSDKActivity.open(activity != null ? activity : context(), url);
                }
            });
        }
        return null;
    }
}
