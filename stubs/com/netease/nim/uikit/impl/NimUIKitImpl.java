// Stand-in for NetEase NIM UIKit (not served by any registry): the kit's registered listeners and filters.
package com.netease.nim.uikit.impl;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionEventListener;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class NimUIKitImpl {

    public interface MsgRevokeFilter {
        boolean shouldIgnore(IMMessage message);
    }

    private static MsgRevokeFilter msgRevokeFilter = new MsgRevokeFilter() {
        @Override
        public boolean shouldIgnore(IMMessage message) {
            return false;
        }
    };

    public static MsgRevokeFilter getMsgRevokeFilter() {
        return msgRevokeFilter;
    }

    public static void setMsgRevokeFilter(MsgRevokeFilter filter) {
        if (filter != null) msgRevokeFilter = filter;
    }

    public static SessionEventListener getSessionListener() {
        return NimUIKit.getSessionListener();
    }
}
