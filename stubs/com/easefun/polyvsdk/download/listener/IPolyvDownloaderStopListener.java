// Stand-in for the Polyv VOD SDK (its served download package needs a native library): downloader listener, a stopped download has let go of its file.
package com.easefun.polyvsdk.download.listener;

public interface IPolyvDownloaderStopListener {
    void onStop();
}
