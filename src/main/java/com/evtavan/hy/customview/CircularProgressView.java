/*
 * Draws a circular progress ring: a full background circle with a progress arc drawn over it. The
 * constructor reads the styled attributes into two stroke paints, an optional two-color gradient,
 * the progress value and the maximum. onMeasure fits a square rectangle inside the padding, and
 * onDraw uses it for both arcs. The plain setProgress redraws at once. The timed overload rescales
 * the maximum and runs a ValueAnimator, which reports each frame and normal completion through
 * FinishCallBack. Canceling skips completion.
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

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.evtavan.hy.R;

public class CircularProgressView extends View {
    /**
     * Paints the full background ring that the progress arc is drawn over.
     */
    private Paint mBackPaint;
    /**
     * Paints the progress arc; it may carry a LinearGradient shader on top of its solid color.
     */
    private Paint mProgPaint;
    private int mProgress;
    private int mMaxProgress;
    /**
     * Square bounds shared by both arcs. It is created in onMeasure, so onDraw relies on a measure
     * pass having run first.
     */
    private RectF mRectF;
    /**
     * Resolved gradient colors, or null when no gradient is configured. onMeasure rebuilds the
     * shader from this array once the width is known.
     */
    private int[] mColorArray;

    private ValueAnimator mAnimator;
    private FinishCallBack mCallBack;
    /**
     * Set by the cancel listener so that the onAnimationEnd which follows a cancel skips
     * onFinished; that end handler resets it to false.
     */
    boolean isCancle=false;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    /**
     * Stops a running animation and leaves the progress at the last animated value; onFinished is
     * not delivered for it.
     */
    public void cancleAnimator(){
        if(mAnimator!=null){
            mAnimator.cancel();
        }
    }

    /**
     * Used only by the timed setProgress. onProgress receives every animated value, and onFinished
     * fires once when an animation runs to its end without being canceled.
     */
    public interface FinishCallBack {
        void onFinished();
        void onProgress(int value);
    }

    public int getProgress(){
        return mProgress;
    }

    public CircularProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every attribute is read from this array, which must stay open until the recycle call at
        // the end of the constructor.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircularProgressView);
        //初始化画笔和参数
        mBackPaint = new Paint();
        mBackPaint.setStyle(Paint.Style.STROKE);
        mBackPaint.setStrokeCap(Paint.Cap.ROUND);
        mBackPaint.setAntiAlias(true);
        mBackPaint.setDither(true);
        mBackPaint.setStrokeWidth(typedArray.getDimension(R.styleable.CircularProgressView_backWidth, 5));
        mBackPaint.setColor(typedArray.getColor(R.styleable.CircularProgressView_backColor, Color.LTGRAY));//默认浅灰

        mProgPaint = new Paint();
        mProgPaint.setStyle(Paint.Style.STROKE);
        mProgPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgPaint.setAntiAlias(true);
        mProgPaint.setDither(true);
        mProgPaint.setStrokeWidth(typedArray.getDimension(R.styleable.CircularProgressView_progWidth, 10));
        mProgPaint.setColor(typedArray.getColor(R.styleable.CircularProgressView_progColor, Color.BLUE));//默认蓝色

        // White doubles as the "not set" default, so the gradient is enabled only when both colors
        // are set and neither is white.
        int start = typedArray.getColor(R.styleable.CircularProgressView_progColorGradientStart, Color.WHITE);
        int end = typedArray.getColor(R.styleable.CircularProgressView_progColorGradientEnd, Color.WHITE);
        if (start != Color.WHITE && end != Color.WHITE) {
            mColorArray = new int[]{start, end};
        } else {
            mColorArray = null;
        }

        mProgress = typedArray.getInteger(R.styleable.CircularProgressView_progress, 0);//默认为0
        mMaxProgress = typedArray.getInteger(R.styleable.CircularProgressView_maxProgress, 100);//默认最大值100

        typedArray.recycle();
    }

    /**
     * 设置进度值0~MaxProgress，无动画
     *
     * @param progress
     */
    public void setProgress(int progress) {
        // Cancels any animation so its next frame cannot overwrite the value set here. The value
        // is not clamped, so a progress above the maximum sweeps past a full circle.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        this.mProgress = progress;
        invalidate();
    }

    /**
     * 设置进度值，带动画
     *
     * @param progress
     * @param duration
     */
    public void setProgress(int progress, long duration) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // The ring is rescaled so the target value becomes the maximum. The animation therefore
        // always sweeps from empty to a full circle. A target of 0 keeps the current maximum, so
        // the ring is simply emptied.
        mProgress=0;
        // Example: setProgress(30, 1000) sets the maximum to 30 and animates 0 to 30, so at the
        // value 15 the sweep is 360*15/30 = 180 degrees.
        if (progress != 0) {
            setMaxProgress(progress);
        }
        // With no duration the plain setter runs; since the maximum now equals the target, this
        // draws a full ring, or an empty one for 0.
        if (duration <= 0) {
            setProgress(progress);
            return;
        } else {

            // mProgress was just reset to 0, so the animation always starts from an empty ring.
            mAnimator = ValueAnimator.ofInt(mProgress, progress);
            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Each frame stores the value, reports it, then requests a redraw so onDraw
                    // picks up the new sweep.
                    mProgress = (int) animation.getAnimatedValue();
                    System.out.println("################# mProgress ="+mProgress);
                    if (mCallBack != null) mCallBack.onProgress(mProgress);
                    invalidate();
                }
            });
            mAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    isCancle=true;
                    System.out.println("################# Cancel Cancel!!!!");
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Android calls onAnimationEnd after onAnimationCancel, so this check keeps a
                    // canceled run from reporting completion.
                    if(isCancle){
                        isCancle=false;
                        return;
                    }
                    if (mCallBack != null) {
                        mCallBack.onFinished();
                    }
                    System.out.println("################# END END!!!!");
                }
            });
            mAnimator.setDuration(duration);
            mAnimator.start();
        }
    }

    /**
     * 进度条背景颜色
     *
     * @param colorRes res
     */
    public void setBackColor(@ColorRes int colorRes) {
        // Resolves the color resource through the view's context before applying it.
        mBackPaint.setColor(ContextCompat.getColor(getContext(), colorRes));
        invalidate();
    }

    /**
     * 显示进度条背景宽度
     *
     * @param width width(px)
     */
    public void setBackWidth(int width) {
        mBackPaint.setStrokeWidth(width);
        invalidate();
    }

    /**
     * 设置普通进度条颜色,默认进度会被覆盖
     *
     * @param colorRes singleColor
     */
    public void setProgColor(@ColorRes int colorRes) {
        mProgPaint.setColor(ContextCompat.getColor(getContext(), colorRes));
        // Clears any gradient so that the solid color becomes visible.
        mProgPaint.setShader(null);
        invalidate();
    }

    /**
     * 设置渐变颜色的进度条
     *
     * @param colorResIds RGB[]
     */
    public void setProgColor(@ColorRes int[] colorResIds) {
        // A null array or one with fewer than two ids is ignored and keeps the current shader.
        if (colorResIds != null && colorResIds.length >= 2) {
            mColorArray = new int[colorResIds.length];
            for (int i = 0; i < colorResIds.length; i++) {
                mColorArray[i] = ContextCompat.getColor(getContext(), colorResIds[i]);
            }
            // The gradient runs vertically over a length equal to the measured width; MIRROR
            // repeats it reversed beyond that range.
            mProgPaint.setShader(new LinearGradient(0, 0, 0, getMeasuredWidth(),
                    mColorArray, null, Shader.TileMode.MIRROR));
            invalidate();
        }
    }

    /**
     * 设置渐变颜色的进度条
     *
     * @param startColor 起始颜色
     * @param endColor   结束颜色
     */
    public void setProgColor(@ColorRes int startColor, @ColorRes int endColor) {
        mColorArray = new int[]{ContextCompat.getColor(getContext(), startColor),
                ContextCompat.getColor(getContext(), endColor)};
        mProgPaint.setShader(new LinearGradient(0, 0, 0, getMeasuredWidth(),
                mColorArray, null, Shader.TileMode.MIRROR));
        invalidate();
    }

    /**
     * 设置普通进度条宽度
     *
     * @param width width (px)
     */
    public void setProgWidth(int width) {
        mProgPaint.setStrokeWidth(width);
        invalidate();
    }

    /**
     * 设置最大进度值
     *
     * @param maxProgress max
     */
    public void setMaxProgress(int maxProgress) {
        // Callers must pass a nonzero value, because onDraw divides by it.
        this.mMaxProgress = maxProgress;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Example: a 200x150 view with no padding and strokes of 5 and 10 gives side 150-10 = 140,
        // left (200-140)/2 = 30 and top (150-140)/2 = 5, so the rect is 30,5,170,145.
        int paddingX = getPaddingLeft() + getPaddingRight();
        int paddingY = getPaddingBottom() + getPaddingTop();
        int viewWidth = getMeasuredWidth() - paddingX;
        int viewHeight = getMeasuredHeight() - paddingY;
        int layoutWidth = viewWidth > viewHeight ? viewHeight : viewWidth;
        float sideWidth = mBackPaint.getStrokeWidth() > mProgPaint.getStrokeWidth() ?
                mBackPaint.getStrokeWidth() : mProgPaint.getStrokeWidth();
        // Shrinking by the thicker stroke keeps half a stroke on each side inside the view, so the
        // ring is not clipped.
        layoutWidth = (int) (layoutWidth - sideWidth);
        int rectLeft = (viewWidth - layoutWidth) / 2 + getPaddingLeft();
        int rectTop = (viewHeight - layoutWidth) / 2 + getPaddingTop();
        mRectF = new RectF(rectLeft, rectTop, rectLeft + layoutWidth, rectTop + layoutWidth);
        // The shader is rebuilt here because getMeasuredWidth is only meaningful after
        // measurement.
        if (mColorArray != null && mColorArray.length > 1) {
            mProgPaint.setShader(new LinearGradient(0, 0, 0, getMeasuredWidth(),
                    mColorArray, null, Shader.TileMode.MIRROR));
        }
    }

    /**
     * The sweep uses integer math, 360*mProgress/mMaxProgress, so progress 1 of 3 gives 120
     * degrees. Angles run clockwise from 3 o'clock, so a start of 275 places the arc just past 12
     * o'clock.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //画背景圆环
        canvas.drawArc(mRectF, 0, 360, false, mBackPaint);
        //画进度
        canvas.drawArc(mRectF, 275, 360 * mProgress / mMaxProgress, false, mProgPaint);
    }

    /**
     * Replaces any earlier callback; passing null stops both notifications.
     */
    public void setCallBack(FinishCallBack callBack) {
        this.mCallBack = callBack;
    }
}
