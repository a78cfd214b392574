package com.evtavan.hy.category;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtavan.hy.Screens;
import com.evtavan.hy.ui.activity.MainActivity;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.UIUtils;
import com.evtavan.hy.util.Utils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import standin.server.AppServer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The category screen (router id "0"): categories from the server, a category narrows the courses. */
@RunWith(RobolectricTestRunner.class)
public class CategoryTest {
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start();
        server.find("users", "uid", "10001").addProperty("token", "cate-token");
        SPUtils.saveString("token", "cate-token");
        com.netease.nim.uikit.api.SPUtils.setBoolean(UIUtils.getContext(), "is_login", true);
        SPUtils.saveConfigInt("user_agreement_info", 1);
    }

    @After
    public void stopServer() {
        Screens.answered();
        server.stop();
    }

    @Test
    public void categoryScreenListsCategories() throws Exception {
        Activity cate = categories();
        Screens.until(() -> Screens.dump(cate).contains("Languages"));
        assertTrue(Screens.dump(cate).contains("Lifestyle"));

        Activity courses = accountingCourses(cate);
        Screens.until(() -> Screens.dump(courses).contains("Tax Basics"));
        String shown = Screens.dump(courses);
        assertTrue(shown, shown.contains("Accounting Fundamentals") && shown.contains("Tax Basics Free Live"));
        assertFalse(shown, shown.contains("Python"));
        click(cate.findViewById(com.evtavan.hy.R.id.iv_back));
        assertTrue(cate.isFinishing());
    }

    /** The courses of a category name it in their title, and the title's category list narrows them to another category. */
    @Test
    public void categoryCoursesAreTitledAndRefilteredFromTheTitle() throws Exception {
        Activity cate = categories();
        Screens.until(() -> text(cate.getWindow().getDecorView(), "Career") != null);
        Activity courses = accountingCourses(cate);
        assertTrue(courses instanceof com.evtavan.hy.ui.activity.NewAllCoursesActivity);
        TextView title = screenTitle(courses);
        Screens.until(() -> title.getText().toString(), () -> "Accounting".contentEquals(title.getText()));
        // the user sees the category's courses in its tabs before choosing another from the title
        Screens.until(() -> Screens.dump(courses), () -> Screens.dump(courses).contains("Accounting Fundamentals"));
        Screens.answered();

        click(title);
        View categories = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        androidx.recyclerview.widget.RecyclerView second = categories.findViewById(com.evtavan.hy.R.id.rv_second);
        second.scrollToPosition(1);
        layout(second);
        View programming = second.getLayoutManager().findViewByPosition(1);
        assertTrue(Screens.dump(second), Screens.dump(programming).contains("\"Programming\""));
        click(programming);
        click(categories.findViewById(com.evtavan.hy.R.id.tv_sure_select));
        assertTrue(title.getText().toString(), "Programming".contentEquals(title.getText()));
        Screens.until(() -> Screens.dump(courses), () -> Screens.dump(courses).contains("Python Programming from Zero"));
        // each tab's list asks for the new category on its own
        Screens.answered();
        assertFalse(Screens.dump(courses), Screens.dump(courses).contains("Accounting Fundamentals"));
        click(courses.findViewById(com.evtavan.hy.R.id.iv_back));
        assertTrue(courses.isFinishing());
    }

    /** A category without subcategories, chosen in the title's list after one with them, leaves none of the other's rows to tap. */
    @Test
    public void categoryWithoutSubcategoriesShowsNoneOfTheOthers() throws Exception {
        com.google.gson.JsonObject music = new com.google.gson.JsonObject();
        music.addProperty("id", "4");
        music.addProperty("pid", "0");
        music.addProperty("name", "Music");
        music.addProperty("icon", "");
        server.table("categories").add(music);
        Activity cate = categories();
        Screens.until(() -> text(cate.getWindow().getDecorView(), "Career") != null);
        Activity courses = accountingCourses(cate);
        TextView title = screenTitle(courses);
        Screens.until(() -> title.getText().toString(), () -> "Accounting".contentEquals(title.getText()));
        Screens.answered();

        click(title);
        View categories = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        View first = categories.findViewById(com.evtavan.hy.R.id.rv_first);
        View second = categories.findViewById(com.evtavan.hy.R.id.rv_second);
        layout(first);
        layout(second);
        assertTrue(Screens.dump(second), text(second, "Programming") != null);
        click(text(first, "Music"));
        layout(second);
        assertNull(Screens.dump(second), text(second, "Programming"));
        click(categories.findViewById(com.evtavan.hy.R.id.tv_sure_select));
        assertTrue(title.getText().toString(), "Music".contentEquals(title.getText()));
    }

    /** A pull on a category's courses while the server is down ends its spinner, so a later pull loads them again. */
    @Test
    public void failedPullOnCategoryCoursesCanBePulledAgain() throws Exception {
        Activity cate = categories();
        Screens.until(() -> text(cate.getWindow().getDecorView(), "Career") != null);
        Activity courses = accountingCourses(cate);
        View list = ((androidx.fragment.app.FragmentActivity) courses).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.evtavan.hy.ui.fragment.item.SimpleCateCourse0ForCateFragment).findFirst().get().getView().findViewById(com.evtavan.hy.R.id.rv);
        Screens.until(() -> Screens.shownText(list, "Accounting Fundamentals") != null);
        Screens.answered();

        server.stop();
        Screens.pull(list);
        Screens.answered();
        startServer();
        server.find("courses", "courseId", "106").addProperty("title", "Accounting Fundamentals II");
        Screens.pull(list);
        Screens.until(() -> Screens.dump(courses), () -> Screens.shownText(list, "Accounting Fundamentals II") != null);
    }

    /** The category screen the router opens (id "0"). */
    private static Activity categories() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Utils.toActivityByJumppId("0", main);
        return Screens.follow(main);
    }

    /** Career, then its Accounting: the course list that opens. */
    private static Activity accountingCourses(Activity cate) {
        click(text(cate.getWindow().getDecorView(), "Career"));
        Screens.until(() -> text(cate.getWindow().getDecorView(), "Accounting") != null);
        click(text(cate.getWindow().getDecorView(), "Accounting"));
        return Screens.follow(cate);
    }

    /** The screen's own title (its list rows have title views of the same id). */
    static TextView screenTitle(Activity activity) {
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < root.getChildCount(); i++)
            if (root.getChildAt(i).getId() == com.evtavan.hy.R.id.tv_title) return (TextView) root.getChildAt(i);
        return null;
    }

    /** Lays a list of the popup out, as its window would. */
    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
    }

    static TextView text(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the view, or the nearest clickable view holding it (a list row). */
    static void click(View view) {
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        Screens.tap(view);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }
}
