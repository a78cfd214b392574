package com.evtavan.hy.study;

import android.app.Activity;

import com.evtavan.hy.R;
import com.evtavan.hy.ui.activity.MainActivity;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.UIUtils;

import org.robolectric.Robolectric;

import standin.server.AppServer;

/** Helpers of the study tests: a logged-in user, the main screen, waiting for the server's answers. */
final class Study {

    private Study() {
    }

    /** Logs Alice (10001) in, as a stored login does. */
    static void login(AppServer server) {
        server.find("users", "uid", "10001").addProperty("token", "t1");
        SPUtils.saveString("token", "t1");
        SPUtils.saveConfigInt("user_agreement_info", 1);
        com.netease.nim.uikit.api.SPUtils.setBoolean(UIUtils.getContext(), "is_login", true);
    }

    /** The main screen with the study tab chosen by its bottom button, once the tab's answers have come. */
    static MainActivity studyTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        com.evtavan.hy.Screens.tap(main.findViewById(R.id.navigationItem_content2));
        com.evtavan.hy.Screens.answered();
        return main;
    }

    static String text(Activity activity, int id) {
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts the screen shows, joined. */
    static String shown(Activity activity) {
        return com.evtavan.hy.Screens.dump(activity);
    }
}
