package com.evtavan.hy.study;

import android.app.Activity;
import android.webkit.WebView;

import com.evtavan.hy.Screens;
import com.evtavan.hy.ui.activity.MainActivity;
import com.evtavan.hy.ui.activity.WebViewForHomeWorkActivity;
import com.evtavan.hy.ui.activity.NewPersonFeeFightActivity;
import com.evtavan.hy.util.Utils;
import com.renlerio.common.config.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;

import standin.server.AppServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(Study.Runner.class)
public class StudyDriver {
    static WebView web(android.view.View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            WebView w = web(((android.view.ViewGroup) v).getChildAt(i));
            if (w != null) return w;
        }
        return null;
    }

    @Test
    public void drive() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        AppServer server = AppServer.start();
        Study.login(server);
        MainActivity main = Study.studyTab();
        try {
            WebViewForHomeWorkActivity.start(main, Constant.webUnbind + "i/homework", "");
            Activity hw = Screens.follow(main);
            Object js = shadowOf(web(hw.getWindow().getDecorView())).getJavascriptInterface("native_interface");
            java.lang.reflect.Method m = js.getClass().getMethod("JsCallAppPage", String.class); m.setAccessible(true);
            m.invoke(js, "{\"className\":\"com.evtavan.hy.exam.activity.AssignmentActivity\"}");
            Activity as = Screens.follow(hw);
            Study.idle();
            System.out.println(Screens.dump(as));
        } catch (Throwable t) { t.printStackTrace(System.out); }
        try {
            Utils.toActivityByJumppId("8", main);
            Activity sc = Screens.follow(main);
            Study.idle();
            System.out.println(Screens.dump(sc));
        } catch (Throwable t) { t.printStackTrace(System.out); }
        try {
            NewPersonFeeFightActivity.start(main, 1);
            Activity np = Screens.follow(main);
            Study.idle();
            System.out.println(Screens.dump(np));
        } catch (Throwable t) { t.printStackTrace(System.out); }
        server.stop();
    }
}
