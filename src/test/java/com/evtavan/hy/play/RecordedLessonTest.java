package com.evtavan.hy.play;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.easefun.polyvsdk.video.PolyvVideoView;
import com.evtavan.hy.R;
import com.evtavan.hy.Screens;
import com.evtavan.hy.ui.activity.CourseInfoActivity;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.UIUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.greenrobot.eventbus.EventBus;
import com.renlerio.common.eventBus.MessageEventPlay;
import com.evtavan.hy.service.BackStayService;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import standin.server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class RecordedLessonTest {
    private AppServer server;

    @Before
    public void logIn() throws Exception {
        server = AppServer.start();
        server.find("users", "uid", "10001").addProperty("token", "t-10001");
        SPUtils.saveString("token", "t-10001");
        // as after an earlier sign-in, the user type the app kept from the server's answers (a new one would refresh the open screens)
        SPUtils.setUserType(server.find("users", "uid", "10001").get("userType").getAsInt());
        com.netease.nim.uikit.api.SPUtils.setBoolean(UIUtils.getContext(), "is_login", true);
        SPUtils.saveConfigInt("user_agreement_info", 1);
    }

    @After
    public void stopServer() {
        closeCourses();
        Screens.answered();
        server.stop();
    }

    /**
     * From the bought course's catalogue: the lesson's check passes, the study record is stored, the
     * player loads the lesson's video (its duration from the video service) and plays. A tap on the
     * video brings up its controls, whose play button reads pause while it plays; paused with it, the
     * button reads play and the player fragment hands the position to the stay service, which reports
     * it to the server. Reopened, the lesson goes on from there.
     */
    @Test
    public void boughtLessonPlaysReportsItsProgressAndResumesThere() throws Exception {
        Activity main = Screens.launch(new Intent(UIUtils.getContext(), com.evtavan.hy.ui.activity.MainActivity.class));
        Intent stay = org.robolectric.Shadows.shadowOf(main).getNextStartedService();
        assertEquals(BackStayService.class.getName(), stay.getComponent().getClassName());
        Robolectric.buildService(BackStayService.class, stay).create().startCommand(0, 1);
        Activity detail = openCourse("102");
        playLesson(detail, "Present continuous", d -> playing(d) && server.find("studyRecords", "userId", "10001") != null);
        assertEquals("102", server.find("studyRecords", "userId", "10001").get("courseId").getAsString());
        PolyvVideoView player = detail.findViewById(R.id.polyv_video_view);
        assertEquals("vid-90202", player.getCurrentVid());
        assertEquals(720_000, player.getDuration());
        assertTrue(player.isPlaying());

        ShadowLooper.idleMainLooper(95, TimeUnit.SECONDS);
        View controls = detail.findViewById(R.id.polyv_player_media_controller);
        Screens.tap(player);
        Screens.tap(controls, "\u275A\u275A");
        PolyvVideoView paused = player;
        Screens.until(() -> !paused.isPlaying());
        assertFalse(player.isPlaying());
        assertTrue(Screens.dump(controls), find(controls, "\u25B6") != null);
        int left = player.getCurrentPosition() / 1000;
        assertTrue(String.valueOf(left), left >= 95);
        Screens.until(() -> server.find("playProgress", "videoId", "90202") != null && server.find("playProgress", "videoId", "90202").get("playbackProgress").getAsInt() == left);
        assertEquals(left, server.find("playProgress", "videoId", "90202").get("playbackProgress").getAsInt());

        detail.finish();
        detail = openCourse("102");
        playLesson(detail, "Present continuous", RecordedLessonTest::playing);
        player = detail.findViewById(R.id.polyv_video_view);
        assertTrue(player.isPlaying());
        assertTrue(player.getCurrentPosition() + " from " + left, player.getCurrentPosition() / 1000 - left < 10 && player.getCurrentPosition() >= left * 1000);
    }

    /**
     * While the lesson plays, a finger drags the controls' seek bar to three quarters and holds it
     * there past the controls' periodic update: the thumb stays under the finger, and the lift
     * moves the video to the chosen position.
     */
    @Test
    public void draggedSeekBarStaysUnderTheFingerAndSeeksThere() {
        Activity detail = openCourse("102");
        playLesson(detail, "Present continuous", RecordedLessonTest::playing);
        PolyvVideoView player = detail.findViewById(R.id.polyv_video_view);
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        Screens.tap(player);
        SeekBar bar = Screens.find(detail.findViewById(R.id.polyv_player_media_controller), SeekBar.class);
        ShadowLooper.idleMainLooper();
        assertTrue(Screens.dump(detail), bar.isShown() && bar.getWidth() > 0);
        int[] at = new int[2];
        bar.getLocationInWindow(at);
        float y = at[1] + bar.getHeight() / 2f, to = at[0] + bar.getWidth() * 3 / 4f;
        View root = bar.getRootView();
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at[0] + bar.getWidth() / 2f, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_MOVE, to, y, 0));
        int chosen = bar.getProgress();
        assertTrue(String.valueOf(chosen), chosen > 600);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(player.isPlaying());
        assertEquals(chosen, bar.getProgress());
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, to, y, 0));
        ShadowLooper.idleMainLooper();
        int target = (int) (720_000L * chosen / 1000);
        assertTrue(player.getCurrentPosition() + " for " + target, Math.abs(player.getCurrentPosition() - target) < 2_000);
    }

    /** At its end a lesson is recorded, and after the countdown the next lesson of the catalogue plays. */
    @Test
    public void finishedLessonGoesOnToTheNextOne() {
        Activity detail = openCourse("102");
        playLesson(detail, "Simple present", RecordedLessonTest::playing);
        PolyvVideoView player = detail.findViewById(R.id.polyv_video_view);
        assertEquals("vid-90201", player.getCurrentVid());
        ShadowLooper.idleMainLooper(600, TimeUnit.SECONDS);
        assertTrue(player.isCompletedState());
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        Screens.until(() -> "vid-90202".equals(player.getCurrentVid()) && player.isPlaying());
        assertEquals("vid-90202", player.getCurrentVid());
        assertTrue(player.isPlaying());
        assertEquals(720_000, player.getDuration());
    }

    /** A lesson whose video lasts only a few seconds plays on the course page. */
    @Test
    public void shortLessonPlays() {
        server.find("chapters", "id", "1021").getAsJsonArray("videos").get(0).getAsJsonObject().addProperty("seconds", "8");
        Activity detail = openCourse("102");
        playLesson(detail, "Simple present", RecordedLessonTest::playing);
        PolyvVideoView player = detail.findViewById(R.id.polyv_video_view);
        assertEquals("vid-90201", player.getCurrentVid());
        assertEquals(8_000, player.getDuration());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertTrue(player.isPlaying());
        assertTrue(String.valueOf(player.getCurrentPosition()), player.getCurrentPosition() >= 5_000);
    }

    /**
     * A course the user has not bought: its audition lesson plays on the before-purchase page (its
     * duration from the video service, the position going on), while its other lessons go to the order screen.
     */
    @Test
    public void auditionLessonOfUnboughtCoursePlays() {
        server.find("users", "uid", "10003").addProperty("token", "t-10003");
        SPUtils.saveString("token", "t-10003");
        Activity detail = openCourse("102");
        playLesson(detail, "Simple present", RecordedLessonTest::playing);
        PolyvVideoView player = detail.findViewById(R.id.polyv_video_view);
        assertEquals("vid-90201", player.getCurrentVid());
        assertEquals(600_000, player.getDuration());
        int from = player.getCurrentPosition();
        ShadowLooper.idleMainLooper(30, TimeUnit.SECONDS);
        assertTrue(player.isPlaying());
        assertTrue(from + " then " + player.getCurrentPosition(), player.getCurrentPosition() >= from + 30_000);

        playLesson(detail, "Present continuous", d -> org.robolectric.Shadows.shadowOf(d).peekNextStartedActivity() != null);
        Intent next = org.robolectric.Shadows.shadowOf(detail).getNextStartedActivity();
        assertTrue(String.valueOf(next), next != null && next.getComponent().getClassName().contains("Order"));
        assertEquals("vid-90201", player.getCurrentVid());
    }

    /** A lesson of a course not bought (no audition) goes to the order screen; no play check passes. */
    @Test
    public void unboughtLessonGoesToBuy() {
        JsonObject chapter = JsonParser.parseString("{\"id\": \"1061\", \"courseId\": \"106\", \"title\": \"Ledgers\", \"index\": \"1\", \"videos\": ["
                + "{\"videoId\": \"90601\", \"videoName\": \"Double entry\", \"seconds\": \"900\", \"auditions\": \"0\", \"polyvVid\": \"vid-90601\", \"videoDf\": \"1\"}]}").getAsJsonObject();
        server.table("chapters").add(chapter);
        EventBus.getDefault().removeStickyEvent(MessageEventPlay.class);
        Activity detail = openCourse("106");
        playLesson(detail, "Double entry", d -> org.robolectric.Shadows.shadowOf(d).peekNextStartedActivity() != null);
        Intent next = org.robolectric.Shadows.shadowOf(detail).getNextStartedActivity();
        assertTrue(String.valueOf(next), next != null && next.getComponent().getClassName().contains("Order"));
        assertEquals(null, EventBus.getDefault().getStickyEvent(MessageEventPlay.class));
    }

    /** The user's access to the bought course has ended: the server refuses the lesson and its message is shown. */
    @Test
    public void expiredLessonIsRefused() {
        server.table("playAccess").get(0).getAsJsonObject().addProperty("dueTime", "2020-01-01 00:00:00");
        EventBus.getDefault().removeStickyEvent(MessageEventPlay.class);
        playLesson(openCourse("102"), "Present continuous", d -> Screens.toastText().contains("该课程的观看权限已过期"));
        assertTrue(Screens.toastText(), Screens.toastText().contains("该课程的观看权限已过期"));
        assertEquals(null, EventBus.getDefault().getStickyEvent(MessageEventPlay.class));
    }

    static Activity openCourse(String courseId) {
        Activity detail = Screens.launch(new Intent(UIUtils.getContext(), CourseInfoActivity.class).putExtra("course_id", courseId));
        opened.add(detail);
        Screens.until(() -> ((CourseInfoActivity) detail).buttonNext != 0 && detail.findViewById(R.id.lv_chapter) != null
                && ((androidx.recyclerview.widget.RecyclerView) detail.findViewById(R.id.lv_chapter)).getAdapter() != null);
        return detail;
    }

    /** Course pages stay subscribed to the app's event bus; finished, they no longer take the next test's play events. */
    static void closeCourses() {
        for (Activity a : opened) a.finish();
        opened.clear();
        EventBus.getDefault().removeStickyEvent(MessageEventPlay.class);
    }

    private static final java.util.List<Activity> opened = new java.util.ArrayList<>();

    /** Scrolls the catalogue to the lesson, clicks it and waits until the page shows what the click led to. */
    static void playLesson(Activity detail, String lesson, java.util.function.Predicate<Activity> done) {
        androidx.recyclerview.widget.RecyclerView list = detail.findViewById(com.evtavan.hy.R.id.lv_chapter);
        for (int i = 0; i < list.getAdapter().getItemCount() && find(list, lesson) == null; i++) {
            list.scrollToPosition(i);
            // as the page scrolls the catalogue into view
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getLeft() + 1080, list.getTop() + 1600);
        }
        click(detail, lesson);
        Screens.until(() -> done.test(detail));
    }

    /** Whether the page's player (there once the lesson's checks have passed) plays. */
    static boolean playing(Activity detail) {
        PolyvVideoView player = detail.findViewById(R.id.polyv_video_view);
        return player != null && player.isPlaying();
    }

    /** Taps the view that answers a tap on the shown text that holds this text (a lesson's title after its number). */
    static void click(Activity screen, String text) {
        View shown = find(screen.getWindow().getDecorView(), text);
        Screens.tap(screen.getWindow().getDecorView(), shown == null ? text : ((TextView) shown).getText().toString());
    }

    static View find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }
}
