package com.ixlelor.net.core;

import com.renlerio.common.config.AppConfig;

/** Pay-SDK server: follows the app's one server setting (AppConfig, system property "app.server"), under "fql/". */
public final class ServerConfig {
    public static final int ENV_PRODUCTION = 0;
    public static final int ENV_TEST = 1;

    private ServerConfig() {
    }

    /** Host (and port) of the app's server. */
    public static String getDomain() {
        return AppConfig.server.replaceFirst("^https?://", "");
    }

    public static String getServerUrl(int env) {
        return AppConfig.server + "/fql/";
    }
}
