// Stand-in for Tencent iLive SDK (not served by any registry): keeps the signed-in iLive identity locally.
package com.tencent.ilivesdk.core;

import android.text.TextUtils;

import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.ILiveConstants;

public class ILiveLoginManager {

    public interface TILVBStatusListener {
        void onForceOffline(int error, String message);
    }

    private static final ILiveLoginManager INSTANCE = new ILiveLoginManager();
    private String myUserId;
    private TILVBStatusListener statusListener;

    public static ILiveLoginManager getInstance() {
        return INSTANCE;
    }

    public int iLiveLogin(String userId, String userSig, ILiveCallBack callBack) {
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(userSig)) {
            ILiveConstants.error(callBack, ILiveConstants.ERR_INVALID_PARAM, "empty user id or sig");
            return ILiveConstants.ERR_INVALID_PARAM;
        }
        myUserId = userId;
        ILiveConstants.success(callBack, null);
        return ILiveConstants.NO_ERR;
    }

    public int iLiveLogout() {
        return iLiveLogout(null);
    }

    public int iLiveLogout(ILiveCallBack callBack) {
        myUserId = null;
        ILiveRoomManager.getInstance().onDestory();
        ILiveConstants.success(callBack, null);
        return ILiveConstants.NO_ERR;
    }

    public boolean isLogin() {
        return myUserId != null;
    }

    public String getMyUserId() {
        return myUserId;
    }

    public void setUserStatusListener(TILVBStatusListener listener) {
        statusListener = listener;
    }

    public TILVBStatusListener getUserStatusListener() {
        return statusListener;
    }
}
