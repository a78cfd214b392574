package verify.sdk.core.api;

final class UrlProvider {
    private UrlProvider() {
    }

    /** Base url of the verify server (from the "verify.sdk.base" property; "" when none is set). */
    static String getBaseUrl(int env) {
        String base = System.getProperty(Constants.BASE_URL_PROPERTY, "");
        return base.isEmpty() || base.endsWith("/") ? base : base + "/";
    }
}
