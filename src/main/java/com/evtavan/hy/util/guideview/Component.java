package com.evtavan.hy.util.guideview;

import android.view.LayoutInflater;
import android.view.View;

/**
 * One piece of a user guide overlay: its view and where it sits relative to the highlighted
 * target (anchor side, alignment along that side, offsets in dp).
 */
public interface Component {
    int FIT_START = 16;
    int FIT_END = 32;
    int FIT_CENTER = 48;

    int ANCHOR_LEFT = 1;
    int ANCHOR_TOP = 2;
    int ANCHOR_RIGHT = 3;
    int ANCHOR_BOTTOM = 4;
    int ANCHOR_OVER = 5;

    View getView(LayoutInflater inflater);

    int getAnchor();

    int getFitPosition();

    int getXOffset();

    int getYOffset();
}
