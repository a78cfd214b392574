/*
 * Tab title that flips weight with selection: bold when selected, normal when deselected. Selected
 * text always uses black_30; deselected text uses the colour from setColor, or black_30 while that
 * is 0, so by default only the weight tells the two states apart. onLeave and onEnter do nothing,
 * so the change happens at once when selection moves, not gradually while swiping.
 */
package com.evtavan.hy.customview.scollTab.view;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.ContextCompat;

import com.evtavan.hy.R;

public class BoldFlipPagerTitleView extends SimplePagerTitleView {

    private float mChangePercent = 1.0f;
    private int mOnDeselectedColor;

    public BoldFlipPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        setTextColor(ContextCompat.getColor(getContext(),R.color.black_30));
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        // Switching back to NORMAL undoes the bold set by onSelected when this title loses
        // selection.
        setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        setTextColor(mOnDeselectedColor == 0 ? ContextCompat.getColor(getContext(),R.color.black_30) : mOnDeselectedColor );
    }


    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

    }

    public float getChangePercent() {
        return mChangePercent;
    }

    public void setChangePercent(float changePercent) {
        this.mChangePercent = changePercent;
    }

    public void setColor(int onDeselectedColor) {
        mOnDeselectedColor = onDeselectedColor;
    }
}
