/*
 * Binds one chat-room text message row. bindContentView does the work in order: bubble background
 * and padding by direction, initData, text colour, click handler, then the message text with emoji
 * images and clickable links, the long-click listener, and finally the sender name. getDisplayText
 * chooses the text by attachment type, and setNameTextView picks the name shown above the bubble.
 */
package com.evtavan.hy.player.chatroom.viewholder;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evtavan.hy.R;
import com.evtavan.hy.im.element.ChatSendOneAttachment;
import com.evtavan.hy.im.element.ChatTextAttachment;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessageExtension;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * 文本消息Item
 */
public class ChatRoomMsgViewHolderContentText extends ChatRoomMsgViewHolderBase {

    public ChatRoomMsgViewHolderContentText(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    /**
     * Received messages get the blue bubble and sent ones the red; both use the same 10/8/10/5 dp
     * padding.
     */
    private void layoutDirection() {
        TextView contentTextView = (TextView) findViewById(R.id.nim_message_item_text_body);
        if (isReceivedMessage()) {
            contentTextView.setBackgroundResource(R.mipmap.chat_blue_bg);
            contentTextView.setPadding(ScreenUtil.dip2px(10), ScreenUtil.dip2px(8), ScreenUtil.dip2px(10), ScreenUtil.dip2px(5));
        } else {
            contentTextView.setBackgroundResource(R.mipmap.chat_red_bg);
            contentTextView.setPadding(ScreenUtil.dip2px(10), ScreenUtil.dip2px(8), ScreenUtil.dip2px(10), ScreenUtil.dip2px(5));
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.chat_nim_message_item_text;
    }

    @Override
    protected void inflateContentView() {

    }

    @Override
    protected void bindContentView() {
        layoutDirection();
        initData();
        TextView contentTextView = (TextView) findViewById(R.id.nim_message_item_text_body);
        if (isReceivedMessage()) {
            contentTextView.setTextColor(ContextCompat.getColor(context, R.color.get_text));
        } else {
            contentTextView.setTextColor(ContextCompat.getColor(context, R.color.my_text));
        }

        contentTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick();
            }
        });

        // Turns emoji tokens into image spans aligned to the text bottom; the movement method set
        // next makes any link spans respond to taps.
        MoonUtil.identifyFaceExpression(NimUIKit.getContext(), contentTextView,
                getDisplayText(), ImageSpan.ALIGN_BOTTOM);
        contentTextView.setMovementMethod(LinkMovementMethod.getInstance());

        contentTextView.setOnLongClickListener(longClickListener);
        setNameTextView();
    }

    /**
     * Text attachments show their content, a send-one attachment shows "1", and any other type,
     * including none, shows an empty string.
     */
    protected String getDisplayText() {
        MsgAttachment attachment = message.getAttachment();
        if (attachment instanceof ChatTextAttachment) {
            return ((ChatTextAttachment) attachment).getContent();
        } else if (attachment instanceof ChatSendOneAttachment) {
            return "1";
        }
        return "";
    }

    @Override
    public void setNameTextView() {
        nameTextView.setVisibility(View.VISIBLE);
        if (isReceivedMessage()) {
            nameTextView.setTextColor(ContextCompat.getColor(context, R.color.get_text));
        } else {
            nameTextView.setTextColor(ContextCompat.getColor(context, R.color.my_text));
        }

        nameIconView.setVisibility(View.VISIBLE);
        // The name from getNameText is replaced by the extension's sender nick whenever the
        // message carries an extension.
        nameTextView.setText(getNameText());

        ChatRoomMessageExtension chatRoomMessageExtension = message.getChatRoomMessageExtension();
        if (chatRoomMessageExtension != null) {
            nameTextView.setText(chatRoomMessageExtension.getSenderNick());
        }
    }

}
