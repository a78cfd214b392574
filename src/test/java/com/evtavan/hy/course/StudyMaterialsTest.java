package com.evtavan.hy.course;

import android.app.Activity;
import android.content.Intent;

import com.evtavan.hy.R;
import com.evtavan.hy.Screens;
import com.evtavan.hy.ui.activity.SecondActivity;
import com.evtavan.hy.ui.activity.ShowImageActivity;
import com.evtavan.hy.ui.activity.StudyDataActivity;
import com.evtavan.hy.ui.activity.StudyDataInfoActivity;
import com.evtavan.hy.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J26: the material packages of the user's courses, a package's files, and a file opened. */
@RunWith(RobolectricTestRunner.class)
public class StudyMaterialsTest extends CourseScreens {

    @Test
    public void materialsOfMyCoursesOpenTheirFiles() {
        Activity main = main("10001");
        Utils.toActivityByJumppId("9", main);
        Activity materials = next(main);
        assertTrue(materials instanceof StudyDataActivity);
        assertTrue(Screens.dump(materials), waitForText(materials, "Conversation phrase sheets") && shows(materials, "Grammar workbook"));
        click(materials, "Conversation phrase sheets", R.id.tv_check);

        Activity files = next(materials);
        assertTrue(files instanceof StudyDataInfoActivity);
        assertTrue(Screens.dump(files), waitForText(files, "Greetings") && shows(files, "Small talk"));
        tap(files, "Greetings");
        // the document reader (Tencent X5 TbsReaderView) does not load under Robolectric: the started screen is checked
        assertTrue(waitFor(() -> shadowOf(files).peekNextStartedActivity() != null));
        Intent document = shadowOf(files).getNextStartedActivity();
        assertEquals(SecondActivity.class.getName(), document.getComponent().getClassName());
        assertTrue(document.getStringExtra("url"), document.getStringExtra("url").endsWith("/material/4011.pdf"));
    }

    @Test
    public void imageMaterialOpensInImageViewer() {
        Activity main = main("10001");
        Utils.toActivityByJumppId("9", main);
        Activity materials = next(main);
        assertTrue(waitForText(materials, "Grammar workbook"));
        click(materials, "Grammar workbook", R.id.tv_check);
        Activity files = next(materials);
        assertTrue(Screens.dump(files), waitForText(files, "Tense tables"));
        tap(files, "Tense tables");
        assertTrue(next(files) instanceof ShowImageActivity);
    }

    @Test
    public void userWithoutCoursesHasNoMaterials() {
        Activity main = main("10003");
        Utils.toActivityByJumppId("9", main);
        Activity materials = next(main);
        assertTrue(Screens.dump(materials), waitForText(materials, "您暂时还未获得课程礼包哦"));
        assertFalse(shows(materials, "Conversation phrase sheets"));
    }
}
