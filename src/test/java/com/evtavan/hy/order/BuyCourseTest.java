package com.evtavan.hy.order;

import android.app.Activity;
import android.content.Intent;

import com.evtavan.hy.Screens;
import com.evtavan.hy.R;
import com.evtavan.hy.ui.activity.OrderSureActivity;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

import java.util.HashMap;
import java.util.Map;
import com.evtavan.hy.util.UIUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.AppServer;

/** J13: buy a course from its detail: confirm with a coupon, submit, choose a pay type. */
@RunWith(RobolectricTestRunner.class)
public class BuyCourseTest {
    private AppServer server;

    @BeforeClass
    public static void serverFirst() throws Exception {
        Shop.serverFirst();
    }

    @Before
    public void startServer() throws Exception {
        server = AppServer.start();
        Shop.signIn(server);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void explore() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("courseId", "103");
        params.put("courseType", "6810");
        params.put("orgType", "5220");
        params.put("orderType", "1");
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        OrderSureActivity.start(detail, params, new JSONObject(params).toString(), "");
        Activity sure = Shop.follow(detail);
        System.out.println(Screens.dump(sure));
        Shop.click(sure, R.id.quans_layout);
        Shop.pickFirst(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
        System.out.println(Screens.dump(sure));
        Shop.click(sure, R.id.tv_go_order);
        System.out.println(server.store.get("orders"));
        Activity pay = Shop.follow(sure);
        System.out.println(Screens.dump(pay));
    }
}
