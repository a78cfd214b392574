package com.evtavan.hy.customview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Checkable tag label: blue outline and text when checked, grey otherwise.
 */
public class TagView extends AppCompatTextView {
    private boolean checked;
    private final GradientDrawable mBackground = new GradientDrawable();

    public TagView(Context context) {
        this(context, null);
    }

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float d = context.getResources().getDisplayMetrics().density;
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        setPadding((int) (12 * d), (int) (6 * d), (int) (12 * d), (int) (6 * d));
        mBackground.setCornerRadius(15 * d);
        apply();
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        apply();
    }

    private void apply() {
        int color = checked ? 0xFF558FFF : 0xFFA1A1A3;
        mBackground.setStroke((int) getResources().getDisplayMetrics().density, color);
        mBackground.setColor(checked ? 0x1A558FFF : 0x00000000);
        setBackground(mBackground);
        setTextColor(color);
    }
}
