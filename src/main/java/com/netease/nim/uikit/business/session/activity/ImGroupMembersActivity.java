/*
 * Shows a team's settings screen: a preview of up to 20 members, the announcement, a mute switch
 * and buttons to clear history or quit. onCreate binds the views, routes clicks to onClick, starts
 * an asynchronous member query, and reads the team, its announcement and notify type from the team
 * provider to fill the rest. Each tap on quit, clear, notice and mute-on sends an analytics upload
 * built from clickMap, which onCreate fills with the session and user ids. Quitting goes through a
 * backend HTTP request in quitTeam, whose success posts MessageQuitTeamEvent and closes the
 * screen.
 */
package com.netease.nim.uikit.business.session.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.SPUtils;
import com.netease.nim.uikit.business.session.adapter.ImMembersAdapter;
import com.netease.nim.uikit.business.session.helper.MessageListPanelHelper;
import com.netease.nim.uikit.common.activity.UI;
import com.evtavan.hy.customview.ImGroupSettingClearHistoryPopuWindow;
import com.evtavan.hy.customview.ImGroupSettingPopuWindow;
import com.netease.nim.uikit.common.ui.NoScrollGridView;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nim.uikit.util.LibUploadUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.renlerio.common.config.Constant;
import com.renlerio.common.eventBus.MessageQuitTeamEvent;
import com.renlerio.common.utils.SystemUtil;
import com.suke.widget.SwitchButton;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ImGroupMembersActivity extends UI implements View.OnClickListener {
    /**
     * 控件
     */

    TextView mBtQuit;
    /**
     * Shows whether the team is muted; swicthView takes the clicks, and onClick flips this switch
     * by hand.
     */
    private SwitchButton switchButton;
    TextView mBtClear;
    private View swicthView;
    private ImMembersAdapter mAdapter;
    /**
     * Grid of member tiles, given its adapter in the member query callback.
     */
    public NoScrollGridView bottomGridView;
    private ImGroupSettingPopuWindow imGroupSettingPopuWindow;
    private ImGroupSettingClearHistoryPopuWindow clearHistoryPopuWindow;
    public ScrollView mScrollView;
    /**
     * Shown only when the team has more than 20 members; tapping it opens ImAllMembersActivity.
     */
    public LinearLayout moreGroupLayout;
    public LinearLayout mRootView;
    public TextView tvTeamName;
    public RelativeLayout noticeLayoutNone;
    public RelativeLayout noticeLayoutHas;
    public RelativeLayout noticeLayout;
    public TextView tvTitle;
    private String mAnnouncement;
    public TextView tvNoticeDesc;
    /**
     * Parsed announcement JSON handed to QunNoticeActivity; it stays null when the announcement is
     * empty or fails to parse.
     */
    private JSONObject noticeParams;
    /**
     * Loaded in onCreate from the team provider; the clear-history action reads its id.
     */
    private Team mTeam;
    private String mGongGaoContent;
    /**
     * Shared analytics parameters: onCreate puts "sessionId" and "userid" before the first upload,
     * and every later upload in onClick reuses the same map.
     */
    private Map<String, Object> clickMap = new HashMap<>();
    private View ivBack;


    /**
     * 基本数据
     */

    private String mTeamId = "";

    /**
     * The team id travels as the "teamId" extra, the key onCreate reads.
     */
    public static void start(Context context, String teamId) {
        Intent intent = new Intent();
        intent.putExtra("teamId", teamId);
        intent.setClass(context, ImGroupMembersActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        // One listener serves every clickable view, so each branch is chosen by the view id.
        int id = view.getId();
        if (id == R.id.bt_quit) {
            // This upload carries the sessionId and userid set in onCreate.
            LibUploadUtils.getInStance().getUploadListerner().imGroupMembersPageUpload(true, clickMap, "A-10011-E0003");
            // The confirm listener is attached after showing the popup; confirming starts quitTeam
            // and dismisses the popup at once, without waiting for the request.
            imGroupSettingPopuWindow.showPopupWindow(mRootView);
            imGroupSettingPopuWindow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    quitTeam();
                    imGroupSettingPopuWindow.dismiss();
                }
            });
        } else if (id == R.id.bt_clear) {
            LibUploadUtils.getInStance().getUploadListerner().imGroupMembersPageUpload(true, clickMap, "A-10011-E0002");
            clearHistoryPopuWindow.showPopupWindow(mRootView);
            clearHistoryPopuWindow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clearing the server history and notifying the message panel both use mTeam's
                    // id, so the open chat drops its messages too; the SDK call is fired without a
                    // callback.
                    NIMClient.getService(MsgService.class).clearServerHistory(mTeam.getId(), SessionTypeEnum.Team);
                    MessageListPanelHelper.getInstance().notifyClearMessages(mTeam.getId());
                    clearHistoryPopuWindow.dismiss();
                }
            });
        } else if (id == R.id.more_group_layout) {
            // The preview shows at most 20 members, so this row opens the full list for the same
            // team.
            ImAllMembersActivity.start(this, mTeamId);
        } else if (id == R.id.notice_layout) {
            LibUploadUtils.getInStance().getUploadListerner().imGroupMembersPageUpload(true, clickMap, "A-10011-E0004");

            // The notice row is only visible when an announcement exists, but noticeParams can
            // still be null there if the text was not valid JSON with a "content" field.
            QunNoticeActivity.startForNotice(this, noticeParams);
        } else if (id == R.id.swicth_view) {
            // A checked switch means muted: tapping then restores all notifications and unchecks
            // it, otherwise the team is muted and the switch checked. The switch changes right
            // away, before muteTeam reports back, and only the mute-on direction sends an
            // analytics upload.
            if (switchButton.isChecked()) {
                //关闭免打扰
                NIMClient.getService(TeamService.class).muteTeam(mTeamId, TeamMessageNotifyTypeEnum.All);
                switchButton.setChecked(false);
            } else {
                //开启免打扰
                LibUploadUtils.getInStance().getUploadListerner().imGroupMembersPageUpload(true, clickMap, "A-10011-E0001");

                NIMClient.getService(TeamService.class).muteTeam(mTeamId, TeamMessageNotifyTypeEnum.Mute);
                switchButton.setChecked(true);
            }
        } else if (id == R.id.iv_back) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qun_members);
        if (getIntent() != null) {
            // If the extra is missing, getStringExtra returns null and the team id becomes null.
            mTeamId = getIntent().getStringExtra("teamId");
        }
        mBtQuit = (TextView) findViewById(R.id.bt_quit);
        mBtClear = (TextView) findViewById(R.id.bt_clear);
        bottomGridView = (NoScrollGridView) findViewById(R.id.members_grid);
        mScrollView = (ScrollView) findViewById(R.id.scroll_view);
        mRootView = (LinearLayout) findViewById(R.id.root_view);
        tvNoticeDesc = (TextView) findViewById(R.id.tv_notice_desc);
        tvTeamName = (TextView) findViewById(R.id.tv_team_name);
        moreGroupLayout = (LinearLayout) findViewById(R.id.more_group_layout);
        noticeLayoutNone = (RelativeLayout) findViewById(R.id.notice_layout_none);
        // notice_layout is the id of the "has announcement" row; noticeLayout below finds the same
        // view.
        noticeLayoutHas = (RelativeLayout) findViewById(R.id.notice_layout);
        switchButton = (SwitchButton) findViewById(R.id.switch_button);
        swicthView = findViewById(R.id.swicth_view);
        ivBack = findViewById(R.id.iv_back);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        ivBack.setOnClickListener(this);
        mBtQuit.setOnClickListener(this);
        mBtClear.setOnClickListener(this);
        moreGroupLayout.setOnClickListener(this);
        // The click branch for R.id.notice_layout answers this view.
        noticeLayoutHas.setOnClickListener(this);
        swicthView.setOnClickListener(this);
        noticeLayout = (RelativeLayout) findViewById(R.id.notice_layout);
        // Both popups are built once here and reused on each tap of their buttons.
        clearHistoryPopuWindow = new ImGroupSettingClearHistoryPopuWindow(this);
        imGroupSettingPopuWindow = new ImGroupSettingPopuWindow(this);
        // The member query is asynchronous; everything after it in onCreate runs before its result
        // arrives.
        NIMClient.getService(TeamService.class).queryMemberList(mTeamId).setCallback(new RequestCallbackWrapper<List<TeamMember>>() {
                                                                                         @Override
                                                                                         public void onResult(int rescode, List<TeamMember> result, Throwable exception) {
                                                                                             final List<TeamMember> mlist = new ArrayList<>();
                                                                                             TeamMember targetMember = null;
                                                                                             // On failure only a toast appears; the preview stays
                                                                                             // empty and the title keeps its layout text.
                                                                                             if (rescode != ResponseCode.RES_SUCCESS || exception != null) {
                                                                                                 Toast.makeText(ImGroupMembersActivity.this, "获取数据失败", Toast.LENGTH_SHORT).show();
                                                                                                 return;
                                                                                             }
                                                                                             if (result != null && result.size() > 0) {
                                                                                                 for (int i = 0; i < result.size(); i++) {
                                                                                                     TeamMember teamMember = result.get(i);
                                                                                                     // As in the full list, owners are pulled out and
                                                                                                     // only the last one seen goes to the front of the
                                                                                                     // list.
                                                                                                     if (teamMember.getType() == TeamMemberType.Owner) {
                                                                                                         targetMember = teamMember;

                                                                                                     } else {
                                                                                                         mlist.add(teamMember);
                                                                                                     }
                                                                                                 }
                                                                                             }
                                                                                             if (targetMember != null) {
                                                                                                 mlist.add(0, targetMember);

                                                                                             }
                                                                                             final List<TeamMember> shownMembers = new ArrayList<>();
                                                                                             // Only the first 20 entries are shown, e.g. 25
                                                                                             // members give 20 tiles with the owner first and
                                                                                             // make the "more" row visible; 20 or fewer show all
                                                                                             // and hide it.
                                                                                             if (mlist.size() > 20) {
                                                                                                 shownMembers.addAll(mlist.subList(0,20));
                                                                                                 moreGroupLayout.setVisibility(View.VISIBLE);

                                                                                             } else {
                                                                                                 shownMembers.addAll(mlist);
                                                                                                 moreGroupLayout.setVisibility(View.GONE);

                                                                                             }

                                                                                             // The adapter receives only the preview list, so the
                                                                                             // grid never holds more than 20 tiles.
                                                                                             mAdapter = new ImMembersAdapter(ImGroupMembersActivity.this, shownMembers);
                                                                                             bottomGridView.setAdapter(mAdapter);
                                                                                             // The title counts the whole list, not the preview,
                                                                                             // so 25 members read "聊天消息(25)".
                                                                                             tvTitle.setText("聊天消息(" + mlist.size() + ")");

                                                                                         }
                                                                                     }

                );
        // The team comes from the local provider synchronously and is used at once, so it must be
        // non-null for the screen to open.
        mTeam = NimUIKit.getTeamProvider().getTeamById(mTeamId);
        mAnnouncement = mTeam.getAnnouncement();
        TeamMessageNotifyTypeEnum notifyType = mTeam.getMessageNotifyType();
        // An empty announcement shows the "none" row and hides the clickable notice row.
        if (StringUtil.isEmpty(mAnnouncement)) {
            noticeLayoutNone.setVisibility(View.VISIBLE);
            noticeLayoutHas.setVisibility(View.GONE);
        } else {
            try {
                // The announcement is parsed as a JSON object whose "content" string becomes the
                // preview; a parse failure or missing key blanks the preview and leaves
                // noticeParams unset, yet the notice row still shows.
                JSONObject jsonObject = new JSONObject(mAnnouncement);
                mGongGaoContent = jsonObject.getString("content");
                tvNoticeDesc.setText(mGongGaoContent);
                noticeParams = jsonObject;
            } catch (JSONException e) {
                tvNoticeDesc.setText("");
            }
            noticeLayoutNone.setVisibility(View.GONE);
            noticeLayoutHas.setVisibility(View.VISIBLE);
        }
        // clickMap must be filled before this page-view upload, the only one sent with false as
        // its first argument.
        clickMap.put("sessionId", mTeamId);
        String loginToken = StringUtil.getUserId(this);
        clickMap.put("userid", loginToken);
        LibUploadUtils.getInStance().getUploadListerner().imGroupMembersPageUpload(false, clickMap, "A-10011-V0001");
        // The switch starts checked only when the team's notify type is Mute.
        switchButton.setChecked(notifyType == TeamMessageNotifyTypeEnum.Mute);
        tvTeamName.setText(mTeam.getName());
    }

    private void quitTeam() {
        // Builds a GET request that sends terminalType "2" and the login token both as headers and
        // as query parameters, along with groupId and an app version header.
        String url = Constant.exsitTeam;
        Map<String, String> params = new HashMap<String, String>();
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        headers.put("terminalType", "2");
        headers.put("clientVersion", SystemUtil.getVersionName(this));
        // The token header is added only when non-empty, while the token parameter below is always
        // put, even if empty or null.
        if (!TextUtils.isEmpty(SPUtils.getToken(this))) {
            headers.put("token", SPUtils.getToken(this));
        }
        params.put("token", SPUtils.getToken(this));
        params.put("groupId", mTeamId);
        params.put("terminalType", "2");
        // Connect, write and read timeouts are each 30 000 ms.
        OkHttpUtils
                .get()
                .headers(headers)
                .url(url)
                .params(params)
                .build()
                .connTimeOut(30 * 1000)
                .writeTimeOut(30 * 1000)
                .readTimeOut(30 * 1000)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure only shows a toast; the screen stays open.
                        Toast.makeText(ImGroupMembersActivity.this, "退出群失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String status = jsonObject.optString("status");
                            // Only status "0" counts as success. Any other status or an unparsable
                            // body shows a failure toast. On success the recent contact is deleted,
                            // MessageQuitTeamEvent is posted for other screens, and this screen
                            // closes.
                            if ("0".equals(status)) {
                                DialogMaker.dismissProgressDialog();
                                NIMClient.getService(MsgService.class).deleteRecentContact2(mTeamId, SessionTypeEnum.Team);
                                Toast.makeText(ImGroupMembersActivity.this, "退出群成功", Toast.LENGTH_SHORT).show();
                                EventBus.getDefault().post(new MessageQuitTeamEvent());
                                finish();
                            } else {
                                Toast.makeText(ImGroupMembersActivity.this, "退出群失败", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            Toast.makeText(ImGroupMembersActivity.this, "退出群失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
