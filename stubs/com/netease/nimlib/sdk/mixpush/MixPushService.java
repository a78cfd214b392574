// Stand-in for the NetEase IM SDK (not served by any registry): vendor push switch.
package com.netease.nimlib.sdk.mixpush;

import com.netease.nimlib.sdk.InvocationFuture;

public interface MixPushService {
    InvocationFuture<Void> enable(boolean enable);

    boolean isEnable();
}
