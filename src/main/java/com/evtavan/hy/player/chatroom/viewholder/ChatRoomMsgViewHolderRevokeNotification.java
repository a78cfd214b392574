/*
 * Shows a recall notice as one centred, coloured line taken from the RecallAttachment's text, with
 * an empty content layout.
 */
package com.evtavan.hy.player.chatroom.viewholder;

import com.evtavan.hy.R;
import com.evtavan.hy.im.element.RecallAttachment;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

/**
 * 撤回消息的通知
 * <p>
 */
public class ChatRoomMsgViewHolderRevokeNotification extends ChatRoomMsgViewNewHolderBase {


    public ChatRoomMsgViewHolderRevokeNotification(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }


    @Override
    protected void bindContentView() {
        // The cast holds because the factory maps any message carrying a RecallAttachment to this
        // holder.
        RecallAttachment recallAttachment= (RecallAttachment) message.getAttachment();
        String content =recallAttachment.getText();
        // Uses the same colour as the other notice holders.
        nameTextView.setTextColor(context.getResources().getColor(R.color.blue_ffd9f1ff));
        nameTextView.setText(content);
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
