// Stand-in for the NetEase IM SDK (not served by any registry): entry point of the in-process IM (see com.netease.nimlib.NimCore).
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.sdk.auth.LoginInfo;

public class NIMClient {
    public static void init(Context context, LoginInfo info, SDKOptions options) {
        NimCore.init(context, info, options);
    }

    public static void initSDK() {
    }

    public static StatusCode getStatus() {
        return NimCore.status();
    }

    public static <T> T getService(Class<T> clazz) {
        return NimCore.service(clazz);
    }
}
