/*
 * Shows a team's members as a pickable list and returns the chosen member to the calling activity.
 * onCreate reads the team id, builds the list and the side letter bar, then runs two asynchronous
 * steps in order. First, an HTTP query fetches which accounts are teachers and which are
 * assistants. Only after a "0" status does the NIM team service load the members, and its callback
 * drops the current user, puts teachers and then assistants at the top, and passes the rest
 * through ImMemberUtil.getList, whose output also feeds the letter bar. Tapping an entry of type 2
 * sets RESULT_OK with the member and finishes.
 */
package com.netease.nim.uikit.business.ait.selector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.SPUtils;
import com.netease.nim.uikit.business.ait.selector.adapter.MvpAitContactAdapter;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.bean.AitContactBean;
import com.netease.nim.uikit.common.ui.LetterSideBar;
import com.netease.nim.uikit.common.ui.recyclerview.listener.OnItemClickListener;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nim.uikit.util.ImMemberUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.renlerio.common.config.Constant;
import com.renlerio.common.utils.SystemUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 群成员联系人列表选择器
 */
public class MvpAitContactSelectorActivity extends UI implements View.OnClickListener {

    /**
     * Intent key for the team id, which parseIntent reads and which is then sent as groupId and to
     * queryMemberList.
     */
    private static final String EXTRA_ID = "EXTRA_ID";

    private static final String EXTRA_ROBOT = "EXTRA_ROBOT";

    /**
     * Passed to startActivityForResult by start, so the caller can match the result in its own
     * onActivityResult.
     */
    public static final int REQUEST_CODE = 16;


    public static final String RESULT_TYPE = "type"; // 用于区分返回的结果，2为点选了某个联系人

    /**
     * Holds the chosen TeamMember in the result Intent set by the click listener.
     */
    public static final String RESULT_DATA = "data"; // 返回的数据

    private String teamId;

    private boolean addRobot;

    /**
     * The adapter keeps the list given at construction. The rows shown come from
     * newAitContactBeanList through setNewData, not from this field.
     */
    private List<AitContactBean> items;

    /**
     * Rows the adapter shows: teachers, then assistants, then the ImMemberUtil.getList output. It
     * stays null until the member query succeeds.
     */
    private List<AitContactBean> newAitContactBeanList;//新的组装数据

    private LinearLayoutManager linearLayoutManager;

    private MvpAitContactAdapter adapter;

    private LetterSideBar letterSideBar;

    /**
     * Filled from the HTTP response before the member query runs. Together with the assistant
     * list, it decides which section each member goes into.
     */
    private List<String> mTeacherIdList = new ArrayList<>();// 老师列表

    private List<String> mAssistantIdList = new ArrayList<>(); // 助教列表

    /**
     * Scans linearly for the first row whose first letter equals key, skipping null rows and rows
     * with an empty letter. For rows whose letters are "A", "A", "B", key "B" gives 2. No match,
     * or an empty or null list, gives 0, which scrolls to the top.
     */
    private int getTouchPosition(String key) {
        if (newAitContactBeanList == null || newAitContactBeanList.size() == 0) {
            return 0;
        }
        for (int i = 0; i < newAitContactBeanList.size(); i++) {
            AitContactBean bean = newAitContactBeanList.get(i);
            if (bean != null) {
                if (!StringUtil.isEmpty(bean.getFirstChart())) {
                    if (bean.getFirstChart().equals(key)) {
                        return i;
                    }
                }
            }
        }
        return 0;
    }

