package com.evtavan.hy.player.chatroom.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.evtavan.hy.R;
import com.evtavan.hy.api.module.LiveRoomInfo;
import com.evtavan.hy.im.session.action.ImageAction;
import com.evtavan.hy.player.chatroom.module.ChatRoomMsgListPanel;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.chatroom.helper.ChatRoomHelper;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.session.module.ModuleProxy;
import com.netease.nim.uikit.common.fragment.TFragment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.renlerio.common.domain.RecallInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Message area of the live room: the room's message list and the input bar. Usable once the
 * activity has entered the room and called init().
 */
public class ChatRoomMessageFragment extends TFragment implements ModuleProxy {
    private View rootView;
    private String roomId;
    private LiveRoomInfo interRoom;
    private Container container;
    private ChatRoomMsgListPanel messageListPanel;
    private ChatRoomInputPanel inputPanel;

    private final Observer<List<ChatRoomMessage>> incomingMessageObserver = new Observer<List<ChatRoomMessage>>() {
        @Override
        public void onEvent(List<ChatRoomMessage> messages) {
            if (!isAdded() || messageListPanel == null || messages == null || messages.isEmpty()) {
                return;
            }
            messageListPanel.onIncomingMessage(messages);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.chat_room_message_panel, container, false);
        return rootView;
    }

    /**
     * Binds the panels to the room; called again after a re-entry, when the panels are reloaded
     * with the new container.
     */
    public void init(String roomId, LiveRoomInfo interRoom, RecallInfo info, boolean isVip) {
        this.roomId = roomId;
        this.interRoom = interRoom;
        container = new Container(getActivity(), roomId, SessionTypeEnum.ChatRoom, this);
        if (messageListPanel == null) {
            messageListPanel = new ChatRoomMsgListPanel(container, rootView);
        } else {
            messageListPanel.reload(container);
        }
        if (inputPanel == null) {
            inputPanel = new ChatRoomInputPanel(container, rootView, getActionList(), false);
        } else {
            inputPanel.reload(container, null);
        }
        messageListPanel.setVip(isVip);
        inputPanel.setVip(isVip);
        if (interRoom != null) {
            messageListPanel.setInterRoom(interRoom);
            if (info != null) {
                messageListPanel.setInfo(info, interRoom.getClassId());
                inputPanel.setInfo(info, interRoom.getClassId(), interRoom.getPermission());
            }
        }
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(incomingMessageObserver, true);
    }

    private List<BaseAction> getActionList() {
        List<BaseAction> actions = new ArrayList<>();
        actions.add(new ImageAction());
        return actions;
    }

    @Override
    public boolean sendMessage(IMMessage msg, boolean isQus) {
        ChatRoomMessage message = (ChatRoomMessage) msg;
        ChatRoomHelper.buildMemberTypeInRemoteExt(message, roomId);
        Map<String, Object> remoteExtension = message.getRemoteExtension();
        if (remoteExtension == null) {
            remoteExtension = new HashMap<>();
        }
        if (interRoom != null) {
            remoteExtension.put("classRoomFlag", interRoom.getClassId());
            remoteExtension.put("classRoomRole", interRoom.getPermission());
            remoteExtension.put("courseId", interRoom.getCourseId());
            remoteExtension.put("courseType", interRoom.getCourseType());
            remoteExtension.put("pupilage", interRoom.isVipStu() ? "2" : "1");
        }
        if (isQus) {
            remoteExtension.put("questions", "1");
        }
        message.setRemoteExtension(remoteExtension);
        NIMClient.getService(ChatRoomService.class).sendMessage(message, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
            }

            @Override
            public void onFailed(int code) {
                String text = code == 13004 ? "用户被禁言" : code == 13006 ? "全体禁言" : "消息发送失败";
                Toast.makeText(NimUIKit.getContext(), text, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onException(Throwable exception) {
                Toast.makeText(NimUIKit.getContext(), "消息发送失败！", Toast.LENGTH_SHORT).show();
            }
        });
        messageListPanel.onMsgSend(message);
        return true;
    }

    @Override
    public void onInputPanelExpand() {
        if (messageListPanel != null) {
            messageListPanel.scrollToBottom();
        }
    }

    @Override
    public void shouldCollapseInputPanel() {
        if (inputPanel != null) {
            inputPanel.collapse(false);
        }
    }

    @Override
    public boolean isLongClickEnabled() {
        return inputPanel == null || !inputPanel.isRecording();
    }

    @Override
    public void onItemFooterClick(IMMessage message) {
    }

    public boolean onBackPressed() {
        if (inputPanel != null && inputPanel.collapse(true)) {
            return true;
        }
        return messageListPanel != null && messageListPanel.onBackPressed();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (inputPanel != null) {
            inputPanel.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (messageListPanel != null) {
            messageListPanel.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (inputPanel != null) {
            inputPanel.onPause();
        }
        if (messageListPanel != null) {
            messageListPanel.onPause();
        }
    }

    @Override
    public void onDestroy() {
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(incomingMessageObserver, false);
        if (messageListPanel != null) {
            messageListPanel.onDestroy();
        }
        super.onDestroy();
    }
}
