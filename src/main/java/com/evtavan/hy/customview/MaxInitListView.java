/*
 * A ListView that measures its height to fit every item. It swaps the parent's height spec for a
 * near-unbounded AT_MOST limit, so it can sit inside a scrolling parent that shows the whole list.
 * Width still follows the parent.
 */
package com.evtavan.hy.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class MaxInitListView extends ListView {

	public MaxInitListView(Context context) {
		super(context);
	}

	public MaxInitListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MaxInitListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		/*MeasureSpec.makeMeasureSpec
		* MeasureSpec.UNSPECIFIED 父容器不对View有任何限制，要多大给多大，这种情况一般用于系统内部，表示一种测量的状态。
		MeasureSpec.EXACTLY 父容器已经检测出View所需要的精确大小，这个时候View的最终大小就是SpecSize所指定的值。它对应于LayoutParams中的match_parent和具体的数值这两种模式。
		MeasureSpec.AT_MOST 父容器指定了一个可用大小即SpecSize，View的大小不能大于这个值，具体是什么值要看不同View的具体实现。它对应于LayoutParams中的wrap_content。*/
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,MeasureSpec.AT_MOST);


		// Under AT_MOST, ListView sums the heights of its items up to this limit.
		// Integer.MAX_VALUE >> 2 still fits the 30-bit size field of a MeasureSpec.
		super.onMeasure(widthMeasureSpec, expandSpec);
	}


}
