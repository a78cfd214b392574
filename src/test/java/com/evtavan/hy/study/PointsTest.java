package com.evtavan.hy.study;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.evtavan.hy.R;
import com.evtavan.hy.Screens;
import com.evtavan.hy.adapter.ScoreStoreAdapter;
import com.evtavan.hy.ui.activity.CourseInfoActivity;
import com.evtavan.hy.ui.activity.MainActivity;
import com.evtavan.hy.ui.activity.OrderSureActivity;
import com.evtavan.hy.ui.activity.ScoreRecordActivity;
import com.evtavan.hy.ui.activity.StudyScoreActivity;
import com.evtavan.hy.ui.activity.TaskCenterActivity;
import com.evtavan.hy.util.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Points, daily sign-in, records and the task centre. */
@RunWith(RobolectricTestRunner.class)
public class PointsTest {
    private AppServer server;
    private MainActivity main;

    @Before
    public void start() throws Exception {
        server = AppServer.start();
        Study.login(server);
        main = Study.studyTab();
    }

    @After
    public void stop() {
        Screens.answered();
        server.stop();
    }

    /** The mine tab's points entry (jump id 8). */
    private Activity points() {
        Utils.toActivityByJumppId("8", main);
        Activity points = Screens.follow(main);
        Screens.until(() -> !Study.text(points, R.id.tv_my_score).isEmpty());
        return points;
    }

    private int signRecords() {
        int n = 0;
        for (com.google.gson.JsonElement e : server.table("pointRecords"))
            if ("sign".equals(e.getAsJsonObject().get("taskTypeDic").getAsString())) n++;
        return n;
    }

    @Test
    public void signInOnceADayAndSeeTheRecord() throws Exception {
        Activity points = points();
        assertTrue(points instanceof StudyScoreActivity);
        Screens.until(() -> !Study.text(points, R.id.tv_my_score).isEmpty() && Study.shown(points).contains("\"点击签到\""));
        assertEquals("220", Study.text(points, R.id.tv_my_score));

        Screens.tap(points.getWindow().getDecorView(), "点击签到");
        Screens.until(() -> "225".equals(Study.text(points, R.id.tv_my_score)));
        assertEquals(1, signRecords());
        Screens.answered();
        assertEquals("225", Study.text(points, R.id.tv_my_score));

        // signed in today, the sign-in task reads 已签到 in place of its button's word
        Screens.until(() -> Study.shown(points).contains("\"已签到\""));
        assertFalse(Study.shown(points).contains("\"点击签到\""));
        assertEquals(1, signRecords());

        Screens.tap(points.findViewById(R.id.tv_score));
        Activity records = Screens.follow(points);
        assertTrue(records instanceof ScoreRecordActivity);
        Screens.until(() -> Study.shown(records).contains("每日签到（第1天）"));
        String shown = Study.shown(records);
        assertTrue(shown, shown.contains("每日签到（第1天）"));
        Screens.tap(records.findViewById(R.id.iv_back));
        assertTrue(records.isFinishing());
    }

    /** Twelve more earned-points records than the two seeded ones, so the records take two pages. */
    private void addEarnedRecords() {
        for (int i = 1; i <= 12; i++)
            server.table("pointRecords").add(com.google.gson.JsonParser.parseString("{\"id\": \"" + (1300 + i) + "\", \"userId\": \"10001\", \"integral\": 5, "
                    + "\"taskName\": \"分享课程\", \"taskTypeDic\": \"share\", \"createTime\": \"" + (1717100000000L + i) + "\"}"));
    }

