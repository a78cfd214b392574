// Stand-in for NetEase NIM UIKit (not served by any registry): sender name of a chat room message.
package com.netease.nim.uikit.business.chatroom.viewholder;

import android.text.TextUtils;

import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessageExtension;

public class ChatRoomViewHolderHelper {
    public static String getNameText(ChatRoomMessage message) {
        ChatRoomMessageExtension ext = message.getChatRoomMessageExtension();
        if (ext != null && !TextUtils.isEmpty(ext.getSenderNick())) {
            return ext.getSenderNick();
        }
        return message.getFromAccount();
    }
}
