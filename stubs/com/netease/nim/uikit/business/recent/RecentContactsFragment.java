// Stand-in for NetEase NIM UIKit (not served by any registry): the recent-sessions list; a row opens its session.
package com.netease.nim.uikit.business.recent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.SPUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RecentContactsFragment extends Fragment {
    private final List<RecentContact> contacts = new ArrayList<>();
    private final List<String> rows = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private String token;
    private String storagePath;

    public void setToken(String token) {
        this.token = token;
        if (getContext() != null) SPUtils.setToken(getContext(), token);
    }

    public void setNimFileStoragePath(String path) {
        this.storagePath = path;
        if (getContext() != null) SPUtils.setNimFileStoragePath(getContext(), path);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (token != null) SPUtils.setToken(getContext(), token);
        if (storagePath != null) SPUtils.setNimFileStoragePath(getContext(), storagePath);
        ListView list = new ListView(getContext());
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, rows);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, v, position, id) -> {
            RecentContact c = contacts.get(position);
            if (c.getSessionType() == SessionTypeEnum.Team) {
                NimUIKit.startTeamSession(getActivity(), c.getContactId());
            } else {
                NimUIKit.startP2PSession(getActivity(), c.getContactId());
            }
        });
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(changed, true);
        refreshNotiView();
        return list;
    }

    public void refreshNotiView() {
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> result, Throwable exception) {
                contacts.clear();
                if (result != null) contacts.addAll(result);
                render();
            }
        });
    }

    public void deleteTeam(String teamId) {
        Iterator<RecentContact> it = contacts.iterator();
        while (it.hasNext()) {
            RecentContact c = it.next();
            if (c.getSessionType() == SessionTypeEnum.Team && c.getContactId().equals(teamId)) {
                NIMClient.getService(MsgService.class).deleteRecentContact2(teamId, SessionTypeEnum.Team);
                it.remove();
            }
        }
        render();
    }

    private void render() {
        rows.clear();
        for (RecentContact c : contacts) {
            String text = c.getContent() == null ? "" : c.getContent();
            rows.add(c.getContactId() + (c.getUnreadCount() > 0 ? " (" + c.getUnreadCount() + ")" : "") + "  " + text);
        }
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    private final Observer<List<RecentContact>> changed = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> list) {
            refreshNotiView();
        }
    };

    @Override
    public void onDestroyView() {
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(changed, false);
        super.onDestroyView();
    }
}
