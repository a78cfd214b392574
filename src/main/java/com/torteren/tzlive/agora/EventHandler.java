package com.torteren.tzlive.agora;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.models.UserInfo;

/**
 * Engine callbacks that AgoraEventHandler hands on to each registered receiver.
 */
public interface EventHandler {

    void onWarning(int warn);

    void onError(int errorCode);

    void onClientRoleChanged(int oldRole, int newRole);

    void onJoinChannelSuccess(String channel, int uid, int elapsed);

    void onFirstLocalAudioFrame(int elapsed);

    void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed);

    void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed);

    void onUserJoined(int uid, int elapsed);

    void onUserOffline(int uid, int reason);

    void onLastmileQuality(int quality);

    void onNetworkQuality(int uid, int txQuality, int rxQuality);

    void onLocalVideoStats(IRtcEngineEventHandler.LocalVideoStats stats);

    void onRemoteAudioStats(IRtcEngineEventHandler.RemoteAudioStats stats);

    void onRemoteVideoStats(IRtcEngineEventHandler.RemoteVideoStats stats);

    void onRtcStats(IRtcEngineEventHandler.RtcStats stats);

    void onLastmileProbeResult(IRtcEngineEventHandler.LastmileProbeResult result);

    void onConnectionLost();

    void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats);

    void onUserInfoUpdated(int uid, UserInfo userInfo);
}
