// Stand-in for the NetEase IM SDK (not served by any registry): system message handling states.
package com.netease.nimlib.sdk.msg.constant;

public enum SystemMessageStatus {
    init(0), passed(1), declined(2), ignored(3), expired(4), extension1(5), extension2(6), extension3(7),
    extension4(8), extension5(9);

    private final int value;

    SystemMessageStatus(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
