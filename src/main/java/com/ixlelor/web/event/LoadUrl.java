package com.ixlelor.web.event;

import com.ixlelor.web.base.WebViewContext;

/** Loads {"url":..} in the current page. */
public class LoadUrl extends BridgeEvent {
    public LoadUrl(WebViewContext webViewContext) {
        super(webViewContext);
    }

    @Override
    protected String handle() {
        String url = param("url");
        if (!url.isEmpty()) {
            webViewContext.loadUrl(url);
        }
        return null;
    }
}
