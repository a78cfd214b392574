package com.evtavan.hy.message;

import android.content.Intent;

import com.evtavan.hy.Screens;
import com.evtavan.hy.push.MyJPushMessageReceiver;
import com.evtavan.hy.ui.activity.CourseInfoActivity;
import com.evtavan.hy.ui.activity.MainActivity;
import com.evtavan.hy.ui.activity.SplashActivity;
import com.evtavan.hy.ui.fragment.MineFragment;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.UIUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.NotificationMessage;
import standin.server.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A tapped push notification opens what the same message opens when tapped in the notice list. */
@RunWith(RobolectricTestRunner.class)
public class OpenedPushTest {
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = AppServer.start();
        server.find("users", "uid", "10001").addProperty("token", "alice-token");
        SPUtils.saveString("token", "alice-token");
        SPUtils.saveString("user_acount", "alice");
        com.netease.nim.uikit.api.SPUtils.setBoolean(UIUtils.getContext(), "is_login", true);
        SPUtils.saveConfigInt("user_agreement_info", 1);
    }

    @After
    public void tearDown() {
        Screens.answered();
        server.stop();
    }

    /** The app runs; the user taps a notification with these extras: the main screen it reopens. */
    private static MainActivity tapNotification(String extras) {
        Screens.follow(Robolectric.buildActivity(SplashActivity.class).setup().get());
        NotificationMessage n = new NotificationMessage();
        n.msgId = "n-" + extras.hashCode();
        n.notificationTitle = "Notice";
        n.notificationContent = "Tap to open";
        n.notificationExtras = extras;
        new MyJPushMessageReceiver().onNotifyMessageOpened(UIUtils.getContext(), n);
        Intent reopen = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), reopen.getComponent().getClassName());
        return (MainActivity) Screens.launch(reopen);
    }

    @Test
    public void coursePushOpensTheCoursePage() {
        MainActivity main = tapNotification("{\"type\":\"2\",\"courseId\":\"104\",\"pushType\":\"0\"}");
        Intent course = shadowOf(main).getNextStartedActivity();
        assertEquals(CourseInfoActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("104", course.getStringExtra(CourseInfoActivity.COURSES_ID));
    }

    @Test
    public void functionPagePushShowsTheMineTabAndKeepsMainOpen() {
        MainActivity main = tapNotification("{\"type\":\"1\",\"functionPage\":\"2\",\"pushType\":\"0\"}");
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("mine") instanceof MineFragment);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("mine").isVisible());
        assertFalse(main.isFinishing());
    }
}
