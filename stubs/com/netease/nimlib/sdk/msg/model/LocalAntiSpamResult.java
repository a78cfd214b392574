// Stand-in for the NetEase IM SDK (not served by any registry): result of the local keyword check.
package com.netease.nimlib.sdk.msg.model;

public class LocalAntiSpamResult {
    public static final int NONE = 0;
    public static final int REPLACE = 1;
    public static final int CLIENT_BLOCK = 2;
    public static final int SERVER_BLOCK = 3;
    private final int operator;
    private final String content;

    public LocalAntiSpamResult(int operator, String content) {
        this.operator = operator;
        this.content = content;
    }

    public int getOperator() {
        return operator;
    }

    public String getContent() {
        return content;
    }
}
