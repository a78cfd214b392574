package com.ixlelor.web.event;

import cn.zenbedex.android.shell.fql.FMAgent;
import com.ixlelor.web.base.WebViewContext;

/** The device-profile blackbox of the risk collector ("" before it ran). */
public class GetFraudmetrixToken extends BridgeEvent {
    public GetFraudmetrixToken(WebViewContext webViewContext) {
        super(webViewContext);
    }

    @Override
    protected String handle() {
        return FMAgent.onEvent(context());
    }
}
