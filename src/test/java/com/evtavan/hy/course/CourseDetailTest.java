package com.evtavan.hy.course;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evtavan.hy.R;
import com.evtavan.hy.Screens;
import com.evtavan.hy.ui.activity.CourseInfoActivity;
import com.evtavan.hy.ui.activity.OrderSureActivity;
import com.evtavan.hy.ui.activity.VideoPackageNewActivity;
import com.evtavan.hy.ui.fragment.course_info.VideoCourseBeforeBuyNewFragment;
import com.evtavan.hy.ui.fragment.course_info_fragment.PublicCourseInfoFragment;
import com.evtavan.hy.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A course's detail with catalogue, teacher and reviews; its course package and the package's courses. */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailTest extends CourseScreens {

    /** The course's page, opened from the main screen of user 10001. */
    private Activity course(String courseId) {
        Activity main = main("10001");
        CourseInfoActivity.start(main, courseId);
        return next(main);
    }

    /** Waits until the screen holds a fragment of that type (as its server's answer lands). */
    static void waitForFragment(Activity activity, Class<? extends Fragment> type) {
        Screens.until(() -> Screens.dump(activity), () -> ((FragmentActivity) activity).getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance));
    }

    @Test
    public void courseFromListShowsCatalogueTeacherAndReviews() {
        Activity main = main("10001");
        Utils.toActivityByJumppId("10", main);
        Activity favourites = next(main);
        waitForText(favourites, "Python Programming from Zero");
        click(favourites, "Python Programming from Zero", R.id.ll_content_top);

        Activity course = next(favourites);
        assertTrue(course instanceof CourseInfoActivity);
        waitForFragment(course, VideoCourseBeforeBuyNewFragment.class);
        // the detail, its teacher, catalogue and reviews come in answers of their own
        for (String text : new String[]{"Python Programming from Zero", "Sam Patel", "Your first program", "4.3"}) waitForText(course, text);

        Screens.tap(course.findViewById(R.id.tv_teacher_more));
        Activity teachers = next(course);
        waitForText(teachers, "Sam Patel");
    }

    /** The course's detail shows its main teacher's introduction under the teacher. */
    @Test
    public void detailShowsTheMainTeachersIntroduction() {
        Activity course = course("108");
        waitForFragment(course, VideoCourseBeforeBuyNewFragment.class);
        waitForText(course, "Sam Patel");
        waitForText(course, "软件工程师");
    }

    /** A course without a main teacher: a signed-in user's tap on 私信老师 leaves him on the course's page. */
    @Test
    public void messageTeacherOnACourseWithoutMainTeacherStaysOnThePage() {
        server.find("courses", "courseId", "108").add("teacherIds", new com.google.gson.JsonArray());
        Activity course = course("108");
        waitForFragment(course, VideoCourseBeforeBuyNewFragment.class);
        waitForText(course, "Python Programming from Zero");
        Screens.tap(course.findViewById(R.id.ll_teacher_mes));
        assertNull(shadowOf(course).peekNextStartedActivity());
        assertTrue(shows(course, "Python Programming from Zero"));
    }

    /** A live course's catalogue shows its dated lesson with day and time. */
    @Test
    public void liveCourseCatalogueShowsItsDatedLesson() {
        Activity live = course("105");
        waitForFragment(live, PublicCourseInfoFragment.class);
        androidx.recyclerview.widget.RecyclerView catalogue = live.findViewById(R.id.lv_chapter);
        Screens.until(() -> catalogue.getAdapter() != null && catalogue.getAdapter().getItemCount() > 0);
        // the catalogue's rows laid out with room, as a scrolled-to list would
        catalogue.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(3000, android.view.View.MeasureSpec.AT_MOST));
        catalogue.layout(0, 0, 1080, catalogue.getMeasuredHeight());
        String day = com.evtavan.hy.util.DateUtils.getTimeByBeiJIng(1895139000000L, "MM-dd") + " ";
        assertTrue(Screens.dump(catalogue), find(catalogue, "Reading signs and menus") != null && find(catalogue, day) != null);
    }

    /** On a live course's page, a signed-up user taps the chapter that is live now and enters its class. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w320dp-h470dp")
    public void liveChapterRowEntersTheClass() {
        Activity live = course("101");
        waitForFragment(live, PublicCourseInfoFragment.class);
        waitForText(live, "Talking about your day");
        waitForText(live, "直播中");
        android.view.View row = find(frame(live).findViewById(R.id.rv_next_chapter), "Talking about your day");
        while (row.findViewById(R.id.contailer) == null) row = (android.view.View) row.getParent();
        Screens.tap(row.findViewById(R.id.contailer));

        Activity room = next(live);
        assertTrue(room instanceof com.evtavan.hy.player.chatroom.new_ui.ChatRoomNewActivity);
        Screens.until(() -> server.find("roomVisits", "roomid", "70101") != null);
    }

    @Test
    public void paidCourseStaysUnboughtWhenJoining() {
        Activity course = course("108");
        waitForFragment(course, VideoCourseBeforeBuyNewFragment.class);
        waitForText(course, "加入学习");
        Screens.tap(course.findViewById(R.id.tv_bottom_button));

        Screens.until(() -> shadowOf(course).peekNextStartedActivity() != null);
        assertEquals("joining a paid course goes to the order", OrderSureActivity.class.getName(), shadowOf(course).getNextStartedActivity().getComponent().getClassName());
        assertNull(server.find("enrolments", "courseId", "108"));
        assertTrue(((FragmentActivity) course).getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof VideoCourseBeforeBuyNewFragment));
    }

    /** A press of the bottom button soon after a tap on it becomes a long press only once it has been held 3.5 s. */
    @Test
    public void bottomButtonPressedSoonAfterATapLongPressesOnlyAfterItsOwnHold() {
        Activity course = course("108");
        waitForFragment(course, VideoCourseBeforeBuyNewFragment.class);
        waitForText(course, "加入学习");
        android.view.View button = course.findViewById(R.id.tv_bottom_button);
        int[] longPresses = {0};
        button.setOnLongClickListener(v -> ++longPresses[0] > 0);
        long t = android.os.SystemClock.uptimeMillis();
        button.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        button.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 10, 10, 0));
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        t = android.os.SystemClock.uptimeMillis();
        button.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        org.robolectric.shadows.ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals("held 3 s of 3.5", 0, longPresses[0]);
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(1, longPresses[0]);
    }

    /** A signed-in user sees the course's coupon on its page and takes it: 立即领取 turns to 已领取. */
    @Test
    public void signedInUserTakesTheCoursesCoupon() {
        Activity course = course("108");
        waitForFragment(course, VideoCourseBeforeBuyNewFragment.class);
        waitForText(course, "30 off Python");
        Screens.tap(course.getWindow().getDecorView(), "立即领取");
        Screens.until(() -> server.find("coupons", "couponId", "85") != null);
        waitForText(course, "已领取");
        assertEquals("10001", server.find("coupons", "couponId", "85").get("userId").getAsString());
    }

    /** The red-packet activity set up for the app shows its entry on a course page; a tap opens the activity's page. */
    @Test
    public void redPacketEntryOpensItsPage() {
        Activity course = course("108");
        Screens.until(() -> Screens.dump(course), () -> course.findViewById(R.id.hongbao_layout).isShown());
        Screens.tap(course.findViewById(R.id.hongbao_layout));
        android.content.Intent page = shadowOf(course).getNextStartedActivity();
        assertEquals(com.evtavan.hy.ui.activity.WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://static.example/activity/redpacket", page.getStringExtra("url"));
    }

    @Test
    public void packageOfCourseListsItsCoursesAndOpensLiveOne() {
        Activity course = course("108");
        waitForText(course, "Programming Pack");
        click(course, "Programming Pack");

        Activity pack = next(course);
        assertTrue(pack instanceof VideoPackageNewActivity);
        for (String text : new String[]{"Web Development Live Bootcamp", "Programming Pack", "¥599.00", "Python Programming from Zero"}) waitForText(pack, text);
        click(pack, "Web Development Live Bootcamp");

        Activity live = next(pack);
        waitForFragment(live, PublicCourseInfoFragment.class);
        waitForText(live, "Web Development Live Bootcamp");
    }
}
