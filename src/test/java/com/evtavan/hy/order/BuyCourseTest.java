package com.evtavan.hy.order;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtavan.hy.R;
import com.evtavan.hy.Screens;
import com.evtavan.hy.ui.activity.AdvanceOrderSureActivity;
import com.evtavan.hy.ui.activity.CouponsActivity;
import com.evtavan.hy.ui.activity.CourseInfoActivity;
import com.evtavan.hy.ui.activity.MainActivity;
import com.evtavan.hy.ui.activity.OrderSureActivity;
import com.evtavan.hy.ui.activity.SplashActivity;
import com.evtavan.hy.ui.activity.StudyScoreActivity;
import com.evtavan.hy.ui.activity.SubmitCourseOrderActivity;
import com.evtavan.hy.ui.activity.SubmitOrderNewActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import standin.server.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Buy a course (confirm with a coupon, submit, pay stays unpaid); my coupons. */
@RunWith(RobolectricTestRunner.class)
public class BuyCourseTest {
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start();
        Shop.signIn(server);
    }

    @After
    public void stopServer() {
        Screens.answered();
        server.stop();
    }

    /** The order confirmation that a paid course's detail opens from its bottom button. */
    private Activity confirm(String courseId, String title) throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CourseInfoActivity.start(main, courseId);
        Activity course = Screens.follow(main);
        Screens.until(() -> Screens.dump(course), () -> Screens.dump(course).contains("course_name \"" + title));
        Screens.tap(course.findViewById(R.id.tv_bottom_button));
        Screens.until(() -> shadowOf(course).peekNextStartedActivity() != null && OrderSureActivity.class.getName().equals(shadowOf(course).peekNextStartedActivity().getComponent().getClassName()));
        Activity sure = Screens.follow(course);
        assertTrue(sure instanceof OrderSureActivity);
        return sure;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void confirmWithCouponSubmitAndPayStaysUnpaid() throws Exception {
        Activity sure = confirm("103", "Business English Writing");
        Screens.until(() -> !((java.util.List<?>) ReflectionHelpers.getField(sure, "mQuanList")).isEmpty());
        assertEquals("Business English Writing", text(sure, R.id.tv_head));
        assertEquals("1个可用,最高优惠¥20.00", text(sure, R.id.tv_quan_desc));

        Shop.click(sure, R.id.quans_layout);
        Shop.pickFirst(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        assertEquals("¥139.00", text(sure, R.id.tv_combo_numnew));

        Shop.click(sure, R.id.tv_go_order);
        Screens.until(() -> shadowOf(sure).peekNextStartedActivity() != null);
        JsonObject order = server.find("orders", "goodsId", "103");
        assertEquals("801", order.get("couponIds").getAsString());
        assertEquals("139.00", order.get("payableMoney").getAsString());
        assertEquals("102", server.find("coupons", "id", "801").get("useStatus").getAsString());

        Activity pay = Screens.follow(sure);
        assertTrue(pay instanceof SubmitOrderNewActivity);
        Screens.until(() -> !text(pay, R.id.tv_should_pay_amount).isEmpty());
        assertEquals(order.get("orderNo").getAsString(), text(pay, R.id.tv_order_no));
        assertEquals("¥139.00", text(pay, R.id.tv_should_pay_amount));

        // the pay button takes one tap in half a second; the payment's result (支付失败) and its answers all come back before the order is looked at
        Screens.answered();
        Screens.tapReady(500);
        Shop.click(pay, R.id.tv_go_order);
        Screens.until(Screens::toastText, () -> "支付失败".equals(Screens.toastText()));
        Screens.answered();
        assertEquals("unpaid", "1110", server.find("orders", "goodsId", "103").get("status").getAsString());
    }

    /** A tap on the points row applies the points the order may use; the price follows and the order carries them. */
    @Test
    public void pointsTappedOnTheConfirmationLowerThePriceAndGoWithTheOrder() throws Exception {
        Activity main = Screens.follow(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertTrue(main instanceof MainActivity);
        CourseInfoActivity.start(main, "111");
        Activity course = Screens.follow(main);
        Screens.until(() -> Screens.dump(course), () -> Screens.dump(course).contains("course_name \"Baking Bread Live"));
        Screens.tap(course.findViewById(R.id.tv_bottom_button));
        Activity sure = Screens.follow(course);
        assertTrue(sure instanceof OrderSureActivity);
        Screens.until(() -> Screens.dump(sure), () -> sure.findViewById(R.id.jifen_select_layout).isShown() && sure.findViewById(R.id.check_jifen).getHeight() > 0);
        assertEquals("可用200积分", text(sure, R.id.tv_jifen_xiaohao));
        assertEquals("抵¥20.00", text(sure, R.id.tv_dikou_money));
        assertEquals("¥49.00", text(sure, R.id.tv_combo_numnew));

        Shop.click(sure, R.id.jifen_select_layout);
        assertTrue(sure.findViewById(R.id.check_jifen).isSelected());
        assertEquals("¥29.00", text(sure, R.id.tv_combo_numnew));

        Shop.click(sure, R.id.tv_go_order);
        Screens.until(() -> server.find("orders", "goodsId", "111") != null);
        JsonObject order = server.find("orders", "goodsId", "111");
        assertEquals(200, order.get("integral").getAsInt());
        assertEquals("29.00", order.get("payableMoney").getAsString());
    }

    /** A course exchanged from the points list with points that cover its whole price is paid by them, and bought. */
    @Test
    public void courseExchangedWithEnoughPointsIsBought() {
        server.table("pointRecords").add(com.google.gson.JsonParser.parseString(
                "{\"id\": \"1901\", \"userId\": \"10001\", \"integral\": 1200, \"taskName\": \"新人积分\", \"taskTypeDic\": \"welcome\", \"createTime\": \"1717000200000\"}"));
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the points page, reloaded once back after its first load, scrolled to its exchange course
        com.evtavan.hy.util.Utils.toActivityByJumppId("8", main);
        org.robolectric.android.controller.ActivityController<StudyScoreActivity> screen = Robolectric.buildActivity(StudyScoreActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        RecyclerView list = screen.get().findViewById(R.id.my_recyclerView);
        Screens.until(() -> list.getAdapter() != null);
        screen.pause().resume();
        Screens.until(() -> Screens.dump(list).contains("Smartphone Photography"));
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        View[] row = {null};
        Screens.until(() -> {
            for (int i = 0; i < list.getChildCount(); i++) if (Screens.dump(list.getChildAt(i)).contains("\"Smartphone Photography\"")) row[0] = list.getChildAt(i);
            return row[0] != null;
        });
        Screens.tapReady(1000);
        Screens.tap(row[0].findViewById(R.id.buy_bt));
        Activity course = Screens.follow(screen.get());
        Screens.until(() -> Screens.dump(course), () -> Screens.dump(course).contains("tv_bottom_button \"加入学习\""));
        Screens.tapReady(1000);
        Screens.tap(course.findViewById(R.id.tv_bottom_button));
        Activity sure = Screens.follow(course);
        Screens.until(() -> Screens.dump(sure), () -> sure.findViewById(R.id.jifen_select_layout).isShown());
        Shop.click(sure, R.id.jifen_select_layout);
        assertEquals("¥0.00", text(sure, R.id.tv_combo_numnew));

        Shop.click(sure, R.id.tv_go_order);
        Activity pay = Screens.follow(sure);
        assertEquals("paid", "1111", server.find("orders", "goodsId", "112").get("status").getAsString());
        Screens.until(() -> !text(pay, R.id.tv_order_no).isEmpty());
        Screens.answered();
        Screens.tapReady(500);
        Shop.click(pay, R.id.tv_go_order);
        Screens.until(() -> Screens.toastText() + "\n" + Screens.dump(pay) + (Screens.dialog() == null ? "" : Screens.dump(Screens.dialog().getWindow().getDecorView())),
                () -> shadowOf(pay).peekNextStartedActivity() != null);
        Activity bought = Screens.follow(pay);
        assertTrue(bought instanceof CourseInfoActivity);
        Screens.until(() -> Screens.dump(bought), () -> ((androidx.fragment.app.FragmentActivity) bought).getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof com.evtavan.hy.ui.fragment.course_info.VideoCourseAfterBuyNewFragment));
    }

    @Test
    public void secondOrderForACourseWithAnUnpaidOneIsRefused() throws Exception {
        Shop.click(confirm("105", "Japanese Reading Live Class"), R.id.tv_go_order);
        Screens.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Activity again = confirm("105", "Japanese Reading Live Class");
        Shop.click(again, R.id.tv_go_order);
        Screens.until(() -> Screens.toastText().contains("该订单已存在，请去订单列表查看"));
        assertEquals(1, Shop.count(server, "105"));
    }

    /** A course with a deposit offers paying it from its detail; the deposit confirmation creates an unpaid deposit order. */
    @Test
    public void depositOfACourseOpensItsConfirmationAndCreatesAnUnpaidOrder() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CourseInfoActivity.start(main, "106");
        Activity course = Screens.follow(main);
        Screens.until(() -> course.findViewById(R.id.ll_bottom_advance) != null && course.findViewById(R.id.ll_bottom_advance).getVisibility() == android.view.View.VISIBLE);
        Screens.tap(course.findViewById(R.id.ll_bottom_advance));
        Screens.until(() -> shadowOf(course).peekNextStartedActivity() != null);
        Activity sure = Screens.follow(course);
        assertTrue(String.valueOf(sure), sure instanceof AdvanceOrderSureActivity);
        Screens.until(() -> !text(sure, R.id.tv_head).isEmpty());
        assertEquals("Accounting Fundamentals", text(sure, R.id.tv_head));
        assertEquals("¥50.00", text(sure, R.id.tv_advance_money));

        Shop.click(sure, R.id.tv_go_order);
        Screens.until(() -> shadowOf(sure).peekNextStartedActivity() != null);
        JsonObject order = server.find("orders", "goodsId", "106");
        assertEquals("50.00", order.get("currentPayMoney").getAsString());
        assertEquals("unpaid", "1110", order.get("status").getAsString());
        assertTrue(Screens.follow(sure) instanceof SubmitOrderNewActivity);
    }

    /** The course order screen opened with a course id only shows that course once the server has sent it. */
    @Test
    public void courseOrderOpenedWithAnIdShowsTheCourse() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SubmitCourseOrderActivity.start(main, "103");
        Activity order = Screens.follow(main);
        Screens.until(() -> !text(order, R.id.tv_head).isEmpty());
        assertEquals("Business English Writing", text(order, R.id.tv_head));
        assertEquals("¥159.00", text(order, R.id.tv_price));
    }

    /** An instalment plan that the server offers without periods can be picked on the deposit confirmation, and the order is placed with it. */
    @Test
    public void depositOrderTakesAnInstalmentPlanThatHasNoPeriods() throws Exception {
        server.find("courses", "courseId", "106").addProperty("reservePrice", "150.00");
        for (java.util.Iterator<com.google.gson.JsonElement> p = server.table("payPeriods").iterator(); p.hasNext(); )
            if ("1741".equals(p.next().getAsJsonObject().get("typeId").getAsString())) p.remove();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CourseInfoActivity.start(main, "106");
        Activity course = Screens.follow(main);
        Screens.until(() -> course.findViewById(R.id.ll_bottom_advance) != null && course.findViewById(R.id.ll_bottom_advance).getVisibility() == View.VISIBLE);
        Screens.tap(course.findViewById(R.id.ll_bottom_advance));
        Screens.until(() -> shadowOf(course).peekNextStartedActivity() != null);
        Activity sure = Screens.follow(course);
        Screens.until(() -> Screens.dump(sure), () -> Screens.shownText(sure.getWindow().getDecorView(), "融易分期") != null);
        Screens.tap(sure.getWindow().getDecorView(), "融易分期");
        Shop.click(sure, R.id.tv_go_order);
        Screens.until(() -> server.find("orders", "goodsId", "106") != null);
        assertEquals("12", server.find("orders", "goodsId", "106").get("platformTypeId").getAsString());
    }

    /** My coupons: the tabs inset by 26 dp, the expired and the used ones each under their own tab. */
    @Test
    public void myCouponsSortExpiredAndUsedOnesIntoTheirTabs() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CouponsActivity.start(host);
        Activity coupons = Screens.follow(host);
        View firstTab = ((android.view.ViewGroup) ((android.view.ViewGroup) coupons.findViewById(R.id.tabs)).getChildAt(0)).getChildAt(0);
        int inset = (int) android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP, 26, android.content.res.Resources.getSystem().getDisplayMetrics());
        Screens.until(() -> ((android.view.ViewGroup.MarginLayoutParams) firstTab.getLayoutParams()).leftMargin == inset);
        Screens.until(() -> ReflectionHelpers.getField(coupons, "pullToRefreshAdapter2") != null && ReflectionHelpers.getField(coupons, "pullToRefreshAdapter3") != null);
        String expired = page(coupons, "已过期"), used = page(coupons, "已使用");
        assertTrue(expired, expired.contains("15 off, expired") && !expired.contains("10 off, used"));
        assertTrue(used, used.contains("10 off, used") && !used.contains("15 off, expired"));
    }

    /** Taps the tab and gives what the page in the pager's current slot shows. */
    private static String page(Activity coupons, String tab) {
        com.google.android.material.tabs.TabLayout tabs = coupons.findViewById(R.id.tabs);
        androidx.viewpager.widget.ViewPager pager = coupons.findViewById(R.id.vp_view);
        for (int i = 0; i < tabs.getTabCount(); i++) if (tab.contentEquals(tabs.getTabAt(i).getText())) tabs.getTabAt(i).select();
        View[] shown = {null};
        // the tab's page is in the pager's current slot and has laid out its rows
        Screens.until(() -> Screens.dump(pager), () -> {
            for (int i = 0; i < pager.getChildCount(); i++)
                if (pager.getChildAt(i).getLeft() == pager.getCurrentItem() * pager.getWidth()) shown[0] = pager.getChildAt(i);
            return shown[0] != null && Screens.find(shown[0], androidx.recyclerview.widget.RecyclerView.class).getChildCount() > 0;
        });
        return Screens.dump(shown[0]);
    }

    @Test
    public void myCouponsListTheUnusedOnes() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CouponsActivity.start(host);
        Activity coupons = Screens.follow(host);
        Screens.until(() -> Screens.dump(coupons).contains("50 off any course over 200"));
        String shown = Screens.dump(coupons);
        assertTrue(shown, shown.contains("20 off English courses") && shown.contains("50 off any course over 200"));
    }
}
