// Stand-in for NetEase NIM UIKit (not served by any registry): chat room message helpers.
package com.netease.nim.uikit.business.chatroom.helper;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

import java.util.HashMap;
import java.util.Map;

public class ChatRoomHelper {
    public static void buildMemberTypeInRemoteExt(ChatRoomMessage message, String roomId) {
        Map<String, Object> ext = message.getRemoteExtension();
        Map<String, Object> map = ext == null ? new HashMap<String, Object>() : new HashMap<>(ext);
        map.put("roomId", roomId);
        message.setRemoteExtension(map);
    }
}
