/*
 * Displays a chat-room text message: it names a text layout, pads its text view, fills it with
 * text taken from the message's attachment or plain content, and wires up tap, long-press and link
 * handling. The body view is looked up by id on every bind, because nothing is kept when the
 * content view is inflated.
 */
package com.evtavan.hy.player.chatroom.viewholder;

import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.evtavan.hy.R;
import com.evtavan.hy.im.element.ChatSendOneAttachment;
import com.evtavan.hy.im.element.ChatTextAttachment;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public class ChatRoomMsgViewHolderBaseText extends ChatRoomMsgViewNewHolderBase {

    public ChatRoomMsgViewHolderBaseText(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.chat_nim_message_item_text;
    }

    @Override
    protected void inflateContentView() {
    }

    /**
     * Both branches apply the same 15/12/15/10 dp padding, so received and sent messages are
     * padded alike.
     */
    private void layoutDirection(){
        TextView textView = (TextView) findViewById(R.id.nim_message_item_text_body);
        if (isReceivedMessage()) {
            textView.setPadding(ScreenUtil.dip2px(15),ScreenUtil.dip2px(12),ScreenUtil.dip2px(15),ScreenUtil.dip2px(10));
        } else {
            textView.setPadding(ScreenUtil.dip2px(15),ScreenUtil.dip2px(12),ScreenUtil.dip2px(15),ScreenUtil.dip2px(10));
        }
    }

    @Override
    protected void bindContentView() {
        layoutDirection();
        TextView textView = (TextView) findViewById(R.id.nim_message_item_text_body);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onItemClick();
            }
        });

        // Turns emoji codes in the resolved display text into images inside the text view.
        MoonUtil.identifyFaceExpression(NimUIKit.getContext(), textView, getDisplayText(), 0);
        // Without a LinkMovementMethod, link spans in the text would not react to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setOnLongClickListener(longClickListener);
        setNameTextView();
    }


    /**
     * Checks in order: a ChatTextAttachment gives its content, a ChatSendOneAttachment gives the
     * fixed "1", and anything else, including a null attachment, falls back to the message's own
     * content.
     */
    protected String getDisplayText() {
        MsgAttachment msgAttachment = message.getAttachment();
        if(msgAttachment instanceof ChatTextAttachment){
            return ((ChatTextAttachment)msgAttachment).getContent();
        }else if(msgAttachment instanceof ChatSendOneAttachment){
            return "1";
        }else {
            return message.getContent();
        }
    }

    @Override
    public void setNameTextView() {
        // Makes the sender name visible on every bind, whatever the message direction.
        nameTextView.setVisibility(View.VISIBLE);
        nameTextView.setText(getNameText());
    }



}
