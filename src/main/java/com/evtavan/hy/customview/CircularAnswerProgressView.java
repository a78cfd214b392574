/*
 * A ring progress view: it draws a full background circle and, over it, an arc whose sweep is
 * mProgress/mMaxProgress of 360 degrees, starting at 275 degrees. Widths, colours, an optional
 * two-colour gradient and the starting values come from the CircularProgressView styleable.
 * setProgress with a duration animates linearly from empty to full, calling
 * FinishCallBack.onProgress each frame and onFinished only when the run was not cancelled.
 * onMeasure must run before onDraw, since it creates the arc's bounding rectangle.
 */
package com.evtavan.hy.customview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.evtavan.hy.R;

public class CircularAnswerProgressView extends View {

    private Paint mBackPaint;
    private Paint mProgPaint;
    private int[] mColorArray;
    private RectF mRectF;
    private int mProgress;
    private int mMaxProgress;
    private ValueAnimator mAnimator;
    /**
     * Set by a cancel and cleared by the end callback that follows it. ValueAnimator.cancel also
     * fires onAnimationEnd, so without this flag a cancelled run would still report onFinished.
     */
    boolean isCancle = false ;
    private FinishCallBack mCallBack ;

    public CircularAnswerProgressView(Context context) {
        this(context, null);
    }

