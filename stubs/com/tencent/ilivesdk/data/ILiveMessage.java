// Stand-in for Tencent iLive SDK (not served by any registry): an iLive message.
package com.tencent.ilivesdk.data;

public abstract class ILiveMessage {
    private String sender;

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }
}
