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
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtavan.hy.R;
import com.evtavan.hy.api.module.PullListBean;
import com.evtavan.hy.Screens;
import com.evtavan.hy.greenDao.DaoUtil;
import com.evtavan.hy.greenDao.PullMessage;
import com.evtavan.hy.push.MyJPushMessageReceiver;
import com.evtavan.hy.ui.activity.CourseInfoActivity;
import com.evtavan.hy.ui.activity.MainActivity;
import com.evtavan.hy.ui.activity.SessionActivity;
import com.evtavan.hy.ui.activity.SplashActivity;
import com.evtavan.hy.ui.fragment.MsgFragment;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.UIUtils;
import com.evtavan.hy.util.Utils;
import com.netease.nim.uikit.business.recent.RecentContactsFragment;
import com.netease.nim.uikit.business.session.activity.ImGroupMembersActivity;
import com.netease.nim.uikit.business.session.activity.MsgTzDetailActivity;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.business.session.activity.TeamMessageActivity;
import com.netease.nim.uikit.business.session.viewholder.EvaluateAttachment;
import com.netease.nim.uikit.business.session.viewholder.GetTzaiAttachment;
import com.netease.nimlib.NimCore;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.TeamService;
import com.renlerio.common.eventBus.EventConstant;
import com.renlerio.common.eventBus.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;
import standin.server.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Messages, class groups and teacher chat; push notifications. */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start();
        NIMClient.getService(AuthService.class).logout();
        SPUtils.saveConfigInt("user_agreement_info", 1);
        signIn("alice");
        dropMessageScreensOnTheBus();
    }

    @After
    public void tearDown() {
        Screens.answered();
        server.stop();
    }

    /** A stored login of that account (as after an earlier sign-in on this phone). */
    private void signIn(String account) {
        server.find("users", "account", account).addProperty("token", account + "-token");
        SPUtils.saveString("token", account + "-token");
        SPUtils.saveString("user_acount", account);
        com.netease.nim.uikit.api.SPUtils.setBoolean(UIUtils.getContext(), "is_login", true);
    }

    private static void idle() {
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
    }

    /** Runs the main looper until the IM login that the server's answer starts has finished. */
    private static void waitForIm() {
        Screens.until(() -> NimCore.status() == StatusCode.LOGINED);
    }

    private static MainActivity openMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForIm();
        return main;
    }

    /** The app started by that account on this phone: MainActivity, once it is in the IM as that account. */
    private MainActivity openMainAs(String account) {
        signIn(account);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.until(() -> "the IM is signed in as " + NimCore.account(), () -> NimCore.status() == StatusCode.LOGINED && account.equals(NimCore.account()));
        return main;
    }

    /** The teacher's own IM client (the teachers' tool, not this app) posts into the class group. */
    private static void teacherPosts(MsgAttachment attachment) {
        NIMClient.getService(AuthService.class).login(new LoginInfo("201", "emma-im-token"));
        NIMClient.getService(MsgService.class).sendMessage(MessageBuilder.createCustomMessage("3001", SessionTypeEnum.Team, attachment), false);
        NIMClient.getService(AuthService.class).logout();
        idle();
    }

    private static MsgFragment messagesTab(MainActivity main) {
        Screens.tap(main.findViewById(R.id.navigationItem_content3));
        idle();
        return (MsgFragment) main.getSupportFragmentManager().findFragmentByTag("message");
    }

    private static ListView conversations(Fragment host) {
        return conversations(host.getChildFragmentManager());
    }

    /** The conversation list, once it shows the recent sessions that the IM holds for the signed-in account. */
    private static ListView conversations(FragmentManager fragments) {
        ListView[] list = {null};
        Screens.until(() -> list[0] == null ? "no conversation list" : rows(list[0]), () -> {
            for (Fragment f : fragments.getFragments()) {
                if (f instanceof RecentContactsFragment && f.getView() != null) list[0] = (ListView) f.getView();
            }
            return list[0] != null && landed(list[0]);
        });
        return list[0];
    }

    private static boolean landed(ListView list) {
        List<RecentContact> recent = NIMClient.getService(MsgService.class).queryRecentContactsBlock();
        if (list.getAdapter().getCount() != recent.size()) return false;
        for (int i = 0; i < recent.size(); i++) {
            String row = String.valueOf(list.getAdapter().getItem(i)), content = recent.get(i).getContent();
            if (!row.startsWith(recent.get(i).getContactId() + " ") || !row.endsWith("  " + (content == null ? "" : content))) return false;
        }
        return true;
    }

    private static String rows(ListView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) out.append(list.getAdapter().getItem(i)).append('\n');
        return out.toString();
    }

    private static Activity openRow(Activity host, ListView list, String contactId) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (String.valueOf(list.getAdapter().getItem(i)).startsWith(contactId + " ")) {
                Screens.tapRow(list, i);
                return Screens.follow(host);
            }
        }
        throw new AssertionError(contactId + " not in " + rows(list));
    }

    private static void send(Activity session, String text) {
        List<View> views = views(session.getWindow().getDecorView(), new ArrayList<>());
        for (View v : views) if (v instanceof EditText) ((EditText) v).setText(text);
        Screens.tap(session.getWindow().getDecorView(), "发送");
        idle();
    }

    /** The message list of a session screen, and the row that shows that text. */
    private static ListView messageList(Activity session) {
        for (View v : views(session.getWindow().getDecorView(), new ArrayList<>())) if (v instanceof ListView) return (ListView) v;
        throw new AssertionError("no message list");
    }

    private static int row(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) if (text.equals(list.getAdapter().getItem(i))) return i;
        throw new AssertionError(text + " not in " + rows(list));
    }

    /** The class group 3001 opened from the messages tab, its title tapped: the member list it opens. */
    private static Activity members(MainActivity main) {
        Activity group = openRow(main, conversations(messagesTab(main)), "3001");
        Screens.tap(group.getWindow().getDecorView(), "English Speaking Class 1");
        return Screens.follow(group);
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

    /** The messages tab's dot shows while a chat or a notice is unread, and goes once they are read. */
    @Test
    public void messagesTabDotShowsWhileAChatOrANoticeIsUnread() {
        teacherPosts(new GetTzaiAttachment<>("{\"msgType\":\"401\",\"title\":\"Class notes\",\"url\":\"https://static.example/sticker/notes.png\"}"));
        signIn("bob");
        Activity start = Screens.follow(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertTrue(start instanceof MainActivity);
        MainActivity main = (MainActivity) start;
        View dot = main.findViewById(R.id.v_msg_red);
        Screens.until(() -> NimCore.status() == StatusCode.LOGINED && "bob".equals(NimCore.account()) && dot.getVisibility() == View.VISIBLE);

        // every unread chat opened from the messages tab, every notice marked read, then back on the home tab
        MsgFragment tab = messagesTab(main);
        ListView list = conversations(tab);
        assertEquals(View.GONE, dot.getVisibility());
        for (RecentContact r : NIMClient.getService(MsgService.class).queryRecentContactsBlock())
            if (r.getUnreadCount() > 0) openRow(main, list, r.getContactId());
        assertEquals(0, NIMClient.getService(MsgService.class).getTotalUnreadCount());
        Screens.tap(tab.getView().findViewById(R.id.rl_pull));
        idle();
        Screens.tap(tab.getView().findViewById(R.id.ll_dialog));
        idle();
        Screens.tap(main.findViewById(R.id.navigationItem_content1));
        idle();
        assertEquals(View.GONE, dot.getVisibility());

        new MyJPushMessageReceiver().onMessage(UIUtils.getContext(), custom("n-600", "Homework is due", "{\"type\":\"3\",\"pushType\":\"0\"}"));
        Screens.until(() -> dot.getVisibility() == View.VISIBLE);
    }

    @Test
    public void messagesTabListsTheClassGroupsAndSystemNotices() {
        MainActivity main = openMainAs("bob");
        new MyJPushMessageReceiver().onMessage(UIUtils.getContext(), custom("n-100", "Course starts tonight", "{\"type\":\"3\",\"sendDateTime\":1700000000000}"));
        MsgFragment tab = messagesTab(main);

        // The server set its class groups up in the IM when it started: bob is in both.
        String listed = rows(conversations(tab));
        assertTrue(listed, listed.matches("(?s)(.*\n)?3001 .*") && listed.matches("(?s)(.*\n)?3002 .*"));
        Screens.tap(tab.getView().findViewById(R.id.rl_pull));
        idle();
        RecyclerView notices = tab.getView().findViewById(R.id.rv_pull_list);
        assertEquals(1, notices.getAdapter().getItemCount());
        assertEquals("Course starts tonight", ((PullListBean) ((BaseQuickAdapter) notices.getAdapter()).getData().get(0)).getTitle());
    }

    @Test
    public void teacherChatFromTheCoursePageReachesTheTeacherAndTheReplyComesBack() {
        MainActivity bob = openMainAs("bob");
        CourseInfoActivity.start(bob, "102");
        Activity course = Screens.follow(bob);
        Screens.until(() -> course.findViewById(R.id.main_teacher_layout) != null && course.findViewById(R.id.main_teacher_layout).isShown());
        Screens.tap(course.findViewById(R.id.main_teacher_layout));
        Activity chat = Screens.follow(course);
        assertTrue(chat instanceof P2PMessageActivity);
        assertTrue(Screens.dump(chat), Screens.dump(chat).contains("\"Emma Clark\""));
        send(chat, "Hello, a question about lesson 2");
        send(chat, "Is the homework due on Friday?");

        MainActivity teacherApp = openMainAs("201");
        ListView teachersList = conversations(messagesTab(teacherApp));
        assertTrue(rows(teachersList), rows(teachersList).contains("bob (2)  Is the homework due on Friday?"));
        Activity withBob = openRow(teacherApp, teachersList, "bob");
        String shown = Screens.dump(withBob);
        assertTrue(shown, shown.contains("bob: Hello, a question about lesson 2") && shown.contains("bob: Is the homework due on Friday?"));
        send(withBob, "Yes, by Friday evening");

        ListView bobsList = conversations(messagesTab(openMainAs("bob")));
        assertTrue(rows(bobsList), rows(bobsList).contains("201 (1)  Yes, by Friday evening"));
    }

    @Test
    public void classGroupMessageReachesTheOtherMembers() {
        MainActivity main = openMainAs("bob");
        MsgFragment tab = messagesTab(main);
        Activity group = openRow(main, conversations(tab), "3001");
        assertTrue(group instanceof TeamMessageActivity);
        assertTrue(Screens.dump(group).contains("English Speaking Class 1"));
        send(group, "Can we meet before class?");
        assertTrue(Screens.dump(group).contains("bob: Can we meet before class?"));
        assertTrue(rows(conversations(tab)).contains("3001  Can we meet before class?"));

        MainActivity alice = openMainAs("alice");
        ListView list = conversations(messagesTab(alice));
        assertTrue(rows(list), rows(list).matches("(?s)(.*\n)?3001 \\(\\d+\\)  Can we meet before class\\?\n.*"));
        assertTrue(Screens.dump(openRow(alice, list, "3001")).contains("bob: Can we meet before class?"));
    }

    @Test
    public void groupTitleOpensTheMemberList() {
        Activity members = members(openMainAs("bob"));

        assertTrue(members instanceof ImGroupMembersActivity);
        assertEquals("聊天消息(4)", ((TextView) members.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("English Speaking Class 1", ((TextView) members.findViewById(R.id.tv_team_name)).getText().toString());
        assertEquals("作业周五截止", ((TextView) members.findViewById(R.id.tv_notice_desc)).getText().toString());
    }

    @Test
    public void leavingTheGroupTakesTheMemberOutOfTheImTeam() {
        Activity members = members(openMainAs("bob"));
        Screens.tap(members.findViewById(R.id.bt_quit));
        Screens.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.bt_ok));

        Screens.until(members::isFinishing);
        assertFalse(server.find("groups", "groupId", "3001").toString().contains("\"accId\":\"bob\""));
        assertNull(NIMClient.getService(TeamService.class).queryTeamMemberBlock("3001", "bob"));
        assertNotNull(NIMClient.getService(TeamService.class).queryTeamMemberBlock("3001", "alice"));
    }

    @Test
    public void groupStickerKeptAsFavouriteOpensItsDetail() {
        teacherPosts(new GetTzaiAttachment<>("{\"msgType\":\"401\",\"title\":\"Well done\",\"url\":\"https://static.example/sticker/well-done.png\"}"));
        MainActivity main = openMainAs("bob");
        Activity group = openRow(main, conversations(messagesTab(main)), "3001");
        ListView messages = messageList(group);
        int sticker = row(messages, "201: Well done");
        messages.getOnItemLongClickListener().onItemLongClick(messages, messages, sticker, sticker);
        Screens.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_colection));
        Screens.until(() -> server.table("collections").toString().contains("well-done.png"));

        Utils.toActivityByJumppId("10", main);
        Activity favourites = Screens.follow(main);
        View[] kept = {null};
        Screens.until(() -> Screens.dump(favourites), () -> {
            View decor = favourites.getWindow().getDecorView();
            decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 1080, 3000);
            for (View v : views(decor, new ArrayList<>())) if (v.getId() == R.id.ll_content_top && v.hasOnClickListeners()) kept[0] = v;
            return kept[0] != null;
        });
        assertNotNull(Screens.dump(favourites), kept[0]);
        Screens.tap(kept[0]);
        Activity detail = Screens.follow(favourites);

        assertTrue(detail instanceof MsgTzDetailActivity);
        assertEquals("详情", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(detail.getIntent().getStringExtra("json_data").contains("https://static.example/sticker/well-done.png"));
        assertTrue(((TextView) detail.findViewById(R.id.tv_publish_time)).getText().toString().startsWith("收藏于 "));
    }

    @Test
    public void groupTeacherEvaluationIsSentFromTheMessagesScreenAndShownAgain() {
        teacherPosts(new EvaluateAttachment<>("{\"msgType\":\"503\",\"accid\":\"201\",\"nickname\":\"Emma Clark\",\"msgId\":\"ev-1\"}"));
        MainActivity main = openMainAs("bob");
        Utils.toActivityByJumppId("6", main);
        Activity messagesScreen = Screens.follow(main);
        assertTrue(messagesScreen instanceof SessionActivity);
        ListView list = conversations(((SessionActivity) messagesScreen).getSupportFragmentManager());
        ListView messages = messageList(openRow(messagesScreen, list, "3001"));
        int evaluation = row(messages, "201: 评价老师");
        Screens.tapRow(messages, evaluation);
        Screens.tapRow(((androidx.appcompat.app.AlertDialog) Screens.dialog()).getListView(), 3);

        Screens.until(() -> server.table("teamEvaluations").toString().contains("\"uid\":\"10003\",\"addressId\":\"\",\"groupId\":\"3001\",\"grade\":\"4\""));
        Screens.until(() -> rows(messages), () -> "201: 评价老师 4分".equals(messages.getAdapter().getItem(evaluation)));
        ListView again = messageList(openRow(messagesScreen, list, "3001"));
        Screens.until(() -> rows(again), () -> rows(again).contains("201: 评价老师 4分"));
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

    @Test
    public void groupTeacherEvaluationIsSentFromTheMessagesTab() {
        teacherPosts(new EvaluateAttachment<>("{\"msgType\":\"503\",\"accid\":\"201\",\"nickname\":\"Emma Clark\",\"msgId\":\"ev-2\"}"));
        MainActivity main = openMainAs("bob");
        ListView messages = messageList(openRow(main, conversations(messagesTab(main)), "3001"));
        int evaluation = row(messages, "201: 评价老师");
        Screens.tapRow(messages, evaluation);
        Screens.tapRow(((androidx.appcompat.app.AlertDialog) Screens.dialog()).getListView(), 2);

        Screens.until(() -> server.table("teamEvaluations").toString().contains("\"uid\":\"10003\",\"addressId\":\"\",\"groupId\":\"3001\",\"grade\":\"3\""));
        Screens.until(() -> "201: 评价老师 3分".equals(messages.getAdapter().getItem(evaluation)));
    }

    /**
     * Screens of earlier tests are never destroyed here, so their message screens and messages
     * tabs stay on the bus and would also send a rating: take them off (the app runs one of each).
     */
    @SuppressWarnings("unchecked")
    private static void dropMessageScreensOnTheBus() {
        try {
            java.lang.reflect.Field field = EventBus.class.getDeclaredField("typesBySubscriber");
            field.setAccessible(true);
            java.util.Map<Object, ?> subscribers = (java.util.Map<Object, ?>) field.get(EventBus.getDefault());
            for (Object subscriber : new ArrayList<>(subscribers.keySet())) {
                if (subscriber instanceof SessionActivity || subscriber instanceof MsgFragment) EventBus.getDefault().unregister(subscriber);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void classGroupAddedLaterReachesItsMembers() {
        server.table("groups").add(com.google.gson.JsonParser.parseString("{\"groupId\": \"3003\", \"name\": \"Tax Evening Class\", \"courseId\": \"1003\", \"announcement\": \"\", \"courseLink\": \"\", "
                + "\"members\": [{\"accId\": \"201\", \"nick\": \"Emma Clark\", \"userRole\": 0, \"imGroupRole\": 1}, {\"accId\": \"bob\", \"nick\": \"Bob\", \"userRole\": 2, \"imGroupRole\": 0}]}"));
        MainActivity bob = openMainAs("bob");
        Activity group = openRow(bob, conversations(messagesTab(bob)), "3003");
        assertTrue(Screens.dump(group).contains("Tax Evening Class"));
        send(group, "Is there class tonight?");

        ListView list = conversations(messagesTab(openMainAs("201")));
        assertTrue(rows(list), rows(list).matches("(?s)(.*\n)?3003 \\(\\d+\\)  Is there class tonight\\?\n.*"));
    }
}
