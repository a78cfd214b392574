package com.evtavan.hy.im.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.evtavan.hy.im.helper.SessionHelper;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Contacts page of the message screen: the groups this account is in, then its friends. A tap
 * opens the team or one-to-one session.
 */
public class ContactListFragment extends Fragment {
    private final List<String> ids = new ArrayList<>();
    private final List<Boolean> isTeam = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private TextView emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ListView listView = new ListView(getContext());
        emptyView = new TextView(getContext());
        emptyView.setText("暂无联系人");
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (isTeam.get(position)) {
                    SessionHelper.startTeamSession(getActivity(), ids.get(position));
                } else {
                    NimUIKit.startP2PSession(getActivity(), ids.get(position));
                }
            }
        });
        android.widget.FrameLayout root = new android.widget.FrameLayout(getContext());
        root.addView(listView);
        root.addView(emptyView);
        listView.setEmptyView(emptyView);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        reload();
    }

    private void reload() {
        NIMClient.getService(TeamService.class).queryTeamList().setCallback(new RequestCallback<List<Team>>() {
            @Override
            public void onSuccess(List<Team> teams) {
                show(teams);
            }

            @Override
            public void onFailed(int code) {
                show(null);
            }

            @Override
            public void onException(Throwable exception) {
                show(null);
            }
        });
    }

    private void show(List<Team> teams) {
        if (adapter == null || !isAdded()) {
            return;
        }
        ids.clear();
        isTeam.clear();
        List<String> rows = new ArrayList<>();
        if (teams != null) {
            for (Team team : teams) {
                if (team.isMyTeam()) {
                    ids.add(team.getId());
                    isTeam.add(true);
                    rows.add("[群] " + (team.getName() == null ? team.getId() : team.getName()));
                }
            }
        }
        for (String account : NIMClient.getService(FriendService.class).getFriendAccounts()) {
            NimUserInfo user = NIMClient.getService(UserService.class).getUserInfo(account);
            ids.add(account);
            isTeam.add(false);
            rows.add(user == null || user.getName() == null ? account : user.getName());
        }
        adapter.clear();
        adapter.addAll(rows);
        adapter.notifyDataSetChanged();
    }
}
