package com.evtavan.hy.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A group heading over its wrapping list of tags.
 */
public class TitleTagListView extends LinearLayout {
    private final TextView tvHead;
    private final TagListView lvTag;

    public TitleTagListView(Context context) {
        this(context, null);
    }

    public TitleTagListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int pad = (int) (15 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, 0);
        tvHead = new TextView(context);
        tvHead.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvHead.setTextColor(0xFF303943);
        tvHead.setPadding(0, 0, 0, pad / 2);
        addView(tvHead);
        lvTag = new TagListView(context);
        addView(lvTag, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public TextView getTvHead() {
        return tvHead;
    }

    public TagListView getLvTag() {
        return lvTag;
    }
}
