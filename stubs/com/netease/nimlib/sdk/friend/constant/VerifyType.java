// Stand-in for the NetEase IM SDK (not served by any registry): how a friend request is made.
package com.netease.nimlib.sdk.friend.constant;

public enum VerifyType {
    DIRECT_ADD((byte) 1), VERIFY_REQUEST((byte) 2);

    private final byte value;

    VerifyType(byte value) {
        this.value = value;
    }

    public byte getValue() {
        return value;
    }
}
