// Stand-in for the NetEase IM SDK (not served by any registry): notification that members were muted for a while.
package com.netease.nimlib.sdk.chatroom.model;

public class ChatRoomTempMuteAddAttachment extends ChatRoomNotificationAttachment {
    private long muteDuration;

    public long getMuteDuration() {
        return muteDuration;
    }

    public void setMuteDuration(long muteDuration) {
        this.muteDuration = muteDuration;
    }
}