    public CircularAnswerProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularAnswerProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CircularProgressView);

        mBackPaint = new Paint();
        mBackPaint.setStyle(Paint.Style.STROKE);
        mBackPaint.setAntiAlias(true);
        mBackPaint.setDither(true);
        // Defaults are 5px for the background stroke and 10px for the progress stroke.
        mBackPaint.setStrokeWidth(ta.getDimension(R.styleable.CircularProgressView_backWidth, 5));
        mBackPaint.setColor(ta.getColor(R.styleable.CircularProgressView_backColor, Color.LTGRAY));

        mProgPaint = new Paint();
        mProgPaint.setStyle(Paint.Style.STROKE);
        mProgPaint.setAntiAlias(true);
        mProgPaint.setDither(true);
        mProgPaint.setStrokeWidth(ta.getDimension(R.styleable.CircularProgressView_progWidth, 10));
        mProgPaint.setColor(ta.getColor(R.styleable.CircularProgressView_progColor, Color.BLUE));

        // -1 marks an unset attribute, and a gradient is used only if both ends differ from -1. As
        // a colour int, -1 equals opaque white.
        int start = ta.getColor(R.styleable.CircularProgressView_progColorGradientStart, -1);
        int end = ta.getColor(R.styleable.CircularProgressView_progColorGradientEnd, -1);

        if (start != -1 && end != -1) {
            mColorArray = new int[]{start, end};
        } else {
            mColorArray = null;
        }

        mProgress = ta.getInteger(R.styleable.CircularProgressView_progress, 0);
        mMaxProgress = ta.getInteger(R.styleable.CircularProgressView_maxProgress, 100);

        ta.recycle();
    }

    public void cancleAnimator() {
        if(mAnimator != null) {
            mAnimator.cancel();
        }
    }

    public int getProgress() {
        return mProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 背景整圆与进度扫过的弧
        canvas.drawArc(mRectF, 0, 360, false, mBackPaint);
        // The sweep uses integer maths: progress 25 of max 100 gives 25*360/100 = 90 degrees. An
        // angle of 0 points to 3 o'clock and angles grow clockwise, so 275 starts just past 12
        // o'clock.
        canvas.drawArc(mRectF, 275, mProgress * 360 / mMaxProgress, false, mProgPaint);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int w = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int h = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();

        // The circle uses the shorter side minus the thicker stroke, keeping the half-stroke on
        // each side inside the padding. For w=200, h=150 and strokes 5 and 10, d=140,
        // l=padLeft+30, t=padTop+5.
        int d = (w > h ? h : w);
        int max = (int) ((mBackPaint.getStrokeWidth() > mProgPaint.getStrokeWidth() ? mBackPaint : mProgPaint).getStrokeWidth());
        d -= max;

        int l = getPaddingLeft() + (w - d) / 2;
        int t = getPaddingTop() + (h - d) / 2;
        int r = l + d;
        int b = t + d;

        mRectF = new RectF(l, t, r, b);

        if (mColorArray != null && mColorArray.length > 1) {
            // The gradient runs down the y axis from 0 to the measured width, mirrored beyond
            // that. It is rebuilt on each measure so it picks up colours set before layout.
            mProgPaint.setShader(new LinearGradient(0, 0, 0, getMeasuredWidth(), mColorArray, null, Shader.TileMode.MIRROR));
        }
    }

    public void setBackColor(@ColorRes int colorRes) {
        mBackPaint.setColor(ContextCompat.getColor(getContext(), colorRes));
        invalidate();
    }

    public void setBackWidth(int wid) {
        mBackPaint.setStrokeWidth(wid);
        invalidate();
    }

    public void setCallBack(FinishCallBack callBack) {
        this.mCallBack = callBack;
    }

    public void setMaxProgress(int maxProgress) {
        // No invalidate here; the new maximum shows on the next draw.
        mMaxProgress = maxProgress;
    }

    public void setProgColor(@ColorRes int colorRes) {
        mProgPaint.setColor(ContextCompat.getColor(getContext(), colorRes));
        // Clearing the shader is needed because a shader overrides the paint's solid colour.
        mProgPaint.setShader(null);
        invalidate();
    }

    public void setProgWidth(int wid) {
        mProgPaint.setStrokeWidth(wid);
        invalidate();
    }

    public void setProgress(int progress) {
        mProgress = progress;
        invalidate();
    }

    /**
     * The target becomes the maximum, so any nonzero target animates a full 360-degree sweep over
     * the duration; setProgress(100, 3000) fills the ring in 3 seconds. A target of 0 leaves the
     * maximum unchanged. A duration of 0 or less draws the target at once and fires no callbacks.
     */
    public void setProgress(int progress, long duration) {
        if(mAnimator != null) {
            mAnimator.cancel();
        }
        // Animation always restarts from an empty ring, even if a previous run was part way
        // through.
        mProgress = 0 ;
        if (progress != 0) {
            setMaxProgress(progress);
        }
        if (duration <= 0) {
            setProgress(progress);
        } else {
                mAnimator = ValueAnimator.ofInt(mProgress, progress);
                mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // Each frame stores the animated value, reports it and redraws.
                        mProgress = (int) animation.getAnimatedValue();
                        System.out.println("################# mProgress ="+mProgress);

                        if(mCallBack != null) {
                            mCallBack.onProgress(mProgress);
                        }

                        invalidate();
                    }
                });

                mAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationCancel(Animator animation) {
                        super.onAnimationCancel(animation);
                        isCancle = true ;
                        System.out.println("################# Cancel Cancel!!!!");
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // After a cancel, this swallows the end event so onFinished reports only
                        // runs that completed.
                        if(isCancle){
                            isCancle = false ;
                            return ;
                        }
                        if(mCallBack != null) {
                            mCallBack.onFinished();
                        }
                        System.out.println("################# END END!!!!");
                    }
                });

                mAnimator.setInterpolator(new LinearInterpolator());
                mAnimator.setDuration(duration);
                mAnimator.start();

        }
    }

    public void setProgColor(@ColorRes int startColorRes, @ColorRes int endColorRes) {
        mColorArray = new int[]{ContextCompat.getColor(getContext(), startColorRes), ContextCompat.getColor(getContext(), endColorRes)};
        // The gradient length is the measured width at call time, which is 0 before the first
        // layout; the next onMeasure rebuilds it from mColorArray.
        mProgPaint.setShader(new LinearGradient(0, 0, 0, getMeasuredWidth(), mColorArray, null, Shader.TileMode.MIRROR));
        invalidate();
    }

    public void setProgColor(@ColorRes int[] colorResIds) {
        // A gradient needs at least two colours, so null arrays and arrays with fewer than two ids
        // are ignored and the current colours are kept.
        if (colorResIds == null || colorResIds.length < 2) {
            return;
        }

        mColorArray = new int[colorResIds.length];
        for (int i = 0; i < colorResIds.length; i++) {
            mColorArray[i] = ContextCompat.getColor(getContext(), colorResIds[i]);
        }

        mProgPaint.setShader(new LinearGradient(0, 0, 0, getMeasuredWidth(), mColorArray, null, Shader.TileMode.MIRROR));
        invalidate();
    }

    /**
     * Receives each animated progress value and a completion event that is not sent for cancelled
     * runs.
     */
    public interface FinishCallBack {
        void onProgress(int progress);
        void onFinished();
    }

}
