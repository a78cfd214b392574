package com.evtavan.hy.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Progress bar with stage marks: each stage's label sits above its position, its time below;
 * stages reached by the current progress are highlighted.
 */
public class MyLevelView extends View {
    public static class LevelTextBean {
        public String text;
        public int time;
        public int progress;

        public LevelTextBean(String text, int time, int progress) {
            this.text = text;
            this.time = time;
            this.progress = progress;
        }
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<LevelTextBean> mData = new ArrayList<>();
    private int totalProgress;
    private int currentProgress;

    public MyLevelView(Context context) {
        this(context, null);
    }

    public MyLevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List<LevelTextBean> data) {
        mData.clear();
        if (data != null) mData.addAll(data);
        invalidate();
    }

    public void setTotalProgress(int totalProgress) {
        this.totalProgress = totalProgress;
        invalidate();
    }

    public void setCurrentProgress(int currentProgress) {
        this.currentProgress = currentProgress;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = (int) (56 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float d = getResources().getDisplayMetrics().density;
        float pad = 20 * d, barH = 6 * d, cy = getHeight() / 2f;
        float width = getWidth() - 2 * pad;
        mPaint.setTextSize(11 * d);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setColor(0xFFEEF3FF);
        canvas.drawRoundRect(new RectF(pad, cy - barH / 2, pad + width, cy + barH / 2), barH / 2, barH / 2, mPaint);
        float ratio = totalProgress <= 0 ? 0 : Math.min(1f, (float) currentProgress / totalProgress);
        mPaint.setColor(0xFF558FFF);
        canvas.drawRoundRect(new RectF(pad, cy - barH / 2, pad + width * ratio, cy + barH / 2), barH / 2, barH / 2, mPaint);
        for (LevelTextBean b : mData) {
            float x = pad + (totalProgress <= 0 ? 0 : width * Math.min(1f, (float) b.progress / totalProgress));
            boolean reached = currentProgress >= b.progress;
            mPaint.setColor(reached ? 0xFF558FFF : 0xFFA1A1A3);
            canvas.drawCircle(x, cy, barH, mPaint);
            canvas.drawText(b.text == null ? "" : b.text, x, cy - barH * 2, mPaint);
            canvas.drawText(b.time + "分钟", x, cy + barH * 2 + mPaint.getTextSize(), mPaint);
        }
    }
}
