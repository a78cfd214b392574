package com.evtavan.hy.player.chatroom.helper;

import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Chat-room members per room, keyed by account, filled from fetches and from the own member.
 */
public class ChatRoomMemberCache {
    private static final ChatRoomMemberCache INSTANCE = new ChatRoomMemberCache();
    private final Map<String, Map<String, ChatRoomMember>> cache = new HashMap<>();

    public static ChatRoomMemberCache getInstance() {
        return INSTANCE;
    }

    public synchronized void saveMyMember(ChatRoomMember member) {
        if (member != null && member.getRoomId() != null) {
            save(member);
        }
    }

    public synchronized ChatRoomMember getChatRoomMember(String roomId, String account) {
        Map<String, ChatRoomMember> members = cache.get(roomId);
        return members == null ? null : members.get(account);
    }

    public synchronized void clearRoomCache(String roomId) {
        cache.remove(roomId);
    }

    private synchronized void save(ChatRoomMember member) {
        Map<String, ChatRoomMember> members = cache.get(member.getRoomId());
        if (members == null) {
            members = new HashMap<>();
            cache.put(member.getRoomId(), members);
        }
        members.put(member.getAccount(), member);
    }

    public void fetchRoomMembers(final String roomId, MemberQueryType type, long time, int limit,
                                 final SimpleCallback<List<ChatRoomMember>> callback) {
        NIMClient.getService(ChatRoomService.class).fetchRoomMembers(roomId, type, time, limit)
                .setCallback(new RequestCallback<List<ChatRoomMember>>() {
                    @Override
                    public void onSuccess(List<ChatRoomMember> members) {
                        if (members != null) {
                            for (ChatRoomMember member : members) {
                                if (member.getRoomId() == null) {
                                    member.setRoomId(roomId);
                                }
                                save(member);
                            }
                        }
                        if (callback != null) {
                            callback.onResult(true, members, 200);
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                        if (callback != null) {
                            callback.onResult(false, null, code);
                        }
                    }

                    @Override
                    public void onException(Throwable exception) {
                        if (callback != null) {
                            callback.onResult(false, null, -1);
                        }
                    }
                });
    }
}
