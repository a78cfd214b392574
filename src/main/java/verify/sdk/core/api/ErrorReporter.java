package verify.sdk.core.api;

/** Sends a failed request as a log entry (only when Constants.DEBUG is on). */
final class ErrorReporter {
    private static final ErrorReporter INSTANCE = new ErrorReporter();

    private ErrorReporter() {
    }

    static ErrorReporter getInstance() {
        return INSTANCE;
    }

    void report(String action, boolean success, String errorCode, String errorMsg) {
        new VerifyCore().logCollect(action, success, errorCode, errorMsg);
    }
}