    private void initAdapter(final RecyclerView contactListView) {
        // Later data reaches the adapter through setNewData, not through this list.
        items = new ArrayList<>();
        adapter = new MvpAitContactAdapter(contactListView, items);
        contactListView.setAdapter(adapter);
        List<Integer> typeList = new ArrayList<>(1);
        typeList.add(0);

        // Taps are caught by a touch listener on the RecyclerView, which passes the adapter and
        // the tapped position.
        contactListView.addOnItemTouchListener(new OnItemClickListener<MvpAitContactAdapter>() {
            @Override
            public void onItemClick(MvpAitContactAdapter adapter, View view, int position) {
                AitContactBean bean = adapter.getItem(position);
                // Only type 2 rows return a result. Teacher and assistant rows get type 2 in
                // initTeamMemberAsync, while other rows qualify only if ImMemberUtil.getList gives
                // them type 2. A tap on any other row does nothing.
                if (bean.getType() == 2) {
                    Intent intent = new Intent();
                    intent.putExtra(RESULT_TYPE, 2);
                    intent.putExtra(RESULT_DATA, bean.getTeamMember());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    private void initData() {
        // Reassigning items here does not change the list the adapter already holds.
        items = new ArrayList<>();
        // The member list loads only from this request's success path, so the roles are known
        // before members are sorted.
        queryTeacherAccIdsBy();
    }

    private void initTeamMemberAsync() {
        // Only a null result is handled as a failure; code is not checked.
        NIMClient.getService(TeamService.class).queryMemberList(teamId).setCallback(new RequestCallbackWrapper<List<TeamMember>>() {
            @Override
            public void onResult(int code, List<TeamMember> result, Throwable exception) {
                List<AitContactBean> aitContactBeanList = new ArrayList<>();
                List<AitContactBean> teacherAccIdsList = new ArrayList<>();
                List<AitContactBean> assistantList = new ArrayList<>();
                // The current user's account, stored under "im_username". Reading with a String
                // default makes get return a String.
                String userAccid = (String) SPUtils.get(MvpAitContactSelectorActivity.this, "im_username", "");
                int currentPosition = 0;
                boolean isFind = false;
                // A null result shows a toast and leaves the list empty.
                if (result == null) {
                    Toast.makeText(MvpAitContactSelectorActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only the first member whose account equals userAccid is removed, so the current
                // user is not listed. If none matches, result is unchanged.
                if (result.size() > 0) {
                    for (int i = 0; i < result.size(); i++) {
                        if (result.get(i).getAccount().equals(userAccid)) {
                            isFind = true;
                            currentPosition = i;
                            break;
                        }
                    }
                }
                if (isFind) {
                    result.remove(currentPosition);
                }

                // For each teacher id, in server order, every matching member becomes a bean with
                // user type 2 and type 2. An id listed twice yields two beans, and an id with no
                // member yields none.
                if (mTeacherIdList != null && mTeacherIdList.size() > 0) {
                    for (int i = 0; i < mTeacherIdList.size(); i++) {
                        String accId = mTeacherIdList.get(i);
                        for (int j = 0; j < result.size(); j++) {
                            TeamMember member = result.get(j);
                            if (accId.equals(member.getAccount())) {
                                // 老师
                                AitContactBean bean = new AitContactBean();
                                bean.setTeamMember(member);
                                bean.setUserType(2);
                                bean.setType(2);
                                teacherAccIdsList.add(bean);
                            }
                        }
                    }
                }
                // The same pass runs for assistants with user type 3, so an account in both role
                // lists appears in both sections.
                if (mAssistantIdList != null && mAssistantIdList.size() > 0) {
                    for (int z = 0; z < mAssistantIdList.size(); z++) {
                        String accId = mAssistantIdList.get(z);
                        for (int j = 0; j < result.size(); j++) {
                            TeamMember member = result.get(j);
                            if (accId.equals(member.getAccount())) {
                                // 助教
                                AitContactBean bean = new AitContactBean();
                                bean.setTeamMember(member);
                                bean.setUserType(3);
                                bean.setType(2);
                                assistantList.add(bean);
                            }
                        }
                    }
                }

                for (int i = 0; i < result.size(); i++) {
                    if (result.size() > 0) {
                        AitContactBean bean = new AitContactBean();
                        TeamMember member = result.get(i);
                        String accId = member.getAccount();
                        // Members already placed as teacher or assistant are skipped here, so they
                        // are not listed again below.
                        if ((mTeacherIdList != null && mTeacherIdList.size() > 0 && mTeacherIdList.contains(accId)) || (mAssistantIdList != null && mAssistantIdList.size() > 0 && mAssistantIdList.contains(accId))) {
                            continue;
                        }
                        bean.setTeamMember(member);
                        aitContactBeanList.add(bean);
                    }
                }

                // 组装
                newAitContactBeanList = ImMemberUtil.getList(aitContactBeanList);
                // 初始化字母列表
                List<String> firstChartList = ImMemberUtil.getFirstChartList(newAitContactBeanList);
                // The letters come from the ImMemberUtil.getList output before the teacher and
                // assistant beans are inserted, so only letters from that output appear on the
                // bar.
                letterSideBar.setLetters(firstChartList.toArray(new String[firstChartList.size()]));


                List<AitContactBean> aitContactBeans = new ArrayList<>();
                if (teacherAccIdsList.size() > 0) {
                    aitContactBeans.addAll(teacherAccIdsList);
                }
                if (assistantList.size() > 0) {
                    aitContactBeans.addAll(assistantList);
                }
                if (aitContactBeans.size() > 0) {
                    // The inserts go at index 0 after the letters are set, which shifts every
                    // later row by the number of teacher and assistant beans. getTouchPosition
                    // scans this combined list, so it returns the shifted index.
                    newAitContactBeanList.addAll(0, aitContactBeans);
                }

                // 让适配器展示
                adapter.setNewData(newAitContactBeanList);
            }
        });
    }

    private void initViews() {
        RecyclerView contactListView = (RecyclerView) findViewById(R.id.member_list);
        letterSideBar = (LetterSideBar) findViewById(R.id.letter_side_bar);
        ImageView mIvBack = (ImageView) findViewById(R.id.iv_back);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        // Kept in a field so that the letter listener can scroll it.
        linearLayoutManager = new LinearLayoutManager(this);
        contactListView.setLayoutManager(linearLayoutManager);
        initAdapter(contactListView);

        tvTitle.setText("选择提醒人");
        mIvBack.setOnClickListener(this);

        letterSideBar.setOnLetterChangedListener(new LetterSideBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                // An offset of 0 puts the first row for the letter at the top of the list.
                linearLayoutManager.scrollToPositionWithOffset(getTouchPosition(letter), 0);
            }
        });

    }

    /**
     * teamId stays null when start was given a null id, because start then adds no EXTRA_ID.
     */
    private void parseIntent() {
        Intent intent = getIntent();
        teamId = intent.getStringExtra(EXTRA_ID);
        addRobot = intent.getBooleanExtra(EXTRA_ROBOT, false);
    }

    // 获取老师助教的accId
    private void queryTeacherAccIdsBy() {
        Map<String, String> headers = new HashMap<String, String>();
        Map<String, String> params = new HashMap<String, String>();
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        headers.put("terminalType", "2");
        headers.put("clientVersion", SystemUtil.getVersionName(this));
        // The token header is sent only when a token is stored, while the token parameter is
        // always sent, as "" when none is stored.
        if (!TextUtils.isEmpty(SPUtils.getToken(this))) {
            headers.put("token", SPUtils.getToken(this));
        }
        params.put("token", SPUtils.getToken(this));
        params.put("groupId", teamId);
        params.put("terminalType", "2");
        // The connection, write and read timeouts are each 30 * 1000 ms, or 30 seconds.
        OkHttpUtils.get().headers(headers).url(Constant.queryGroupInfo).params(params).build().connTimeOut(30 * 1000).writeTimeOut(30 * 1000).readTimeOut(30 * 1000).execute(new
                StringCallback() {

                    // A network failure only shows a toast. The member query never starts, so the
                    // list stays empty.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(MvpAitContactSelectorActivity.this, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject obj = new JSONObject(response);
                            // optString also turns a numeric status 0 into "0". Any other status,
                            // or a JSONException, ends here without loading members.
                            if ("0".equals(obj.optString("status"))) {
                                JSONArray array = obj.optJSONArray("data");
                                for (int i = 0; array != null && i < array.length(); i++) {
                                    JSONObject object = array.getJSONObject(i);
                                    if (object != null) {
                                        // A missing accId becomes the text "null" through the
                                        // concatenation.
                                        String accId = object.opt("accId") + "";
                                        int userRole = object.optInt("userRole");
                                        int imGroupRole = object.optInt("imGroupRole");
                                        // userRole 0 marks a teacher and 1 an assistant. Other
                                        // roles go into neither list.
                                        if (userRole == 0) {
                                            // 老师
                                            mTeacherIdList.add(accId);
                                        } else if (userRole == 1) {
                                            // 助教
                                            mAssistantIdList.add(accId);
                                        }
                                    }
                                }
                                initTeamMemberAsync();
                            }
                        } catch (JSONException e) {
                        }
                    }
                });
    }

    /**
     * context must be an Activity, since it is cast to one to call startActivityForResult.
     * EXTRA_ROBOT is added only when robot is true.
     */
    public static void start(Context context, String teamId, boolean robot) {
        Intent intent = new Intent();
        if (teamId != null)
            intent.putExtra(EXTRA_ID, teamId);

        if (robot)
            intent.putExtra(EXTRA_ROBOT, true);

        intent.setClass(context, MvpAitContactSelectorActivity.class);
        ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }

    }

    /**
     * parseIntent must run first to set teamId. initViews must run before initData, because the
     * network callbacks use letterSideBar and adapter, which initViews creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nim_mvp_team_member_list_layout);
        parseIntent();
        initViews();
        initData();
    }
}
