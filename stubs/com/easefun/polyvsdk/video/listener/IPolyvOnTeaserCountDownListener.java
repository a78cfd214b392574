// Stand-in for the Polyv VOD SDK (its served player needs a native library): player listener, a teaser ended.
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnTeaserCountDownListener {
    void onEnd();
}
