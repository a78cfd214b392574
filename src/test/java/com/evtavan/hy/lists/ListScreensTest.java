package com.evtavan.hy.lists;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtavan.hy.R;
import com.evtavan.hy.Screens;
import com.evtavan.hy.adapter.JingPinSmallCourseAdapter;
import com.evtavan.hy.api.module.HomeBottonInfoBean;
import com.evtavan.hy.customview.SimplePlayView;
import com.evtavan.hy.api.response.LitterCoursesResponse;
import com.evtavan.hy.ui.activity.BillBoardActivity;
import com.evtavan.hy.ui.activity.CanStudyCoursesActivity;
import com.evtavan.hy.ui.activity.CourseInfoActivity;
import com.evtavan.hy.ui.activity.FreeLivingListActivity;
import com.evtavan.hy.ui.activity.HomeMiaoShaListActivity;
import com.evtavan.hy.ui.activity.HomeRecommendActivity;
import com.evtavan.hy.ui.activity.HomeZhuanTiActivity;
import com.evtavan.hy.ui.activity.MainActivity;
import com.evtavan.hy.ui.activity.OneCoursesActivity;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.UIUtils;
import com.evtavan.hy.util.Utils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import standin.server.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** List screens the home page opens (its banners, buttons and shortcut grid): they show their courses and page on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class ListScreensTest {
    private AppServer server;
    private Activity main;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start();
        server.find("users", "uid", "10001").addProperty("token", "list-token");
        SPUtils.saveString("token", "list-token");
        com.netease.nim.uikit.api.SPUtils.setBoolean(UIUtils.getContext(), "is_login", true);
        SPUtils.saveConfigInt("user_agreement_info", 1);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stopServer() throws Exception {
        // The home page's chain of answers lands in this test, not in the next test's start.
        Screens.answered();
        server.stop();
    }

    static List<View> views(View view, int id, List<View> out) {
        if (view.getId() == id) out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) views(((ViewGroup) view).getChildAt(i), id, out);
        }
        return out;
    }

    /** Taps the first shown view with this id that takes clicks and holds this text (any, when null), its row of the page scrolled into view. */
    static boolean tap(Activity screen, int id, String text) {
        for (View v : views(screen.getWindow().getDecorView(), id, new ArrayList<>())) {
            if (v.isShown() && v.hasOnClickListeners() && (text == null || Screens.dump(v).contains("\"" + text + "\""))) {
                for (View row = v; row.getParent() instanceof View; row = (View) row.getParent())
                    if (row.getParent() instanceof RecyclerView) ((RecyclerView) row.getParent()).scrollToPosition(((RecyclerView) row.getParent()).getChildAdapterPosition(row));
                Screens.tap(v);
                return true;
            }
        }
        return false;
    }

    /** Taps a home view once the home page shows it, and opens the screen it starts. */
    Activity openFromHome(int id, String text) throws Exception {
        Screens.until(() -> tap(main, id, text));
        return Screens.follow(main);
    }

    /** The home's "Go live" button sits in a live section that the home tab never builds: the list is started as that button does. */
    @Test
    public void goLiveListsTheFreeLiveClassesOfTheUsersInterests() throws Exception {
        FreeLivingListActivity.start(main);
        Activity free = Screens.follow(main);
        assertTrue(free instanceof FreeLivingListActivity);
        Screens.until(() -> Screens.dump(free).contains("Everyday English Conversation"));
        String shown = Screens.dump(free);
        assertFalse(shown, shown.contains("Japanese Reading Live Class") || shown.contains("Tax Basics Free Live"));
    }

    @Test
    public void flashSaleShortcutShowsTheSalesCourses() throws Exception {
        Activity sale = openFromHome(R.id.ll_cate_view, "限时秒杀");
        assertTrue(sale instanceof HomeMiaoShaListActivity);
        Screens.until(() -> Screens.dump(sale).contains("Smartphone Photography"));
        String shown = Screens.dump(sale);
        assertTrue(shown, shown.contains("Python Programming from Zero") && !shown.contains("系统异常"));
        Screens.tapReady(1000);
        Screens.tap(sale.getWindow().getDecorView(), "Smartphone Photography");
        Intent course = shadowOf(sale).getNextStartedActivity();
        assertEquals(CourseInfoActivity.class.getName(), course.getComponent().getClassName());
        assertTrue(course.getExtras().toString(), course.getExtras().toString().contains("112"));
        Screens.tap(sale.findViewById(R.id.iv_back));
        assertTrue(sale.isFinishing());
    }

    /** A sale that starts later counts down to its start; when that countdown runs out the sale is not shown as over. */
    @Test
    public void flashSaleCountdownToItsStartDoesNotEndTheSale() throws Exception {
        long start = System.currentTimeMillis() + 30 * 60_000L;
        server.find("seckills", "activityRulesId", "1").addProperty("startTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm", java.util.Locale.US).format(new java.util.Date(start)));
        Activity sale = openFromHome(R.id.ll_cate_view, "限时秒杀");
        Screens.until(() -> Screens.dump(sale), () -> Screens.dump(sale).contains("距离活动开始:"));
        org.robolectric.shadows.ShadowLooper.idleMainLooper(31, java.util.concurrent.TimeUnit.MINUTES);
        String shown = Screens.dump(sale);
        assertFalse(shown, shown.contains("活动已结束"));
    }

    @Test
    public void billboardLookAllListsItsChannel() throws Exception {
        Activity board = openFromHome(R.id.ll_look_all, null);
        assertTrue(board instanceof BillBoardActivity);
        Screens.until(() -> Screens.dump(board).contains("Web Development Live Bootcamp"));
        String shown = Screens.dump(board);
        assertTrue(shown, shown.contains("Accounting Fundamentals") && !shown.contains("Japanese Reading Live Class"));
    }

    @Test
    public void shortcutGridOpensTheLowPriceAndFreeToStudyLists() throws Exception {
        Activity cheap = openFromHome(R.id.ll_cate_view, "99元以下好课");
        assertTrue(cheap instanceof OneCoursesActivity);
        Screens.until(() -> Screens.dump(cheap).contains("English Grammar Basics"));
        assertFalse(Screens.dump(cheap).contains("Python Programming from Zero"));

        Activity free = openFromHome(R.id.ll_cate_view, "免费学");
        assertTrue(free instanceof CanStudyCoursesActivity);
        Screens.until(() -> Screens.dump(free).contains("Everyday English Conversation"));
        assertFalse(Screens.dump(free).contains("English Grammar Basics"));
    }

    /** In the free list's category pop-up, a category without subcategories leaves none of the one picked before it in the second column. */
    @Test
    public void freeListCategoryWithoutSubcategoriesEmptiesTheSecondColumn() throws Exception {
        JsonObject music = new JsonObject();
        music.addProperty("id", "4");
        music.addProperty("pid", "0");
        music.addProperty("name", "Music");
        music.addProperty("icon", "");
        server.table("categories").add(music);
        CanStudyCoursesActivity free = (CanStudyCoursesActivity) openFromHome(R.id.ll_cate_view, "免费学");
        Screens.until(() -> Screens.dump(free).contains("Everyday English Conversation") && free.allList != null);
        Screens.tap(free.findViewById(R.id.rl_show_pop));
        View categories = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Screens.until(() -> Screens.shownText(categories, "Languages") != null);
        Screens.tap(categories, "Languages");
        Screens.until(() -> Screens.shownText(categories, "English") != null);
        Screens.tap(categories, "Music");
        assertTrue(Screens.dump(categories), Screens.shownText(categories, "English") == null);
    }

    @Test
    public void lowPriceListLoadsTheNextPageFromItsFooter() throws Exception {
        for (int i = 1; i <= 12; i++) {
            JsonObject c = server.find("courses", "courseId", "102").deepCopy();
            c.addProperty("courseId", "9" + i);
            c.addProperty("title", "Extra Course " + i);
            server.table("courses").add(c);
        }
        Activity cheap = openFromHome(R.id.ll_cate_view, "99元以下好课");
        Screens.until(() -> Screens.dump(cheap).contains("Extra Course 12\""));
        String shown = Screens.dump(cheap);
        assertTrue(shown, shown.contains("English Grammar Basics") && shown.contains("\"没有更多数据\""));
    }

    /**
     * The short-course list (the grid's "精品短课", also the boutique section's "look more")
     * gets the server's courses of the user's interests and draws them, each row around its
     * preview player.
     */
    @Test
    public void shortCoursesShortcutDrawsTheCoursesInVideoRows() throws Exception {
        Screens.until(() -> tap(main, R.id.ll_cate_view, "精品短课"));
        Activity list = Screens.launch(shadowOf(main).getNextStartedActivity());
        Screens.until(() -> Screens.dump(list).contains("English Grammar Basics"));
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        List<String> titles = ((JingPinSmallCourseAdapter) rows.getAdapter()).getData().stream()
                .map(LitterCoursesResponse.DataBean::getTitle).collect(Collectors.toList());
        assertTrue(titles.toString(), titles.containsAll(Arrays.asList("English Grammar Basics", "Python Programming from Zero")));
        assertFalse(titles.toString(), titles.contains("Home Cooking Made Easy"));
    }

    @Test
    public void topicBannerOpensTopicWithItsCourses() throws Exception {
        Utils.jumpTypeToActivity("5", "2", main, 1);
        Activity topic = Screens.follow(main);
        assertTrue(topic instanceof HomeZhuanTiActivity);
        Screens.until(() -> Screens.dump(topic).contains("Japanese Reading Live Class"));
        String shown = Screens.dump(topic);
        assertTrue(shown, shown.contains("语言周") && shown.contains("Business English Writing"));
        assertFalse(shown, shown.contains("Python"));
    }

    @Test
    public void recommendListLoadsTheNextPageAtTheBottom() throws Exception {
        JsonObject section = server.find("sections", "id", "1");
        for (int i = 1; i <= 22; i++) {
            JsonObject c = server.find("courses", "courseId", "110").deepCopy();
            c.addProperty("courseId", "9" + i);
            c.addProperty("title", "Extra Course " + i);
            server.table("courses").add(c);
            section.getAsJsonArray("courseIds").add("9" + i);
        }
        Utils.jumpTypeToActivity("6", "1", main, 1);
        HomeRecommendActivity list = (HomeRecommendActivity) Screens.follow(main);
        Screens.until(() -> Screens.dump(list).contains("Extra Course 14"));
        TextView footer = list.findViewById(R.id.load_more_desc);
        assertEquals("上拉加载更多", footer.getText().toString());
        assertFalse(Screens.dump(list).contains("Extra Course 15\""));

        list.onScrolledToBottom();
        Screens.until(() -> Screens.dump(list).contains("Extra Course 22\""));
        assertTrue(Screens.dump(list).contains("新手精选"));
        assertEquals(list.getString(R.string.brvah_load_end), footer.getText().toString());
    }

    @Test
    public void recommendListOpenedWithItsSectionShowsItsCourses() throws Exception {
        HomeBottonInfoBean.RecommendCourseBean bean = new HomeBottonInfoBean.RecommendCourseBean();
        bean.setId("1");
        HomeRecommendActivity.start(main, bean);
        HomeRecommendActivity list = (HomeRecommendActivity) Screens.follow(main);
        Screens.answered();
        String shown = Screens.dump(list);
        assertTrue(shown, shown.contains("新手精选") && shown.contains("Home Cooking Made Easy"));
    }

    /** A short-course row's play button plays the course's preview, its free lesson, in the row. */
    @Test
    public void shortCourseRowPlaysTheCoursesPreview() throws Exception {
        Screens.until(() -> tap(main, R.id.ll_cate_view, "精品短课"));
        Activity list = Screens.launch(shadowOf(main).getNextStartedActivity());
        View[] row = new View[1];
        Screens.until(() -> {
            for (View title : views(list.getWindow().getDecorView(), R.id.course_title, new ArrayList<>()))
                if ("English Grammar Basics".contentEquals(((TextView) title).getText())) row[0] = title;
            return row[0] != null;
        });
        while (!(row[0].getParent() instanceof RecyclerView)) row[0] = (View) row[0].getParent();
        Screens.tap(row[0].findViewById(R.id.iv_center_play));
        SimplePlayView player = row[0].findViewById(R.id.simp_playerview);
        // the lesson "Simple present" of ten minutes
        Screens.until(() -> player.videoView.getDuration() == 600000 && player.videoView.isPlaying());
    }
}
