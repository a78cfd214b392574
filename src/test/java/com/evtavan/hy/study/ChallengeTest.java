package com.evtavan.hy.study;

import android.app.Activity;

import com.evtavan.hy.Screens;
import com.evtavan.hy.ui.activity.MainActivity;
import com.evtavan.hy.ui.activity.NewPersonFeeFightActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.AppServer;

import static org.junit.Assert.assertTrue;

/** J27: the new-user free-course challenge. */
@RunWith(RobolectricTestRunner.class)
public class ChallengeTest {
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
    public void challengeShowsItsFreeCourse() {
        MainActivity main = Study.studyTab();
        // as the home page's new-user item opens it for a new user (type 1)
        NewPersonFeeFightActivity.start(main, 1);
        Activity challenge = Screens.follow(main);
        Screens.until(() -> Study.shown(challenge).contains("\"Home Cooking Made Easy\"") && Study.shown(challenge).contains("挑战尚未开启"));
        String shown = Study.shown(challenge);
        assertTrue(shown, shown.contains("\"Home Cooking Made Easy\"") && shown.contains("挑战尚未开启"));
    }

    /** The row of the list that shows the text, or null. */
    private static android.view.View row(Activity screen, int list, String text) {
        android.view.ViewGroup rows = screen.findViewById(list);
        for (int i = 0; i < rows.getChildCount(); i++)
            if (Screens.dump(rows.getChildAt(i)).contains("\"" + text + "\"")) return rows.getChildAt(i);
        return null;
    }

    /** The lesson list scrolled to that row (a row of these layouts fills the list), once it shows the text. */
    private static android.view.View lesson(Activity challenge, int position, String text) {
        ((androidx.recyclerview.widget.RecyclerView) challenge.findViewById(com.evtavan.hy.R.id.lv_chapter)).scrollToPosition(position);
        Screens.until(() -> row(challenge, com.evtavan.hy.R.id.lv_chapter, text) != null);
        return row(challenge, com.evtavan.hy.R.id.lv_chapter, text);
    }

    @Test
    public void joinedChallengeOpensTodaysLessonAndUnlocksTheNextTomorrow() {
        // a challenge added after the start, on the free course 104 with two lessons
        server.table("challenges").add(com.google.gson.JsonParser.parseString(
                "{\"learnChangeId\": \"1302\", \"courseId\": \"104\", \"endTime\": 1924963140000, \"videoDuration\": \"2\", \"awardIntegral\": \"30\"}"));
        MainActivity main = Study.studyTab();
        NewPersonFeeFightActivity.start(main, 1);
        Activity offer = Screens.follow(main);
        Screens.until(() -> row(offer, com.evtavan.hy.R.id.course_list, "Japanese for Beginners") != null);
        row(offer, com.evtavan.hy.R.id.course_list, "Japanese for Beginners").findViewById(com.evtavan.hy.R.id.iv_apply).performClick();
        Screens.dialog().findViewById(com.evtavan.hy.R.id.tv_sure).performClick();
        Screens.until(() -> org.robolectric.Shadows.shadowOf(offer).peekNextStartedActivity() != null);

        // the page again: the progress and lessons of the challenge joined
        NewPersonFeeFightActivity.start(main, 1);
        Activity challenge = Screens.follow(main);
        Screens.until(() -> row(challenge, com.evtavan.hy.R.id.lv_chapter, "Hiragana") != null);
        long tomorrow = java.time.LocalDate.now().plusDays(1).atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
        String next = Screens.dump(lesson(challenge, 2, "1.2 Reading short words"));
        assertTrue(next, next.contains("\"" + com.evtavan.hy.util.DateUtils.formatMounth(tomorrow) + "解锁学习章节\""));
        lesson(challenge, 1, "1.1 The first ten letters").performClick();
        android.content.Intent lesson = org.robolectric.Shadows.shadowOf(challenge).getNextStartedActivity();
        assertTrue(String.valueOf(lesson), lesson != null && com.evtavan.hy.ui.activity.CourseInfoActivity.class.getName().equals(lesson.getComponent().getClassName()));
    }
}
