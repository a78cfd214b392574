package com.evtavan.hy.message;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtavan.hy.R;
import com.evtavan.hy.api.module.PullListBean;
import com.evtavan.hy.Screens;
import com.evtavan.hy.greenDao.DaoUtil;
import com.evtavan.hy.greenDao.PullMessage;
import com.evtavan.hy.push.MyJPushMessageReceiver;
import com.evtavan.hy.ui.activity.MainActivity;
import com.evtavan.hy.ui.activity.SplashActivity;
import com.evtavan.hy.ui.fragment.MsgFragment;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.UIUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.netease.nim.uikit.business.recent.RecentContactsFragment;
import com.netease.nim.uikit.business.session.activity.ImGroupMembersActivity;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.business.session.activity.TeamMessageActivity;
import com.netease.nimlib.NimCore;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.renlerio.common.eventBus.EventConstant;
import com.renlerio.common.eventBus.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;
import standin.server.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J21 messages, class groups and teacher chat; J30 push notifications. */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start();
        NIMClient.getService(AuthService.class).logout();
        server.find("users", "uid", "10001").addProperty("token", "alice-token");
        SPUtils.saveString("token", "alice-token");
        SPUtils.saveString("user_acount", "alice");
        com.netease.nim.uikit.api.SPUtils.setBoolean(UIUtils.getContext(), "is_login", true);
        SPUtils.saveConfigInt("user_agreement_info", 1);
        imServerHoldsGroups();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The IM server holds the class groups of the course server, and their members' names. */
    private void imServerHoldsGroups() {
        for (JsonElement e : server.table("groups")) {
            JsonObject g = e.getAsJsonObject();
            Team team = new Team(g.get("groupId").getAsString());
            team.setName(g.get("name").getAsString());
            team.setAnnouncement(g.get("announcement").getAsString());
            List<TeamMember> members = new ArrayList<>();
            for (JsonElement m : g.getAsJsonArray("members")) {
                JsonObject member = m.getAsJsonObject();
                int role = member.get("imGroupRole").getAsInt();
                String acc = member.get("accId").getAsString();
                members.add(new TeamMember(team.getId(), acc, role == 1 ? TeamMemberType.Owner : role == 2 ? TeamMemberType.Manager : TeamMemberType.Normal));
                NimCore.putUser(acc, member.get("nick").getAsString(), "");
                if (acc.equals("alice")) team.setMyTeam(true);
            }
            NimCore.putTeam(team, members);
        }
    }

    private static void idle() {
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }

    /** Runs the main looper until the IM login that the server's answer starts has finished. */
    private static void waitForIm() {
        for (int i = 0; i < 50 && NimCore.status() != StatusCode.LOGINED; i++) {
            idle();
            try {
                Thread.sleep(100);
            } catch (InterruptedException ignored) {
            }
        }
        idle();
    }

    private static MainActivity openMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForIm();
        return main;
    }

    private static MsgFragment messagesTab(MainActivity main) {
        main.findViewById(R.id.navigationItem_content3).performClick();
        idle();
        return (MsgFragment) main.getSupportFragmentManager().findFragmentByTag("message");
    }

    private static ListView conversations(MsgFragment tab) {
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            if (f instanceof RecentContactsFragment) return (ListView) f.getView();
        }
        throw new AssertionError("no conversation list");
    }

    private static String rows(ListView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) out.append(list.getAdapter().getItem(i)).append('\n');
        return out.toString();
    }

    private static Activity openRow(MainActivity main, ListView list, String contactId) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (String.valueOf(list.getAdapter().getItem(i)).startsWith(contactId)) {
                list.performItemClick(null, i, i);
                return Screens.follow(main);
            }
        }
        throw new AssertionError(contactId + " not in " + rows(list));
    }

    private static void fromOther(String from, String sessionId, SessionTypeEnum type, String text) {
        IMMessage m = MessageBuilder.createTextMessage(sessionId, type, text);
        m.setFromAccount(from);
        NimCore.receive(m);
        idle();
    }

    private static void send(Activity session, String text) {
        List<View> views = views(session.getWindow().getDecorView(), new ArrayList<>());
        for (View v : views) if (v instanceof EditText) ((EditText) v).setText(text);
        for (View v : views) if (v instanceof TextView && "发送".contentEquals(((TextView) v).getText())) v.performClick();
        idle();
    }

    private static List<View> views(View view, List<View> into) {
        into.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) views(((ViewGroup) view).getChildAt(i), into);
        }
        return into;
    }

    @Test
    public void afterLoginTheAppLogsIntoImWithTheServersToken() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(Screens.follow(splash) instanceof MainActivity);
        waitForIm();
        assertEquals(StatusCode.LOGINED, NimCore.status());
        assertEquals("alice", NimCore.account());
        String token = server.find("users", "uid", "10001").get("imToken").getAsString();
        assertEquals(token, com.evtavan.hy.util.SPUtils.getString("im_password"));
    }

    @Test
    public void messagesTabListsConversationsAndSystemNotices() {
        new MyJPushMessageReceiver().onMessage(UIUtils.getContext(), custom("n-100", "Course starts tonight", "{\"type\":\"3\",\"sendDateTime\":1700000000000}"));
        MainActivity main = openMain();
        fromOther("201", "3001", SessionTypeEnum.Team, "Welcome to the class group");
        MsgFragment tab = messagesTab(main);

        assertTrue(rows(conversations(tab)), rows(conversations(tab)).matches("(?s).*3001[^\\n]*  Welcome to the class group.*"));
        tab.getView().findViewById(R.id.rl_pull).performClick();
        idle();
        RecyclerView notices = tab.getView().findViewById(R.id.rv_pull_list);
        assertEquals(1, notices.getAdapter().getItemCount());
        assertEquals("Course starts tonight", ((PullListBean) ((BaseQuickAdapter) notices.getAdapter()).getData().get(0)).getTitle());
    }

    @Test
    public void classGroupSendsTextAndKeepsItInListAndHistory() {
        MainActivity main = openMain();
        fromOther("201", "3001", SessionTypeEnum.Team, "Any questions about lesson 3?");
        MsgFragment tab = messagesTab(main);
        Activity group = openRow(main, conversations(tab), "3001");
        assertTrue(group instanceof TeamMessageActivity);
        assertTrue(Screens.dump(group).contains("English Speaking Class 1"));

        send(group, "Yes, about the past tense");
        assertTrue(Screens.dump(group).contains("alice: Yes, about the past tense"));
        assertTrue(rows(conversations(tab)).contains("3001  Yes, about the past tense"));
        final List<IMMessage> history = new ArrayList<>();
        NIMClient.getService(MsgService.class).queryMessageListEx(MessageBuilder.createEmptyMessage("3001", SessionTypeEnum.Team, 0),
                QueryDirectionEnum.QUERY_OLD, 100, true).setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
            @Override
            public void onResult(int code, List<IMMessage> result, Throwable exception) {
                history.addAll(result);
            }
        });
        idle();
        assertEquals("Yes, about the past tense", history.get(history.size() - 1).getContent());
    }

    @Test
    public void groupTitleOpensTheMemberList() {
        MainActivity main = openMain();
        fromOther("204", "3001", SessionTypeEnum.Team, "Class notes are uploaded");
        Activity group = openRow(main, conversations(messagesTab(main)), "3001");
        for (View v : views(group.getWindow().getDecorView(), new ArrayList<>())) {
            if (v instanceof TextView && "English Speaking Class 1".contentEquals(((TextView) v).getText())) v.performClick();
        }
        Activity members = Screens.follow(group);

        assertTrue(members instanceof ImGroupMembersActivity);
        assertEquals("聊天消息(4)", ((TextView) members.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("English Speaking Class 1", ((TextView) members.findViewById(R.id.tv_team_name)).getText().toString());
        assertEquals("Homework is due on Friday", ((TextView) members.findViewById(R.id.tv_notice_desc)).getText().toString());
    }

    @Test
    public void teacherChatOpensWithTheTeachersName() {
        MainActivity main = openMain();
        fromOther("202", "202", SessionTypeEnum.P2P, "Did you finish the reading?");
        Activity chat = openRow(main, conversations(messagesTab(main)), "202");

        assertTrue(chat instanceof P2PMessageActivity);
        String shown = Screens.dump(chat);
        assertTrue(shown, shown.contains("\"Ken Sato\"") && shown.contains("202: Did you finish the reading?"));
        send(chat, "Almost done");
        assertTrue(Screens.dump(chat).contains("alice: Almost done"));
    }

    @Test
    public void openedNotificationIsStoredAndOpensMainWithPullMessage() {
        MainActivity main = openMain();
        NotificationMessage n = new NotificationMessage();
        n.msgId = "n-200";
        n.notificationTitle = "New lesson";
        n.notificationContent = "Lesson 4 is online";
        n.notificationExtras = "{\"type\":\"2\",\"courseId\":\"1001\",\"pushType\":\"0\",\"sendDateTime\":1700000000000}";
        new MyJPushMessageReceiver().onNotifyMessageOpened(main, n);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra(MainActivity.PULL_MESSAGE).contains("\"courseId\":\"1001\""));

        Screens.launch(next);
        PullMessage stored = stored("n-200");
        assertEquals("New lesson", stored.getTitle());
        assertEquals("0", stored.getRead());
        assertEquals("alice", stored.getUid());
    }

    @Test
    public void customMessageIsStoredForTheAccount() {
        new MyJPushMessageReceiver().onMessage(UIUtils.getContext(), custom("n-300", "Sale", "{\"type\":\"3\",\"url\":\"https://m.example/sale\",\"pushType\":\"1\"}"));
        PullMessage stored = stored("n-300");
        assertEquals("1", stored.getRead());
        assertEquals("https://m.example/sale", stored.getUrl());
        assertEquals("alice", stored.getUid());
    }

    @Test
    public void customMessageInForegroundIsStoredToo() {
        openMain();
        assertTrue(MainActivity.isForeground);
        new MyJPushMessageReceiver().onMessage(UIUtils.getContext(), custom("n-400", "Quiz", "{\"type\":\"3\",\"pushType\":\"0\"}"));
        idle();
        assertEquals("Quiz", stored("n-400").getTitle());
    }

    @Test
    public void customMessageWithComplaintTaskOrWithoutExtrasIsDropped() {
        MyJPushMessageReceiver receiver = new MyJPushMessageReceiver();
        receiver.onMessage(UIUtils.getContext(), custom("n-500", "After sale", "{\"complaintTaskId\":\"77\"}"));
        receiver.onMessage(UIUtils.getContext(), custom("n-501", "Bare", ""));
        for (PullMessage m : DaoUtil.queryAllByPushType("0")) {
            assertTrue(!m.getMessageId().startsWith("n-50"));
        }
    }

    @Test
    public void connectivityChangeReachesNetworkReceiver() {
        EventBus.getDefault().removeStickyEvent(MessageEvent.class);
        UIUtils.getContext().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        MessageEvent event = EventBus.getDefault().getStickyEvent(MessageEvent.class);
        assertNotNull(event);
        assertEquals(EventConstant.NETWORK_UPDATE, event.type);
    }

    private static CustomMessage custom(String id, String title, String extra) {
        CustomMessage m = new CustomMessage();
        m.messageId = id;
        m.title = title;
        m.message = title;
        m.extra = extra;
        return m;
    }

    private static PullMessage stored(String messageId) {
        for (String type : new String[]{"0", "1"}) {
            for (PullMessage m : DaoUtil.queryAllByPushType(type)) if (messageId.equals(m.getMessageId())) return m;
        }
        throw new AssertionError(messageId + " not stored");
    }
}
