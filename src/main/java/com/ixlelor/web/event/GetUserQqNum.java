package com.ixlelor.web.event;

import com.ixlelor.web.base.WebViewContext;

/** QQ number of the user: no QQ SDK in this app, so the answer is a failure. */
public class GetUserQqNum extends BridgeEvent {
    public GetUserQqNum(WebViewContext webViewContext) {
        super(webViewContext);
    }

    @Override
    protected String handle() {
        reply(CODE_FAIL, "QQ is not available", null);
        return null;
    }
}
