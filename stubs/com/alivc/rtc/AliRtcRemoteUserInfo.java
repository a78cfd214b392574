// Stand-in for AliRTC SDK (not served by any registry): a remote user's canvases.
package com.alivc.rtc;

public class AliRtcRemoteUserInfo {
    private final String userID;
    private AliRtcEngine.AliVideoCanvas cameraCanvas, screenCanvas;

    public AliRtcRemoteUserInfo(String userID) {
        this.userID = userID;
    }

    public String getUserID() { return userID; }

    public AliRtcEngine.AliVideoCanvas getCameraCanvas() { return cameraCanvas; }

    public void setCameraCanvas(AliRtcEngine.AliVideoCanvas canvas) { cameraCanvas = canvas; }

    public AliRtcEngine.AliVideoCanvas getScreenCanvas() { return screenCanvas; }

    public void setScreenCanvas(AliRtcEngine.AliVideoCanvas canvas) { screenCanvas = canvas; }
}
