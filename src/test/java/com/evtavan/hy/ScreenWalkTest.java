package com.evtavan.hy;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.evtavan.hy.ui.activity.CourseInfoActivity;
import com.evtavan.hy.ui.activity.LoginAccountActivity;
import com.evtavan.hy.ui.activity.LoginMainActivity;
import com.evtavan.hy.ui.activity.MainActivity;
import com.evtavan.hy.ui.activity.OrderActivity;
import com.evtavan.hy.ui.activity.OrderSureActivity;
import com.evtavan.hy.ui.activity.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import standin.server.AppServer;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The way in from the start on a phone of 360x740 dp, with real text and picture sizes: each step is
 * a finger's touch at the centre of a control, which must be shown, have a size and lie on the screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class ScreenWalkTest {
    private AppServer server;

    @Before
    public void startServer() throws Exception {
        server = AppServer.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void signInACourseAndTheTabsAreReachedByTouch() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        touch(Screens.dialog().findViewById(R.id.tv_agree));
        LoginMainActivity login = next(splash, LoginMainActivity.class);

        touch(login.findViewById(R.id.account_login));
        LoginAccountActivity account = next(login, LoginAccountActivity.class);
        touch(account.editAccount);
        account.editAccount.setText("bob");
        touch(account.editPassword);
        account.editPassword.setText("bob123");
        touch(account.findViewById(R.id.checkbox));
        touch(account.btnLogin);
        Screens.back(account, login);
        MainActivity main = next(login, MainActivity.class);
        Screens.answered();

        Screens.until(() -> Screens.dump(main), () -> Screens.find(main.findViewById(R.id.banner), android.widget.ImageView.class) != null);
        touch(((ViewGroup) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0)).getChildAt(0));
        CourseInfoActivity course = next(main, CourseInfoActivity.class);
        Screens.answered();
        touch(course.findViewById(R.id.tv_bottom_button));
        next(course, OrderSureActivity.class);

        for (int tab : new int[]{R.id.navigationItem_content2, R.id.navigationItem_content3, R.id.navigationItem_content4}) {
            touch(main.findViewById(tab));
            Screens.answered();
        }
        View orders = Screens.shownText(main.getWindow().getDecorView(), "我的订单");
        while (!orders.hasOnClickListeners()) orders = (View) orders.getParent();
        touch(orders);
        next(main, OrderActivity.class);
    }

    /**
     * Lays the window out at 360x740 dp, checks that the control and the views around it are shown,
     * have a size and lie on the screen, then sends a finger's touch to the window at its centre.
     */
    private static void touch(View view) {
        float density = view.getResources().getDisplayMetrics().density;
        int width = Math.round(360 * density), height = Math.round(740 * density);
        View root = view.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        String where = "\n" + Screens.dump(root);
        if (!view.isShown()) fail(name(view) + " is not shown" + where);
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null)
            if (v.getWidth() <= 0 || v.getHeight() <= 0) fail(name(view) + " sits in " + name(v) + ", which is " + v.getWidth() + "x" + v.getHeight() + where);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (at[0] < 0 || at[1] < 0 || at[0] + view.getWidth() > width || at[1] + view.getHeight() > height)
            fail(name(view) + " at " + at[0] + "," + at[1] + " (" + view.getWidth() + "x" + view.getHeight() + " px) is off the screen of " + width + "x" + height + where);
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        Screens.tapReady(1000);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    private static String name(View view) {
        return view.getId() == View.NO_ID ? view.getClass().getSimpleName() : "#" + view.getResources().getResourceEntryName(view.getId());
    }

    /** The screen of that type that {@code from} starts next (a touch that did not reach its control starts none). */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent[] found = new Intent[1];
        Screens.until(() -> "no " + type.getSimpleName() + " started by " + from.getClass().getSimpleName(), () -> {
            for (Intent next; found[0] == null && (next = shadowOf(from).getNextStartedActivity()) != null; )
                if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) found[0] = next;
            return found[0] != null;
        });
        Activity screen = Screens.launch(found[0]);
        assertTrue(type.isInstance(screen));
        return type.cast(screen);
    }
}
