// Stand-in for the NetEase IM SDK (not served by any registry): which team messages raise a notification.
package com.netease.nimlib.sdk.team.constant;

public enum TeamMessageNotifyTypeEnum {
    All(0), Manager(1), Mute(2);

    private final int value;

    TeamMessageNotifyTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
