/*
 * Draws text-like chat room messages as one rich line in nameTextView, made of the sender's name,
 * an optional mention of the current user and a body string. getDisplayText picks the body from
 * the attachment type, including canned strings for custom attachments. searchAta finds the
 * nickname carried in an @-mention aimed at this user. bindContentView combines these through
 * UIUtils.setChatRoomNormalMsg.
 */
package com.evtavan.hy.player.chatroom.viewholder;

import android.text.method.LinkMovementMethod;

import com.alibaba.fastjson.JSONObject;
import com.evtavan.hy.R;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.im.element.ChatSendOneAttachment;
import com.evtavan.hy.im.element.ChatTextAttachment;
import com.evtavan.hy.im.element.attachbean.AnswerQuestionsAttachment;
import com.evtavan.hy.im.element.attachbean.QuanCourseAttachment;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.UIUtils;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import java.util.List;
import java.util.Map;

/**
 * 文本消息收发处理
 * <p>
 */
public class ChatRoomMsgViewHolderNewText extends ChatRoomMsgViewNewHolderBase {

    public ChatRoomMsgViewHolderNewText(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.chat_nim_message_item_null;
    }

    @Override
    protected void inflateContentView() {
    }

    /**
     * Left empty; bindContentView writes the name as part of the combined line.
     */
    @Override
    public void setNameTextView() {
    }
    /**
     * 查找@当前用户的昵称
     */
    private String searchAta(ChatRoomMessage message) {
        // Expects the remote extension key "AtaMsg" to hold a list of maps with "id" and "nick".
        // Any other shape, or no entry whose id matches the logged-in account, yields null;
        // otherwise only the first matching entry's nick is returned.
        Map<String, Object> remoteexten = message.getRemoteExtension();
        if (remoteexten != null) {
            if (remoteexten.get("AtaMsg") != null) {
                if (remoteexten.get("AtaMsg") instanceof List) {
                    List<Map<String, Object>> links = (List<Map<String, Object>>) remoteexten.get("AtaMsg");
                    if (links != null) {
                        for (Map<String, Object> linksbean : links) {
                            if (linksbean.get("id").equals(SPUtils.getAccount())) {//寻找@我的内容
                                String atamsg = (String) linksbean.get("nick");
                                LogUtil.d("### ataContent =" + atamsg);
                                return atamsg;
                            }
                        }
                    }
                }
            }
        }
        return null;
    }

    @Override
    protected void bindContentView() {
        String name = getNameText();
        initPeopleData();
        // LinkMovementMethod lets clickable spans in the built text receive taps; the long-click
        // listener is reattached on each bind.
        nameTextView.setMovementMethod(LinkMovementMethod.getInstance());
        nameTextView.setOnLongClickListener(longClickListener);
        // Mentions are looked up only when mPersonType, set by initPeopleData, is positive;
        // otherwise null is passed.
        String ataMsg = mPersonType > 0 ? searchAta(message) : null;
        UIUtils.setChatRoomNormalMsg(mPersonType, ataMsg, name, getDisplayText(), nameTextView, context,mQuestions);
    }

    /**
     * 获取文本消息的文本内容
     */
    protected String getDisplayText() {
        MsgAttachment msgAttachment = message.getAttachment();
        if (msgAttachment instanceof ChatTextAttachment) {
            return ((ChatTextAttachment) msgAttachment).getContent();
        } else if (msgAttachment instanceof ChatSendOneAttachment) {
            return "1";
        } else if (msgAttachment instanceof AnswerQuestionsAttachment) {
            //作答显示

            return "已作答";
        } else if (msgAttachment instanceof QuanCourseAttachment) {
            QuanCourseAttachment gwShopAttachment = (QuanCourseAttachment) msgAttachment;
            String msgType = gwShopAttachment.getMsgType();
            JSONObject jsonObject = gwShopAttachment.getMsg();
            // Example: a course attachment with type "604" and courseTitle T yields "已购买" followed
            // by T. Any code other than 602 or 604 gives an empty body.
            switch (msgType) {
                case "602":
                    return "已领取" + jsonObject.getString("couponTitle");
                case "604":
                    return "已购买" + jsonObject.getString("courseTitle");
                default:
                    return "";
            }
        }
        // Plain text messages, which the factory routes here by type, and attachment types not
        // listed above use the message's own content.
        return message.getContent();
    }
}
