package com.evtavan.hy.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ImageView;

import com.evtavan.hy.R;
import com.evtavan.hy.Screens;
import com.evtavan.hy.customview.dialog.NewYunYingSimpleImgDialog;
import com.evtavan.hy.customview.dialog.WebViewDialog;
import com.evtavan.hy.ui.activity.CourseInfoActivity;
import com.evtavan.hy.ui.activity.MainActivity;
import com.evtavan.hy.ui.activity.SplashActivity;
import com.evtavan.hy.ui.activity.WebViewActivity;
import com.evtavan.hy.util.HomePageDialogShowUtils;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.UIUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

import standin.server.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The operational pop-ups the server sets up for a page (seeded for alice_work's home page), and what their buttons do. */
@RunWith(RobolectricTestRunner.class)
public class OperationalPopupTest {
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

    /** alice_work's stored login, then the start: her home page, once its picture pop-up shows. */
    private MainActivity homeWithPopup() {
        // A fresh launch: no pop-up of an earlier test left in the home page's queue.
        HomePageDialogShowUtils.getInstance().clear();
        server.find("users", "account", "alice_work").addProperty("token", "work-token");
        SPUtils.saveString("token", "work-token");
        com.netease.nim.uikit.api.SPUtils.setBoolean(UIUtils.getContext(), "is_login", true);
        SPUtils.saveConfigInt("user_agreement_info", 1);
        Activity main = Screens.follow(Robolectric.buildActivity(SplashActivity.class).setup().get());
        assertTrue(main instanceof MainActivity);
        Screens.until(() -> {
            synchronized (server.store) {
                return server.find("popupsShown", "nodeId", "9011") != null;
            }
        });
        Screens.until(() -> Screens.dialog() instanceof NewYunYingSimpleImgDialog);
        return (MainActivity) main;
    }

    /** The picture pop-up set up for the home page shows its picture there; tapping it opens its page and the click reaches the server. */
    @Test
    public void homePopupShowsAndItsPictureOpensItsPage() {
        MainActivity main = homeWithPopup();
        Dialog popup = Screens.dialog();
        ImageView cover = popup.findViewById(R.id.iv_cover);
        Screens.until(() -> cover.getDrawable() != null);
        Screens.tap(cover);
        assertFalse(popup.isShowing());
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(server.base() + "/www/popup?chainId=901&nodeId=9011", page.getStringExtra(WebViewActivity.URL));
        // the click reaches the server, which answers with the pop-up set up to follow it
        Screens.until(() -> {
            synchronized (server.store) {
                return server.find("popupsShown", "nodeId", "9013") != null;
            }
        });
    }

    /** Closing it brings the web dialog that follows, with its page and its close button; the page's course button opens the course. */
    @Test
    public void closingThePopupShowsTheWebDialogWhoseButtonOpensTheCourse() throws Exception {
        MainActivity main = homeWithPopup();
        Screens.tap(Screens.dialog().findViewById(R.id.iv_close));
        Screens.until(() -> Screens.dialog() instanceof WebViewDialog);
        Dialog dialog = Screens.dialog();
        WebView web = Screens.find(dialog.getWindow().getDecorView(), WebView.class);
        String loaded = shadowOf(web).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(server.base() + "/www/popup?chainId=901&nodeId=9012&isClose=1&native_type=2&token=work-token"));
        assertTrue(dialog.findViewById(R.id.iv_exit) != null);

        Object bridge = shadowOf(web).getJavascriptInterface("native_interface");
        Method toDetail = bridge.getClass().getMethod("JsCallToDetail", String.class);
        toDetail.setAccessible(true);
        toDetail.invoke(bridge, "{\"courseId\":\"104\"}");
        Intent course = shadowOf(main).getNextStartedActivity();
        assertEquals(CourseInfoActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("104", course.getStringExtra(CourseInfoActivity.COURSES_ID));
    }

    /** A link in the web dialog to another host opens in the browser, not in the dialog with its bridge. */
    @Test
    public void webDialogOpensLinksToOtherHostsInTheBrowser() {
        MainActivity main = homeWithPopup();
        Screens.tap(Screens.dialog().findViewById(R.id.iv_close));
        Screens.until(() -> Screens.dialog() instanceof WebViewDialog);
        WebView web = Screens.find(Screens.dialog().getWindow().getDecorView(), WebView.class);
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, Screens.link(server.base() + "/www/popup?chainId=901&nodeId=9013")));
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, Screens.link("https://www.example.com/news.html")));
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.example.com/news.html", browser.getDataString());
    }
}
