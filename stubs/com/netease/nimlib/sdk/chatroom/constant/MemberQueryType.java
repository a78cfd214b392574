// Stand-in for the NetEase IM SDK (not served by any registry): which chat-room members a member query returns.
package com.netease.nimlib.sdk.chatroom.constant;

public enum MemberQueryType {
    UNKNOWN, NORMAL, ONLINE_NORMAL, GUEST, GUEST_DESC
}
