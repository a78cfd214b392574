package verify.sdk.core.model;

/** A failed verify request: code and message. */
public class ApiError extends Exception {
    public static final int NO_SERVER = 1001;
    public static final int NETWORK = 1002;
    public static final int SERVER = 1003;
    private final int code;

    public ApiError(int code, String message) {
        super(message);
        this.code = code;
    }

    public ApiError(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
