// Stand-in for the NetEase IM SDK (not served by any registry): builds chat-room messages.
package com.netease.nimlib.sdk.chatroom;

import com.netease.nimlib.NimCore;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.robot.model.RobotAttachment;
import com.netease.nimlib.session.ChatRoomMsgImpl;

import java.io.File;

public class ChatRoomMessageBuilder {
    private static ChatRoomMessage create(String roomId, MsgTypeEnum type, String content, MsgAttachment attachment) {
        ChatRoomMsgImpl m = new ChatRoomMsgImpl(roomId, type);
        m.setFromAccount(NimCore.account());
        m.setChatRoomMessageExtension(NimCore.roomExtension(roomId));
        m.setContent(content);
        m.setAttachment(attachment);
        return m;
    }

    public static ChatRoomMessage createChatRoomTextMessage(String roomId, String text) {
        return create(roomId, MsgTypeEnum.text, text, null);
    }

    public static ChatRoomMessage createChatRoomCustomMessage(String roomId, MsgAttachment attachment) {
        return create(roomId, MsgTypeEnum.custom, null, attachment);
    }

    public static ChatRoomMessage createChatRoomImageMessage(String roomId, File file, String displayName) {
        ImageAttachment a = new ImageAttachment();
        a.setFile(file);
        if (displayName != null) {
            a.setDisplayName(displayName);
        }
        return create(roomId, MsgTypeEnum.image, null, a);
    }

    public static ChatRoomMessage createTipMessage(String roomId) {
        return create(roomId, MsgTypeEnum.tip, null, null);
    }

    public static ChatRoomMessage createRobotMessage(String roomId, String robotAccount, String text, String type, String content, String target, String params) {
        return create(roomId, MsgTypeEnum.robot, text, new RobotAttachment(robotAccount, false, type, content));
    }

    public static ChatRoomMessage createEmptyChatRoomMessage(String roomId, long time) {
        ChatRoomMsgImpl m = new ChatRoomMsgImpl(roomId, MsgTypeEnum.undef);
        m.setTime(time);
        return m;
    }
}
