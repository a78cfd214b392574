package com.ixlelor.web.event;

import com.ixlelor.base.UserManager;
import com.ixlelor.web.base.WebViewContext;
import com.ixlelor.web.base.cookie.CookieUtils;

/** Signs the pay user out: clears the user and the cookies. */
public class OnLogOut extends BridgeEvent {
    public OnLogOut(WebViewContext webViewContext) {
        super(webViewContext);
    }

    @Override
    protected String handle() {
        UserManager.getInstance().clear();
        CookieUtils.clearCookies(context());
        return null;
    }
}
