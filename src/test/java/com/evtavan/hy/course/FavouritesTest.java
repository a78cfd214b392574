package com.evtavan.hy.course;

import android.app.Activity;

import com.evtavan.hy.R;
import com.evtavan.hy.Screens;
import com.evtavan.hy.ui.activity.CourseInfoActivity;
import com.evtavan.hy.ui.activity.MyCollectionNewActivity;
import com.evtavan.hy.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** Keep a course as a favourite, see it in my favourites, remove it there. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest extends CourseScreens {

    private boolean kept(String uid, String courseId) {
        synchronized (server.store) {
            return server.table("collections").toString().contains("\"userId\":\"" + uid + "\",\"collectionType\":\"0\",\"courseId\":\"" + courseId + "\"");
        }
    }

    @Test
    public void addFavouriteSeeItInMyFavouritesAndRemoveIt() {
        Activity main = main("10001");
        CourseInfoActivity.start(main, "104");
        Activity course = next(main);
        waitForText(course, "Japanese for Beginners");
        Screens.until(() -> ((android.widget.ImageView) course.findViewById(R.id.iv_shou_cang)).getDrawable() != null);
        Screens.tap(course.findViewById(R.id.shou_cang_layout));
        Screens.until(() -> kept("10001", "104"));

        Utils.toActivityByJumppId("10", course);
        Activity favourites = next(course);
        assertTrue(favourites instanceof MyCollectionNewActivity);
        waitForText(favourites, "Japanese for Beginners");
        assertTrue(Screens.dump(favourites), shows(favourites, "Python Programming from Zero"));

        click(favourites, "Japanese for Beginners", R.id.btnDelete);
        Screens.until(() -> !kept("10001", "104"));
        Screens.until(() -> Screens.dump(favourites), () -> !shows(favourites, "Japanese for Beginners") && shows(favourites, "Python Programming from Zero"));
        Screens.tap(favourites.findViewById(R.id.iv_back));
        assertTrue(favourites.isFinishing());
    }
}
