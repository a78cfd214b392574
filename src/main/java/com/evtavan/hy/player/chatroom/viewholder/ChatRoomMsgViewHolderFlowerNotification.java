/*
 * Shows a flower-gift notice as one centred line naming the sender, or "你" when the sender's
 * account matches the stored login account; the content layout stays empty and the text goes into
 * nameTextView.
 */
package com.evtavan.hy.player.chatroom.viewholder;

import com.evtavan.hy.R;
import com.evtavan.hy.im.element.FlowerAttachment;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.UIUtils;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

/**
 * 聊天室送花通知消息
 * <p>
 */
class ChatRoomMsgViewHolderFlowerNotification extends ChatRoomMsgViewNewHolderBase {

    public ChatRoomMsgViewHolderFlowerNotification(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void bindContentView() {
        FlowerAttachment attachment = (FlowerAttachment) message.getAttachment();
        String name=getNameText();
        // Compared against SPUtils.getAccount so the current user sees "你" instead of their own
        // name.
        name=message.getFromAccount().equals(SPUtils.getAccount())?"你":name;
        UIUtils.setChatRoomSendFlowerMsg(name+"送了老师一朵鲜花",nameTextView,context);
    }

    @Override
    protected boolean isMiddleItem() {
        return true;
    }

    @Override
    protected void inflateContentView() {

    }

    @Override
    protected int getContentResId() {
        return R.layout.chat_nim_message_item_null;
    }
}
