package com.evtavan.hy.study;

import android.app.Activity;

import com.evtavan.hy.Screens;
import com.evtavan.hy.ui.activity.MainActivity;
import com.evtavan.hy.ui.activity.NewPersonFeeFightActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.AppServer;

import static org.junit.Assert.assertTrue;

/** J27: the new-user free-course challenge. */
@RunWith(RobolectricTestRunner.class)
public class ChallengeTest {
    private AppServer server;

    @Before
    public void start() throws Exception {
        server = AppServer.start();
        Study.login(server);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void challengeShowsItsFreeCourse() {
        MainActivity main = Study.studyTab();
        // as the home page's new-user item opens it for a new user (type 1)
        NewPersonFeeFightActivity.start(main, 1);
        Activity challenge = Screens.follow(main);
        Screens.until(() -> Study.shown(challenge).contains("\"Home Cooking Made Easy\"") && Study.shown(challenge).contains("挑战尚未开启"));
        String shown = Study.shown(challenge);
        assertTrue(shown, shown.contains("\"Home Cooking Made Easy\"") && shown.contains("挑战尚未开启"));
    }
}
