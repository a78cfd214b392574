package com.evtavan.hy.player.chatroom.helper;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;

import java.util.List;

/**
 * Text shown for chat-room notifications. Never returns null.
 */
public class ChatRoomNotificationHelper {

    public static String getNotificationText(ChatRoomNotificationAttachment attachment) {
        if (attachment == null || attachment.getType() == null) {
            return "";
        }
        String targets = targetNicks(attachment);
        switch (attachment.getType()) {
            case ChatRoomMemberIn:
                return "欢迎" + targets + "进入直播间";
            case ChatRoomMemberExit:
                return targets + "离开了直播间";
            case ChatRoomMemberBlackAdd:
                return targets + "被管理员拉入黑名单";
            case ChatRoomMemberBlackRemove:
                return targets + "被管理员解除拉黑";
            case ChatRoomMemberMuteAdd:
            case ChatRoomMemberTempMuteAdd:
                return targets + "被管理员禁言";
            case ChatRoomMemberMuteRemove:
            case ChatRoomMemberTempMuteRemove:
                return targets + "被管理员解除禁言";
            case ChatRoomManagerAdd:
                return targets + "被任命管理员身份";
            case ChatRoomManagerRemove:
                return targets + "被解除管理员身份";
            case ChatRoomCommonAdd:
                return targets + "被设为普通成员";
            case ChatRoomCommonRemove:
                return targets + "被取消普通成员";
            case ChatRoomClose:
                return "直播间被关闭";
            case ChatRoomInfoUpdated:
                return "直播间信息已更新";
            case ChatRoomMemberKicked:
                return targets + "被踢出直播间";
            case ChatRoomRoomMuted:
                return "全体禁言，管理员可发言";
            case ChatRoomRoomDeMuted:
                return "解除全体禁言";
            default:
                return "";
        }
    }

    private static String targetNicks(ChatRoomNotificationAttachment attachment) {
        List<String> nicks = attachment.getTargetNicks();
        if (nicks == null || nicks.isEmpty()) {
            nicks = attachment.getTargets();
        }
        if (nicks == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (String nick : nicks) {
            if (sb.length() > 0) {
                sb.append("，");
            }
            sb.append(nick);
        }
        return sb.toString();
    }
}
