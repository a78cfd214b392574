/*
 * Placeholder row for chat room messages that no other holder handles: it inflates a fixed layout,
 * binds no data and shows no bubble.
 */
package com.evtavan.hy.player.chatroom.viewholder;

import com.evtavan.hy.R;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

public class ChatRoomMsgViewHolderUnknown extends ChatRoomMsgViewNewHolderBase {

    public ChatRoomMsgViewHolderUnknown(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_unknown;
    }

    @Override
    protected void inflateContentView() {
    }

    @Override
    protected void bindContentView() {
    }

    @Override
    protected boolean isShowBubble() {
        // Overrides the base default, which also returns false.
        return false;
    }
}
