package com.evtavan.hy.play;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtavan.hy.Screens;
import com.evtavan.hy.ui.activity.CourseInfoActivity;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.UIUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.greenrobot.eventbus.EventBus;
import com.renlerio.common.eventBus.MessageEventPlay;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import org.robolectric.RobolectricTestRunner;

import standin.server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class RecordedLessonTest {
    private AppServer server;

    @BeforeClass
    public static void takePort() throws Exception {
        AppServer.start();
    }

    @Before
    public void logIn() throws Exception {
        server = AppServer.start();
        server.find("users", "uid", "10001").addProperty("token", "t-10001");
        SPUtils.saveString("token", "t-10001");
        com.netease.nim.uikit.api.SPUtils.setBoolean(UIUtils.getContext(), "is_login", true);
        SPUtils.saveConfigInt("user_agreement_info", 1);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * From the bought course's catalogue: the lesson's check passes, the player is handed its Polyv
     * video id, the study record is stored. The served Polyv player needs its native library
     * (libpolyvModule), which does not load here, so inflating the player view fails at that point.
     */
    @Test
    public void boughtLessonIsCheckedAndHandedToThePlayer() {
        Intent intent = new Intent(UIUtils.getContext(), CourseInfoActivity.class).putExtra("course_id", "102");
        Activity detail = Screens.launch(intent);
        settle();
        androidx.recyclerview.widget.RecyclerView list = detail.findViewById(com.evtavan.hy.R.id.lv_chapter);
        for (int i = 0; i < list.getAdapter().getItemCount() && find(list, "Present continuous") == null; i++) {
            list.scrollToPosition(i);
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        }
        click(detail, "Present continuous");
        try {
            settle();
        } catch (RuntimeException e) {
            Throwable root = e;
            while (root.getCause() != null) root = root.getCause();
            assertTrue(root.toString(), root instanceof UnsatisfiedLinkError && root.getMessage().contains("polyvModule"));
        }
        MessageEventPlay play = EventBus.getDefault().getStickyEvent(MessageEventPlay.class);
        assertEquals("vid-90202", play.message.getVid());
        assertEquals("90202", play.message.getVideoId());
        assertEquals("102", server.find("studyRecords", "userId", "10001").get("courseId").getAsString());
    }

    /** Clicks the nearest clickable view around the text shown on the screen. */
    static void click(Activity screen, String text) {
        View v = find(screen.getWindow().getDecorView(), text);
        if (v == null) throw new AssertionError("not on screen: " + text + "\n" + Screens.dump(screen));
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    static View find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    /** Lets the server answers and the main looper run until the screen is quiet. */
    static void settle() {
        for (int i = 0; i < 15; i++) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(60);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
