package com.evtavan.hy.customview.segmentcontrol;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Segmented switch (iOS style). Segment texts come from the layout attribute texts="A|B"; a tap
 * selects a segment and reports its index.
 */
public class SegmentControl extends LinearLayout {
    public interface OnSegmentControlClickListener {
        void onSegmentControlClick(int index);
    }

    private static final int COLOR = 0xFF558FFF;
    private OnSegmentControlClickListener mListener;
    private int mCurrentIndex;

    public SegmentControl(Context context) {
        this(context, null);
    }

    public SegmentControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        String texts = attrs == null ? null : attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "texts");
        setTexts(TextUtils.isEmpty(texts) ? new String[]{"未完成", "已完成"} : texts.split("\\|"));
    }

    public void setTexts(String[] texts) {
        removeAllViews();
        float d = getResources().getDisplayMetrics().density;
        GradientDrawable frame = new GradientDrawable();
        frame.setStroke((int) d, COLOR);
        frame.setCornerRadius(4 * d);
        setBackground(frame);
        for (int i = 0; i < texts.length; i++) {
            final int index = i;
            TextView tv = new TextView(getContext());
            tv.setText(texts[i]);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv.setPadding((int) (12 * d), (int) (5 * d), (int) (12 * d), (int) (5 * d));
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentIndex(index);
                    if (mListener != null) mListener.onSegmentControlClick(index);
                }
            });
            addView(tv, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        setCurrentIndex(mCurrentIndex);
    }

    public void setCurrentIndex(int index) {
        mCurrentIndex = index;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tv = (TextView) getChildAt(i);
            tv.setBackgroundColor(i == index ? COLOR : 0x00000000);
            tv.setTextColor(i == index ? 0xFFFFFFFF : COLOR);
        }
    }

    public int getCurrentIndex() {
        return mCurrentIndex;
    }

    public void setOnSegmentControlClickListener(OnSegmentControlClickListener listener) {
        mListener = listener;
    }
}
