/*
 * A GridView whose height spec is replaced by AT_MOST Integer.MAX_VALUE >> 2, so it grows to the
 * height of all its rows instead of the parent's limit and does not scroll itself. Width still
 * follows the parent.
 */
package com.evtavan.hy.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MaxInitGridView extends GridView {

	public MaxInitGridView(Context context) {
		super(context);
	}

	public MaxInitGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MaxInitGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Shifting by 2 keeps the size within the 30-bit size field of a MeasureSpec, so the mode
		// bits stay intact.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
				MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}
}
