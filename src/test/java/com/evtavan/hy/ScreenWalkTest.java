package com.evtavan.hy;

import android.app.Activity;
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

import static org.junit.Assert.fail;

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
        Screens.answered();
        server.stop();
    }

    @Test
    public void signInACourseAndTheTabsAreReachedByTouch() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        touch(Screens.dialog().findViewById(R.id.tv_agree));
        LoginMainActivity login = Screens.next(splash, LoginMainActivity.class);

        touch(login.findViewById(R.id.account_login));
        LoginAccountActivity account = Screens.next(login, LoginAccountActivity.class);
        touch(account.editAccount);
        account.editAccount.setText("bob");
        touch(account.editPassword);
        account.editPassword.setText("bob123");
        touch(account.findViewById(R.id.checkbox));
        touch(account.btnLogin);
        Screens.back(account, login);
        MainActivity main = Screens.next(login, MainActivity.class);
        Screens.answered();

        Screens.until(() -> Screens.dump(main), () -> Screens.find(main.findViewById(R.id.banner), android.widget.ImageView.class) != null);
        touch(((ViewGroup) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0)).getChildAt(0));
        CourseInfoActivity course = Screens.next(main, CourseInfoActivity.class);
        Screens.answered();
        touch(course.findViewById(R.id.tv_bottom_button));
        Screens.next(course, OrderSureActivity.class);

        for (int tab : new int[]{R.id.navigationItem_content2, R.id.navigationItem_content3, R.id.navigationItem_content4}) {
            touch(main.findViewById(tab));
            Screens.answered();
        }
        View orders = Screens.shownText(main.getWindow().getDecorView(), "我的订单");
        while (!orders.hasOnClickListeners()) orders = (View) orders.getParent();
        touch(orders);
        Screens.next(main, OrderActivity.class);
    }

    /**
     * Lays the window out at 360x740 dp and checks the control as {@link Screens#tap} does, checks
     * that it lies on the screen, then sends a finger's touch to the window at its centre.
     */
    private static void touch(View view) {
        float density = view.getResources().getDisplayMetrics().density;
        int width = Math.round(360 * density), height = Math.round(740 * density);
        view = Screens.layOut(view, width, height);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (at[0] < 0 || at[1] < 0 || at[0] + view.getWidth() > width || at[1] + view.getHeight() > height)
            fail(Screens.name(view) + " at " + at[0] + "," + at[1] + " (" + view.getWidth() + "x" + view.getHeight() + " px) is off the screen of " + width + "x" + height + "\n" + Screens.dump(view.getRootView()));
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        Screens.tapReady(1000);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        View root = view.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }
}
