/*
 * Tab title drawn in a font loaded from the asset fonts/medium.otf, which it keeps in both states
 * because neither selection callback changes the typeface. Selected text always uses black_30;
 * deselected text uses the colour from setColor, or black_30 while that is 0. onLeave and onEnter
 * do nothing, so colours switch at once when selection moves.
 */
package com.evtavan.hy.customview.scollTab.view;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.content.ContextCompat;

import com.evtavan.hy.R;

public class NewBoldAllPagerTitleView extends SimplePagerTitleView {

    private int mOnDeselectedColor;
    private float mChangePercent = 1.0f;

    public NewBoldAllPagerTitleView(Context context) {
        super(context);
        // createFromAsset throws a RuntimeException if the asset cannot be loaded, so a missing
        // font file makes construction fail.
        Typeface customFont=Typeface.createFromAsset(getContext().getAssets(),  "fonts/medium.otf");
        super.setTypeface(customFont);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(ContextCompat.getColor(getContext(),R.color.black_30));
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        // A stored 0 counts as unset, so setColor(0) also falls back to black_30.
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
