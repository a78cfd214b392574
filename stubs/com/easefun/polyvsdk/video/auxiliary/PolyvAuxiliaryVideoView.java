// Stand-in for the Polyv VOD SDK (its served player needs a native library): the view that plays adverts and teasers around a video
// (they are only played when opened with setOpenAd / setOpenTeaser; the video service here has none).
package com.easefun.polyvsdk.video.auxiliary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class PolyvAuxiliaryVideoView extends FrameLayout {
    private View bufferingIndicator;

    public PolyvAuxiliaryVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    /** The view shown while an advert loads. */
    public void setPlayerBufferingIndicator(View view) {
        bufferingIndicator = view;
    }

    public void hide() {
        setVisibility(GONE);
        if (bufferingIndicator != null) bufferingIndicator.setVisibility(GONE);
    }
}
