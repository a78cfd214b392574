/*
 * Shows a one-line notice of which answer option a chat room member picked: the sender name, or
 * "你" when the sender is the signed-in account from SPUtils, followed by the option content in a
 * highlighted font colour.
 */
package com.evtavan.hy.player.chatroom.viewholder;

import android.text.Html;

import com.alibaba.fastjson.JSONObject;
import com.evtavan.hy.R;
import com.evtavan.hy.util.SPUtils;
import com.netease.nim.uikit.business.session.viewholder.StuAnswerAttachment;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

class ChatRoomMsgViewHolderAnswerNotification extends ChatRoomMsgViewNewHolderBase {

    public ChatRoomMsgViewHolderAnswerNotification(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void inflateContentView() {

    }

    @Override
    protected void bindContentView() {

        StuAnswerAttachment attachment = (StuAnswerAttachment) message.getAttachment();
        String name = getNameText();
        nameTextView.setText("666");
        if (message.getFromAccount().equals(SPUtils.getAccount())){
            name = "你";
        }
        // A missing msg yields an empty option; any exception inside is printed and the view keeps
        // the text assigned above.
        try {
            JSONObject msg = attachment.getMsg();
            String optionContent = msg==null?"":msg.getString("optionContent");
            nameTextView.setText(Html.fromHtml(name+"  选择了<font color=\'#FFD076\'>"+optionContent+"</font>"));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.chat_nim_message_item_null;
    }

    @Override
    protected boolean isMiddleItem() {
        // Marks this row as a middle item; its content layout is the near-empty one above, and the
        // notice text goes into the name view.
        return true;
    }
}
