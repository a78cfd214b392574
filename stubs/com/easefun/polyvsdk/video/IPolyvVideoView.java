// Stand-in for the Polyv VOD SDK (its served player needs a native library): the player as its media controller drives it.
package com.easefun.polyvsdk.video;

public interface IPolyvVideoView {
    void start();

    void pause();

    boolean isPlaying();

    void seekTo(int msec);

    int getCurrentPosition();

    int getDuration();
}
