package com.evtavan.hy.study;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtavan.hy.R;
import com.evtavan.hy.Screens;
import com.evtavan.hy.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The study tab lists my courses, my live schedule and my downloads. */
@RunWith(RobolectricTestRunner.class)
public class StudyTabTest {
    private AppServer server;

    @Before
    public void start() throws Exception {
        server = AppServer.start();
        Study.login(server);
    }

    @After
    public void stop() {
        Screens.answered();
        server.stop();
    }

    @Test
    public void studyTabListsMyCoursesScheduleAndDownloads() {
        MainActivity main = Study.studyTab();
        Screens.until(() -> Study.shown(main).contains("\"English Grammar Basics\"") && Study.shown(main).contains("Talking about your day") && Study.shown(main).contains("下载后观看"));
        String shown = Study.shown(main);
        // my courses: the enrolled free course and the bought one, neither ended
        assertTrue(shown, shown.contains("\"Everyday English Conversation\"") && shown.contains("\"English Grammar Basics\""));
        assertFalse(shown, shown.contains("已结课"));
        // my live schedule: the coming lesson of the live course, not the one long past
        assertTrue(shown, shown.contains("Talking about your day"));
        assertFalse(shown, shown.contains("Warm-up session"));
        // my downloads: none yet
        assertTrue(shown, shown.contains("下载后观看，随时随地不花流量"));
    }

    /** The schedule: a pull on its list loads the past lessons; 只看VIP课 keeps the VIP lessons, 刷新 loads it again from today, 同步日历 writes the coming lessons to the calendar. */
    @Test
    public void scheduleLoadsPastLessonsOnAPullAndItsButtonsAnswer() {
        MainActivity main = Study.studyTab();
        View root = main.getWindow().getDecorView();
        Screens.tap(root, "课程表");
        Screens.until(() -> Study.shown(main), () -> Study.shown(main).contains("Talking about your day"));
        assertFalse(Study.shown(main).contains("Warm-up session"));

        Screens.pull(main.findViewById(R.id.live_list));
        Screens.until(() -> Study.shown(main), () -> Study.shown(main).contains("Warm-up session"));

        // the only live course is not a VIP course
        Screens.tapReady(500);
        Screens.tap(root, "只看VIP课");
        assertTrue(main.findViewById(R.id.iv_vip).isSelected());
        Screens.until(() -> Study.shown(main), () -> !Study.shown(main).contains("Warm-up session") && Study.shown(main).contains("暂无直播课程"));
        Screens.tapReady(500);
        Screens.tap(root, "只看VIP课");
        Screens.until(() -> Study.shown(main), () -> Study.shown(main).contains("Warm-up session"));

        Screens.tap(root, "刷新");
        Screens.until(() -> Study.shown(main), () -> !Study.shown(main).contains("Warm-up session")
                && Study.shown(main).contains("Talking about your day"));

        org.robolectric.Shadows.shadowOf(main.getApplication()).grantPermissions(android.Manifest.permission.WRITE_CALENDAR, android.Manifest.permission.READ_CALENDAR);
        Screens.tap(root, "同步日历");
        Screens.tap(Screens.dialog().getWindow().getDecorView(), "确定");
        Screens.until(Screens::toastText, () -> main.findViewById(R.id.iv_calendar).isSelected());
        assertTrue(Screens.toastText(), Screens.toastText().contains("同步日历成功"));
    }

    /** My courses show watch progress and an ended access, and a sign-up (not a bought course) can be cancelled from the list. */
    @Test
    public void myCoursesShowProgressAndExpiryAndASignUpIsCancelled() {
        com.google.gson.JsonObject watched = new com.google.gson.JsonObject();
        watched.addProperty("userId", "10001");
        watched.addProperty("courseId", "101");
        watched.addProperty("videoId", "90101");
        watched.addProperty("playbackProgress", 2700);
        server.table("playProgress").add(watched);
        server.find("playAccess", "courseId", "102").addProperty("dueTime", "2020-01-01 00:00:00");
        MainActivity main = Study.studyTab();
        Screens.until(() -> Study.shown(main).contains("\"课程进度50%\"") && Study.shown(main).contains("\"权限已到期\""));
        String shown = Study.shown(main);
        assertTrue(shown, shown.contains("\"课程进度50%\"") && shown.contains("\"权限已到期\""));
        assertFalse("a bought course cannot be cancelled", row(main, "English Grammar Basics").findViewById(R.id.btnDelete).isShown());

        Screens.tap(row(main, "Everyday English Conversation").findViewById(R.id.btnDelete));
        Screens.tap(Screens.dialog().findViewById(R.id.tv_yes));
        Screens.until(() -> Study.shown(main), () -> server.find("enrolments", "courseId", "101") == null
                && find(main.getWindow().getDecorView(), "Everyday English Conversation") == null && find(main.getWindow().getDecorView(), "English Grammar Basics") != null);
        assertNull(server.find("enrolments", "courseId", "101"));
        assertNull(Study.shown(main), find(main.getWindow().getDecorView(), "Everyday English Conversation"));
        assertNotNull(find(main.getWindow().getDecorView(), "English Grammar Basics"));
    }

    /** The contract prompt shows while a bought course's contract is unsigned, until the user closes it. */
    @Test
    public void contractPromptShowsForABoughtCourseUntilClosed() {
        MainActivity main = Study.studyTab();
        // the server's answer shows the prompt in place of the line below the list
        View prompt = main.findViewById(R.id.rl_bottom_view);
        Screens.until(() -> ((View) prompt.getParent()).findViewById(R.id.bottom_line).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, prompt.getVisibility());
        Screens.tap(main.getWindow().getDecorView(), "去签署");
        assertEquals(com.renlerio.common.config.Constant.webUnbind + "i/contract", org.robolectric.Shadows.shadowOf(main).getNextStartedActivity().getStringExtra(com.evtavan.hy.ui.activity.WebViewActivity.URL));
        Screens.tap(main.findViewById(R.id.iv_close_tip));
        Screens.until(() -> server.find("users", "uid", "10001").has("contractPromptClosed"));
        MainActivity again = Study.studyTab();
        Screens.until(() -> again.findViewById(R.id.rl_bottom_view).getVisibility() == View.GONE);
        assertEquals(View.GONE, again.findViewById(R.id.rl_bottom_view).getVisibility());
    }

    /** The row of my courses that shows the title. */
    private static View row(MainActivity main, String title) {
        View view = find(main.getWindow().getDecorView(), title);
        while (!(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) view = (View) view.getParent();
        return view;
    }

    /** The title view of my courses that shows the text, or null. */
    private static View find(View view, String text) {
        if (view.getId() == R.id.tv_course_title && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    @Test
    public void coursesNotMineAreNotListed() {
        server.find("users", "uid", "10003").addProperty("token", "t1");
        server.find("users", "uid", "10001").remove("token");
        MainActivity main = Study.studyTab();
        Screens.until(() -> Study.shown(main).contains("暂无课程"));
        String shown = Study.shown(main);
        assertFalse(shown, shown.contains("English Grammar Basics"));
        assertTrue(shown, shown.contains("暂无课程"));
    }
}
