package com.veldevia.proxy.yjyz.callback.oauthactivityeventcallback;

/** Auth-page events: 1 page shown, 2 page closed, 3 login button tapped. */
public interface AuthActivityOtherCallback {
    void handle(int type);
}
