package com.evtavan.hy.web;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.evtavan.hy.R;
import com.evtavan.hy.Screens;
import com.evtavan.hy.customview.dialog.UserAgreementDialog;
import com.evtavan.hy.ui.activity.CourseInfoActivity;
import com.evtavan.hy.ui.activity.FeedBackActivity;
import com.evtavan.hy.ui.activity.SecurityProtocolActivity;
import com.evtavan.hy.ui.activity.SettingActivity;
import com.evtavan.hy.ui.activity.SplashActivity;
import com.evtavan.hy.ui.activity.WebViewActivity;
import com.evtavan.hy.ui.activity.WebViewForEvaluatingActivity;
import com.evtavan.hy.ui.activity.MainActivity;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.UIUtils;
import com.youth.banner.Banner;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** In-app web pages, their JS bridge, and the analytics events that reach the collector. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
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

    /** The two titles in the first launch's agreement text are the links to the agreement and the privacy policy. */
    @Test
    public void agreementLinksOpenTheAgreementAndPrivacyPages() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = Screens.dialog();
        assertTrue(dialog instanceof UserAgreementDialog);
        TextView message = dialog.findViewById(R.id.tv_msg);
        ClickableSpan[] links = ((Spanned) message.getText()).getSpans(0, message.length(), ClickableSpan.class);
        assertEquals(2, links.length);

        SecurityProtocolActivity agreement = tapTitle(splash, message, "《畅快说用户协议》", 1);
        assertEquals(agreement.userRuleUrl, shadowOf(webView(agreement)).getLastLoadedUrl());

        SecurityProtocolActivity privacy = tapTitle(splash, message, "《隐私政策》", 2);
        assertEquals(privacy.secretRule, shadowOf(webView(privacy)).getLastLoadedUrl());
        Screens.tap(dialog.findViewById(R.id.tv_agree));
    }

    /** Taps the link on the title: the link covers exactly the title and opens that protocol page. */
    private static SecurityProtocolActivity tapTitle(Activity splash, TextView text, String title, int type) {
        Spanned shown = (Spanned) text.getText();
        int at = shown.toString().indexOf(title);
        ClickableSpan[] links = shown.getSpans(at + title.length() / 2, at + title.length() / 2, ClickableSpan.class);
        assertEquals(1, links.length);
        assertEquals(title, shown.subSequence(shown.getSpanStart(links[0]), shown.getSpanEnd(links[0])).toString());
        links[0].onClick(text);
        Intent page = shadowOf(splash).getNextStartedActivity();
        assertEquals(SecurityProtocolActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(type, page.getIntExtra("type", 0));
        return (SecurityProtocolActivity) Screens.launch(page);
    }

    @Test
    public void webBannerOpensThePageAndItsBridgeReachesTheApp() throws Exception {
        server.find("users", "uid", "10001").addProperty("token", "web-token");
        SPUtils.saveString("token", "web-token");
        com.netease.nim.uikit.api.SPUtils.setBoolean(UIUtils.getContext(), "is_login", true);
        SPUtils.saveConfigInt("user_agreement_info", 1);
        String url = server.base() + "/www/activity/tips.html";
        JsonObject first = server.table("banners").get(0).getAsJsonObject();
        first.addProperty("jumpType", "1");
        first.addProperty("jumpUrl", url);

        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.until(() -> main.findViewById(R.id.banner) != null && ((ViewGroup) ((Banner) main.findViewById(R.id.banner)).getChildAt(0)).getChildCount() > 0);
        Banner banner = main.findViewById(R.id.banner);
        Screens.tap(((ViewGroup) banner.getChildAt(0)).getChildAt(0));
        Activity page = Screens.follow(main);
        assertTrue(page instanceof WebViewActivity);
        assertEquals(url, page.getIntent().getStringExtra(WebViewActivity.URL));
        WebView web = webView(page);
        assertTrue("the app answers the page", shadowOf(web).getLastLoadedUrl().startsWith("javascript:CallJsAppInfo("));

        Object bridge = shadowOf(web).getJavascriptInterface("native_interface");
        Method toDetail = bridge.getClass().getMethod("JsCallToDetail", String.class);
        toDetail.setAccessible(true);
        toDetail.invoke(bridge, "{\"courseId\":\"101\"}");
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(CourseInfoActivity.class.getName(), next.getComponent().getClassName());
    }

    /** A page's link to a category's VIP courses opens the course list on its VIP tab, also for a user who has no public-course tab. */
    @Test
    public void pageLinkOpensTheVipCoursesOfACategory() throws Exception {
        server.find("users", "uid", "10001").addProperty("token", "web-token");
        SPUtils.saveString("token", "web-token");
        com.netease.nim.uikit.api.SPUtils.setBoolean(UIUtils.getContext(), "is_login", true);
        Activity page = openTipsPage("");

        Object bridge = shadowOf(webView(page)).getJavascriptInterface("native_interface");
        Method toCategory = bridge.getClass().getMethod("JsCallToCateCourse", String.class);
        toCategory.setAccessible(true);
        toCategory.invoke(bridge, "{\"cateId\":\"21\",\"cateName\":\"Accounting\",\"courseType\":\"3\"}");
        Activity courses = Screens.follow(page);
        androidx.viewpager.widget.ViewPager tabs = courses.findViewById(R.id.cate_viewpager);
        assertEquals("VIP课", tabs.getAdapter().getPageTitle(tabs.getCurrentItem()).toString().trim());
    }

    /** A page's share call comes on the bridge's own thread, as the WebView makes it; the share dialog opens. */
    @Test
    public void pageShareCallOpensTheShareDialog() throws Exception {
        Activity page = openTipsPage("学习技巧");
        Object bridge = shadowOf(webView(page)).getJavascriptInterface("native_interface");
        Method share = bridge.getClass().getMethod("JsCallShare", String.class);
        share.setAccessible(true);
        Thread call = new Thread(() -> {
            try {
                share.invoke(bridge, "{\"title\":\"学习技巧\",\"summary\":\"每天进步一点\",\"pic\":\"\",\"url\":\"https://www.example.com/tips.html\",\"eventId\":\"tips\"}");
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
        call.start();
        call.join();
        Screens.until(() -> Screens.dialog() != null && Screens.dialog().findViewById(R.id.view_share_qq) != null);
    }

    /** A link to another host opens in the browser; a page there can neither read the login nor open app screens. */
    @Test
    public void linkToAnotherHostOpensInTheBrowserAndItsPageGetsNoBridge() throws Exception {
        SPUtils.saveString("token", "web-token");
        com.netease.nim.uikit.api.SPUtils.setBoolean(UIUtils.getContext(), "is_login", true);
        Activity page = openTipsPage("");
        WebView web = webView(page);
        shadowOf(web).getWebViewClient().onPageStarted(web, server.base() + "/www/activity/tips.html", null);
        Object bridge = shadowOf(web).getJavascriptInterface("native_interface");
        Method login = bridge.getClass().getMethod("getLoginInfo");
        login.setAccessible(true);
        assertTrue("the app's own page gets the login", login.invoke(bridge).toString().contains("web-token"));
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, Screens.link(server.base() + "/www/activity/rules.html")));
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, Screens.link("https://www.example.com/news.html")));
        Intent browser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.example.com/news.html", browser.getDataString());

        shadowOf(web).getWebViewClient().onPageStarted(web, "https://www.example.com/news.html", null);
        assertEquals("", login.invoke(bridge));
        Method open = bridge.getClass().getMethod("JsCallAppPage", String.class);
        open.setAccessible(true);
        open.invoke(bridge, "{\"className\":\"FeedBackActivity\"}");
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    /** The evaluation page opens app screens for the app's own pages; a link to another host opens in the browser, and a page there opens none. */
    @Test
    public void evaluationPageOpensAppScreensOnlyForTheAppsOwnPages() throws Exception {
        SPUtils.saveConfigInt("user_agreement_info", 1);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebViewForEvaluatingActivity.start(main, server.base() + "/www/activity/tips.html", "我的评测");
        Activity page = Screens.follow(main);
        WebView web = webView(page);
        shadowOf(web).getWebViewClient().onPageStarted(web, server.base() + "/www/activity/tips.html", null);
        Object bridge = shadowOf(web).getJavascriptInterface("native_interface");
        Method open = bridge.getClass().getMethod("JsCallAppPage", String.class);
        open.setAccessible(true);
        open.invoke(bridge, "{\"className\":\"FeedBackActivity\",\"params\":\"\"}");
        assertEquals(FeedBackActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, Screens.link("https://www.example.com/news.html")));
        assertEquals("https://www.example.com/news.html", shadowOf(page).getNextStartedActivity().getDataString());

        shadowOf(web).getWebViewClient().onPageStarted(web, "https://www.example.com/news.html", null);
        open.invoke(bridge, "{\"className\":\"FeedBackActivity\",\"params\":\"\"}");
        Method activity = bridge.getClass().getMethod("JsCallAndroidActivity", String.class);
        activity.setAccessible(true);
        activity.invoke(bridge, "{\"className\":\"FeedBackActivity\",\"jsonSet\":\"\"}");
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    /** The tips page in the app's web screen, opened over the main screen. */
    private Activity openTipsPage(String title) {
        SPUtils.saveConfigInt("user_agreement_info", 1);
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebViewActivity.start(main, server.base() + "/www/activity/tips.html", title);
        return Screens.follow(main);
    }

    @Test
    public void pageViewReachesTheCollector() throws Exception {
        Robolectric.buildActivity(SettingActivity.class).setup();
        Screens.until(() -> sawPage("SettingActivity"));
        assertTrue(sawPage("SettingActivity"));
    }

    private boolean sawPage(String page) {
        for (JsonElement event : server.table("events")) {
            if (event.toString().contains(page)) return true;
        }
        return false;
    }

    private static WebView webView(Activity activity) {
        return Screens.find(activity.getWindow().getDecorView(), WebView.class);
    }

}
