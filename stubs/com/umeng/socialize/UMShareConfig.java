// Stand-in for the Umeng share SDK (not served by any registry): share behaviour options.
package com.umeng.socialize;

public class UMShareConfig {
    private boolean authOnGetUserInfo;

    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        authOnGetUserInfo = need;
        return this;
    }

    public boolean isNeedAuthOnGetUserInfo() {
        return authOnGetUserInfo;
    }
}
