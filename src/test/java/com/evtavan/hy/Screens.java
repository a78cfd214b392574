package com.evtavan.hy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import com.evtavan.hy.util.UIUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import okhttp3.Dispatcher;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Test helpers: run a screen, follow the screen it opens, wait for the server's answers, find views, and write out what a screen shows. */
public final class Screens {

    private Screens() {
    }

    /** Starts the activity that {@code from} started next, as the system would, once it has started one (also on a server answer). */
    public static Activity follow(Activity from) {
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        until(() -> "no screen started by " + from.getClass().getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        return launch(shadowOf(from).getNextStartedActivity());
    }

    @SuppressWarnings("unchecked")
    public static Activity launch(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The dialog on top, or null. */
    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** How long a wait for a server answer or a worker thread may take on a slow, busy machine; a wait ends as soon as its condition holds. */
    private static final long LIMIT_MS = 60_000;

    /** Runs the main looper until the condition holds (requests answer on other threads); fails the test when it does not come in time. */
    public static void until(BooleanSupplier condition) {
        until(() -> "", condition);
    }

    /** As {@link #until(BooleanSupplier)}; a failure also tells what {@code shown} gives then (what the screen shows). */
    public static void until(Supplier<String> shown, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + LIMIT_MS;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out after " + LIMIT_MS / 1000 + " s\n" + shown.get());
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * Runs the main looper until every request sent through the app's HTTP client has been
     * answered and its answer handled: what a check that an answer changed nothing rests on. Each
     * test's end waits for it too: the next test's start runs the main looper before the app's
     * environment is set up, and a late answer handled there (a screen of this test laid out with
     * it) fails that start.
     */
    public static void answered() {
        Dispatcher calls = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        until(() -> {
            ShadowLooper.idleMainLooper();
            return calls.runningCallsCount() == 0 && calls.queuedCallsCount() == 0;
        });
    }

    /** Waits until the app takes a tap again: its own guard drops a tap that comes within {@code ms} (of real time) of the last one it took. */
    public static void tapReady(int ms) {
        until(() -> System.currentTimeMillis() - (long) ReflectionHelpers.getStaticField(UIUtils.class, "sLastClickTime") >= ms);
    }

    /**
     * A finger's tap: lays the view's window out at a phone's size (360x740 dp) and at the tests'
     * screen size, and fails unless the view and every view around it are shown with a width and a
     * height at both; then taps it. Bound clicks take one tap a frame: the frame that re-enables
     * them is let pass, also when an earlier test ended before its frame ran. A row of a list takes
     * the tap as the list's item click, or as a touch on a list that may listen to touches.
     */
    public static View tap(View view) {
        view = atBothSizes(view);
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        if (!view.hasOnClickListeners() && view.getParent() instanceof android.widget.AdapterView) {
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) view.getParent();
            int at = list.getPositionForView(view);
            list.performItemClick(view, at, list.getItemIdAtPosition(at));
        } else if (view.getParent() instanceof androidx.recyclerview.widget.RecyclerView) {
            // a row of a list that may listen to touches: a finger's touch down and up at the row's centre
            View list = (View) view.getParent();
            float x = view.getLeft() + view.getWidth() / 2f, y = view.getTop() + view.getHeight() / 2f;
            long t = android.os.SystemClock.uptimeMillis();
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        } else {
            view.performClick();
        }
        ShadowLooper.idleMainLooper();
        return view;
    }

    /**
     * A finger's downward drag (a pull) of 120 dp from near the top of the view, after the same
     * checks as a tap and once the frames have ended the scrolls in progress (a page that slides
     * in); the window gets the touches as the system sends them, so the views around the view may
     * take the drag.
     */
    public static View pull(View view) {
        for (int frame = 0; frame < 100 && scrolled(view.getRootView()); frame++) ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
        atBothSizes(view);
        android.util.DisplayMetrics screen = view.getResources().getDisplayMetrics();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + Math.min(view.getHeight() / 4f, 16 * screen.density);
        long t = android.os.SystemClock.uptimeMillis();
        View root = view.getRootView();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 12; step++)
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 16 * step, android.view.MotionEvent.ACTION_MOVE, x, y + step * 10 * screen.density, 0));
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 16 * 13, android.view.MotionEvent.ACTION_UP, x, y + 120 * screen.density, 0));
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        // the frames after the lift draw the window, which ends its views' due animations as the system's drawing does
        for (int frame = 0; frame < 30; frame++) {
            ReflectionHelpers.setField(ReflectionHelpers.getField(root, "mAttachInfo"), "mDrawingTime", android.os.SystemClock.uptimeMillis());
            root.draw(canvas);
            org.robolectric.shadows.ShadowSystemClock.advanceBy(16, TimeUnit.MILLISECONDS);
        }
        ShadowLooper.idleMainLooper();
        return view;
    }

    /** Moves on the scrolls in progress of the view and those in it, as a drawn frame does; true when one moved. */
    private static boolean scrolled(View view) {
        int x = view.getScrollX(), y = view.getScrollY();
        view.computeScroll();
        boolean moved = x != view.getScrollX() || y != view.getScrollY();
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) moved |= scrolled(((ViewGroup) view).getChildAt(i));
        return moved;
    }

    /** Taps the list's row at that position, scrolled into view first as a finger would. */
    public static View tapRow(android.widget.AdapterView<?> list, int position) {
        list.setSelection(position);
        android.util.DisplayMetrics screen = list.getResources().getDisplayMetrics();
        layOut(list, Math.round(360 * screen.density), Math.round(740 * screen.density));
        return tap(list.getChildAt(position - list.getFirstVisiblePosition()));
    }

    /** Taps the view that answers a tap on the shown text (the text's own view, one around it, or its list row). */
    public static View tap(View root, String text) {
        View view = shownText(root, text);
        if (view == null) fail(text + " is not shown\n" + dump(root));
        while (!view.hasOnClickListeners() && !(view.getParent() instanceof android.widget.AdapterView) && !(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            if (!(view.getParent() instanceof View)) fail(text + " is not tappable");
            view = (View) view.getParent();
        }
        return tap(view);
    }

    /** The shown text view that reads exactly so, or null. */
    public static TextView shownText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) return (TextView) view;
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = shownText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The view's window laid out and checked at a phone's size (360x740 dp), then at the tests' screen size; gives the view then. */
    private static View atBothSizes(View view) {
        android.util.DisplayMetrics screen = view.getResources().getDisplayMetrics();
        view = layOut(view, Math.round(360 * screen.density), Math.round(740 * screen.density));
        return layOut(view, screen.widthPixels, screen.heightPixels);
    }

    /**
     * Measures and lays out the view's window as the system would at that screen size, then checks
     * the view and its parents; gives the row's view then, as a list may make a new one on a layout.
     */
    static View layOut(View view, int width, int height) {
        android.widget.AdapterView<?> list = view.getParent() instanceof android.widget.AdapterView ? (android.widget.AdapterView<?>) view.getParent() : null;
        int row = list == null ? 0 : list.getPositionForView(view);
        View root = view.getRootView();
        ViewGroup.LayoutParams params = root.getLayoutParams();
        root.measure(spec(params == null ? -1 : params.width, width), spec(params == null ? -1 : params.height, height));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        if (list != null && view.getParent() != list) view = list.getChildAt(row - list.getFirstVisiblePosition());
        String where = " at " + width + "x" + height + " px\n" + dump(root);
        if (view == null || !view.isShown()) fail((view == null ? "row " + row : name(view)) + " is not shown" + where);
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null)
            if (v.getWidth() <= 0 || v.getHeight() <= 0) fail(name(view) + (v == view ? "" : " sits in " + name(v) + ", which") + " is " + v.getWidth() + "x" + v.getHeight() + where);
        return view;
    }

    private static int spec(int size, int screen) {
        if (size == ViewGroup.LayoutParams.MATCH_PARENT) return View.MeasureSpec.makeMeasureSpec(screen, View.MeasureSpec.EXACTLY);
        if (size == ViewGroup.LayoutParams.WRAP_CONTENT) return View.MeasureSpec.makeMeasureSpec(screen, View.MeasureSpec.AT_MOST);
        return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
    }

    static String name(View view) {
        try {
            return view.getId() == View.NO_ID ? view.getClass().getSimpleName() : "#" + view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return view.getClass().getSimpleName();
        }
    }

    /**
     * Waits for {@code from} to start a screen of that type and launches it. Screens of earlier
     * tests that are still running may start others meanwhile (a forced logout): those are passed over.
     */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent[] found = new Intent[1];
        until(() -> "no " + type.getSimpleName() + " started by " + from.getClass().getSimpleName(), () -> {
            for (Intent next; found[0] == null && (next = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) found[0] = next;
            }
            return found[0] != null;
        });
        return type.cast(launch(found[0]));
    }

    /** Waits for the child to finish and gives its result to the parent, as the system would. */
    public static void back(Activity child, Activity parent) {
        until(child::isFinishing);
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    /** The text of the latest toast, or "" (the app's toasts may carry their own view: then the texts of that view). */
    public static String toastText() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        return toast == null ? "" : toast.getView() == null ? ShadowToast.getTextOfLatestToast() : dump(toast.getView());
    }

    /** The first view of that type in the tree, or null. */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        return null;
    }

    /** The visible texts of a view tree, one per line, indented by depth, with class and id. */
    public static String dump(View view) {
        StringBuilder out = new StringBuilder();
        dump(view, 0, out);
        return out.toString();
    }

    public static String dump(Activity activity) {
        return "== " + activity.getClass().getSimpleName() + "\n" + dump(activity.getWindow().getDecorView());
    }

    private static void dump(View view, int depth, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                id = " #" + view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException ignored) {
            }
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        for (int i = 0; i < depth; i++) out.append("  ");
        out.append(view.getClass().getSimpleName()).append(id).append(text).append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) dump(group.getChildAt(i), depth + 1, out);
        }
    }

    /** A tap on a link to url in the page's main frame, as the web view hands it to its client. */
    public static WebResourceRequest link(String url) {
        return new WebResourceRequest() {
            @Override public Uri getUrl() { return Uri.parse(url); }
            @Override public boolean isForMainFrame() { return true; }
            @Override public boolean isRedirect() { return false; }
            @Override public boolean hasGesture() { return true; }
            @Override public String getMethod() { return "GET"; }
            @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }
}
