package com.evtavan.hy.order;

import android.app.Activity;

import com.evtavan.hy.Screens;
import com.evtavan.hy.util.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.AppServer;

/** J14, J15: my orders; cancel, delete; after-sale and refund confirmation. */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {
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
    public void explore() {
        Activity mine = Robolectric.buildActivity(Activity.class).setup().get();
        Utils.toActivityByJumppId("5", mine);
        Activity orders = Shop.follow(mine);
        System.out.println(Screens.dump(orders));
        Utils.toActivityByJumppId("7", mine);
        Activity wallet = Shop.follow(mine);
        System.out.println(Screens.dump(wallet));
    }
}
