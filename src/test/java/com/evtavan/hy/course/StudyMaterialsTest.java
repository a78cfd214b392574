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

/** The material packages of the user's courses, a package's files, and its documents opened in the reader. */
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
        Activity pdf = openAddedMaterial("403", "Listening worksheets", "4031", "Week one", "https://static.example/material/4031.pdf");
        Screens.until(() -> shows(pdf, "4031.pdf") && shows(pdf, "8 bytes"));
    }

    /** A document whose address carries a query after its file name opens in the reader under that file name. */
    @Test
    public void documentAddressWithAQueryOpensItsFile() {
        Activity pdf = openAddedMaterial("404", "Speaking worksheets", "4041", "Week two", "https://static.example/material/4041.pdf?v=2");
        Screens.until(() -> Screens.dump(pdf), () -> shows(pdf, "4041.pdf") && shows(pdf, "8 bytes"));
    }

    /** Adds a material package of one pdf file for course 101, and opens that file from the materials screen. */
    private Activity openAddedMaterial(String packageId, String name, String fileId, String fileName, String url) {
        server.table("materials").add(com.google.gson.JsonParser.parseString("{\"materialPackageId\": \"" + packageId + "\", \"courseId\": \"101\", \"name\": \"" + name + "\", "
                + "\"createTime\": \"1717239600000\", \"expireTime\": \"\", \"expireType\": \"0\", "
                + "\"files\": [{\"id\": \"" + fileId + "\", \"name\": \"" + fileName + "\", \"format\": \"pdf\", \"url\": \"" + url + "\"}]}"));
        Activity main = main("10001");
        Utils.toActivityByJumppId("9", main);
        Activity materials = next(main);
        Screens.until(() -> shows(materials, name));
        click(materials, name, R.id.tv_check);
        Activity files = next(materials);
        Screens.until(() -> shows(files, fileName));
        tap(files, fileName);
        return next(files);
    }
}
