package com.evtavan.hy;

import android.app.Activity;
import android.app.Dialog;

import com.evtavan.hy.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.AppServer;

/**
 * The start command (README): runs the launcher activity with the real application against the
 * stand-in server and prints each screen it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        AppServer server = AppServer.start();
        try {
            Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            System.out.println(Screens.dump(splash));
            Dialog agreement = Screens.dialog();
            if (agreement != null) {
                System.out.println("== dialog " + agreement.getClass().getSimpleName() + "\n"
                        + Screens.dump(agreement.getWindow().getDecorView()));
                Screens.tap(agreement.findViewById(R.id.tv_agree));
                System.out.println("(agreed)");
            }
            System.out.println(Screens.dump(Screens.follow(splash)));
        } finally {
            server.stop();
        }
    }
}
