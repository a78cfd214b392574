// Stand-in for MarqueeView library (com.gongwen:marqueelibrary, not served by any registry): ViewFlipper cycling through text items.
package com.gongwen.marqueen;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

public class SimpleMarqueeView<E> extends ViewFlipper {
    public SimpleMarqueeView(Context context) {
        this(context, null);
    }

    public SimpleMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
    }

    public void setData(List<E> data) {
        stopFlipping();
        removeAllViews();
        if (data == null) return;
        for (E item : data) {
            TextView textView = new TextView(getContext());
            textView.setSingleLine(true);
            textView.setText(String.valueOf(item));
            addView(textView);
        }
        if (data.size() > 1) startFlipping();
    }
}