    /** When the server cannot be reached for the second page of the earned points, the list's end offers a retry, which then loads that page. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h740dp")
    public void failedSecondPageOfEarnedPointsCanBeRetried() throws Exception {
        addEarnedRecords();
        Activity points = points();
        Screens.tap(points.findViewById(R.id.tv_score));
        Activity records = Screens.follow(points);
        Screens.until(() -> Study.shown(records).contains("分享课程"));
        Screens.answered();
        android.view.View got = null;
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) records).getSupportFragmentManager().getFragments())
            if (f instanceof com.evtavan.hy.ui.fragment.item.ScoreGetFragment) got = f.getView();
        RecyclerView list = got.findViewById(R.id.my_recyclerView);
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter();
        assertEquals(10, adapter.getData().size());

        server.stop();
        list.scrollToPosition(adapter.getItemCount() - 1);
        Screens.until(() -> Screens.dump(list), () -> Screens.dump(list).contains("加载失败，请点我重试"));
        Screens.answered();

        server = AppServer.start();
        Study.login(server);
        addEarnedRecords();
        Screens.tap(list, "加载失败，请点我重试");
        Screens.until(() -> Screens.dump(list), () -> adapter.getData().size() == 14);
    }

    @Test
    public void taskCentreListsItsTasks() {
        Activity points = points();
        Screens.tap(points.findViewById(R.id.tv_get_score));
        Activity tasks = Screens.follow(points);
        assertTrue(tasks instanceof TaskCenterActivity);
        Screens.until(() -> Study.shown(tasks), () -> Study.shown(tasks).contains("\"日常任务\"") && Study.shown(tasks).contains("#tv_my_score \"220\"") && Study.shown(tasks).contains("#tv_all_task_count \"6\""));
        String shown = Study.shown(tasks);
        assertTrue(shown, shown.contains("#tv_my_score \"220\"") && shown.contains("#tv_all_task_count \"6\""));
        assertTrue(shown, shown.contains("\"日常任务\"") && shown.contains("\"点击签到\"") && shown.contains("\"点击分享\""));
        // the new-user tasks at the end of the list: the first login is done
        RecyclerView list = tasks.findViewById(R.id.my_recyclerView);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Screens.until(() -> Screens.dump(list), () -> Screens.dump(list).contains("\"新手引导\""));
        shown = Screens.dump(list);
        assertTrue(shown, shown.contains("\"新手引导\"") && shown.contains("\"已完成\"") && shown.contains("\"完成手机号绑定\"") && shown.contains("\"去完成\""));
    }

    /** Back on the points page after the first load, the page reloads and each exchange course is its own row; its button opens the course. */
    @Test
    public void exchangeCourseRowOpensTheCourse() {
        StudyScoreActivity points = exchangeList();
        RecyclerView list = points.findViewById(R.id.my_recyclerView);
        android.view.View row = row(list, "Smartphone Photography");
        assertTrue(Screens.dump(row), Screens.dump(row).contains("690"));
        Screens.tap(row.findViewById(R.id.buy_bt));
        android.content.Intent course = org.robolectric.Shadows.shadowOf(points).getNextStartedActivity();
        assertEquals(CourseInfoActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("112", course.getStringExtra(CourseInfoActivity.COURSES_ID));
    }

    /**
     * The exchange course's page answers from the user's points and the exchange's stock.
     * With 220 of the 690 points the button reads 积分不足 and a tap only says so; with enough
     * points it leads to the order; once an exchange has taken the last of the stock, the button
     * reads 库存不足 though the user's points would do.
     */
    @Test
    public void exchangeButtonFollowsThePointsAndTheStock() {
        server.find("exchangeCourses", "taskId", "1201").addProperty("stock", 1);
        StudyScoreActivity points = exchangeList();
        RecyclerView list = points.findViewById(R.id.my_recyclerView);
        android.view.View buy = row(list, "Smartphone Photography").findViewById(R.id.buy_bt);

        Activity course = exchange(points, buy, "积分不足");
        Screens.tapReady(1000);
        Screens.tap(course.findViewById(R.id.tv_bottom_button));
        Screens.until(() -> Screens.toastText().contains("积分不足"));
        Screens.answered();
        assertEquals(null, org.robolectric.Shadows.shadowOf(course).peekNextStartedActivity());
        course.finish();

        server.table("pointRecords").add(com.google.gson.JsonParser.parseString(
                "{\"id\": \"1901\", \"userId\": \"10001\", \"integral\": 1200, \"taskName\": \"新用户积分\", \"taskTypeDic\": \"welcome\", \"createTime\": \"1717000200000\"}"));
        course = exchange(points, buy, "加入学习");
        Screens.tapReady(1000);
        Screens.tap(course.findViewById(R.id.tv_bottom_button));
        assertTrue(Screens.follow(course) instanceof OrderSureActivity);
        course.finish();

        // another user's exchange has taken the last of the stock
        server.table("orders").add(com.google.gson.JsonParser.parseString("{\"id\": \"1902\", \"orderNo\": \"NO1902\", \"userId\": \"10003\", "
                + "\"goodsId\": \"112\", \"goodsType\": \"6810\", \"courseIds\": [\"112\"], \"price\": \"69.00\", \"integral\": 690, \"integralAmount\": \"69.00\", "
                + "\"payableMoney\": \"0.00\", \"paidMoney\": \"0.00\", \"orderType\": \"1\", \"status\": \"1111\", \"createTime\": \"1717000300000\"}"));
        course = exchange(points, buy, "库存不足");
        Screens.tapReady(1000);
        Screens.tap(course.findViewById(R.id.tv_bottom_button));
        Screens.until(() -> Screens.toastText().contains("库存不足"));
        course.finish();
    }

    /** The points page, reloaded once back after its first load, scrolled to its exchange course. */
    private StudyScoreActivity exchangeList() {
        Utils.toActivityByJumppId("8", main);
        org.robolectric.android.controller.ActivityController<StudyScoreActivity> screen =
                org.robolectric.Robolectric.buildActivity(StudyScoreActivity.class, org.robolectric.Shadows.shadowOf(main).getNextStartedActivity()).setup();
        StudyScoreActivity points = screen.get();
        RecyclerView list = points.findViewById(R.id.my_recyclerView);
        Screens.until(() -> list.getAdapter() != null);
        screen.pause().resume();
        Screens.until(() -> lastRowType(list) == 7);
        list.scrollToPosition(((ScoreStoreAdapter) list.getAdapter()).getData().size() - 1);
        Screens.until(() -> row(list, "Smartphone Photography") != null);
        return points;
    }

    /** Opens the exchange course from its row and waits until the page's bottom button reads the label. */
    private static Activity exchange(Activity points, android.view.View buy, String label) {
        Screens.tapReady(1000);
        Screens.tap(buy);
        Activity course = Screens.follow(points);
        assertTrue(course instanceof CourseInfoActivity);
        Screens.until(() -> Screens.dump(course), () -> course.findViewById(R.id.tv_bottom_button) != null
                && label.equals(Study.text(course, R.id.tv_bottom_button)));
        return course;
    }

    /** The list row that shows the title, or null. */
    private static android.view.View row(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++)
            if (Screens.dump(list.getChildAt(i)).contains("\"" + title + "\"")) return list.getChildAt(i);
        return null;
    }

    private static int lastRowType(RecyclerView list) {
        java.util.List<com.evtavan.hy.domain.MultipleItem> rows = ((ScoreStoreAdapter) list.getAdapter()).getData();
        return rows.isEmpty() ? 0 : rows.get(rows.size() - 1).getItemType();
    }
}
