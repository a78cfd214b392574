package com.ixlelor.net.core;

/** Pay-SDK server: the host comes from the system property "ixlelor.server.domain" when set. */
public final class ServerConfig {
    public static final int ENV_PRODUCTION = 0;
    public static final int ENV_TEST = 1;
    private static final String DEFAULT_DOMAIN = "paysdk.ixlelor.com";

    private ServerConfig() {
    }

    public static String getDomain() {
        return System.getProperty("ixlelor.server.domain", DEFAULT_DOMAIN);
    }

    public static String getServerUrl(int env) {
        String domain = getDomain();
        if (domain.startsWith("http://") || domain.startsWith("https://")) {
            return domain.endsWith("/") ? domain : domain + "/";
        }
        return (env == ENV_TEST ? "http://test." : "https://") + domain + "/";
    }
}
