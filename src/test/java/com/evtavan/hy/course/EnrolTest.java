package com.evtavan.hy.course;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.app.Dialog;
import android.widget.TextView;

import com.evtavan.hy.R;
import com.evtavan.hy.Screens;
import com.evtavan.hy.customview.dialog.HomeLoginDialog;
import com.evtavan.hy.ui.activity.CourseInfoActivity;
import com.evtavan.hy.ui.fragment.course_info.VideoCourseAfterBuyNewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.evtavan.hy.course.CourseDetailTest.waitForFragment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Enrol in a free course, reserve a live class, redeem a share code. */
@RunWith(RobolectricTestRunner.class)
public class EnrolTest extends CourseScreens {

    private boolean enrolled(String uid, String courseId) {
        for (com.google.gson.JsonElement e : server.table("enrolments")) {
            com.google.gson.JsonObject row = e.getAsJsonObject();
            if (uid.equals(row.get("userId").getAsString()) && courseId.equals(row.get("courseId").getAsString())) return true;
        }
        return false;
    }

    @Test
    public void enrolInFreeCourseShowsAfterPurchaseView() {
        Activity main = main("10001");
        CourseInfoActivity.start(main, "104");
        Activity course = next(main);
        waitForText(course, "加入学习");
        Screens.tap(course.findViewById(R.id.tv_bottom_button));

        waitForFragment(course, VideoCourseAfterBuyNewFragment.class);
        assertTrue(enrolled("10001", "104"));
    }

    @Test
    public void reserveLiveCourse() {
        Activity main = main("10001");
        CourseInfoActivity.start(main, "107");
        Activity course = next(main);
        waitForText(course, "预约学习");
        Screens.tap(course.findViewById(R.id.tv_bottom_button));
        waitForText(course, "进入教室");
        assertTrue(enrolled("10001", "107"));
    }

    private Activity mainWithClipboard(String text) {
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("code", text));
        return main("10001");
    }

    @Test
    public void shareCodeFromClipboardOpensCourseAndReservesIt() {
        Activity main = mainWithClipboard("Learn tax with me ￥TAX107￥ copy this text and open the app");
        Screens.until(() -> Screens.dialog() instanceof HomeLoginDialog);
        Dialog dialog = Screens.dialog();
        assertEquals("Tax Basics Free Live", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        Screens.tap(dialog.findViewById(R.id.tv_yes));

        Activity course = next(main);
        assertTrue(course instanceof CourseInfoActivity);
        waitForText(course, "预约学习");
        Screens.tap(course.findViewById(R.id.tv_bottom_button));
        waitForText(course, "进入教室");
        assertTrue(server.table("reservations").toString(), server.table("reservations").toString().contains("\"courseId\":\"107\""));
        assertTrue(enrolled("10001", "107"));
    }

    @Test
    public void unknownCodeOpensNothingAndWithdrawnCodeShowsServerMessage() {
        mainWithClipboard("￥NOSUCHCODE￥");
        Screens.answered();
        assertNull("an unknown code opens nothing", Screens.dialog());

        Activity main = mainWithClipboard("￥TAX107￥");
        Screens.until(() -> Screens.dialog() instanceof HomeLoginDialog);
        Screens.tap(Screens.dialog().findViewById(R.id.tv_yes));
        Activity course = next(main);
        waitForText(course, "预约学习");
        server.table("shareCodes").remove(server.find("shareCodes", "command", "TAX107"));
        Screens.tap(course.findViewById(R.id.tv_bottom_button));
        Screens.until(() -> toastShows("该口令已失效"));
        assertFalse(enrolled("10001", "107"));
    }
}
