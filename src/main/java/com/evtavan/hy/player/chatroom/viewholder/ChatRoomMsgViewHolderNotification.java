/*
 * Renders system notifications in the chat room, such as entries and mute changes, as a single
 * coloured line in nameTextView with the content area hidden. The text comes from
 * ChatRoomNotificationHelper, and the two all-member mute texts are rewritten into teacher-facing
 * wording. An entry notice whose extension carries roleType 1 also broadcasts the sender's account
 * as a sticky event.
 */
package com.evtavan.hy.player.chatroom.viewholder;

import android.view.View;

import com.evtavan.hy.R;
import com.evtavan.hy.player.chatroom.helper.ChatRoomNotificationHelper;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;
import com.renlerio.common.eventBus.EventConstant;
import com.renlerio.common.eventBus.MessageEvent;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 聊天室通知消息
 * <p>
 */
public class ChatRoomMsgViewHolderNotification extends ChatRoomMsgViewNewHolderBase {

    /**
     * These strings are matched exactly against the helper's output; if either side changes, the
     * matching branch stops firing.
     */
    private static final String BANNED = "你被老师禁言";
    private static final String REMOVE = "你被老师解除禁言";
    private static final String ALLREMOVE = "全体禁言，老师可发言";
    private static final String ALLBANNED = "解除全体禁言";

    public ChatRoomMsgViewHolderNotification(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }


    @Override
    protected void bindContentView() {
        String content = ChatRoomNotificationHelper.getNotificationText(
                (ChatRoomNotificationAttachment) message.getAttachment());
        Map<String, Object> extension = ((ChatRoomNotificationAttachment) message.getAttachment()).getExtension();

        if (content.startsWith("欢迎")) {
            // 获取指定文本
            String welcome = "欢迎  <font color=\"#7888a6\">" + content.substring(2) + "</font>   进入课堂教室";
            if (extension != null) {
                try {
                    // postSticky keeps the event for subscribers that register later. A roleType
                    // that is not an Integer throws ClassCastException, which the empty catch
                    // absorbs so the notice still renders.
                    if (extension.get("roleType") != null && ((Integer) extension.get("roleType")).intValue() == 1) {
                        String superviseWelcome = "课程监督人员  <font color=\"#7888a6\">" + content.substring(2) + "</font>   进入教室";
                        EventBus.getDefault().postSticky(new MessageEvent(message.getFromAccount(), EventConstant.SUPERVISEPEOPLE));
                    }
                } catch (Exception e) {
                }
            }
        } else if (BANNED.equals(content) || REMOVE.equals(content)) {
            // 个人禁言提示保持原文
        } else if (ALLBANNED.equals(content)) {
            // ALLBANNED holds the text for lifting the all-member mute, so this branch reports it
            // as switched off; ALLREMOVE, in the next branch, holds the text for switching it on.
            content = "老师已关闭全屏禁言";
        } else if (ALLREMOVE.equals(content)) {
            content = "老师已开启全屏禁言";
        }


        nameTextView.setTextColor(context.getResources().getColor(R.color.blue_ffd9f1ff));
        nameTextView.setText(content);
        // The notification's words are on the name line; its content area holds nothing.
        contentContainer.setVisibility(View.GONE);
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
