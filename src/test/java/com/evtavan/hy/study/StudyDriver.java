package com.evtavan.hy.study;

import android.app.Activity;

import com.evtavan.hy.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;

import standin.server.AppServer;

@RunWith(Study.Runner.class)
public class StudyDriver {
    @Test
    public void drive() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        AppServer server = AppServer.start();
        Study.login(server);
        Activity main = Study.studyTab();
        System.out.println(Screens.dump(main));
        server.stop();
    }
}
