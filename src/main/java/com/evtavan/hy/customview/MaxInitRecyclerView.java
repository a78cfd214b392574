/*
 * A RecyclerView whose height spec is replaced by AT_MOST Integer.MAX_VALUE >> 2, so it grows to
 * its content rather than to the parent's height. Width still follows the parent.
 */
package com.evtavan.hy.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class MaxInitRecyclerView extends RecyclerView {
	


	public MaxInitRecyclerView(Context context) {
		super(context);
	}

	public MaxInitRecyclerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MaxInitRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The shift keeps the limit inside the 30-bit size field of a MeasureSpec, so the AT_MOST
		// mode bits are preserved.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}


}
