package com.evtavan.hy.course;

import android.app.Activity;
import android.os.Environment;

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

import java.io.File;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J26: the material packages of the user's courses, a package's files, and its documents opened in the reader. */
@RunWith(RobolectricTestRunner.class)
public class StudyMaterialsTest extends CourseScreens {

    @Test
    public void materialsOfMyCoursesOpenTheirFiles() {
        Activity main = main("10001");
        Utils.toActivityByJumppId("9", main);
        Activity materials = next(main);
        assertTrue(materials instanceof StudyDataActivity);
        waitForText(materials, "Conversation phrase sheets");
        assertTrue(Screens.dump(materials), shows(materials, "Grammar workbook"));
        click(materials, "Conversation phrase sheets", R.id.tv_check);

        Activity files = next(materials);
        assertTrue(files instanceof StudyDataInfoActivity);
        waitForText(files, "Greetings");
        assertTrue(Screens.dump(files), shows(files, "Small talk"));
        tap(files, "Greetings");
        Activity pdf = next(files);
        assertTrue(pdf instanceof SecondActivity);
        // the reader shows the downloaded file: its name and size (the server's file holds the row's name)
        waitForText(pdf, "4011.pdf");
        assertTrue(Screens.dump(pdf), shows(pdf, "9 bytes"));

        tap(files, "Small talk");
        Activity docx = next(files);
        waitForText(docx, "4012.docx");
        assertTrue(Screens.dump(docx), shows(docx, "10 bytes"));

        // a type the reader does not open is downloaded but not shown
        tap(files, "Phrase cards");
        Activity unknown = next(files);
        File saved = new File(Environment.getExternalStorageDirectory(), "sgkt/4013.xyz");
        Screens.until(() -> saved.length() == 12);
        Screens.answered();
        assertFalse(Screens.dump(unknown), shows(unknown, "4013.xyz"));
    }

    @Test
    public void imageMaterialOpensInImageViewer() {
        Activity main = main("10001");
        Utils.toActivityByJumppId("9", main);
        Activity materials = next(main);
        waitForText(materials, "Grammar workbook");
        click(materials, "Grammar workbook", R.id.tv_check);
        Activity files = next(materials);
        waitForText(files, "Tense tables");
        tap(files, "Tense tables");
        assertTrue(next(files) instanceof ShowImageActivity);
    }

    @Test
    public void userWithoutCoursesHasNoMaterials() {
        Activity main = main("10003");
        Utils.toActivityByJumppId("9", main);
        Activity materials = next(main);
        waitForText(materials, "您暂时还未获得课程礼包哦");
        assertFalse(shows(materials, "Conversation phrase sheets"));
    }

    @Test
    public void materialAddedLaterOpensItsFile() {
        server.table("materials").add(com.google.gson.JsonParser.parseString("{\"materialPackageId\": \"403\", \"courseId\": \"101\", \"name\": \"Listening worksheets\", "
                + "\"createTime\": \"1717239600000\", \"expireTime\": \"\", \"expireType\": \"0\", "
                + "\"files\": [{\"id\": \"4031\", \"name\": \"Week one\", \"format\": \"pdf\", \"url\": \"https://static.example/material/4031.pdf\"}]}"));
        Activity main = main("10001");
        Utils.toActivityByJumppId("9", main);
        Activity materials = next(main);
        Screens.until(() -> shows(materials, "Listening worksheets"));
        click(materials, "Listening worksheets", R.id.tv_check);
        Activity files = next(materials);
        Screens.until(() -> shows(files, "Week one"));
        tap(files, "Week one");
        Activity pdf = next(files);
        Screens.until(() -> shows(pdf, "4031.pdf") && shows(pdf, "8 bytes"));
    }

    /** J26: a document whose address carries a query after its file name opens in the reader under that file name. */
    @Test
    public void documentAddressWithAQueryOpensItsFile() {
        server.table("materials").add(com.google.gson.JsonParser.parseString("{\"materialPackageId\": \"404\", \"courseId\": \"101\", \"name\": \"Speaking worksheets\", "
                + "\"createTime\": \"1717239600000\", \"expireTime\": \"\", \"expireType\": \"0\", "
                + "\"files\": [{\"id\": \"4041\", \"name\": \"Week two\", \"format\": \"pdf\", \"url\": \"https://static.example/material/4041.pdf?v=2\"}]}"));
        Activity main = main("10001");
        Utils.toActivityByJumppId("9", main);
        Activity materials = next(main);
        Screens.until(() -> shows(materials, "Speaking worksheets"));
        click(materials, "Speaking worksheets", R.id.tv_check);
        Activity files = next(materials);
        Screens.until(() -> shows(files, "Week two"));
        tap(files, "Week two");
        Activity pdf = next(files);
        Screens.until(() -> Screens.dump(pdf), () -> shows(pdf, "4041.pdf") && shows(pdf, "8 bytes"));
    }
}
