package com.evtavan.hy;

import android.app.Activity;
import android.app.Dialog;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.evtavan.hy.customview.dialog.UserAgreementDialog;
import com.evtavan.hy.ui.activity.LoginMainActivity;
import com.evtavan.hy.ui.activity.MainActivity;
import com.evtavan.hy.ui.activity.SplashActivity;
import com.evtavan.hy.ui.fragment.HomeFragment2;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.UIUtils;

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

        dialog.findViewById(R.id.tv_agree).performClick();
        assertEquals(1, SPUtils.getConfigInt("user_agreement_info", 0));
        assertTrue(Screens.follow(splash) instanceof LoginMainActivity);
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
        server.find("users", "uid", "10001").addProperty("token", "stored-token");
        SPUtils.saveString("token", "stored-token");
        com.netease.nim.uikit.api.SPUtils.setBoolean(UIUtils.getContext(), "is_login", true);
        SPUtils.saveConfigInt("user_agreement_info", 1);

        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Activity main = Screens.follow(splash);
        assertTrue(main instanceof MainActivity);
        Fragment shown = ((FragmentActivity) main).getSupportFragmentManager().findFragmentById(R.id.fl_fragment_content);
        assertTrue(shown instanceof HomeFragment2 && shown.isVisible());
    }
}
