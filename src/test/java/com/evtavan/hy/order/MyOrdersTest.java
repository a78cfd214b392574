package com.evtavan.hy.order;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.evtavan.hy.R;
import com.evtavan.hy.Screens;
import com.evtavan.hy.ui.activity.AfterSaleActivity;
import com.evtavan.hy.ui.activity.MyMoneyPakageActivity;
import com.evtavan.hy.ui.activity.OrderActivity;
import com.evtavan.hy.ui.activity.RefundConfirmFormActivity;
import com.evtavan.hy.util.Utils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.server.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** My orders (cancel, delete), after-sale and refund confirmation, wallet. */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {
    private AppServer server;
    private Activity mine;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start();
        Shop.signIn(server);
        mine = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stopServer() {
        Screens.answered();
        server.stop();
    }

    /** An order of the user in the store, as subOrder stores one. */
    private void storeOrder(String id, String courseId, String status) {
        JsonObject o = server.find("orders", "id", "701").deepCopy();
        o.addProperty("id", id);
        o.addProperty("orderNo", "NO" + id);
        o.addProperty("goodsId", courseId);
        o.getAsJsonArray("courseIds").set(0, new com.google.gson.JsonPrimitive(courseId));
        o.addProperty("status", status);
        o.addProperty("paidMoney", "0.00");
        server.table("orders").add(o);
    }

    private Activity openOrders() {
        Utils.toActivityByJumppId("5", mine);
        Activity orders = Screens.follow(mine);
        Screens.until(() -> row(orders, "NO701") != null);
        return orders;
    }

    /** The order row showing this order number, in the list page shown first ("all"). */
    private View row(Activity orders, String orderNo) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        orders.getWindow().getDecorView().findViewsWithText(found, orderNo, View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : (View) found.get(0).getParent();
    }

    @Test
    public void myOrdersListTheServersOrders() {
        Activity orders = openOrders();
        assertTrue(orders instanceof OrderActivity);
        View paid = row(orders, "NO701");
        assertEquals("已支付", ((TextView) paid.findViewById(R.id.tv_status)).getText().toString());
        assertTrue(Screens.dump(orders).contains("English Grammar Basics"));
    }

    @Test
    public void cancelAnUnpaidOrderAndDeleteACancelledOne() {
        storeOrder("9001", "105", "1110");
        storeOrder("9002", "111", "1112");
        Activity orders = openOrders();

        Screens.tap(row(orders, "NO9001").findViewById(R.id.tv_cancel));
        confirm();
        Screens.until(() -> server.find("orders", "id", "9001") == null);
        assertNull("cancelled, then removed by the list", server.find("orders", "id", "9001"));

        View cancelled = row(orders, "NO9002");
        assertEquals("删除订单", ((TextView) cancelled.findViewById(R.id.tv_cancel)).getText().toString());
        Screens.tap(cancelled.findViewById(R.id.tv_cancel));
        confirm();
        Screens.until(() -> server.find("orders", "id", "9002") == null);
        assertNull(server.find("orders", "id", "9002"));
        assertTrue("the paid order stays", server.find("orders", "id", "701") != null);
    }

    /** Once a cancelled order is deleted, the unpaid order listed after it still offers to cancel, not to delete. */
    @Test
    public void unpaidOrderOffersCancelAfterACancelledOneIsDeleted() {
        storeOrder("9001", "105", "1110");
        storeOrder("9002", "111", "1112");
        Activity orders = openOrders();

        Screens.tap(row(orders, "NO9002").findViewById(R.id.tv_cancel));
        confirm();
        Screens.until(() -> server.find("orders", "id", "9002") == null && row(orders, "NO9002") == null);
        assertEquals("取消订单", ((TextView) row(orders, "NO9001").findViewById(R.id.tv_cancel)).getText().toString());
    }

    private void confirm() {
        Dialog d = ShadowDialog.getLatestDialog();
        java.util.ArrayList<View> ok = new java.util.ArrayList<>();
        d.getWindow().getDecorView().findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT);
        Screens.tap(ok.get(0));
    }

    @Test
    public void refundIssuedForAnAfterSaleRequestIsConfirmedFromItsForm() {
        JsonObject a = new JsonObject();
        a.addProperty("complaintTaskId", "9101");
        a.addProperty("complaintTaskNo", "AS9101");
        a.addProperty("userId", "10001");
        a.addProperty("orderId", "701");
        a.addProperty("state", "open");
        a.addProperty("complaintContent", "The course is not what was described");
        a.addProperty("refundAmount", "99.00");
        server.table("afterSales").add(a);
        Activity orders = openOrders();

        Screens.tap(row(orders, "NO701").findViewById(R.id.tv_after_sale));
        Activity afterSale = Screens.follow(orders);
        assertTrue(afterSale instanceof AfterSaleActivity);
        Screens.until(() -> Screens.dump(afterSale).contains("The course is not what was described"));
        assertTrue(Screens.dump(afterSale).contains("The course is not what was described"));

        Shop.click(afterSale, R.id.tv_look_refund_order);
        Activity refund = Screens.follow(afterSale);
        assertTrue(refund instanceof RefundConfirmFormActivity);
        Screens.until(() -> Screens.dump(refund).contains("NO701"));
        assertTrue(Screens.dump(refund).contains("NO701"));

        // the form waits for the user's confirmation; once confirmed it opens the refund agreement
        Shop.click(refund, R.id.tv_sure_refund);
        Screens.until(() -> server.find("afterSales", "complaintTaskId", "9101").has("confirmTime"));
        assertTrue(Screens.follow(refund) instanceof com.evtavan.hy.ui.activity.WebViewActivity);
        assertTrue(!refund.findViewById(R.id.ll_bottom).isShown());
    }

    @Test
    public void walletShowsBalanceAndCouponCount() {
        Utils.toActivityByJumppId("7", mine);
        Activity wallet = Screens.follow(mine);
        assertTrue(wallet instanceof MyMoneyPakageActivity);
        Screens.until(() -> ((TextView) wallet.findViewById(R.id.money)).length() > 0 && ((TextView) wallet.findViewById(R.id.tv_quan_count)).length() > 0);
        assertEquals("12.50", ((TextView) wallet.findViewById(R.id.money)).getText().toString());
        assertEquals("2张", ((TextView) wallet.findViewById(R.id.tv_quan_count)).getText().toString());
    }
}
