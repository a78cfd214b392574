package com.evtavan.hy.lists;

import android.app.Activity;
import android.widget.TextView;

import com.evtavan.hy.R;
import com.evtavan.hy.Screens;
import com.evtavan.hy.ui.activity.HomeRecommendActivity;
import com.evtavan.hy.ui.activity.HomeZhuanTiActivity;
import com.evtavan.hy.ui.activity.MainActivity;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.UIUtils;
import com.evtavan.hy.util.Utils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import standin.server.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** List screens the home page opens (its banners go through the router): they show their courses and page on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class ListScreensTest {
    private AppServer server;
    private Activity main;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start();
        server.find("users", "uid", "10001").addProperty("token", "list-token");
        SPUtils.saveString("token", "list-token");
        com.netease.nim.uikit.api.SPUtils.setBoolean(UIUtils.getContext(), "is_login", true);
        SPUtils.saveConfigInt("user_agreement_info", 1);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    static boolean await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        return done.getAsBoolean();
    }

    @Test
    public void topicBannerOpensTopicWithItsCourses() throws Exception {
        Utils.jumpTypeToActivity("5", "2", main, 1);
        Activity topic = Screens.follow(main);
        assertTrue(topic instanceof HomeZhuanTiActivity);
        assertTrue(await(() -> Screens.dump(topic).contains("Japanese Reading Live Class")));
        String shown = Screens.dump(topic);
        assertTrue(shown, shown.contains("Languages week") && shown.contains("Business English Writing"));
        assertFalse(shown, shown.contains("Python"));
    }

    @Test
    public void recommendListLoadsTheNextPageAtTheBottom() throws Exception {
        JsonObject section = server.find("sections", "id", "1");
        for (int i = 1; i <= 22; i++) {
            JsonObject c = server.find("courses", "courseId", "110").deepCopy();
            c.addProperty("courseId", "9" + i);
            c.addProperty("title", "Extra Course " + i);
            server.table("courses").add(c);
            section.getAsJsonArray("courseIds").add("9" + i);
        }
        Utils.jumpTypeToActivity("6", "1", main, 1);
        HomeRecommendActivity list = (HomeRecommendActivity) Screens.follow(main);
        assertTrue(await(() -> Screens.dump(list).contains("Extra Course 14")));
        TextView footer = list.findViewById(R.id.load_more_desc);
        assertEquals("上拉加载更多", footer.getText().toString());
        assertFalse(Screens.dump(list).contains("Extra Course 15\""));

        list.onScrolledToBottom();
        assertTrue(await(() -> Screens.dump(list).contains("Extra Course 22\"")));
        assertTrue(Screens.dump(list).contains("Picks for new learners"));
        assertEquals(list.getString(R.string.brvah_load_end), footer.getText().toString());
    }
}
