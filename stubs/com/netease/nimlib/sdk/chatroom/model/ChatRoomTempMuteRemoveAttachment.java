// Stand-in for the NetEase IM SDK (not served by any registry): notification that a timed mute was lifted.
package com.netease.nimlib.sdk.chatroom.model;

public class ChatRoomTempMuteRemoveAttachment extends ChatRoomNotificationAttachment {
}
