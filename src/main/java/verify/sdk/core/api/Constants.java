package verify.sdk.core.api;

final class Constants {
    /** Whether request logs are sent to the server (logCollect). */
    static boolean DEBUG = false;
    static final String BASE_URL_PROPERTY = "verify.sdk.base";

    private Constants() {
    }
}
