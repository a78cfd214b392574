package com.ixlelor.web.event;

import com.ixlelor.tools.AppUtils;
import com.ixlelor.web.base.WebViewContext;

/** Whether the instalment app is installed: "1" or "0". */
public class IsAppInstalled extends BridgeEvent {
    public IsAppInstalled(WebViewContext webViewContext) {
        super(webViewContext);
    }

    @Override
    protected String handle() {
        return AppUtils.isPayAppInstalled(context()) ? "1" : "0";
    }
}
