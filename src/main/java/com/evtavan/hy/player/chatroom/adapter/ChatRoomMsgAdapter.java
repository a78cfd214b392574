package com.evtavan.hy.player.chatroom.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evtavan.hy.R;
import com.evtavan.hy.player.chatroom.viewholder.ChatRoomMsgViewHolderFactory;
import com.evtavan.hy.player.chatroom.viewholder.ChatRoomMsgViewNewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Chat-room message list: one view type per holder class of ChatRoomMsgViewHolderFactory, all in
 * the common item frame; keeps the transfer progress per message and the item listener.
 */
public class ChatRoomMsgAdapter extends BaseMultiItemFetchLoadAdapter<ChatRoomMessage, BaseViewHolder> {

    public interface ViewHolderEventListener {
        boolean onViewHolderLongClick(View clickView, View viewHolderView, IMMessage item);

        void onFailedBtnClick(IMMessage resendMessage);
    }

    private final Map<Class<? extends ChatRoomMsgViewNewHolderBase>, Integer> holder2ViewType = new HashMap<>();
    private final Map<String, Float> progresses = new HashMap<>();
    private ViewHolderEventListener eventListener;
    private String messageId;

    public ChatRoomMsgAdapter(RecyclerView recyclerView, List<ChatRoomMessage> data) {
        super(recyclerView, data);
        int viewType = 0;
        for (Class<? extends ChatRoomMsgViewNewHolderBase> holder : ChatRoomMsgViewHolderFactory.getAllViewHolders()) {
            if (holder2ViewType.containsKey(holder)) {
                continue;
            }
            viewType++;
            addItemType(viewType, R.layout.chat_room_message_item, holder);
            holder2ViewType.put(holder, viewType);
        }
    }

    @Override
    protected int getViewType(ChatRoomMessage message) {
        Integer type = holder2ViewType.get(ChatRoomMsgViewHolderFactory.getViewHolderByType(message));
        return type == null ? 0 : type;
    }

    @Override
    protected String getItemKey(ChatRoomMessage item) {
        return item.getUuid();
    }

    /** Shows another list (all messages or only the teachers'); the caller refreshes. */
    public void setMdata(List<ChatRoomMessage> data) {
        mData = data;
    }

    public void clearData() {
        mData.clear();
        progresses.clear();
        notifyDataSetChanged();
    }

    public void deleteItem(IMMessage message, boolean isRelocateTime) {
        if (message == null) {
            return;
        }
        for (int i = 0; i < mData.size(); i++) {
            if (TextUtils.equals(mData.get(i).getUuid(), message.getUuid())) {
                remove(i);
                break;
            }
        }
        progresses.remove(message.getUuid());
    }

    public float getProgress(IMMessage message) {
        Float progress = progresses.get(message.getUuid());
        return progress == null ? 0 : progress;
    }

    public void putProgress(IMMessage message, float progress) {
        progresses.put(message.getUuid(), progress);
    }

    public ViewHolderEventListener getEventListener() {
        return eventListener;
    }

    public void setEventListener(ViewHolderEventListener eventListener) {
        this.eventListener = eventListener;
    }

    /** Uuid of the last message the other side has read. */
    public void setUuid(String messageId) {
        this.messageId = messageId;
    }

    public String getUuid() {
        return messageId;
    }
}
