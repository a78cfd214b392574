// Stand-in for the NetEase IM SDK (not served by any registry): the message object behind ChatRoomMessage.
package com.netease.nimlib.session;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessageExtension;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public class ChatRoomMsgImpl extends MsgImpl implements ChatRoomMessage {
    private ChatRoomMessageExtension extension;
    private boolean highPriority;

    public ChatRoomMsgImpl(String roomId, MsgTypeEnum msgType) {
        super(roomId, SessionTypeEnum.ChatRoom, msgType);
    }

    public void setChatRoomMessageExtension(ChatRoomMessageExtension extension) {
        this.extension = extension;
    }

    public void setHighPriority(boolean highPriority) {
        this.highPriority = highPriority;
    }

    @Override
    public ChatRoomMessageExtension getChatRoomMessageExtension() {
        return extension;
    }

    @Override
    public boolean isHighPriority() {
        return highPriority;
    }
}
