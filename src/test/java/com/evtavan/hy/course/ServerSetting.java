package com.evtavan.hy.course;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.net.ServerSocket;

import standin.server.AppServer;

/**
 * Picks the stand-in server's port before the first application of the JVM is created: the app
 * reads its bases once (LiveApplication.onCreate), so the setting must be there before any test.
 */
public class ServerSetting implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        if (System.getProperty(AppServer.SETTING) != null) return;
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty(AppServer.SETTING, "http://127.0.0.1:" + socket.getLocalPort());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
