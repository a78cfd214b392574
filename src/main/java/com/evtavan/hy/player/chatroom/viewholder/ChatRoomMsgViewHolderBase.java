package com.evtavan.hy.player.chatroom.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evtavan.hy.R;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

/**
 * Message item whose sender line carries a role label (head teacher, assistant, lecturer...)
 * next to the nick.
 */
public abstract class ChatRoomMsgViewHolderBase extends ChatRoomMsgViewNewHolderBase {
    protected TextView nameIconView;

    public ChatRoomMsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    /**
     * Works out the sender's role from the message and the cached room staff, and shows it in
     * front of the name; plain members get no label.
     */
    protected void initData() {
        nameIconView = findViewById(R.id.message_item_name_icon);
        mPersonType = 0;
        mQuestions = "-1";
        initPeopleData();
        String label = roleLabel(mPersonType);
        nameIconView.setText(TextUtils.isEmpty(label) ? "" : "[" + label + "]");
        nameIconView.setVisibility(TextUtils.isEmpty(label) ? View.GONE : View.VISIBLE);
    }

    protected static String roleLabel(int personType) {
        switch (personType) {
            case 1:
                return "班主任";
            case 2:
                return "助教";
            case 3:
                return "讲师申请";
            case 4:
                return "讲师";
            default:
                return "";
        }
    }
}
