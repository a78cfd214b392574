// Stand-in for Tencent iLive SDK (not served by any registry): join-room options builder.
package com.tencent.ilivesdk.core;

import com.tencent.ilivesdk.ILiveMemStatusLisenter;

public class ILiveRoomOption<T> {

    public interface onRoomDisconnectListener {
        void onRoomDisconnect(int errCode, String errMsg);
    }

    private final String hostId;
    private boolean autoCamera, autoMic, autoRender, imSupport = true;
    private String controlRole;
    private int videoMode, videoRecvMode;
    private long authBits;
    private ILiveMemStatusLisenter memberStatusListener;
    private onRoomDisconnectListener disconnectListener;

    public ILiveRoomOption(String hostId) {
        this.hostId = hostId;
    }

    public ILiveRoomOption<T> autoCamera(boolean enable) { autoCamera = enable; return this; }

    public ILiveRoomOption<T> autoMic(boolean enable) { autoMic = enable; return this; }

    public ILiveRoomOption<T> autoRender(boolean enable) { autoRender = enable; return this; }

    public ILiveRoomOption<T> imsupport(boolean enable) { imSupport = enable; return this; }

    public ILiveRoomOption<T> controlRole(String role) { controlRole = role; return this; }

    public ILiveRoomOption<T> videoMode(int mode) { videoMode = mode; return this; }

    public ILiveRoomOption<T> videoRecvMode(int mode) { videoRecvMode = mode; return this; }

    public ILiveRoomOption<T> authBits(long bits) { authBits = bits; return this; }

    public ILiveRoomOption<T> setRoomMemberStatusLisenter(ILiveMemStatusLisenter l) { memberStatusListener = l; return this; }

    public ILiveRoomOption<T> roomDisconnectListener(onRoomDisconnectListener l) { disconnectListener = l; return this; }

    public String getHostId() { return hostId; }

    public String getControlRole() { return controlRole; }

    public ILiveMemStatusLisenter getMemberStatusListener() { return memberStatusListener; }

    public onRoomDisconnectListener getRoomDisconnectListener() { return disconnectListener; }
}
