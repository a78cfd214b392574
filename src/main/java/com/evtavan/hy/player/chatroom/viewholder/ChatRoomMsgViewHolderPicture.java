/*
 * Shows an image message without a bubble: the thumbnail base class binds the picture, and this
 * class adds the sender line and opens a full viewer on tap.
 */
package com.evtavan.hy.player.chatroom.viewholder;

import com.evtavan.hy.R;
import com.evtavan.hy.player.chatroom.activity.WatchMessagePictureActivity;
import com.evtavan.hy.util.UIUtils;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

/**
 * 聊天室图片消息收发处理
 * <p>
 */
public class ChatRoomMsgViewHolderPicture extends ChatRoomMsgViewHolderThumbBase {

    public ChatRoomMsgViewHolderPicture(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected boolean isShowBubble() {
        return false;
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_picture;
    }

    @Override
    protected void bindContentView() {
        // The base binding runs first; the name line is then built with no mention and no body
        // text.
        super.bindContentView();
        String name=getNameText();
        initPeopleData();
        UIUtils.setChatRoomNormalMsg(mPersonType,null,name,null,nameTextView,context,"");
    }

    @Override
    protected String thumbFromSourceFile(String path) {
        // The source path itself serves as the thumbnail path.
        return path;
    }

    @Override
    public void setNameTextView() {

    }

    @Override
    protected void onItemClick() {
        WatchMessagePictureActivity.start(context, message);
    }
}
