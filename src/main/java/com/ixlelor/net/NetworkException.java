package com.ixlelor.net;

public class NetworkException extends Exception {
    private final int errorCode;
    private String action = "";
    private String controller = "";

    public NetworkException(int errorCode) {
        this(errorCode, defaultMessage(errorCode));
    }

    public NetworkException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    private static String defaultMessage(int code) {
        switch (code) {
            case 1001:
                return "response parse error";
            case 1005:
                return "network io error";
            case 1006:
                return "network timeout";
            case 1007:
                return "unknown host";
            default:
                return "network error " + code;
        }
    }

    public int getErrorCode() {
        return errorCode;
    }

    public NetworkException setActionAndController(String action, String controller) {
        this.action = action == null ? "" : action;
        this.controller = controller == null ? "" : controller;
        return this;
    }

    public String getActionAndController() {
        return action.isEmpty() && controller.isEmpty() ? "" : " (" + action + "/" + controller + ")";
    }

    @Override
    public String getMessage() {
        String msg = super.getMessage();
        return msg == null ? "" : msg;
    }
}
