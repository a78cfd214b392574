package com.evtavan.hy.polyv.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.easefun.polyvsdk.video.PolyvBaseMediaController;

/**
 * Controller of the small floating player. Its buttons live in the floating layout, so this
 * controller only tracks whether it is shown.
 */
public class PolyvPopPlayerMediaController extends PolyvBaseMediaController {
    private boolean showing;

    public PolyvPopPlayerMediaController(Context context) {
        super(context);
    }

    public PolyvPopPlayerMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PolyvPopPlayerMediaController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void hide() {
        showing = false;
        setVisibility(GONE);
    }

    @Override
    public boolean isShowing() {
        return showing;
    }

    @Override
    public void setAnchorView(View view) {
    }

    @Override
    public void show(int timeout) {
        show();
    }

    @Override
    public void show() {
        showing = true;
        setVisibility(VISIBLE);
    }
}
