/*
 * Renders a centered notice that a sender has claimed pre-study material. It builds the text from
 * a display name taken from the first non-empty source in a fallback chain. The chain runs from
 * the attachment's nickname to the sender nickname, then the chat room extension's sender
 * nickname, then the account id. The name line is hidden when every source is empty or the lookup
 * throws.
 */
package com.evtavan.hy.player.chatroom.viewholder;

import android.text.TextUtils;
import android.view.View;

import com.evtavan.hy.R;
import com.evtavan.hy.im.element.ZiLiaoAttachment;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

/**
 * 领取学前资料通知
 */

class ChatRoomMsgViewHolderZiliaoNotification extends ChatRoomMsgViewNewHolderBase {

    public ChatRoomMsgViewHolderZiliaoNotification(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.chat_nim_message_item_null;
    }

    @Override
    protected void inflateContentView() {
    }

    @Override
    protected boolean isMiddleItem() {
        return true;
    }

    @Override
    protected void bindContentView() {
            // The cast happens before the try, so the adapter must route only messages with a
            // ZiLiaoAttachment here.
            ZiLiaoAttachment ziLiaoAttachment = (ZiLiaoAttachment) message.getAttachment();
            String nickname = "";
            // Each step runs only while the name is still empty, so the first non-empty source
            // wins.
            try {
                nickname = ziLiaoAttachment.getNickname();
                if (TextUtils.isEmpty(nickname)) {
                    nickname = message.getFromNick();
                }
                if (TextUtils.isEmpty(nickname) && message.getChatRoomMessageExtension() != null) {
                    nickname = message.getChatRoomMessageExtension().getSenderNick();
                }
                if (TextUtils.isEmpty(nickname)) {
                    nickname = message.getFromAccount();
                }
            } catch (Exception e) {
                // A failure in the chain, such as a null attachment, clears the name so the line
                // is hidden below.
                nickname = "";
            }
            if (TextUtils.isEmpty(nickname)) {
                nameTextView.setVisibility(View.GONE);
            } else {
                // Names over 10 characters keep their first 9 plus "...". An 11-character name
                // becomes 12 characters, while a 10-character name is left whole.
                if (nickname.length() > 10) {
                    nickname = nickname.substring(0, 9) + "...";
                }
                String content = "已领取学前资料";
                nameTextView.setVisibility(View.VISIBLE);
                nameTextView.setTextColor(context.getResources().getColor(R.color.blue_ffd9f1ff));
                nameTextView.setText(nickname + content);
            }
    }
}
