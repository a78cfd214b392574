package com.evtavan.hy.player.chatroom.fragment.tab;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.evtavan.hy.api.module.LiveRoomInfo;
import com.evtavan.hy.player.chatroom.activity.ChatRoomActivity;
import com.evtavan.hy.player.chatroom.activity.PolyvChatRoomActivity;
import com.evtavan.hy.player.chatroom.helper.ChatRoomMemberCache;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;

import java.util.ArrayList;
import java.util.List;

/**
 * Page listing who is in the live room, newest first, fetched in pages of 50 as the list is
 * scrolled to its end; reloaded each time the page becomes current.
 */
public class OnlinePeopleTabFragment extends ChatRoomTabFragment {
    private static final int LIMIT = 50;
    private final List<ChatRoomMember> members = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private TextView emptyView;
    private boolean loading;
    private boolean hasMore = true;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ListView listView = new ListView(getContext());
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                if (total > 0 && first + visible >= total && hasMore && !loading) {
                    fetch(false);
                }
            }
        });
        emptyView = new TextView(getContext());
        emptyView.setText("暂无在线成员");
        android.widget.FrameLayout root = new android.widget.FrameLayout(getContext());
        root.addView(listView);
        root.addView(emptyView);
        listView.setEmptyView(emptyView);
        return root;
    }

    @Override
    protected void onInit() {
        fetch(true);
    }

    @Override
    public void onCurrent() {
        boolean first = !isCurrent();
        super.onCurrent();
        if (first && adapter != null) {
            fetch(true);
        }
    }

    private String roomId() {
        LiveRoomInfo info = null;
        if (getActivity() instanceof ChatRoomActivity) {
            info = ((ChatRoomActivity) getActivity()).interRoom;
        } else if (getActivity() instanceof PolyvChatRoomActivity) {
            info = ((PolyvChatRoomActivity) getActivity()).interRoom;
        }
        return info == null ? null : info.getRoomid();
    }

    private void fetch(final boolean reload) {
        final String roomId = roomId();
        if (TextUtils.isEmpty(roomId) || loading) {
            return;
        }
        loading = true;
        long time = reload || members.isEmpty() ? 0 : members.get(members.size() - 1).getEnterTime();
        ChatRoomMemberCache.getInstance().fetchRoomMembers(roomId, MemberQueryType.GUEST_DESC, time, LIMIT,
                new SimpleCallback<List<ChatRoomMember>>() {
                    @Override
                    public void onResult(boolean success, List<ChatRoomMember> result, int code) {
                        loading = false;
                        if (!success || adapter == null || !isAdded()) {
                            return;
                        }
                        if (reload) {
                            members.clear();
                        }
                        if (result != null) {
                            members.addAll(result);
                        }
                        hasMore = result != null && result.size() >= LIMIT;
                        List<String> rows = new ArrayList<>();
                        for (ChatRoomMember m : members) {
                            rows.add(TextUtils.isEmpty(m.getNick()) ? m.getAccount() : m.getNick());
                        }
                        adapter.clear();
                        adapter.addAll(rows);
                        adapter.notifyDataSetChanged();
                    }
                });
    }
}
