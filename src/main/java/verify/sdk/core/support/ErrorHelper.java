package verify.sdk.core.support;

import verify.sdk.core.model.ApiError;

public final class ErrorHelper {
    private ErrorHelper() {
    }

    public static String getErrorCode(ApiError error) {
        return error == null ? "" : String.valueOf(error.getCode());
    }

    public static String getErrorMessage(ApiError error) {
        return error == null || error.getMessage() == null ? "" : error.getMessage();
    }

    public static String describe(ApiError error) {
        if (error == null) {
            return "unknown error";
        }
        Throwable cause = error.getCause();
        return "[" + error.getCode() + "] " + getErrorMessage(error) + (cause == null ? "" : " (" + cause + ")");
    }
}
