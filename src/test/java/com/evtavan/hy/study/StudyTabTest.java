package com.evtavan.hy.study;

import com.evtavan.hy.ui.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.AppServer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J19: the study tab lists my courses, my live schedule and my downloads. */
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
        server.stop();
    }

    @Test
    public void studyTabListsMyCoursesScheduleAndDownloads() {
        String shown = Study.shown(Study.studyTab());
        // my courses: the enrolled free course and the bought one, neither ended
        assertTrue(shown, shown.contains("\"Everyday English Conversation\"") && shown.contains("\"English Grammar Basics\""));
        assertFalse(shown, shown.contains("已结课"));
        // my live schedule: the coming lesson of the live course, not the one long past
        assertTrue(shown, shown.contains("Talking about your day"));
        assertFalse(shown, shown.contains("Warm-up session"));
        // my downloads: none yet
        assertTrue(shown, shown.contains("下载后观看，随时随地不花流量"));
    }

    @Test
    public void coursesNotMineAreNotListed() {
        server.find("users", "uid", "10003").addProperty("token", "t1");
        server.find("users", "uid", "10001").remove("token");
        MainActivity main = Study.studyTab();
        String shown = Study.shown(main);
        assertFalse(shown, shown.contains("English Grammar Basics"));
        assertTrue(shown, shown.contains("暂无课程"));
    }
}
