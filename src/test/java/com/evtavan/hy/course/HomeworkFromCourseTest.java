package com.evtavan.hy.course;

import android.app.Activity;

import com.evtavan.hy.R;
import com.evtavan.hy.Screens;
import com.evtavan.hy.ui.activity.CourseInfoActivity;
import com.evtavan.hy.ui.activity.WebViewActivity;
import com.evtavan.hy.ui.activity.WebViewForHomeWorkActivity;
import com.evtavan.hy.ui.fragment.course_info.VideoCourseAfterBuyNewFragment;
import com.renlerio.common.config.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The homework button of a course the user has joined opens the homework page. */
@RunWith(RobolectricTestRunner.class)
public class HomeworkFromCourseTest extends CourseScreens {

    @Test
    public void homeworkButtonOfJoinedCourseOpensHomeworkPage() {
        Activity main = main("10001");
        CourseInfoActivity.start(main, "104");
        Activity course = next(main);
        waitForText(course, "加入学习");
        Screens.tap(course.findViewById(R.id.tv_bottom_button));
        CourseDetailTest.waitForFragment(course, VideoCourseAfterBuyNewFragment.class);

        Screens.tap(course.getWindow().getDecorView(), "更多作业");
        ShadowActivity.IntentForResult started = shadowOf(course).getNextStartedActivityForResult();
        assertEquals(WebViewForHomeWorkActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1020, started.requestCode);
        assertEquals(Constant.webUnbind + "i/homework", started.intent.getStringExtra(WebViewActivity.URL));
        assertTrue(Screens.launch(started.intent) instanceof WebViewForHomeWorkActivity);
    }
}
