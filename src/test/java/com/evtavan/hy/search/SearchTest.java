package com.evtavan.hy.search;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evtavan.hy.R;
import com.evtavan.hy.Screens;
import com.evtavan.hy.ui.activity.MainActivity;
import com.evtavan.hy.ui.activity.SearchCourseActivity;
import com.evtavan.hy.ui.activity.SearchScrollResultActivity;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.UIUtils;
import com.evtavan.hy.util.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.server.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J10: the search box of the category screen: a keyword lists the matching courses. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class SearchTest {
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start();
        server.find("users", "uid", "10001").addProperty("token", "search-token");
        SPUtils.saveString("token", "search-token");
        com.netease.nim.uikit.api.SPUtils.setBoolean(UIUtils.getContext(), "is_login", true);
        SPUtils.saveConfigInt("user_agreement_info", 1);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void keywordListsMatchingCourses() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Utils.toActivityByJumppId("0", main);
        Activity category = Screens.follow(main);
        Screens.tap(category.findViewById(R.id.ll_search));
        SearchCourseActivity search = (SearchCourseActivity) Screens.follow(category);
        // the keyword typed into the search box and sent with the keyboard's search key
        android.widget.EditText box = ((com.evtavan.hy.ui.SearchView) search.findViewById(R.id.main_search_layout)).getEtInput();
        box.setText("english");
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        Activity results = Screens.follow(search);
        assertTrue(results instanceof SearchScrollResultActivity);
        Screens.until(() -> Screens.dump(results).contains("English Grammar Basics"));
        String shown = Screens.dump(results);
        assertTrue(shown, shown.contains("Everyday English Conversation"));
        assertFalse(shown, shown.contains("Python") || shown.contains("Japanese"));
        // a tap on a result row opens that course; its list holds the three English courses
        View row = Screens.tap(results.getWindow().getDecorView(), "English Grammar Basics");
        assertEquals(3, ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ((RecyclerView) row.getParent()).getAdapter()).getData().size());
        Activity course = Screens.follow(results);
        assertTrue(course instanceof com.evtavan.hy.ui.activity.CourseInfoActivity);
        assertEquals("English Grammar Basics", server.find("courses", "courseId", course.getIntent().getStringExtra(com.evtavan.hy.ui.activity.CourseInfoActivity.COURSES_ID)).get("title").getAsString());
    }
}
