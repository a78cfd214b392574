// Stand-in for the Polyv VOD SDK (its served download package needs a native library): downloader listener, the transfer speed in bytes a second.
package com.easefun.polyvsdk.download.listener;

public interface IPolyvDownloaderSpeedListener {
    void onSpeed(int speed);
}
