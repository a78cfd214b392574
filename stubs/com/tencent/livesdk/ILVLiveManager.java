// Stand-in for Tencent iLive live SDK (not served by any registry): going on the mic needs a room, leaving it always succeeds.
package com.tencent.livesdk;

import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.ILiveConstants;
import com.tencent.ilivesdk.core.ILiveRoomManager;

public class ILVLiveManager {

    private static final ILVLiveManager INSTANCE = new ILVLiveManager();

    public static ILVLiveManager getInstance() {
        return INSTANCE;
    }

    public int upToVideoMember(String role, boolean camera, boolean mic, ILiveCallBack<ILVChangeRoleRes> callBack) {
        return ILiveRoomManager.getInstance().changeRole(role, callBack);
    }

    public int downToNorMember(String role, ILiveCallBack<ILVChangeRoleRes> callBack) {
        ILiveConstants.success(callBack, new ILVChangeRoleRes(role));
        return ILiveConstants.NO_ERR;
    }
}
