// Stand-in for Tencent iLive SDK (not served by any registry): one member's video view (plain View, no frames arrive).
package com.tencent.ilivesdk.view;

import android.content.Context;

public class AVVideoView extends BaseVideoView {

    public interface RecvFirstFrameListener {
        void onFirstFrameRecved(int width, int height, int angle, String identifier);
    }

    private RecvFirstFrameListener firstFrameListener;

    public AVVideoView(Context context) {
        super(context);
    }

    public void setRecvFirstFrameListener(RecvFirstFrameListener listener) {
        firstFrameListener = listener;
    }
}
