package com.evtavan.hy.live;

import android.app.Activity;
import android.content.Intent;

import com.evtavan.hy.R;
import com.evtavan.hy.Screens;
import com.evtavan.hy.api.module.LiveRoomInfo;
import com.evtavan.hy.domain.CourseBean;
import com.netease.nimlib.NimCore;
import com.evtavan.hy.player.chatroom.new_ui.ChatRoomNewActivity;
import com.evtavan.hy.ui.activity.MainActivity;
import com.evtavan.hy.ui.activity.SplashActivity;
import com.evtavan.hy.service.BackStayService;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.ToLivingUtils;
import com.evtavan.hy.util.UIUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The live room: entry through ToLivingUtils, the room's engine, chat, hand, quiz and leaving. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomTest {
    private AppServer server;

    /** The app reads its server once, when the application starts (before {@code @Before}). */
    @Before
    public void startServer() throws Exception {
        server = AppServer.start();
        org.robolectric.shadows.ShadowLog.stream = System.out;
    }

    @After
    public void stopServer() {
        Screens.answered(); // the room's late answers (its MQTT client's service binding) land in this test, not the next one
        server.stop();
    }

    /** Logs in as stored user 10001 and opens the main screen from the start. */
    private Activity main() {
        server.find("users", "uid", "10001").addProperty("token", "live-token");
        SPUtils.saveString("token", "live-token");
        SPUtils.saveString("user_acount", "alice");
        SPUtils.put(UIUtils.getContext(), "im_password", "im-secret");
        com.netease.nim.uikit.api.SPUtils.setBoolean(UIUtils.getContext(), "is_login", true);
        SPUtils.saveConfigInt("user_agreement_info", 1);
        // The app's click debounce is static and real-time: a click at the end of the previous test must not swallow this one.
        org.robolectric.util.ReflectionHelpers.setStaticField(UIUtils.class, "sLastClickTime", 0L);
        org.greenrobot.eventbus.EventBus.getDefault().removeAllStickyEvents(); // a fresh process holds none
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) UIUtils.getContext().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        org.robolectric.util.ReflectionHelpers.setField(cm.getActiveNetworkInfo(), "mTypeName", "WIFI");
        // Robolectric runs no bound service by itself: hand the MQTT client its service, as the system would.
        org.eclipse.paho.android.service.MqttService mqtt = Robolectric.buildService(org.eclipse.paho.android.service.MqttService.class).create().get();
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new android.content.ComponentName(UIUtils.getContext(), org.eclipse.paho.android.service.MqttService.class), mqtt.onBind(new Intent()));
        Activity main = Screens.follow(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertTrue(main instanceof MainActivity);
        return main;
    }

    /** Waits until {@code from} starts an activity (the request chain is several calls long): its intent. */
    static Intent started(Activity from) {
        Screens.until(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void enrolledUserEntersRoomWithEngineStreamAndChat() throws Exception {
        Activity main = main();
        new ToLivingUtils(main).toLivingRoom("101", "");
        Intent next = started(main);
        assertEquals(ChatRoomNewActivity.class.getName(), next.getComponent().getClassName());
        ChatRoomNewActivity room = (ChatRoomNewActivity) Screens.launch(next);
        Screens.until(() -> server.find("roomVisits", "roomid", "70101") != null && NimCore.account() != null);
        LiveRoomInfo info = (LiveRoomInfo) next.getSerializableExtra("interRoom");
        System.out.println(Screens.dump(room));
        assertEquals(2, info.getProvider());
        assertEquals("70101", info.getRoomid());
        assertEquals("in", server.find("roomVisits", "roomid", "70101").get("action").getAsString());
        assertTrue(NimCore.account() != null);
    }

    @Test
    public void userWithoutAccessIsKeptOutByLiveAuth() throws Exception {
        Activity main = main();
        CourseBean course = new CourseBean();
        course.setCourseId("105");
        course.setClassId("105");
        new ToLivingUtils(main).toLivingRoom("105", "105", course);
        Screens.until(() -> Screens.toastText().contains("您还未报名该课程"));
        assertNull(shadowOf(main).getNextStartedActivity());
        String shown = Screens.toastText();
        assertTrue(shown, shown != null && shown.contains("您还未报名该课程，无法进入直播间"));
    }

    @Test
    public void openQuizIsAnsweredAndScored() throws Exception {
        org.robolectric.shadows.ShadowChoreographer.setPaused(true); // the quiz's countdown runs on the clock, as on a device, not to its end at once
        Activity main = main();
        new ToLivingUtils(main).toLivingRoom("101", "");
        Screens.launch(started(main));
        Screens.until(() -> shownQuiz() != null);
        android.app.Dialog quiz = shownQuiz();
        assertTrue(String.valueOf(quiz), quiz instanceof com.evtavan.hy.customview.dialog.LivingQuestionDialog);
        android.view.ViewGroup options = quiz.findViewById(R.id.answer_list);
        Screens.tap(options.getChildAt(1));
        Screens.tap(quiz.findViewById(R.id.dialog_tv_yes));
        Screens.until(() -> server.find("liveAnswers", "questionId", "8101") != null);
        com.google.gson.JsonObject answer = server.find("liveAnswers", "questionId", "8101");
        assertEquals("2", answer.get("studentAnswer").getAsString());
        assertTrue(answer.get("correct").getAsBoolean());
        // the dialog grades the answer from the question's standard answer: right, and shows it
        assertEquals("正确答案:B", ((android.widget.TextView) quiz.findViewById(R.id.right_answer)).getText().toString());
        assertEquals(android.view.View.VISIBLE, quiz.findViewById(R.id.iv_smile_sun).getVisibility());
    }

    /** The quiz opens on its question alone; submitting it with no option chosen asks for one and sends nothing. */
    @Test
    public void quizSubmittedWithNothingChosenAsksForAnAnswer() throws Exception {
        org.robolectric.shadows.ShadowChoreographer.setPaused(true); // as above
        Activity main = main();
        new ToLivingUtils(main).toLivingRoom("101", "");
        Screens.launch(started(main));
        Screens.until(() -> shownQuiz() != null);
        android.app.Dialog quiz = shownQuiz();
        assertEquals(android.view.View.GONE, quiz.findViewById(R.id.answer_layout).getVisibility());
        assertEquals(android.view.View.GONE, quiz.findViewById(R.id.iv_answer_err_cry).getVisibility());
        assertEquals("提交答案", ((android.widget.TextView) quiz.findViewById(R.id.dialog_tv_yes)).getText().toString());
        Screens.tap(quiz.findViewById(R.id.dialog_tv_yes));
        Screens.until(() -> Screens.toastText().contains("请先选择答案"));
        Screens.answered();
        assertNull(server.find("liveAnswers", "questionId", "8101"));
    }

    /** A quiz with a picture attached shows that picture with its question. */
    @Test
    public void quizShowsItsAttachedPicture() throws Exception {
        org.robolectric.shadows.ShadowChoreographer.setPaused(true); // as above
        com.google.gson.JsonObject picture = new com.google.gson.JsonObject();
        picture.addProperty("type", "img");
        picture.addProperty("path", "https://static.example/cover/101.png");
        com.google.gson.JsonArray attached = new com.google.gson.JsonArray();
        attached.add(picture);
        server.find("liveQuestions", "questionId", "8101").add("contentEnclosure", attached);
        Activity main = main();
        new ToLivingUtils(main).toLivingRoom("101", "");
        Screens.launch(started(main));
        Screens.until(() -> {
            android.widget.ImageView shown = shownQuiz() == null ? null : shownQuiz().findViewById(R.id.iv_img_fujian);
            return shown != null && shown.isShown() && shown.getDrawable() != null;
        });
    }

    /** Enters room 70101 of course 101 from the main screen, as the live course card does. */
    private ChatRoomNewActivity enter(Activity main) {
        new ToLivingUtils(main).toLivingRoom("101", "");
        ChatRoomNewActivity room = (ChatRoomNewActivity) Screens.launch(started(main));
        Screens.until(() -> server.find("roomVisits", "roomid", "70101") != null);
        return room;
    }

    @Test
    public void chatMessageIsSentAndShownInTheList() throws Exception {
        ChatRoomNewActivity room = enter(main());
        android.widget.EditText input = room.findViewById(R.id.editTextMessage);
        input.setText("Hello from the back row");
        Screens.tap(room.findViewById(R.id.buttonSendMessage));
        Screens.until(() -> Screens.dump(room.findViewById(R.id.messageListView)).contains("Hello from the back row"));
        assertEquals("", input.getText().toString());
        assertTrue(Screens.dump(room.findViewById(R.id.messageListView)).contains("Hello from the back row"));
    }

    @Test
    public void raisedHandIsStoredAndShownWaiting() throws Exception {
        // The teacher allows hands (first bit of functionStatus); the room plays through Agora (provider 4):
        // the interactive-live engine of provider 2 falls back to RTMP here, as nothing plays under test,
        // and then refuses hands.
        server.find("liveRooms", "roomId", "70101").addProperty("functionStatus", "9");
        server.find("liveRooms", "roomId", "70101").addProperty("provider", 4);
        ChatRoomNewActivity room = enter(main());
        android.view.View mai = room.findViewById(R.id.mai_layout);
        Screens.tap(mai.findViewById(R.id.mai_wait_connect));
        Screens.until(() -> server.find("raisedHands", "userId", "10001") != null);
        assertEquals("", ((android.widget.TextView) mai.findViewById(R.id.mai_text)).getText().toString());
        assertEquals("waiting", server.find("raisedHands", "userId", "10001").get("state").getAsString());
        // The live service announces the stored hand in the room (message type 200 for this account).
        com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage queued = com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder.createChatRoomCustomMessage("70101",
                new com.netease.nim.uikit.business.session.viewholder.NewCustomAttachment<>("{\"accid\":\"alice\",\"msgType\":\"200\"}"));
        queued.setFromAccount("t201");
        NimCore.receive(queued);
        Screens.until(() -> "等待应答".contentEquals(((android.widget.TextView) mai.findViewById(R.id.mai_text)).getText()));
        assertEquals("等待应答", ((android.widget.TextView) mai.findViewById(R.id.mai_text)).getText().toString());
    }

    @Test
    public void handIsRefusedWhileTheTeacherHasHandsClosed() throws Exception {
        server.find("liveRooms", "roomId", "70101").addProperty("provider", 4); // as above; functionStatus "1": hands closed
        ChatRoomNewActivity room = enter(main());
        Screens.tap(room.findViewById(R.id.mai_layout).findViewById(R.id.mai_wait_connect));
        Screens.until(() -> Screens.toastText().contains("老师已关闭举手"));
        assertTrue(Screens.toastText(), Screens.toastText().contains("老师已关闭举手"));
        assertEquals(0, server.table("raisedHands").size());
    }

    /** The consult-teacher panel turned with the phone (made again with its pages): a teacher picked from its list still opens the chat. */
    @Test
    public void teacherPickedAfterTheChatPanelIsMadeAgainOpensTheChat() throws Exception {
        NimCore.putUser("m301", "Mia Wong", ""); // the room's service teacher has an IM profile
        ChatRoomNewActivity room = enter(main());
        Screens.tap(room.findViewById(R.id.zixun_layout));
        org.robolectric.android.controller.ActivityController<com.evtavan.hy.player.chatroom.new_ui.IMDialogActivity> controller =
                Robolectric.buildActivity(com.evtavan.hy.player.chatroom.new_ui.IMDialogActivity.class, started(room)).setup();
        controller.recreate();
        Activity panel = controller.get();
        android.widget.ListView people = Screens.find(panel.findViewById(R.id.view_page), android.widget.ListView.class);
        Screens.until(() -> people.getCount() > 0);
        Screens.tapRow(people, 0);
        android.view.ViewGroup chat = panel.findViewById(R.id.container);
        Screens.until(() -> Screens.dump(panel), () -> chat != null && chat.getChildCount() > 0);
        assertEquals(people.getItemAtPosition(0), ((android.widget.TextView) panel.findViewById(R.id.nick_name)).getText().toString());
    }

    /** Taps the room's back arrow as a user does: past the first entry's hint, and on the picture first while its toolbar is hidden (it hides itself 3 s after it shows). */
    private static void tapBack(ChatRoomNewActivity room) {
        if (room.findViewById(R.id.first_layout).isShown()) Screens.tap(room.findViewById(R.id.first_layout));
        android.view.View back = room.findViewById(R.id.back_layout);
        Screens.until(() -> {
            if (back.isShown()) return Screens.tap(back) == back;
            Screens.tapReady(300);
            Screens.tap(room.findViewById(R.id.only_click_layout));
            return false;
        });
    }

    /** Runs the attendance service that the main screen starts, as the system would. */
    private static BackStayService stayService(Activity main) {
        Intent stay = shadowOf(main).getNextStartedService();
        while (stay != null && !BackStayService.class.getName().equals(stay.getComponent().getClassName())) stay = shadowOf(main).getNextStartedService();
        return Robolectric.buildService(BackStayService.class, stay).create().startCommand(0, 1).get();
    }

    @Test
    public void leavingTheRoomReportsOutOfRoom() throws Exception {
        Activity main = main();
        stayService(main);
        ChatRoomNewActivity room = enter(main);
        tapBack(room);
        Screens.until(() -> room.isFinishing() && server.find("roomVisits", "action", "out") != null);
        assertTrue(room.isFinishing());
        com.google.gson.JsonArray visits = server.table("roomVisits");
        com.google.gson.JsonObject last = visits.get(visits.size() - 1).getAsJsonObject();
        assertEquals("70101", last.get("roomid").getAsString());
        assertEquals("out", last.get("action").getAsString());
    }

    @Test
    public void attendanceHeartbeatWaitsTheServersDelay() throws Exception {
        Activity main = main();
        BackStayService stay = stayService(main);
        enter(main);
        Screens.until(() -> server.find("attendance", "kind", "redress") != null && (long) org.robolectric.util.ReflectionHelpers.getField(stay, "mLastTime") > 0);
        com.google.gson.JsonObject beat = server.find("attendance", "kind", "redress");
        assertEquals("101", beat.get("courseId").getAsString());
        assertEquals("101", beat.get("classId").getAsString());
        // the next beat waits for the answer's delay: one beat sent, the next one pending
        long beats;
        synchronized (server.store) {
            beats = java.util.stream.StreamSupport.stream(server.table("attendance").spliterator(), false).filter(e -> e.getAsJsonObject().has("kind")).count();
        }
        assertEquals(1, beats);
        assertTrue(((android.os.Handler) org.robolectric.util.ReflectionHelpers.getField(stay, "mHandler")).hasMessages(4));
    }

    /** The room's coupon tag opens the list of courses on offer; a row's button claims its coupon and the row opens that course. */
    @Test
    public void couponListOpensTheCourseOnOffer() throws Exception {
        ChatRoomNewActivity room = enter(main());
        Screens.until(() -> room.findViewById(R.id.tv_quan_tag).isShown());
        Screens.tap(room.findViewById(R.id.tv_quan_tag));
        Screens.until(() -> couponList() != null && Screens.dump(couponList().getWindow().getDecorView()).contains("\"English Grammar Basics\""));
        android.app.Dialog list = couponList();
        String shown = Screens.dump(list.getWindow().getDecorView());
        // alice has bought the course on offer (order 701)
        assertTrue(shown, shown.contains("\"课程推荐(1)\"") && shown.contains("\"券后价:¥79\"") && shown.contains("\"已购买\"") && !shown.contains("\"领劵购买\""));
        Screens.tap(list.findViewById(R.id.parcent_view));
        Intent course = shadowOf(room).getNextStartedActivity();
        assertEquals(com.evtavan.hy.ui.activity.CourseInfoActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("102", course.getStringExtra(com.evtavan.hy.ui.activity.CourseInfoActivity.COURSES_ID));
    }

    /** A coupon the teacher sends into the room shows in portrait; claiming it stores it and the button then opens the course. */
    @Test
    public void couponSentIntoTheRoomIsClaimedFromItsDialog() throws Exception {
        enter(main());
        com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage sent = com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder.createChatRoomCustomMessage("70101",
                new com.netease.nim.uikit.business.session.viewholder.NewCustomAttachment<>("{\"msgType\":\"601\",\"msg\":{\"couponId\":\"c9101\",\"courseId\":\"102\","
                        + "\"courseTitle\":\"English Grammar Basics\",\"deductionPercentage\":\"20\",\"type\":\"1\",\"useLimitAmount\":\"0\"}}"));
        sent.setFromAccount("t201");
        NimCore.receive(sent);
        Screens.until(() -> sentCoupon() != null);
        android.app.Dialog coupon = sentCoupon();
        assertTrue(Screens.dump(coupon.getWindow().getDecorView()), Screens.dump(coupon.getWindow().getDecorView()).contains("\"English Grammar Basics\""));
        org.robolectric.util.ReflectionHelpers.setStaticField(UIUtils.class, "sLastClickTime", 0L);
        Screens.tap(coupon.findViewById(R.id.tv_quan_button));
        Screens.until(() -> "去使用".contentEquals(((android.widget.TextView) coupon.findViewById(R.id.tv_quan_button)).getText()));
        assertEquals("c9101", server.find("userCoupons", "userId", "10001").get("couponId").getAsString());
        assertTrue(coupon.findViewById(R.id.tv_get_quan_tip).isShown());
    }

    /** A claimed coupon shows as claimed in the refreshed list, and its button then buys instead of claiming. */
    @Test
    public void claimedCouponShowsClaimedInTheRefreshedList() throws Exception {
        server.table("orders").remove(server.find("orders", "id", "701")); // alice has not bought the course on offer
        ChatRoomNewActivity room = enter(main());
        Screens.until(() -> room.findViewById(R.id.tv_quan_tag).isShown());
        Screens.tap(room.findViewById(R.id.tv_quan_tag));
        Screens.until(() -> couponList() != null && Screens.dump(couponList().getWindow().getDecorView()).contains("\"领劵购买\""));
        android.app.Dialog list = couponList();
        org.robolectric.util.ReflectionHelpers.setStaticField(UIUtils.class, "sLastClickTime", 0L); // a user's next tap comes later than the debounce
        Screens.tap(list.findViewById(R.id.buy_bt));
        Screens.until(() -> Screens.dump(list.getWindow().getDecorView()).contains("\"已领取:Grammar course coupon\""));
        String shown = Screens.dump(list.getWindow().getDecorView());
        assertTrue(shown, shown.contains("\"去购买\"") && !shown.contains("\"领劵购买\""));
        assertEquals(1, server.table("userCoupons").size());
    }

    /**
     * What the store sets up for the room shows there (its notice bar, its notice in the chat,
     * share hidden for its course); leaving shows the room's pop-up, and the choice made
     * in it goes back to the server.
     */
    @Test
    public void roomShowsItsNoticesAndLeavingPopUp() throws Exception {
        org.robolectric.shadows.ShadowChoreographer.setPaused(true); // frames follow the clock: an animation (the quiz's countdown ring) does not move it on
        server.find("liveRooms", "roomId", "70101").addProperty("mvp", true);
        server.find("liveChains", "chainId", "chain-7301").addProperty("courseId", "101");
        ChatRoomNewActivity room = enter(main());
        android.widget.TextView bar = room.findViewById(R.id.tv_notification);
        Screens.until(() -> Screens.dump(room), () -> "Free speaking clinic every Friday at 20:00, bring your questions".contentEquals(bar.getText())
                && Screens.dump(room.findViewById(R.id.messageListView)).contains("\"Please keep the chat friendly and on topic\"")
                && room.findViewById(R.id.share_layout).getVisibility() == android.view.View.GONE);
        android.app.Dialog popUp = leavingPopUp(room);
        java.util.function.Supplier<String> shown = () -> Screens.dump(popUp.getWindow().getDecorView());
        Screens.until(shown, () -> shown.get().contains("\"English Grammar Basics\"") && shown.get().contains("\"Japanese for Beginners\""));
        com.google.gson.JsonObject action = keepWatching(popUp);
        assertEquals("chain-7301", action.get("chainId").getAsString());
        assertEquals("23", action.get("triggerType").getAsString());
        assertTrue(!room.isFinishing());
    }

    /** A choice in the leaving pop-up whose action names no trigger type goes back to the server with the default one. */
    @Test
    public void leavingPopUpChoiceWithAnEmptyTriggerTypeGoesBackToTheServer() throws Exception {
        org.robolectric.shadows.ShadowChoreographer.setPaused(true); // as above
        com.google.gson.JsonObject node = server.find("liveChains", "chainId", "chain-7301");
        node.addProperty("courseId", "101");
        node.addProperty("onContinue", "eventId=19&chainId=chain-7301&nodeId=1&triggerType=");
        ChatRoomNewActivity room = enter(main());
        com.google.gson.JsonObject action = keepWatching(leavingPopUp(room));
        assertEquals("chain-7301", action.get("chainId").getAsString());
        assertEquals("11", action.get("triggerType").getAsString());
        assertTrue(!room.isFinishing());
    }

    /** The room's activity entry is the one set up for its kind of course within its dates; it shows its picture and opens its page. */
    @Test
    public void activityEntryWithinItsDatesOpensItsPage() throws Exception {
        com.google.gson.JsonArray entries = server.table("liveEntries");
        com.google.gson.JsonObject ended = entries.get(0).getAsJsonObject().deepCopy();
        ended.addProperty("id", "3100");
        ended.addProperty("url", "https://www.example/activity/3100");
        ended.addProperty("endTime", 1700000000001L);
        com.google.gson.JsonElement current = entries.remove(0);
        entries.add(ended); // an entry that has ended comes first
        entries.add(current);
        ChatRoomNewActivity room = enter(main());
        android.widget.ImageView entry = room.findViewById(R.id.ad_to_h5);
        Screens.until(() -> Screens.dump(room), () -> entry.isShown() && entry.getDrawable() != null); // its picture
        Screens.tap(entry);
        Intent page = shadowOf(room).getNextStartedActivity();
        assertEquals("https://www.example/activity/3101", page.getStringExtra("url"));
    }

    /** The room's engine gets the room's state, its pull address and its sign from the live provider's server. */
    @Test
    public void engineGetsTheRoomFromTheProvidersServer() throws Exception {
        server.find("liveRooms", "roomId", "70101").addProperty("provider", 4); // an RTC provider: state, address, then a sign
        ChatRoomNewActivity room = enter(main());
        Screens.until(() -> server.find("rtcSigns", "roomId", "70101") != null);
        Screens.answered();
        // the sign is asked for once the room's state and address have come and been read: for the signed-in user, on the room's provider
        com.google.gson.JsonObject sign = server.find("rtcSigns", "roomId", "70101");
        assertEquals("10001", sign.get("userId").getAsString());
        assertEquals("4", sign.get("provider").getAsString());
        com.torteren.tzlive.live.TzLiveSdkEngineImpl engine = com.torteren.tzlive.live.TzLiveSdkEngine.getInstance(room);
        com.torteren.tzlive.net.LiveVideoUrl address = org.robolectric.util.ReflectionHelpers.getField(engine, "liveVideoUrl");
        assertEquals("rtmp://127.0.0.1/live/70101", address.getOriginalRtmp());
        assertEquals("t201", address.getPushTeacher());
        synchronized (server.store) {
            for (com.google.gson.JsonElement e : server.table("liveReports"))
                assertTrue(e.toString(), !e.toString().contains("L50075"));
        }
    }

    /** A room of the AliRTC provider goes on to the engine's join, with the sign that the live provider's server gave for the room and the user. */
    @Test
    public void aliRtcRoomJoinsWithTheRoomsSign() throws Exception {
        org.robolectric.shadows.ShadowChoreographer.setPaused(true); // as in the quiz tests: the room's 10 s fall-back to RTMP, which rebuilds the engines, comes on the clock
        server.find("liveRooms", "roomId", "70101").addProperty("provider", 3);
        ChatRoomNewActivity room = enter(main());
        // the room's engine gets its sign, then hands it to the AliRTC engine's join (which the stand-in answers as not supported)
        java.util.function.Supplier<com.alivc.rtc.AliRtcAuthInfo> joined = () -> {
            Object ali = org.robolectric.util.ReflectionHelpers.getField(com.torteren.tzlive.live.TzLiveSdkEngine.getInstance(room), "aLiTzSdkEngine");
            return ali == null ? null : org.robolectric.util.ReflectionHelpers.getField(ali, "userInfo");
        };
        Screens.until(() -> joined.get() != null && joined.get().getConferenceId() != null);
        com.google.gson.JsonObject sign = server.find("rtcSigns", "roomId", "70101");
        assertEquals("3", sign.get("provider").getAsString());
        assertEquals(sign.get("token").getAsString(), joined.get().getToken());
        assertEquals("70101", joined.get().getConferenceId());
        assertEquals("alice", joined.get().getUserId());
        // the failed join is reported to the server
        Screens.until(() -> server.table("liveReports").toString().contains("L30002"));
    }

    /**
     * Runs the main looper's due work until the condition holds (answers from the server land meanwhile), moving its
     * clock only to a frame that is asked for: a layout holds back the answers' delivery until its frame.
     */
    private static void untilNow(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            long vsync = org.robolectric.shadows.ShadowChoreographer.getNextVsyncTime();
            if (vsync != 0) org.robolectric.shadows.ShadowLooper.idleMainLooper(Math.max(vsync - android.os.SystemClock.uptimeMillis(), 1), java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    /** The lesson's rating set up for the room asks the user when he enters; the stars he gives for each of its three items are stored. */
    @Test
    public void roomAsksForTheLessonsRatingAndStoresIt() throws Exception {
        enter(main());
        Screens.until(() -> rating() != null);
        android.app.Dialog dialog = rating();
        android.view.ViewGroup items = dialog.findViewById(R.id.layout_evalution_items);
        for (int i = 0; i < items.getChildCount(); i++) {
            android.view.View stars = items.getChildAt(i).findViewById(R.id.rating_bar);
            stars.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, Math.max(stars.getWidth() - 1, 1), 1, 0));
        }
        Screens.tap(dialog.findViewById(R.id.btn_evaluation));
        Screens.until(() -> server.find("chapterScores", "courseChapterId", "1012") != null);
        assertEquals("61011,61012,61013", server.find("chapterScores", "courseChapterId", "1012").get("ruleItemIds").getAsString());
        assertEquals("5,5,5", server.find("chapterScores", "courseChapterId", "1012").get("scores").getAsString());
        Screens.until(() -> !dialog.isShowing());
    }

    /** The lesson's rating dialog while it shows. */
    private static android.app.Dialog rating() {
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs())
            if (d.isShowing() && d.findViewById(R.id.btn_evaluation) != null) return d;
        return null;
    }

    /** The room's leaving pop-up with a list of courses, while it shows. */
    private static android.app.Dialog backList() {
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs())
            if (d instanceof com.evtavan.hy.customview.dialog.LivingBackListDialog && d.isShowing()) return d;
        return null;
    }

    /** Leaves the room by its back arrow and returns the leaving pop-up once it shows. */
    private static android.app.Dialog leavingPopUp(ChatRoomNewActivity room) throws InterruptedException {
        tapBack(room);
        // the room gives its pop-up a second to come before it closes; the answers come on loopback, within that second
        // of the clock, which the wait moves only for frames of a millisecond
        java.time.Duration frame = org.robolectric.shadows.ShadowChoreographer.getFrameDelay();
        org.robolectric.shadows.ShadowChoreographer.setFrameDelay(java.time.Duration.ofMillis(1));
        untilNow(() -> backList() != null);
        org.robolectric.shadows.ShadowChoreographer.setFrameDelay(frame);
        return backList();
    }

    /** Chooses to keep watching in the leaving pop-up and returns the action that reaches the server. */
    private com.google.gson.JsonObject keepWatching(android.app.Dialog popUp) {
        org.robolectric.shadows.ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS); // the user reads it
        Screens.tap(popUp.findViewById(R.id.rl_dismiss));
        Screens.until(() -> server.find("liveChainActions", "eventId", "19") != null);
        return server.find("liveChainActions", "eventId", "19");
    }

    /** The quiz while it shows. */
    private static android.app.Dialog shownQuiz() {
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs())
            if (d instanceof com.evtavan.hy.customview.dialog.LivingQuestionDialog && d.isShowing()) return d;
        return null;
    }

    /** The coupon the teacher sent while it shows (the lesson's rating or the quiz may show over it). */
    private static android.app.Dialog sentCoupon() {
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs())
            if (d instanceof com.evtavan.hy.customview.dialog.LivingQuanDialog && d.isShowing()) return d;
        return null;
    }

    /** The room's coupon list while it shows (the room's quiz may show over it). */
    private static android.app.Dialog couponList() {
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs())
            if (d instanceof com.evtavan.hy.customview.dialog.LivingQuanListDialog && d.isShowing()) return d;
        return null;
    }
}
