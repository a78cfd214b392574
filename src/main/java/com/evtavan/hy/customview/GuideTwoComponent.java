/*
 * Guide step that inflates user_guide_two and places it at the bottom anchor, centred, with an x
 * offset of 8 and no y offset. The guide framework reads these values to position the view.
 */
package com.evtavan.hy.customview;

import android.view.LayoutInflater;
import android.view.View;

import com.evtavan.hy.R;
import com.evtavan.hy.util.guideview.Component;

public class GuideTwoComponent implements Component {
    @Override
    public View getView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.user_guide_two, null);
    }
    @Override
    public int getAnchor() {
        return Component.ANCHOR_BOTTOM;
    }
    @Override
    public int getFitPosition() {
        return Component.FIT_CENTER;
    }
    @Override
    public int getYOffset() {
        return 0;
    }
    @Override
    public int getXOffset() {
        return 8;
    }
}
