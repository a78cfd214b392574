// Stand-in for the Polyv VOD SDK (its served player needs a native library): player listener, the seconds left of an advert.
package com.easefun.polyvsdk.video.listener;

public interface IPolyvOnAdvertisementCountDownListener {
    void onCountDown(int time);

    void onEnd();
}
