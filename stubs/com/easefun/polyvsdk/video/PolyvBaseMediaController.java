// Stand-in for the Polyv VOD SDK (its served player needs a native library): the base of a player's controls; the player hands itself over
// when the controller is set on it (PolyvVideoView.setMediaController).
package com.easefun.polyvsdk.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public abstract class PolyvBaseMediaController extends FrameLayout {
    public PolyvBaseMediaController(Context context) {
        super(context);
    }

    public PolyvBaseMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PolyvBaseMediaController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The player this controller drives; subclasses keep it. */
    public void setMediaPlayer(IPolyvVideoView player) {
    }

    public abstract void setAnchorView(View view);

    public abstract void show();

    public abstract void show(int timeout);

    public abstract void hide();

    public abstract boolean isShowing();
}
