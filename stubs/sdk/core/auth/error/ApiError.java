// Stand-in for the one-key-login vendor core (not served by any registry): an SDK error with a code.
package sdk.core.auth.error;

public class ApiError extends Exception {
    public static final int UNSUPPORTED = -1;
    private final int code;

    public ApiError(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
