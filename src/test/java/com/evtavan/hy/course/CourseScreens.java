package com.evtavan.hy.course;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtavan.hy.Screens;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.UIUtils;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import standin.server.AppServer;

import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the course tests: a running server, a signed-in user, waiting for answers, finding views. A tall screen keeps whole lists in view. */
@org.robolectric.annotation.Config(qualifiers = "h3000dp")
public abstract class CourseScreens {
    protected AppServer server;
    protected final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        server = AppServer.start();
        SPUtils.saveConfigInt("user_agreement_info", 1);
    }

    private final java.util.List<org.robolectric.android.controller.ActivityController<?>> mains = new java.util.ArrayList<>();

    @After
    public void stopServer() {
        Screens.answered();
        for (org.robolectric.android.controller.ActivityController<?> c : mains)
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
            }
        org.greenrobot.eventbus.EventBus.getDefault().removeAllStickyEvents();
        server.stop();
    }

    protected void signIn(String uid) {
        server.find("users", "uid", uid).addProperty("token", "token-" + uid);
        SPUtils.saveString("token", "token-" + uid);
        com.netease.nim.uikit.api.SPUtils.setBoolean(UIUtils.getContext(), "is_login", true);
    }

    protected static boolean shows(Activity activity, String text) {
        return find(frame(activity), text) != null;
    }

    /** Waits until the screen shows the text (as its server's answer lands). */
    protected static void waitForText(Activity activity, String text) {
        Screens.until(() -> Screens.dump(activity), () -> shows(activity, text));
    }

    /** Whether the latest toast (plain or with the toast library's own view) shows the text. */
    protected static boolean toastShows(String text) {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) return false;
        String plain = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        return plain != null && plain.contains(text) || toast.getView() != null && find(toast.getView(), text) != null;
    }

    /** Lays the screen out once more, as a frame would, so lists filled since then show their items. */
    protected static View frame(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        int w = decor.getWidth(), h = decor.getHeight();
        forceLayout(decor);
        decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, w, h);
        return decor;
    }

    private static void forceLayout(View view) {
        view.forceLayout();
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) forceLayout(((ViewGroup) view).getChildAt(i));
    }

    /** The visible text view whose text contains the given text, or null. */
    protected static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return (TextView) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** Clicks the text, or the nearest enclosing view that handles clicks. */
    protected static void click(Activity activity, String text) {
        View view = find(frame(activity), text);
        if (view == null) throw new AssertionError("not shown: " + text + "\n" + Screens.dump(activity));
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) view = (View) view.getParent();
        Screens.tap(view);
    }

    /** Clicks the view with that id in the list item (or group) that shows the text. */
    protected static void click(Activity activity, String text, int id) {
        View view = find(frame(activity), text);
        if (view == null) throw new AssertionError("not shown: " + text + "\n" + Screens.dump(activity));
        while (view.findViewById(id) == null && view.getParent() instanceof View) view = (View) view.getParent();
        Screens.tap(view.findViewById(id));
    }

    /** Taps the list item that shows the text, as a finger would (for lists that listen to touches). */
    protected static void tap(Activity activity, String text) {
        View item = find(frame(activity), text);
        if (item == null) throw new AssertionError("not shown: " + text + "\n" + Screens.dump(activity));
        while (!(item.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) item = (View) item.getParent();
        Screens.tap(item);
    }

    /** The screen the app opens for a signed-in user. */
    protected Activity main(String uid) {
        signIn(uid);
        org.robolectric.android.controller.ActivityController<?> c = org.robolectric.Robolectric.buildActivity(com.evtavan.hy.ui.activity.MainActivity.class).setup();
        mains.add(c);
        Activity main = (Activity) c.get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return main;
    }

    /** Waits for {@code from} (or the application) to start a screen, and launches it. */
    protected static Activity next(android.content.Context from) {
        Screens.until(() -> shadowOf((android.content.ContextWrapper) from).peekNextStartedActivity() != null);
        return Screens.launch(shadowOf((android.content.ContextWrapper) from).getNextStartedActivity());
    }
}
