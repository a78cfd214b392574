// Stand-in for NetEase NIM UIKit (not served by any registry): friend accounts known in this process.
package com.netease.nim.uikit.impl.cache;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class FriendDataCache {
    private static final FriendDataCache INSTANCE = new FriendDataCache();
    private final Set<String> friends = Collections.synchronizedSet(new HashSet<String>());

    public static FriendDataCache getInstance() {
        return INSTANCE;
    }

    public void addFriend(String account) {
        friends.add(account);
    }

    public boolean isMyFriend(String account) {
        return friends.contains(account);
    }

    public void buildCache() {
        friends.addAll(NIMClient.getService(FriendService.class).getFriendAccounts());
    }

    public void clear() {
        friends.clear();
    }
}
