package verify.sdk.core.support;

/** Log entries kept after a failed send, to be sent with the next log. */
public final class ResponseHolder {
    private static volatile Object pending;

    private ResponseHolder() {
    }

    public static void set(Object value) {
        pending = value;
    }

    public static Object get() {
        return pending;
    }
}
