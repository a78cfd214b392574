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

/** The search box of the category screen: a keyword lists the matching courses. */
@RunWith(RobolectricTestRunner.class)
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
        Screens.answered();
        server.stop();
    }

    @Test
    public void keywordListsMatchingCourses() throws Exception {
        Activity results = search("english");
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

    /** A new search from the results shows a recorded course's time row where a live course without a start time was listed. */
    @Test
    public void newSearchShowsTheRecordedCourseTimeRow() throws Exception {
        server.find("courses", "courseId", "109").addProperty("startTime", "");
        Activity results = search("web");
        // the first tab, whose list holds every kind of course
        View tab = ((androidx.fragment.app.FragmentActivity) results).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.evtavan.hy.ui.fragment.item.SimpleCateCourse0Fragment).findFirst().get().getView();
        Screens.until(() -> Screens.shownText(tab, "Web Development Live Bootcamp") != null);
        type(results, "python");
        Screens.until(() -> Screens.shownText(tab, "Python Programming from Zero") != null);
        View row = Screens.shownText(tab, "Python Programming from Zero");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        assertTrue(Screens.dump(row), Screens.dump(row).contains("#time_layout"));
    }

    /** A page of results that fails to load while the server is down offers a retry, which loads it once the server is back. */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void failedNextPageOfResultsLoadsOnRetry() throws Exception {
        moreEnglishCourses();
        Activity results = search("english");
        RecyclerView list = ((androidx.fragment.app.FragmentActivity) results).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.evtavan.hy.ui.fragment.item.SimpleCateCourse0Fragment).findFirst().get().getView().findViewById(R.id.rv);
        Screens.until(() -> Screens.shownText(list, "English Grammar Basics") != null);
        Screens.answered();

        server.stop();
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Screens.until(() -> Screens.dump(list), () -> Screens.shownText(list, "加载失败，请点我重试") != null);
        Screens.answered();
        startServer();
        moreEnglishCourses();
        Screens.tap(list, "加载失败，请点我重试");
        Screens.until(() -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 13);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Screens.until(() -> Screens.dump(list), () -> Screens.shownText(list, "English Lesson 1") != null);
    }

    /** Ten more English courses, the least viewed last, so that a search for them fills a second page. */
    private void moreEnglishCourses() {
        for (int i = 1; i <= 10; i++) {
            com.google.gson.JsonObject course = server.find("courses", "courseId", "101").deepCopy();
            course.addProperty("courseId", String.valueOf(900 + i));
            course.addProperty("title", "English Lesson " + i);
            course.addProperty("hits", i);
            server.table("courses").add(course);
        }
    }

    /** Opens the search from the category tab and sends the keyword; gives the results screen. */
    private Activity search(String keyword) {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Utils.toActivityByJumppId("0", main);
        Activity category = Screens.follow(main);
        Screens.tap(category.findViewById(R.id.ll_search));
        SearchCourseActivity search = (SearchCourseActivity) Screens.follow(category);
        type(search, keyword);
        return Screens.follow(search);
    }

    /** Types the keyword into the screen's search box and sends it with the keyboard's search key. */
    private void type(Activity screen, String keyword) {
        android.widget.EditText box = ((com.evtavan.hy.ui.SearchView) screen.findViewById(R.id.main_search_layout)).getEtInput();
        box.setText(keyword);
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
    }
}
