package com.ixlelor.web.event;

import com.ixlelor.base.UserManager;
import com.ixlelor.web.base.WebViewContext;

import org.json.JSONObject;

/** Login request of the page: loads {"url":..} and answers whether a pay user is signed in. */
public class OnLogIn extends BridgeEvent {
    public OnLogIn(WebViewContext webViewContext) {
        super(webViewContext);
    }

    @Override
    protected String handle() throws Exception {
        String url = param("url");
        if (!url.isEmpty()) {
            webViewContext.loadUrl(url);
        }
        boolean signedIn = !UserManager.getInstance().getToken().isEmpty();
        reply(signedIn ? CODE_OK : CODE_FAIL, signedIn ? "" : "not signed in", new JSONObject().put("login", signedIn ? 1 : 0));
        return null;
    }
}
