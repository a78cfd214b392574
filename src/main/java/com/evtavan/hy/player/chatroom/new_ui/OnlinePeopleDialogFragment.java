package com.evtavan.hy.player.chatroom.new_ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.evtavan.hy.api.module.ImRoomTeacherInfo;
import com.evtavan.hy.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.renlerio.common.domain.ManagersBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * People list page of IMDialogActivity: the room's teachers, with the unread count of each one's
 * private chat. A tap hands the person to the host; with "go to chat" set, the first person with
 * unread messages is opened right away.
 */
public class OnlinePeopleDialogFragment extends Fragment {

    public interface ImDialogCallBack {
        void onItemClick(String mToImId, String fromNick, String role);
    }

    private final List<String> accounts = new ArrayList<>();
    private final List<String> nicks = new ArrayList<>();
    private ImDialogCallBack callBack;
    private ArrayAdapter<String> adapter;
    private boolean goSiLiao;

    public static OnlinePeopleDialogFragment start(String roomId, String courseId, String classId, boolean isGoSiLiao,
                                                   ImRoomTeacherInfo teacherInfo) {
        Bundle bundle = new Bundle();
        bundle.putString("roomId", roomId);
        bundle.putString("courseId", courseId);
        bundle.putString("classId", classId);
        bundle.putBoolean("isGoSiLiao", isGoSiLiao);
        bundle.putSerializable("teacherInfo", teacherInfo);
        OnlinePeopleDialogFragment fragment = new OnlinePeopleDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setImDialogCallBack(ImDialogCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        goSiLiao = getArguments() != null && getArguments().getBoolean("isGoSiLiao");
        ListView listView = new ListView(getContext());
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                open(position);
            }
        });
        TextView empty = new TextView(getContext());
        empty.setText("暂无可咨询的老师");
        android.widget.FrameLayout root = new android.widget.FrameLayout(getContext());
        root.addView(listView);
        root.addView(empty);
        listView.setEmptyView(empty);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    private void refresh() {
        Map<String, String> people = new LinkedHashMap<>();
        ImRoomTeacherInfo info = getArguments() == null ? null : (ImRoomTeacherInfo) getArguments().getSerializable("teacherInfo");
        if (info != null && info.getNimUserInfos() != null) {
            for (NimUserInfo user : info.getNimUserInfos()) {
                people.put(user.getAccount(), TextUtils.isEmpty(user.getName()) ? user.getAccount() : user.getName());
            }
        }
        Map<String, Integer> unread = new LinkedHashMap<>();
        List<RecentContact> recents = NIMClient.getService(MsgService.class).queryRecentContactsBlock();
        if (recents != null) {
            for (RecentContact r : recents) {
                if (r.getSessionType() == SessionTypeEnum.P2P && people.containsKey(r.getContactId())) {
                    unread.put(r.getContactId(), r.getUnreadCount());
                }
            }
        }
        accounts.clear();
        nicks.clear();
        List<String> rows = new ArrayList<>();
        int firstUnread = -1;
        for (Map.Entry<String, String> e : people.entrySet()) {
            Integer count = unread.get(e.getKey());
            if (count != null && count > 0 && firstUnread < 0) {
                firstUnread = accounts.size();
            }
            accounts.add(e.getKey());
            nicks.add(e.getValue());
            rows.add(e.getValue() + (count != null && count > 0 ? "（" + count + "条未读）" : ""));
        }
        adapter.clear();
        adapter.addAll(rows);
        adapter.notifyDataSetChanged();
        if (goSiLiao) {
            goSiLiao = false;
            if (firstUnread >= 0) {
                open(firstUnread);
            }
        }
    }

    private void open(int position) {
        if (callBack != null && position >= 0 && position < accounts.size()) {
            callBack.onItemClick(accounts.get(position), nicks.get(position), roleOf(accounts.get(position)));
        }
    }

    /** Role code of a room staff member ("5701" head teacher...), from the cached staff list. */
    private String roleOf(String account) {
        String teacherInfo = SPUtils.getString("teacherInfo", "");
        if (TextUtils.isEmpty(teacherInfo)) {
            return null;
        }
        List<ManagersBean> list = new Gson().fromJson(teacherInfo, new TypeToken<ArrayList<ManagersBean>>() {
        }.getType());
        if (list != null) {
            for (ManagersBean bean : list) {
                if (account.equals(bean.getAccid())) {
                    return bean.getRole();
                }
            }
        }
        return null;
    }
}
