// Stand-in for the Polyv VOD SDK (its served player needs a native library): the marquee over a playing video, shown as a still line of its item's text
// (the item's motion and stroke settings are not drawn).
package com.easefun.polyvsdk.marquee;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class PolyvMarqueeView extends TextView {

    public PolyvMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    /** Shows the item's text in its size, colour and opacity (the player calls this while it plays). */
    public void show(PolyvMarqueeItem item) {
        setText(item.text);
        setTextSize(item.size);
        setTextColor(item.color);
        setAlpha(item.textAlpha / 100f);
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
