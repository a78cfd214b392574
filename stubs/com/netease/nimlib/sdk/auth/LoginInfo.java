// Stand-in for the NetEase IM SDK (not served by any registry): account and token to log in with.
package com.netease.nimlib.sdk.auth;

import java.io.Serializable;

public class LoginInfo implements Serializable {
    private final String account;
    private final String token;
    private String appKey;

    public LoginInfo(String account, String token) {
        this.account = account;
        this.token = token;
    }

    public String getAccount() {
        return account;
    }

    public String getToken() {
        return token;
    }

    public String getAppKey() {
        return appKey;
    }

    public boolean valid() {
        return account != null && account.length() > 0 && token != null && token.length() > 0;
    }
}
