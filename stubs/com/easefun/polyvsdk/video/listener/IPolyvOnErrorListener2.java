// Stand-in for the Polyv VOD SDK (its served player needs a native library): player listener, a media path could not be played.
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnErrorListener2 {
    boolean onError();
}
