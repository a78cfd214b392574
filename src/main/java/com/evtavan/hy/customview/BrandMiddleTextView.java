package com.evtavan.hy.customview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView in the bundled medium-weight brand font (prices, scores); plain font when the asset is absent.
 */
public class BrandMiddleTextView extends AppCompatTextView {
    private static Typeface sTypeface;

    public BrandMiddleTextView(Context context) {
        this(context, null);
    }

    public BrandMiddleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public BrandMiddleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Typeface tf = load(context);
        if (tf != null) setTypeface(tf);
    }

    private static Typeface load(Context context) {
        if (sTypeface == null) {
            try {
                sTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/medium.otf");
            } catch (RuntimeException e) {
                return null;
            }
        }
        return sTypeface;
    }
}
