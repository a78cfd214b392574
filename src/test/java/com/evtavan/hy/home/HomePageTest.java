package com.evtavan.hy.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evtavan.hy.R;
import com.evtavan.hy.Screens;
import com.evtavan.hy.adapter.HomeSeckillAdapter;
import com.evtavan.hy.adapter.HomeYuYueAdapter;
import com.evtavan.hy.ui.activity.CourseInfoActivity;
import com.evtavan.hy.ui.activity.HomeMiaoShaListActivity;
import com.evtavan.hy.ui.activity.JingPinCourseListActivity;
import com.evtavan.hy.ui.activity.MainActivity;
import com.evtavan.hy.ui.activity.SplashActivity;
import com.evtavan.hy.ui.fragment.UserStudyFragment;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.UIUtils;
import com.google.gson.JsonObject;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.server.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab: banners and sections from the server; a banner tap goes through the router. */
@RunWith(RobolectricTestRunner.class)
public class HomePageTest {
    private AppServer server;

    /** The app reads its server base once, when the application starts: the server is up before. */
    @Before
    public void startServer() throws Exception {
        server = AppServer.start();
        server.find("users", "uid", "10001").addProperty("token", "home-token");
        SPUtils.saveString("token", "home-token");
        com.netease.nim.uikit.api.SPUtils.setBoolean(UIUtils.getContext(), "is_login", true);
        SPUtils.saveConfigInt("user_agreement_info", 1);
    }

    @After
    public void stopServer() {
        Screens.answered();
        server.stop();
    }

