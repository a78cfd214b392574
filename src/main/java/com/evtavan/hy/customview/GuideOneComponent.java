/*
 * Describes one step of the user guide overlay: it inflates the user_guide_one layout and asks the
 * guide framework to place it at the top anchor, fitted to the end, with no x or y offset.
 */
package com.evtavan.hy.customview;

import android.view.LayoutInflater;
import android.view.View;

import com.evtavan.hy.R;
import com.evtavan.hy.util.guideview.Component;

public class GuideOneComponent implements Component {
    @Override
    public View getView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.user_guide_one, null);
    }
    @Override
    public int getAnchor() {
        return Component.ANCHOR_TOP;
    }
    @Override
    public int getFitPosition() {
        return Component.FIT_END;
    }
    @Override
    public int getYOffset() {
        return 0;
    }
    @Override
    public int getXOffset() {
        return 0;
    }
}
