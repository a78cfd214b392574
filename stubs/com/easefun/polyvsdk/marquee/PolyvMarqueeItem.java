// Stand-in for the Polyv VOD SDK (its served player needs a native library): the text and look of the marquee drawn over a playing video
// (its motion and stroke settings are taken, not drawn).
package com.easefun.polyvsdk.marquee;

public class PolyvMarqueeItem {
    CharSequence text = "";
    int size = 16;
    int color = 0xFFFFFFFF;
    int textAlpha = 100;

    public PolyvMarqueeItem setText(CharSequence text) {
        this.text = text;
        return this;
    }

    /** Text size in sp. */
    public PolyvMarqueeItem setSize(int size) {
        this.size = size;
        return this;
    }

    public PolyvMarqueeItem setColor(int color) {
        this.color = color;
        return this;
    }

    /** Opacity of the text, 0..100. */
    public PolyvMarqueeItem setTextAlpha(int textAlpha) {
        this.textAlpha = textAlpha;
        return this;
    }

    /** How the text moves (roll, blink, ...). */
    public PolyvMarqueeItem setStyle(int style) {
        return this;
    }

    public PolyvMarqueeItem setDuration(int duration) {
        return this;
    }

    public PolyvMarqueeItem setInterval(int interval) {
        return this;
    }

    public PolyvMarqueeItem setLifeTime(int lifeTime) {
        return this;
    }

    public PolyvMarqueeItem setTweenTime(int tweenTime) {
        return this;
    }

    public PolyvMarqueeItem setHasStroke(boolean hasStroke) {
        return this;
    }

    public PolyvMarqueeItem setBlurStroke(boolean blurStroke) {
        return this;
    }

    public PolyvMarqueeItem setStrokeWidth(int strokeWidth) {
        return this;
    }

    public PolyvMarqueeItem setStrokeColor(int strokeColor) {
        return this;
    }

    public PolyvMarqueeItem setStrokeAlpha(int strokeAlpha) {
        return this;
    }
}
