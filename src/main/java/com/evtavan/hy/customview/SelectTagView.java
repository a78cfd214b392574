package com.evtavan.hy.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

/**
 * Tab label: selected and unselected text color/size (color resources, sizes in sp) and a short
 * bar under the text while selected.
 */
public class SelectTagView extends AppCompatTextView {
    private int mSelectedColor, mUnSelectedColor;
    private int mSelectedSize = 16, mUnSelectedSize = 14;
    private int mIrrorColor;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SelectTagView(Context context) {
        this(context, null);
    }

    public SelectTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        mSelectedColor = 0xFF303943;
        mUnSelectedColor = 0xFFA1A1A3;
        mIrrorColor = 0xFF558FFF;
    }

    public void setTextColors(int selectedColorRes, int unSelectedColorRes) {
        mSelectedColor = ContextCompat.getColor(getContext(), selectedColorRes);
        mUnSelectedColor = ContextCompat.getColor(getContext(), unSelectedColorRes);
        apply();
    }

    public void setTextSize(int selectedSize, int unSelectedSize) {
        mSelectedSize = selectedSize;
        mUnSelectedSize = unSelectedSize;
        apply();
    }

    public void setmIrrorColor(int irrorColor) {
        mIrrorColor = irrorColor;
        invalidate();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        apply();
    }

    private void apply() {
        setTextColor(isSelected() ? mSelectedColor : mUnSelectedColor);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) (isSelected() ? mSelectedSize : mUnSelectedSize));
        getPaint().setFakeBoldText(isSelected());
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isSelected()) return;
        float d = getResources().getDisplayMetrics().density;
        float w = 16 * d, h = 3 * d;
        mPaint.setColor(mIrrorColor);
        float cx = getWidth() / 2f;
        canvas.drawRoundRect(cx - w / 2, getHeight() - h, cx + w / 2, getHeight(), h / 2, h / 2, mPaint);
    }
}
