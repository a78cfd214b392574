/*
 * Wraps a TXLivePlayer that plays a live RTMP stream into the TXCloudVideoView given at
 * construction. joinChannel replaces any current player with a new one, binds it to that view and
 * starts the stream's original RTMP address. rtmpLeaveChannel tears the player down through
 * ThreadUtils.runOnUiThread. One shared listener logs each player event and forwards a few of them
 * to the registered RtmpRtcControl. setMuteAudio has an effect only while a player exists.
 */
package com.torteren.tzlive.common;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.torteren.tzlive.net.LiveVideoUrl;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import org.webrtc.ali.ThreadUtils;

public class RtmpTzSdkEngineImpl {


    public static final String TAG = "RtmpTzSdkEngineImpl";

    private Context mContext;
    /**
     * 腾讯直播 实例
     */
    private TXLivePlayer mLivePlayer;


    /**
     * Receiver for forwarded player events; every call site checks it for null, so with none set,
     * events are only logged.
     */
    private RtmpRtcControl rtmpRtcControl;

    private TXCloudVideoView avRootViewForUrl;

    public RtmpTzSdkEngineImpl(Context mContext, TXCloudVideoView avRootViewForUrl) {
        this.mContext = mContext;
        this.avRootViewForUrl = avRootViewForUrl;

    }

    public RtmpRtcControl getRtmpRtcControl() {
        return rtmpRtcControl;
    }

    public void setRtmpRtcControl(RtmpRtcControl rtmpRtcControl) {
        this.rtmpRtcControl = rtmpRtcControl;

    }

    /**
     * 加入 腾讯频道
     */
    public  void joinChannel(Context context, LiveVideoUrl liveVideoUrl) {

        mContext = context;
        // Any previous player is stopped before it is replaced, so only the newest player plays
        // into the view.
        if (null != mLivePlayer) mLivePlayer.stopPlay(true);

        mLivePlayer = new TXLivePlayer(context);
        mLivePlayer.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);

        mLivePlayer.setPlayListener(playListener);
        mLivePlayer.setPlayerView(avRootViewForUrl);
        mLivePlayer.setPlayListener(playListener);
        // The view is shown here, and rtmpLeaveChannel does not hide it again.
        avRootViewForUrl.setVisibility(View.VISIBLE);

        String url = liveVideoUrl.getOriginalRtmp();
        // If the original RTMP address is null or empty, the player is built and bound but
        // startPlay is never called.
        if (!TextUtils.isEmpty(url)) {
            mLivePlayer.startPlay(url, TXLivePlayer.PLAY_TYPE_LIVE_RTMP);
        }


    }

    /**
     * 离开 腾讯频道
     */
    public void rtmpLeaveChannel() {

        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (null != mLivePlayer) {
                    // The listener is detached before stopping, so stop-time events do not reach
                    // rtmpRtcControl.
                    mLivePlayer.setPlayListener(null);
                    // Only a player that is playing gets stopped, but the reference is dropped
                    // either way, and later setMuteAudio calls then do nothing.
                    if (mLivePlayer.isPlaying()) {
                        mLivePlayer.stopPlay(true);
                    }
                    mLivePlayer = null;
                }
            }
        });

    }



    /**
     * 静音
     */
    public void setMuteAudio(boolean isMute) {
        if (null != mLivePlayer) mLivePlayer.setMute(isMute);

    }

    private ITXLivePlayListener playListener = new ITXLivePlayListener() {

        @Override
        public void onPlayEvent(int event, Bundle bundle) {
            Log.d(TAG, "#####  onPlayEvent event = " + event + " params = " + bundle.toString());

            // A network disconnect is reported as an error with a fixed message. The other events
            // are matched in turn, and any event not listed is only logged.
            if (event == TXLiveConstants.PLAY_ERR_NET_DISCONNECT) {
                if (rtmpRtcControl != null) rtmpRtcControl.onError(event, "PLAY_ERR_NET_DISCONNECT");
            } else if (event == TXLiveConstants.PLAY_EVT_GET_MESSAGE) {
                // 消息事件不处理
            } else if (event == TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME) {
                if (rtmpRtcControl != null) rtmpRtcControl.onFirstFramereceived();
                Log.d(TAG, "#####  onPlayEvent PLAY_EVT_RCV_FIRST_I_FRAME= " + event);
            } else if (event == TXLiveConstants.PLAY_EVT_CONNECT_SUCC) {
                // A successful connection is forwarded as an info event with the fixed param
                // 10000.
                if (rtmpRtcControl != null) rtmpRtcControl.OnInfo(event, 10000);
                Log.d(TAG, "#####  onPlayEvent PLAY_EVT_CONNECT_SUCC= " + event);
            } else if (event == TXLiveConstants.PLAY_EVT_RTMP_STREAM_BEGIN) {
                Log.d(TAG, "#####  onPlayEvent PLAY_EVT_RTMP_STREAM_BEGIN= " + event);
            } else if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
                Log.d(TAG, "#####  onPlayEvent PLAY_EVT_PLAY_BEGIN= " + event);
            } else if (event == TXLiveConstants.PLAY_EVT_PLAY_LOADING) {
                Log.d(TAG, "#####  onPlayEvent PLAY_EVT_PLAY_LOADING= " + event);
            } else if (event == TXLiveConstants.PLAY_ERR_FILE_NOT_FOUND
                    || event == TXLiveConstants.PLAY_ERR_HEVC_DECODE_FAIL
                    || event == TXLiveConstants.PLAY_ERR_HLS_KEY) {
                if (rtmpRtcControl != null) rtmpRtcControl.onError(event, "播放失败");
            }

        }

        // Network status updates are received but ignored.
        @Override
        public void onNetStatus(Bundle bundle) {

        }

    };

}
