package com.evtavan.hy.order;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.evtavan.hy.R;
import com.evtavan.hy.Screens;
import com.evtavan.hy.course.CourseScreens;
import com.evtavan.hy.ui.activity.CourseInfoActivity;
import com.evtavan.hy.ui.activity.SubmitOrderActivity;
import com.evtavan.hy.ui.activity.SubmitOrderNewActivity;
import com.evtavan.hy.ui.activity.SubmitOrderRemainningPayActivity;
import com.evtavan.hy.ui.activity.YiKeFenCodeActivity;
import com.evtavan.hy.util.Utils;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.ixlelor.core.FqlPaySDK;
import com.ixlelor.web.view.FQLSDKWebView;
import com.ixlelor.web.view.JsBridgeApi;
import com.ixlelor.web.view.WebViewSDKActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Paying an unpaid order from my orders: the pay types, WeChat and JD Pay, and the instalment cashier; every path leaves it unpaid. */
@RunWith(RobolectricTestRunner.class)
public class PayTest extends CourseScreens {

    /**
     * The instalment SDK keeps its application and its started state in statics, which outlive a
     * test's application here: start it afresh for this one, as a new app process does.
     */
    @Before
    public void startPaySdk() throws Exception {
        for (String name : new String[]{"appContext", "initialized"}) {
            Field f = FqlPaySDK.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, name.equals("initialized") ? (Object) false : null);
        }
        FqlPaySDK.with(app).setClientId(app.getPackageName()).setDebug(false).init();
    }

    /** The pay screen of an unpaid order of course 103, opened by its "pay" button in my orders. */
    private Activity payScreen() {
        JsonObject o = server.find("orders", "id", "701").deepCopy();
        o.addProperty("id", "9001");
        o.addProperty("orderNo", "NO9001");
        o.addProperty("goodsId", "103");
        o.getAsJsonArray("courseIds").set(0, new JsonPrimitive("103"));
        o.addProperty("title", "Business English Writing");
        for (String k : new String[]{"price", "payableMoney"}) o.addProperty(k, "159.00");
        o.addProperty("paidMoney", "0.00");
        o.addProperty("status", "1110");
        server.table("orders").add(o);
        Activity main = main("10001");
        Utils.toActivityByJumppId("5", main);
        Activity orders = next(main);
        waitForText(orders, "NO9001");
        click(orders, "NO9001", R.id.tv_pay);
        Activity pay = next(orders);
        assertTrue(pay instanceof SubmitOrderRemainningPayActivity);
        waitForText(pay, "分期乐分期");
        // the pay types' coupons and instalment plans come in answers of their own
        Screens.answered();
        return pay;
    }

    /** Chooses the instalment plan, pays and takes note of the plan's notice. */
    private static void payByInstalments(Activity pay, String plan) {
        click(pay, plan);
        Screens.tap(pay.findViewById(R.id.tv_go_order));
        click(Screens.dialog().getWindow().getDecorView(), "我知道了");
    }

    /** Pays by 分期乐分期 and opens the cashier page that the pay SDK starts. */
    private ActivityController<WebViewSDKActivity> instalmentCashier() {
        Activity pay = payScreen();
        payByInstalments(pay, "分期乐分期");

        Intent[] opened = new Intent[1];
        Screens.until(() -> {
            for (Intent i; opened[0] == null && (i = shadowOf(app).getNextStartedActivity()) != null; )
                if (WebViewSDKActivity.class.getName().equals(i.getComponent().getClassName())) opened[0] = i;
            return opened[0] != null;
        });
        return Robolectric.buildActivity(WebViewSDKActivity.class, opened[0]).setup();
    }

    private String status() {
        return server.find("orders", "id", "9001").get("status").getAsString();
    }

    @Test
    public void weChatWithoutItsAppAndCancelledJdPayLeaveTheOrderUnpaid() {
        Activity pay = payScreen();
        for (String type : new String[]{"微信支付", "支付宝支付", "京东支付", "花呗分期"}) assertTrue(type, shows(pay, type));

        click(pay, "微信支付");
        Screens.tap(pay.findViewById(R.id.tv_go_order));
        Screens.until(() -> toastShows("您还未安装微信客户端"));
        assertEquals("1110", status());

        click(pay, "京东支付");
        // the pay button takes one tap in half a second; the payment's answers all come back before the order is looked at
        Screens.tapReady(500);
        Screens.tap(pay.findViewById(R.id.tv_go_order));
        Screens.answered();
        assertEquals("1110", status());
        assertFalse("the screen stays for another try", pay.isFinishing());
    }

    /** The order's amount allows the RongYi instalments: its pay code opens for the chosen plan, and the order stays unpaid. */
    @Test
    public void rongYiInstalmentsOpenTheirPayCodeAndLeaveTheOrderUnpaid() {
        Activity pay = payScreen();
        assertTrue(Screens.dump(pay), shows(pay, "融易分期"));
        payByInstalments(pay, "融易分期");
        Screens.until(() -> shadowOf(pay).peekNextStartedActivity() != null);
        Intent code = shadowOf(pay).getNextStartedActivity();
        assertEquals(YiKeFenCodeActivity.class.getName(), code.getComponent().getClassName());
        assertTrue(code.getStringExtra("url"), code.getStringExtra("url").startsWith("data:image/png;base64,"));
        Activity shown = Screens.launch(code);
        assertTrue(Screens.dump(shown), shows(shown, "融易分期App扫描二维码支付"));
        assertEquals("1110", status());
    }

    @Test
    public void instalmentCashierClosedByThePageLeavesTheOrderUnpaid() {
        ActivityController<WebViewSDKActivity> cashier = instalmentCashier();
        FQLSDKWebView web = Screens.find(cashier.get().getWindow().getDecorView(), FQLSDKWebView.class);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.base() + "/fql/cashier?client_id="));

        JsBridgeApi bridge = (JsBridgeApi) shadowOf(web).getJavascriptInterface(FQLSDKWebView.BRIDGE_NAME);
        bridge.fqlPayResultWithRetCode("{\"retCode\":-2,\"retInfo\":\"用户取消支付\"}");
        Screens.until(() -> cashier.get().isFinishing());
        assertTrue("the page's result closes the cashier", cashier.get().isFinishing());
        cashier.pause().stop().destroy();
        Screens.until(() -> toastShows("用户取消支付"));
        assertEquals("1110", status());
    }

    /** The cashier page is turned: it comes back with the payment still open, and the page's own result still reaches the order. */
    @Test
    public void turnedCashierKeepsThePaymentOpenForThePagesResult() {
        ActivityController<WebViewSDKActivity> cashier = instalmentCashier().recreate();
        ShadowLooper.idleMainLooper();
        assertFalse("turning the page gives no result", toastShows("取消"));
        FQLSDKWebView web = Screens.find(cashier.get().getWindow().getDecorView(), FQLSDKWebView.class);
        JsBridgeApi bridge = (JsBridgeApi) shadowOf(web).getJavascriptInterface(FQLSDKWebView.BRIDGE_NAME);
        bridge.fqlPayResultWithRetCode("{\"retCode\":-2,\"retInfo\":\"用户取消支付\"}");
        Screens.until(() -> cashier.get().isFinishing());
        cashier.pause().stop().destroy();
        Screens.until(() -> toastShows("用户取消支付"));
    }

    /** The cashier page asks for a photo for the first time: the system asks the user for the camera, not the settings. */
    @Test
    public void cashierPagesFirstPhotoAsksForTheCamera() {
        ActivityController<WebViewSDKActivity> cashier = instalmentCashier();
        FQLSDKWebView web = Screens.find(cashier.get().getWindow().getDecorView(), FQLSDKWebView.class);
        JsBridgeApi bridge = (JsBridgeApi) shadowOf(web).getJavascriptInterface(FQLSDKWebView.BRIDGE_NAME);
        bridge.getCameraImg("{\"callBackName\":\"fqlcustomCallBack\",\"isLowQuality\":\"0\"}");

        ShadowActivity.PermissionsRequest asked = shadowOf(cashier.get()).getLastRequestedPermission();
        assertTrue("the camera is asked for", asked != null && Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.CAMERA));
        cashier.pause().stop().destroy();
    }

    /** The Huabei plans of an order are counted on its amount: 159.00 in 3 periods at 2.3% is 54.22 a period. */
    @Test
    public void huabeiPlansAreCountedOnTheOrdersAmount() {
        Activity pay = payScreen();
        SubmitOrderActivity.start(pay, "9001", "NO9001", "103");
        Activity submit = next(pay);
        waitForText(submit, "花呗分期");
        click(submit, "花呗分期");
        Screens.until(() -> Screens.dump(submit), () -> shadowOf(app).getLatestPopupWindow() != null
                && Screens.shownText(shadowOf(app).getLatestPopupWindow().getContentView(), "还款方式：¥54.22 x 3期") != null);
    }

    private static void click(View root, String text) {
        View view = find(root, text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        Screens.tap(view);
    }

    /** A deposit order: its pay screen asks the deposit still to pay, with the pay type chosen on the deposit confirmation. */
    @Test
    public void depositPayScreenAsksTheDepositWithTheChosenPayType() {
        Activity main = main("10001");
        CourseInfoActivity.start(main, "106");
        Activity course = next(main);
        Screens.until(() -> course.findViewById(R.id.ll_bottom_advance) != null && course.findViewById(R.id.ll_bottom_advance).isShown());
        Screens.tap(course.findViewById(R.id.ll_bottom_advance));
        Activity sure = next(course);
        Screens.until(() -> shows(sure, "京东支付"));
        click(sure, "京东支付");
        Screens.tap(sure.findViewById(R.id.tv_go_order));
        Activity pay = next(sure);
        assertTrue(pay instanceof SubmitOrderNewActivity);
        TextView amount = pay.findViewById(R.id.tv_should_pay_amount);
        Screens.until(() -> amount.length() > 0);
        assertEquals("¥50.00", amount.getText().toString());
        assertEquals("京东支付", ((TextView) pay.findViewById(R.id.tv_pay_type)).getText().toString());
    }
}
