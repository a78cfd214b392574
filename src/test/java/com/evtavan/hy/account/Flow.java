package com.evtavan.hy.account;

import android.app.Activity;

import com.evtavan.hy.Screens;
import com.evtavan.hy.ui.activity.SplashActivity;
import com.evtavan.hy.util.SPUtils;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.server.AppServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the account tests: reach the login screen, wait for the server, hand results back. */
final class Flow {

    private Flow() {
    }

    /** Splash with the agreement already given: the screen it opens (login or main). */
    static Activity start() {
        // A fresh launch: no sticky events left on the bus by the screens of earlier tests.
        org.greenrobot.eventbus.EventBus.getDefault().removeAllStickyEvents();
        SPUtils.saveConfigInt("user_agreement_info", 1);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        return Screens.follow(splash);
    }

    /** A stored login of that user (as after an earlier sign-in), then the start: MainActivity. */
    static Activity startAs(AppServer server, String account) {
        server.find("users", "account", account).addProperty("token", account + "-token");
        SPUtils.saveString("token", account + "-token");
        com.netease.nim.uikit.api.SPUtils.setBoolean(com.evtavan.hy.util.UIUtils.getContext(), "is_login", true);
        return start();
    }

    /** MainActivity's mine tab, opened by its bottom button; callers wait for what it loads. */
    static com.evtavan.hy.ui.fragment.MineFragment mineTab(Activity main) {
        click(main.findViewById(com.evtavan.hy.R.id.navigationItem_content4));
        com.evtavan.hy.ui.fragment.MineFragment mine = (com.evtavan.hy.ui.fragment.MineFragment)
                ((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("mine");
        return mine;
    }

    /** The mine tab's entry of that title, once the server's entries are shown. */
    static android.widget.TextView entry(com.evtavan.hy.ui.fragment.MineFragment mine, int list, String title) {
        android.view.View root = mine.getView().findViewById(list);
        android.widget.TextView[] found = new android.widget.TextView[1];
        Screens.until(() -> (found[0] = find(root, title)) != null);
        return found[0];
    }

    /** The text view that reads exactly so, or null. */
    static android.widget.TextView find(android.view.View view, String text) {
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) return (android.widget.TextView) view;
        if (view instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            android.widget.TextView found = find(((android.view.ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps the mine tab's entry where a finger would (the view around its title that answers the tap): the screen it opens. */
    static <T extends Activity> T open(Activity main, com.evtavan.hy.ui.fragment.MineFragment mine, int list, String title, Class<T> screen) {
        android.view.View tapped = entry(mine, list, title);
        while (!tapped.hasOnClickListeners()) {
            android.view.ViewParent parent = tapped.getParent();
            assertTrue(title + " is not tappable", parent instanceof android.view.View);
            tapped = (android.view.View) parent;
        }
        click(tapped);
        return next(main, screen);
    }

    /** A finger's tap, through {@link Screens#tap(android.view.View)}. */
    static void click(android.view.View view) {
        Screens.tap(view);
    }

    /**
     * Login screens of earlier tests are never destroyed here, so their WeChat helpers stay on the
     * bus and would also answer a WeChat code: take them off.
     */
    @SuppressWarnings("unchecked")
    static void dropLoginHelpersOnTheBus() {
        try {
            java.lang.reflect.Field field = org.greenrobot.eventbus.EventBus.class.getDeclaredField("typesBySubscriber");
            field.setAccessible(true);
            java.util.Map<Object, ?> subscribers = (java.util.Map<Object, ?>) field.get(org.greenrobot.eventbus.EventBus.getDefault());
            for (Object subscriber : new java.util.ArrayList<>(subscribers.keySet())) {
                if (subscriber instanceof com.evtavan.hy.util.WxQqLoginHelper) org.greenrobot.eventbus.EventBus.getDefault().unregister(subscriber);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Puts the focus in a field, as typing into it does (Robolectric keeps the activity's focus apart). */
    static void focus(Activity activity, android.view.View field) {
        field.requestFocus();
        shadowOf(activity).setCurrentFocus(field);
    }

    /** The screen of that type that {@code from} starts next, through {@link Screens#next}. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        return Screens.next(from, type);
    }

    /** Runs the action, waits for the toast it shows and returns its text. */
    static String toast(Runnable action) {
        ShadowToast.reset();
        action.run();
        Screens.until(() -> ShadowToast.shownToastCount() > 0);
        String text = ShadowToast.getTextOfLatestToast();
        return text != null ? text : texts(ShadowToast.getLatestToast().getView());
    }

    /** The texts in a view (a toast with its own view). */
    private static String texts(android.view.View view) {
        if (view instanceof android.widget.TextView) return ((android.widget.TextView) view).getText().toString();
        StringBuilder out = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) out.append(texts(group.getChildAt(i)));
        }
        return out.toString();
    }

    /** The code the server issued to a phone. */
    static String code(AppServer server, String phone) {
        Screens.until(() -> server.find("codes", "phone", phone) != null);
        return server.find("codes", "phone", phone).get("code").getAsString();
    }
}
