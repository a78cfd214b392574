// Stand-in for NetEase NIM UIKit (not served by any registry): audio message playback state (no playback here).
package com.netease.nim.uikit.business.session.audio;

import android.content.Context;

public class MessageAudioControl {
    private static MessageAudioControl instance;
    private boolean earPhoneMode;
    private boolean playing;

    public static synchronized MessageAudioControl getInstance(Context context) {
        if (instance == null) {
            instance = new MessageAudioControl();
        }
        return instance;
    }

    public void setEarPhoneModeEnable(boolean enable) {
        earPhoneMode = enable;
    }

    public boolean isPlayingAudio() {
        return playing;
    }

    public void stopAudio() {
        playing = false;
    }
}
