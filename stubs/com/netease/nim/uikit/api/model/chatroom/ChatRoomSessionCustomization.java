// Stand-in for NetEase NIM UIKit (not served by any registry): chat room input customization.
package com.netease.nim.uikit.api.model.chatroom;

import com.netease.nim.uikit.business.session.actions.BaseAction;

import java.util.ArrayList;

public class ChatRoomSessionCustomization {
    public ArrayList<BaseAction> actions;
}
