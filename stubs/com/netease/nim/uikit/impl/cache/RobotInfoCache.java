// Stand-in for NetEase NIM UIKit (not served by any registry): robot accounts (none exist here).
package com.netease.nim.uikit.impl.cache;

import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

public class RobotInfoCache {
    private static final RobotInfoCache INSTANCE = new RobotInfoCache();
    private final Map<String, UserInfo> robots = new HashMap<>();

    public static RobotInfoCache getInstance() {
        return INSTANCE;
    }

    public UserInfo getRobotByAccount(String account) {
        return robots.get(account);
    }

    public void clear() {
        robots.clear();
    }
}
