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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The new-user free-course challenge. */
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
        // course pages stay subscribed to the app's event bus; finished, they take no later test's play events
        for (Activity a : courses) a.finish();
        org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(com.renlerio.common.eventBus.MessageEventPlay.class);
        Screens.answered();
        server.stop();
    }

    private final java.util.List<Activity> courses = new java.util.ArrayList<>();

    @Test
    public void challengeShowsItsFreeCourse() {
        MainActivity main = Study.studyTab();
        // as the home page's new-user item opens it for a new user (type 1)
        NewPersonFeeFightActivity.start(main, 1);
        Activity challenge = Screens.follow(main);
        Screens.until(() -> Study.shown(challenge).contains("\"Home Cooking Made Easy\"") && Study.shown(challenge).contains("挑战尚未开启"));
        String shown = Study.shown(challenge);
        assertTrue(shown, shown.contains("\"Home Cooking Made Easy\"") && shown.contains("挑战尚未开启"));
        Screens.tap(challenge.findViewById(com.evtavan.hy.R.id.iv_back));
        assertTrue(challenge.isFinishing());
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

    /** The course page that the screen opened, once its lesson list has come. */
    private Activity course(Activity from) {
        Activity course = Screens.follow(from);
        courses.add(course);
        Screens.until(() -> Screens.dump(course), () -> course.findViewById(com.evtavan.hy.R.id.lv_chapter) != null
                && ((androidx.recyclerview.widget.RecyclerView) course.findViewById(com.evtavan.hy.R.id.lv_chapter)).getAdapter() != null);
        return course;
    }

    private int done() {
        return server.table("challengeProgress").size();
    }

    /**
     * Joining records the challenge and does not sign the user up for its course, so the
     * lesson opens the challenge's course page, where playing a lesson records it. The next
     * lesson opens on the next day; once it is played too, the challenge shows the award.
     */
    @Test
    public void lessonsPlayedOnTheirDaysCompleteTheChallenge() {
        MainActivity main = Study.studyTab();
        Activity offer = joinFreeCourseChallenge(main);
        Activity course = course(offer);
        assertTrue("not signed up", !server.table("enrolments").toString().contains("\"courseId\":\"104\""));
        assertTrue(((androidx.fragment.app.FragmentActivity) course).getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof com.evtavan.hy.ui.fragment.course_info.VideoCourseBeforeBuyForNewPersonFragment));
        androidx.recyclerview.widget.RecyclerView list = course.findViewById(com.evtavan.hy.R.id.lv_chapter);
        Screens.until(() -> Screens.dump(list), () -> {
            // as the page scrolls the catalogue to the lesson
            list.scrollToPosition(1);
            list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(1600, android.view.View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1600);
            return row(course, com.evtavan.hy.R.id.lv_chapter, "1.1 The first ten letters") != null;
        });
        Screens.tap(row(course, com.evtavan.hy.R.id.lv_chapter, "1.1 The first ten letters"));
        Screens.until(() -> done() == 1);
        assertEquals("90401", server.table("challengeProgress").get(0).getAsJsonObject().get("videoId").getAsString());
        // the lesson of the next day, opened by its id today, is refused and not recorded
        com.evtavan.hy.ui.activity.CourseInfoActivity.startFromNewPerson(main, "104", 1, "90402");
        course(main);
        Screens.until(() -> Screens.toastText().contains("本节课尚未解锁"));
        Screens.answered();
        assertEquals(1, done());

        // the next day
        com.google.gson.JsonObject join = server.find("challengeJoins", "userId", "10001");
        join.addProperty("createTime", join.get("createTime").getAsLong() - 24 * 3600_000L);
        NewPersonFeeFightActivity.start(main, 1);
        Activity challenge = Screens.follow(main);
        Screens.until(() -> row(challenge, com.evtavan.hy.R.id.lv_chapter, "Hiragana") != null);
        Screens.tap(lesson(challenge, 2, "1.2 Reading short words"));
        course(challenge);
        Screens.until(() -> done() == 2);

        NewPersonFeeFightActivity.start(main, 1);
        Activity award = Screens.follow(main);
        Screens.until(() -> Study.shown(award), () -> Study.shown(award).contains("(恭喜获得800元奖学金！)"));
        assertTrue(Study.shown(award), Study.shown(award).contains("\"领取奖励\""));
    }

    /** The lesson list does not come again after a lesson is played; playing the lesson again keeps the lessons on the page. */
    @Test
    public void lessonsStayWhenTheListDoesNotComeAgain() {
        MainActivity main = Study.studyTab();
        Activity course = course(joinFreeCourseChallenge(main));
        Screens.until(() -> Screens.dump(course), () -> laidOutRow(course, "1.1 The first ten letters") != null);
        Screens.answered();
        server.on("getCourseChapterNewPersonList", r -> {
            throw new AppServer.Refusal("1", "系统繁忙");
        });
        Screens.tap(laidOutRow(course, "1.1 The first ten letters"));
        Screens.until(() -> done() == 1);
        // the list asked for again after the play is refused
        Screens.answered();
        Screens.tap(laidOutRow(course, "1.1 The first ten letters"));
        Screens.answered();
        assertTrue(Screens.dump(course), laidOutRow(course, "1.1 The first ten letters") != null);
    }

    /** The course page's lesson row that shows the text, with the list laid out as the page scrolls it to the lesson, or null. */
    private static android.view.View laidOutRow(Activity course, String text) {
        androidx.recyclerview.widget.RecyclerView list = course.findViewById(com.evtavan.hy.R.id.lv_chapter);
        list.scrollToPosition(1);
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(1600, android.view.View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1600);
        return row(course, com.evtavan.hy.R.id.lv_chapter, text);
    }

    @Test
    public void joinedChallengeOpensTodaysLessonAndUnlocksTheNextTomorrow() {
        MainActivity main = Study.studyTab();
        Activity offer = joinFreeCourseChallenge(main);
        Screens.until(() -> org.robolectric.Shadows.shadowOf(offer).peekNextStartedActivity() != null);

        // the page again: the progress and lessons of the challenge joined
        NewPersonFeeFightActivity.start(main, 1);
        Activity challenge = Screens.follow(main);
        Screens.until(() -> row(challenge, com.evtavan.hy.R.id.lv_chapter, "Hiragana") != null);
        long tomorrow = java.time.LocalDate.now().plusDays(1).atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
        String next = Screens.dump(lesson(challenge, 2, "1.2 Reading short words"));
        assertTrue(next, next.contains("\"" + com.evtavan.hy.util.DateUtils.formatMounth(tomorrow) + "解锁学习章节\""));
        Screens.tap(lesson(challenge, 1, "1.1 The first ten letters"));
        android.content.Intent lesson = org.robolectric.Shadows.shadowOf(challenge).getNextStartedActivity();
        assertTrue(String.valueOf(lesson), lesson != null && com.evtavan.hy.ui.activity.CourseInfoActivity.class.getName().equals(lesson.getComponent().getClassName()));
    }

    /** A challenge added after the start, on the free course 104 with two lessons, joined from the challenge page; that page. */
    private Activity joinFreeCourseChallenge(MainActivity main) {
        server.table("challenges").add(com.google.gson.JsonParser.parseString(
                "{\"learnChangeId\": \"1302\", \"courseId\": \"104\", \"endTime\": 1924963140000, \"videoDuration\": \"2\", \"awardIntegral\": \"30\"}"));
        NewPersonFeeFightActivity.start(main, 1);
        Activity offer = Screens.follow(main);
        Screens.until(() -> row(offer, com.evtavan.hy.R.id.course_list, "Japanese for Beginners") != null);
        Screens.tap(row(offer, com.evtavan.hy.R.id.course_list, "Japanese for Beginners").findViewById(com.evtavan.hy.R.id.iv_apply));
        Screens.tap(Screens.dialog().findViewById(com.evtavan.hy.R.id.tv_sure));
        return offer;
    }
}
