/*
 * Maps each chat room message to the view holder class that draws it. A static table is filled
 * once in the static block through register, and it keys attachment classes to holder classes.
 * getViewHolderByType first handles recall attachments and plain text messages directly. It then
 * looks up the attachment's class and climbs its supertypes with getSuperClass until a registered
 * one is found, falling back to ChatRoomMsgViewHolderUnknown. getAllViewHolders hands over every
 * holder class that this lookup can return.
 */
package com.evtavan.hy.player.chatroom.viewholder;

import com.evtavan.hy.im.element.AnnouncementOnlyForLocalAttachment;
import com.evtavan.hy.im.element.ChatSendOneAttachment;
import com.evtavan.hy.im.element.ChatTextAttachment;
import com.evtavan.hy.im.element.FlowerAttachment;
import com.evtavan.hy.im.element.RecallAttachment;
import com.evtavan.hy.im.element.ZiLiaoAttachment;
import com.evtavan.hy.im.element.attachbean.AnswerQuestionsAttachment;
import com.evtavan.hy.im.element.attachbean.QuanCourseAttachment;
import com.netease.nim.uikit.business.session.viewholder.GetTzaiAttachment;
import com.netease.nim.uikit.business.session.viewholder.StuAnswerAttachment;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomNotificationAttachment;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.ImageAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 聊天室收到的消息类型的处理
 * <p>
 */
public class ChatRoomMsgViewHolderFactory {

    // view holders
    private static HashMap<Class<? extends MsgAttachment>, Class<? extends ChatRoomMsgViewNewHolderBase>> viewHolders = new HashMap<>();

    static {
        // Keys must be distinct: a second register call with the same attachment class replaces
        // the earlier holder. Several attachment classes may share one holder, as the text holder
        // does for four of them.
        register(ChatRoomNotificationAttachment.class, ChatRoomMsgViewHolderNotification.class);
        register(FlowerAttachment.class, ChatRoomMsgViewHolderFlowerNotification.class);
        register(ZiLiaoAttachment.class, ChatRoomMsgViewHolderZiliaoNotification.class);
        register(ImageAttachment.class, ChatRoomMsgViewHolderPicture.class);
        register(GetTzaiAttachment.class, ChatRoomMsgImage.class);
        register(FileAttachment.class, ChatRoomMsgViewHolderFile.class);
        register(ChatTextAttachment.class, ChatRoomMsgViewHolderNewText.class);
        register(AnswerQuestionsAttachment.class, ChatRoomMsgViewHolderNewText.class);

        register(StuAnswerAttachment.class, ChatRoomMsgViewHolderAnswerNotification.class);//做题卡
        register(QuanCourseAttachment.class, ChatRoomMsgViewHolderNewText.class);

        register(ChatSendOneAttachment.class, ChatRoomMsgViewHolderNewText.class);//提问
        register(RecallAttachment.class, ChatRoomMsgViewHolderRevokeNotification.class);//撤回消息的提示
        register(AnnouncementOnlyForLocalAttachment.class, ChatRoomMsgViewHolderRevokeNotificationLocalShow.class);//本地公告显示
    }

    /**
     * The list has one entry per registered key plus the two fallbacks. With the thirteen
     * registrations in the static block it holds fifteen classes, the text holder among them five
     * times, in an order set by HashMap iteration that is not fixed.
     */
    public static List<Class<? extends ChatRoomMsgViewNewHolderBase>> getAllViewHolders() {
        List<Class<? extends ChatRoomMsgViewNewHolderBase>> holders = new ArrayList<>();
        for (Class<? extends ChatRoomMsgViewNewHolderBase> holderClass : viewHolders.values()) {
            holders.add(holderClass);
        }

        // Added explicitly because getViewHolderByType can return these without consulting the
        // table: Unknown as the fallback, and the text holder for every text message.
        holders.add(ChatRoomMsgViewHolderUnknown.class);
        holders.add(ChatRoomMsgViewHolderNewText.class);

        return holders;
    }

    /**
     * Returns the next supertype to try: the direct superclass if it is itself a MsgAttachment
     * type, otherwise the first directly implemented interface that extends MsgAttachment,
     * otherwise null, which ends the climb in getViewHolderByType.
     */
    private static Class<? extends MsgAttachment> getSuperClass(Class<? extends MsgAttachment> clazz) {
        Class<?> superClass = clazz.getSuperclass();
        if (superClass != null && MsgAttachment.class.isAssignableFrom(superClass)) {
            return (Class<? extends MsgAttachment>) superClass;
        }

        for (Class<?> intf : clazz.getInterfaces()) {
            if (MsgAttachment.class.isAssignableFrom(intf)) {
                return (Class<? extends MsgAttachment>) intf;
            }
        }

        return null;
    }

    /**
     * 处理过程：message-->viewHolder
     */
    public static Class<? extends ChatRoomMsgViewNewHolderBase> getViewHolderByType(ChatRoomMessage message) {
        // 对自定义的消息类型进行处理
        MsgAttachment attachment = message.getAttachment();
        // Checked before the message type, so a recall attachment always gets the revoke holder
        // whatever the message's type.
        if (attachment != null && attachment instanceof RecallAttachment) {
            return ChatRoomMsgViewHolderRevokeNotification.class;
        }
        // Every text message goes to the text holder, whatever attachment it carries.
        if (message.getMsgType() == MsgTypeEnum.text) {
            return ChatRoomMsgViewHolderNewText.class;
        }

        Class<? extends ChatRoomMsgViewNewHolderBase> viewHolder = null;
        if (message.getAttachment() != null) {
            Class<? extends MsgAttachment> clazz = message.getAttachment().getClass();
            // Example: for an unregistered class that extends ImageAttachment, the first lookup
            // misses, getSuperClass yields ImageAttachment, and the second lookup returns
            // ChatRoomMsgViewHolderPicture.
            while (viewHolder == null && clazz != null) {
                viewHolder = viewHolders.get(clazz);
                if (viewHolder == null) {
                    clazz = getSuperClass(clazz);
                }
            }
        }
        // A message with no attachment, or one with no registered type anywhere in its supertypes,
        // gets the unknown holder.
        return viewHolder == null ? ChatRoomMsgViewHolderUnknown.class : viewHolder;
    }

    /**
     * Writes into the static, unsynchronized HashMap that every lookup reads, so a registration
     * made after startup affects all later calls.
     */
    public static void register(Class<? extends MsgAttachment> attach,
                                Class<? extends ChatRoomMsgViewNewHolderBase> viewHolder) {
        viewHolders.put(attach, viewHolder);
    }
}
