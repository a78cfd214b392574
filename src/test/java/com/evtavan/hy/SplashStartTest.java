package com.evtavan.hy;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evtavan.hy.customview.dialog.UserAgreementDialog;
import com.evtavan.hy.ui.activity.FirstPushOpenActivity;
import com.evtavan.hy.ui.activity.LoginMainActivity;
import com.evtavan.hy.ui.activity.MainActivity;
import com.evtavan.hy.ui.activity.SplashActivity;
import com.evtavan.hy.ui.fragment.HomeFragment2;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.UIUtils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import standin.server.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: agreement on first launch, then login or main screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashStartTest {
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start();
    }

    @After
    public void stopServer() {
        Screens.answered();
        server.stop();
    }

    @Test
    public void firstLaunchAsksForAgreementThenOpensLogin() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = Screens.dialog();
        assertTrue(dialog instanceof UserAgreementDialog);
        // past the moment the splash moves on without a dialog
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNull("waits for the agreement", shadowOf(splash).getNextStartedActivity());

        Screens.tap(dialog.findViewById(R.id.tv_agree));
        assertEquals(1, SPUtils.getConfigInt("user_agreement_info", 0));
        assertTrue(Screens.follow(splash) instanceof LoginMainActivity);
    }

    /** With notifications off, the first start asks to turn them on; declining moves on to login. */
    @Test
    public void firstLaunchWithNotificationsOffAsksForPushThenOpensLogin() {
        shadowOf((NotificationManager) UIUtils.getContext().getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Screens.tap(Screens.dialog().findViewById(R.id.tv_agree));
        Activity push = Screens.follow(splash);
        assertTrue(push instanceof FirstPushOpenActivity);
        Screens.tap(push.getWindow().getDecorView(), "开启通知");
        Screens.tap(Screens.dialog().getWindow().getDecorView(), "取消");
        assertTrue(Screens.follow(push) instanceof LoginMainActivity);
    }

    /** A signed-in user who agrees on the first start is offered the newer build the distribution site has. */
    @Test
    public void agreeingOnFirstLaunchOffersTheNewerVersion() {
        signedInBefore();
        JsonObject build = new JsonObject();
        build.addProperty("appKey", "YOUR_APP_KEY");
        build.addProperty("buildVersion", "1.1.0");
        build.addProperty("buildUpdateDescription", "课程下载更快");
        build.addProperty("downloadURL", server.base() + "/app/1.1.0.apk");
        server.table("appBuilds").add(build);

        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Screens.tap(Screens.dialog().findViewById(R.id.tv_agree));
        assertTrue(Screens.follow(splash) instanceof MainActivity);
        Screens.until(() -> Screens.dialog() != null && Screens.dump(Screens.dialog().getWindow().getDecorView()).contains("发现新版本 1.1.0"));
        assertTrue(Screens.dump(Screens.dialog().getWindow().getDecorView()).contains("课程下载更快"));
    }

    /** User 10001's sign-in kept from an earlier start. */
    private void signedInBefore() {
        server.find("users", "uid", "10001").addProperty("token", "stored-token");
        SPUtils.saveString("token", "stored-token");
        com.netease.nim.uikit.api.SPUtils.setBoolean(UIUtils.getContext(), "is_login", true);
    }

    @Test
    public void laterLaunchSkipsAgreement() {
        SPUtils.saveConfigInt("user_agreement_info", 1);
        SPUtils.saveConfigString("first_open", "1");
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(Screens.dialog());
        assertTrue(Screens.follow(splash) instanceof LoginMainActivity);
    }

    @Test
    public void storedLoginOpensMainOnHomeTab() {
        signedInBefore();
        SPUtils.saveConfigInt("user_agreement_info", 1);

        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Activity main = Screens.follow(splash);
        assertTrue(main instanceof MainActivity);
        Fragment shown = ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.fl_fragment_content);
        assertTrue(shown instanceof HomeFragment2 && shown.isVisible());
    }
}
