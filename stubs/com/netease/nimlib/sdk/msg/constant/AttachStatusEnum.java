// Stand-in for the NetEase IM SDK (not served by any registry): attachment transfer states.
package com.netease.nimlib.sdk.msg.constant;

public enum AttachStatusEnum {
    def(0), transferring(1), transferred(2), fail(3);

    private final int value;

    AttachStatusEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
