// Stand-in for the Polyv VOD SDK (its served player needs a native library): player listener, buffering start (701) and end (702).
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnInfoListener2 {
    boolean onInfo(int what, int extra);
}
