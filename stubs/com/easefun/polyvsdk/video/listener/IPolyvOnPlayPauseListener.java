// Stand-in for the Polyv VOD SDK (its served player needs a native library): player listener, playback started, paused or ended.
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnPlayPauseListener {
    void onPause();

    void onPlay();

    void onCompletion();
}
