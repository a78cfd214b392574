package com.evtavan.hy.customview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView in the brand fonts: style 1 regular, 2 medium, 3 bold (assets under fonts/).
 */
public class BrandTextView extends AppCompatTextView {
    private static final String[] FONTS = {"fonts/regular.otf", "fonts/regular.otf", "fonts/medium.otf", "fonts/bold.otf"};
    private static final Typeface[] CACHE = new Typeface[FONTS.length];

    public BrandTextView(Context context) {
        this(context, null);
    }

    public BrandTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public BrandTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTextStyle(1);
    }

    public void setTextStyle(int style) {
        int i = style < 0 || style >= FONTS.length ? 1 : style;
        if (CACHE[i] == null) {
            try {
                CACHE[i] = Typeface.createFromAsset(getContext().getAssets(), FONTS[i]);
            } catch (RuntimeException e) {
                setTypeface(Typeface.defaultFromStyle(i == 3 ? Typeface.BOLD : Typeface.NORMAL));
                return;
            }
        }
        setTypeface(CACHE[i]);
    }
}
