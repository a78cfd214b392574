// Stand-in for Tencent iLive SDK (not served by any registry): room state; joining reports "not supported" since no AV engine exists here.
package com.tencent.ilivesdk.core;

import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.ILiveConstants;
import com.tencent.ilivesdk.data.ILivePushRes;
import com.tencent.ilivesdk.view.AVRootView;

public class ILiveRoomManager {

    private static final ILiveRoomManager INSTANCE = new ILiveRoomManager();
    private AVRootView rootView;
    private int roomId;
    private boolean speakerOn = true;

    public static ILiveRoomManager getInstance() {
        return INSTANCE;
    }

    public int initAvRootView(AVRootView view) {
        rootView = view;
        return ILiveConstants.NO_ERR;
    }

    public int joinRoom(int roomId, ILiveRoomOption option, ILiveCallBack callBack) {
        if (!ILiveLoginManager.getInstance().isLogin()) {
            ILiveConstants.error(callBack, ILiveConstants.ERR_NOT_LOGIN, "not logged in");
            return ILiveConstants.ERR_NOT_LOGIN;
        }
        ILiveConstants.error(callBack, ILiveConstants.ERR_NOT_SUPPORTED, "audio/video room not supported");
        return ILiveConstants.ERR_NOT_SUPPORTED;
    }

    public boolean isEnterRoom() {
        return roomId != 0;
    }

    public int getRoomId() {
        return roomId;
    }

    public int quitRoom(ILiveCallBack callBack) {
        roomId = 0;
        ILiveConstants.success(callBack, null);
        return ILiveConstants.NO_ERR;
    }

    public int exitRoom(ILiveCallBack callBack) {
        return quitRoom(callBack);
    }

    public int changeRole(String role, ILiveCallBack callBack) {
        return notInRoom(callBack);
    }

    public int startPushStream(ILivePushOption option, ILiveCallBack<ILivePushRes> callBack) {
        return notInRoom(callBack);
    }

    public int stopPushStream(long chnlId, ILiveCallBack callBack) {
        ILiveConstants.success(callBack, null);
        return ILiveConstants.NO_ERR;
    }

    public int enableSpeaker(boolean enable) {
        speakerOn = enable;
        return ILiveConstants.NO_ERR;
    }

    public boolean isSpeakerOn() {
        return speakerOn;
    }

    public void onDestory() {
        roomId = 0;
        rootView = null;
    }

    private int notInRoom(ILiveCallBack<?> callBack) {
        ILiveConstants.error(callBack, ILiveConstants.ERR_NOT_SUPPORTED, "not in an audio/video room");
        return ILiveConstants.ERR_NOT_SUPPORTED;
    }
}