    @Test
    public void homeTabShowsBannersAndSectionsAndBannerOpensItsCourse() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.rv);
        Screens.until(() -> Screens.dump(main), () -> list.getChildCount() > 0 && Screens.dump(main).contains("限时秒杀"));
        String shown = Screens.dump(main);
        assertTrue(shown, shown.contains("限时秒杀"));

        Screens.until(() -> main.findViewById(R.id.banner) != null && ((ViewPager) ((Banner) main.findViewById(R.id.banner)).getChildAt(0)).getChildCount() > 0);
        Banner banner = main.findViewById(R.id.banner);
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        View first = ((ViewGroup) pager).getChildAt(0);
        Screens.tap(first);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(CourseInfoActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getExtras().toString(), next.getExtras().toString().contains("108"));

        // The flash-sale section, further down: a card opens its course, the last tile the sale list
        list.scrollToPosition(sectionOfType(list, 10));
        Screens.until(() -> Screens.dump(main), () -> seckill(list) != null && Screens.shownText(seckill(list), "Smartphone Photography") != null);
        RecyclerView sale = seckill(list);
        Screens.tap(sale, "Smartphone Photography");
        next = shadowOf(main).getNextStartedActivity();
        assertEquals(CourseInfoActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getExtras().toString(), next.getExtras().toString().contains("112"));
        sale.scrollBy(sale.getWidth(), 0);
        Screens.tap(sale.getChildAt(sale.getChildCount() - 1).findViewById(R.id.iv_see_more));
        Activity saleList = Screens.follow(main);
        assertTrue(saleList instanceof HomeMiaoShaListActivity);
        Screens.until(() -> Screens.dump(saleList), () -> Screens.dump(saleList).contains("Python Programming from Zero") && Screens.dump(saleList).contains("Smartphone Photography"));
    }

    /** A flash sale of one course: the see-more tile, shown at once beside the card, opens the sale list. */
    @Test
    public void oneCourseSaleShowsItsSeeMoreTileBesideTheCard() {
        server.table("seckills").get(0).getAsJsonObject().getAsJsonArray("courses").remove(1);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = main.findViewById(R.id.rv);
        Screens.until(() -> Screens.dump(main), () -> list.getChildCount() > 0 && Screens.dump(main).contains("限时秒杀"));
        list.scrollToPosition(sectionOfType(list, 10));
        Screens.until(() -> Screens.dump(main), () -> seckill(list) != null && Screens.shownText(seckill(list), "Python Programming from Zero") != null);
        RecyclerView sale = seckill(list);
        Screens.tap(sale.getChildAt(sale.getChildCount() - 1).findViewById(R.id.iv_see_more));
        assertTrue(Screens.follow(main) instanceof HomeMiaoShaListActivity);
    }

    /**
     * The server tells the app the user's type with its answers: a user of a type that has
     * reservations sees the live class he reserved in the home page's reserved section, with its
     * start day, and not the live class he only signed up for.
     */
    @Test
    @Config(qualifiers = "w400dp-h4000dp")
    public void reservingUserSeesTheReservedLiveClassOnTheHomePage() throws Exception {
        server.find("users", "uid", "10003").addProperty("userType", "2");
        server.find("users", "uid", "10003").addProperty("token", "bob-token");
        SPUtils.saveString("token", "bob-token");
        String[][] rows = {{"enrolments", "101"}, {"reservations", "107"}};
        for (String[] r : rows) {
            JsonObject row = new JsonObject();
            row.addProperty("uid", "10003");
            row.addProperty("userId", "10003");
            row.addProperty("courseId", r[1]);
            server.table(r[0]).add(row);
        }
        Activity main = Screens.follow(Robolectric.buildActivity(SplashActivity.class).setup().get());
        Screens.until(() -> reservedSection(main.findViewById(R.id.rv)).contains("\"Tax Basics Free Live\""));
        String shown = reservedSection(main.findViewById(R.id.rv));
        long start = java.time.LocalDateTime.of(2030, 1, 12, 20, 0).atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
        assertTrue(shown, shown.contains("\"" + com.evtavan.hy.util.DateUtils.formatMounth(start, "MM-dd") + "\""));
        assertTrue(shown, !shown.contains("Everyday English Conversation"));
        assertEquals(2, SPUtils.getUserType());
    }

    /** A user of a type that sees his recent sign-ups: the section's 查看课表 opens the study tab's course list. */
    @Test
    @Config(qualifiers = "w400dp-h4000dp")
    public void recentSignUpsTimetableOpensTheStudyTab() throws Exception {
        server.find("users", "uid", "10003").addProperty("userType", "5");
        server.find("users", "uid", "10003").addProperty("token", "bob-token");
        SPUtils.saveString("token", "bob-token");
        JsonObject row = new JsonObject();
        row.addProperty("uid", "10003");
        row.addProperty("userId", "10003");
        row.addProperty("courseId", "101");
        server.table("enrolments").add(row);
        MainActivity main = (MainActivity) Screens.follow(Robolectric.buildActivity(SplashActivity.class).setup().get());
        Screens.until(() -> Screens.dump(main), () -> Screens.shownText(main.findViewById(R.id.rv), "查看课表") != null);
        Screens.tap(main.findViewById(R.id.rv), "查看课表");
        Fragment study = main.getSupportFragmentManager().findFragmentByTag("study");
        assertTrue(Screens.dump(main), study instanceof UserStudyFragment && study.isVisible());
    }

    /** For a user of a type that sees the boutique courses, the home page's 查看更多 under them opens the boutique course list. */
    @Test
    @Config(qualifiers = "w400dp-h4000dp")
    public void lookMoreOpensTheBoutiqueCourseList() {
        server.find("users", "uid", "10003").addProperty("token", "bob-token");
        SPUtils.saveString("token", "bob-token");
        Activity main = Screens.follow(Robolectric.buildActivity(SplashActivity.class).setup().get());
        RecyclerView list = main.findViewById(R.id.rv);
        Screens.until(() -> Screens.dump(main), () -> Screens.shownText(list, "查看更多") != null);
        list.scrollToPosition(list.getChildAdapterPosition(list.findContainingItemView(Screens.shownText(list, "查看更多"))));
        Screens.tap(list, "查看更多");
        assertEquals(JingPinCourseListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** The position of the home page's first section of that type. */
    private static int sectionOfType(RecyclerView list, int type) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) if (list.getAdapter().getItemViewType(i) == type) return i;
        throw new AssertionError("no section of type " + type);
    }

    /** The home page's shown flash-sale course list, or null. */
    private static RecyclerView seckill(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof HomeSeckillAdapter && view.isShown()) return (RecyclerView) view;
        RecyclerView found = null;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount() && found == null; i++) found = seckill(((ViewGroup) view).getChildAt(i));
        return found;
    }

    /** What the home page's reserved section shows; "" while it has none. */
    private static String reservedSection(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof HomeYuYueAdapter) return Screens.dump(view);
        String shown = "";
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount() && shown.isEmpty(); i++) shown = reservedSection(((ViewGroup) view).getChildAt(i));
        return shown;
    }
}
