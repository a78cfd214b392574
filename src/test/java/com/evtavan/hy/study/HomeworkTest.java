package com.evtavan.hy.study;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.evtavan.hy.Screens;
import com.evtavan.hy.exam.activity.AssignmentActivity;
import com.evtavan.hy.ui.activity.MainActivity;
import com.evtavan.hy.ui.activity.WebViewForHomeWorkActivity;
import com.renlerio.common.config.Constant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

import standin.server.AppServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J20: the homework list, unfinished and finished. */
@RunWith(RobolectricTestRunner.class)
public class HomeworkTest {
    private AppServer server;

    @Before
    public void start() throws Exception {
        server = AppServer.start();
        Study.login(server);
    }

    @After
    public void stop() {
        server.stop();
    }

    private static WebView web(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            WebView w = web(((ViewGroup) v).getChildAt(i));
            if (w != null) return w;
        }
        return null;
    }

    @Test
    public void homeworkPageOpensTheUnfinishedList() throws Exception {
        MainActivity main = Study.studyTab();
        // the mine tab's homework entry (page id 2) opens the homework page
        WebViewForHomeWorkActivity.start(main, Constant.webUnbind + "i/homework", "");
        Activity page = Screens.follow(main);
        // the page asks the app for its native homework list
        Object bridge = shadowOf(web(page.getWindow().getDecorView())).getJavascriptInterface("native_interface");
        Method open = bridge.getClass().getMethod("JsCallAppPage", String.class);
        open.setAccessible(true);
        open.invoke(bridge, "{\"className\":\"com.evtavan.hy.exam.activity.AssignmentActivity\"}");
        Activity list = Screens.follow(page);
        Study.idle();
        assertTrue(list instanceof AssignmentActivity);
        String shown = Study.shown(list);
        assertTrue(shown, shown.contains("\"Warm-up quiz\"") && shown.contains("\"Present tense check\""));
    }
}
