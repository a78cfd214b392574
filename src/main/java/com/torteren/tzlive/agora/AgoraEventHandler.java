package com.torteren.tzlive.agora;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.models.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The one handler given to RtcEngine.create: it passes every event on to the receivers added.
 */
public class AgoraEventHandler extends IRtcEngineEventHandler {

    private final List<EventHandler> mHandlers = new ArrayList<>();

    public synchronized void addHandler(EventHandler handler) {
        if (handler != null && !mHandlers.contains(handler)) {
            mHandlers.add(handler);
        }
    }

    public synchronized void removeHandler(EventHandler handler) {
        mHandlers.remove(handler);
    }

    private synchronized List<EventHandler> handlers() {
        return new ArrayList<>(mHandlers);
    }

    @Override
    public void onWarning(int warn) {
        for (EventHandler h : handlers()) h.onWarning(warn);
    }

    @Override
    public void onError(int err) {
        for (EventHandler h : handlers()) h.onError(err);
    }

    @Override
    public void onClientRoleChanged(int oldRole, int newRole) {
        for (EventHandler h : handlers()) h.onClientRoleChanged(oldRole, newRole);
    }

    @Override
    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
        for (EventHandler h : handlers()) h.onJoinChannelSuccess(channel, uid, elapsed);
    }

    @Override
    public void onFirstLocalAudioFrame(int elapsed) {
        for (EventHandler h : handlers()) h.onFirstLocalAudioFrame(elapsed);
    }

    @Override
    public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) {
        for (EventHandler h : handlers()) h.onFirstRemoteVideoFrame(uid, width, height, elapsed);
    }

    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
        for (EventHandler h : handlers()) h.onFirstRemoteVideoDecoded(uid, width, height, elapsed);
    }

    @Override
    public void onUserJoined(int uid, int elapsed) {
        for (EventHandler h : handlers()) h.onUserJoined(uid, elapsed);
    }

    @Override
    public void onUserOffline(int uid, int reason) {
        for (EventHandler h : handlers()) h.onUserOffline(uid, reason);
    }

    @Override
    public void onLastmileQuality(int quality) {
        for (EventHandler h : handlers()) h.onLastmileQuality(quality);
    }

    @Override
    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
        for (EventHandler h : handlers()) h.onNetworkQuality(uid, txQuality, rxQuality);
    }

    @Override
    public void onLocalVideoStats(LocalVideoStats stats) {
        for (EventHandler h : handlers()) h.onLocalVideoStats(stats);
    }

    @Override
    public void onRemoteAudioStats(RemoteAudioStats stats) {
        for (EventHandler h : handlers()) h.onRemoteAudioStats(stats);
    }

    @Override
    public void onRemoteVideoStats(RemoteVideoStats stats) {
        for (EventHandler h : handlers()) h.onRemoteVideoStats(stats);
    }

    @Override
    public void onRtcStats(RtcStats stats) {
        for (EventHandler h : handlers()) h.onRtcStats(stats);
    }

    @Override
    public void onLastmileProbeResult(LastmileProbeResult result) {
        for (EventHandler h : handlers()) h.onLastmileProbeResult(result);
    }

    @Override
    public void onConnectionLost() {
        for (EventHandler h : handlers()) h.onConnectionLost();
    }

    @Override
    public void onLeaveChannel(RtcStats stats) {
        for (EventHandler h : handlers()) h.onLeaveChannel(stats);
    }

    @Override
    public void onUserInfoUpdated(int uid, UserInfo userInfo) {
        for (EventHandler h : handlers()) h.onUserInfoUpdated(uid, userInfo);
    }
}
