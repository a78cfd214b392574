// Stand-in for Tencent iLive SDK (not served by any registry): incoming message listener.
package com.tencent.ilivesdk.listener;

import com.tencent.ilivesdk.data.ILiveMessage;

public interface ILiveMessageListener {
    void onNewMessage(ILiveMessage message);
}
