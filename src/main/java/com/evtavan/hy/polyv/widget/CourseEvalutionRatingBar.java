/*
 * Draws a row of star images that shows a score which may be fractional; the class has no touch
 * handling. init loads ten yellow images and one gray image, gives them all the same square
 * bounds, and sets the score to -1 so every star starts gray. setSelectedNumber clamps the score,
 * stores it and requests a redraw. onDraw then picks a full yellow, partial yellow or gray image
 * for each star slot, and onMeasure sizes the view to fit the row plus padding.
 */
package com.evtavan.hy.polyv.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.res.ResourcesCompat;

import com.evtavan.hy.R;

public class CourseEvalutionRatingBar extends View {
    /**
     * Yellow images indexed by fill step: index 9 draws a fully filled star, and 0 to 8 draw the
     * partial star of a fractional score.
     */
    private Drawable[] mStarYellows = new Drawable[10];
    private Drawable mStarLightGray;
    private int mStartDistance;
    private int mStartTotalNumber = 5;
    private OnStarChangeListener mOnStarChangeListener;

    private boolean isFull;
    /**
     * Nothing in this class reassigns it, so it stays HALF and onDraw always uses a partial image
     * for a fractional score.
     */
    private Status mStatus = Status.HALF;

    /**
     * Score in stars. It starts at -1, and since no slot index is below -1, every slot is gray
     * until a score is set.
     */
    private float mSelectedNumber;
    private int mStarWidth;
    private int mStarHeight;

    public CourseEvalutionRatingBar(Context context) {
        super(context);
        init();
    }

    public CourseEvalutionRatingBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CourseEvalutionRatingBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CourseEvalutionRatingBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        Context context = getContext();
        mStarYellows[0] = ResourcesCompat.getDrawable(context.getResources(), R.mipmap.icon_course_evalution_yellow_0, null);
        mStarYellows[1] = ResourcesCompat.getDrawable(context.getResources(), R.mipmap.icon_course_evalution_yellow_1, null);
        mStarYellows[2] = ResourcesCompat.getDrawable(context.getResources(), R.mipmap.icon_course_evalution_yellow_2, null);
        mStarYellows[3] = ResourcesCompat.getDrawable(context.getResources(), R.mipmap.icon_course_evalution_yellow_3, null);
        mStarYellows[4] = ResourcesCompat.getDrawable(context.getResources(), R.mipmap.icon_course_evalution_yellow_4, null);
        mStarYellows[5] = ResourcesCompat.getDrawable(context.getResources(), R.mipmap.icon_course_evalution_yellow_5, null);
        mStarYellows[6] = ResourcesCompat.getDrawable(context.getResources(), R.mipmap.icon_course_evalution_yellow_6, null);
        mStarYellows[7] = ResourcesCompat.getDrawable(context.getResources(), R.mipmap.icon_course_evalution_yellow_7, null);
        mStarYellows[8] = ResourcesCompat.getDrawable(context.getResources(), R.mipmap.icon_course_evalution_yellow_8, null);
        mStarYellows[9] = ResourcesCompat.getDrawable(context.getResources(), R.mipmap.icon_course_evalution_yellow_9, null);
        mStarLightGray = ResourcesCompat.getDrawable(context.getResources(), R.mipmap.icon_course_evalution_gray, null);

        mStartTotalNumber = 5;
        mSelectedNumber = -1;

        mStartDistance = context.getResources().getDimensionPixelSize(R.dimen.dp3);
        mStarWidth = context.getResources().getDimensionPixelSize(R.dimen.dp17);
        mStarHeight = context.getResources().getDimensionPixelSize(R.dimen.dp17);

        isFull = true;

        // Every drawable gets a square whose side is the larger dimension. If that size is zero,
        // the bounds are not set here.
        int max = Math.max(mStarWidth, mStarHeight);
        if (max > 0) {
            for (int i = 0; i < mStarYellows.length; i++) {
                resetStar(mStarYellows[i], max);
            }

            resetStar(mStarLightGray, max);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The canvas is moved to each slot's origin, so the shared drawables, whose bounds start
        // at (0,0), land in the right place. save and restore undo the move before the next slot.
        for (int i = 0; i < mStartTotalNumber; i++) {
            float startX = getPaddingLeft();

            if (i > 0) {
                startX = getPaddingLeft() + (mStarWidth + mStartDistance) * i;
            }
            float startY = getPaddingTop();

            canvas.save();
            canvas.translate(startX, startY);

            Drawable bg = mStarYellows[mStarYellows.length - 1];

            // Slots below the whole part of the score are full, the single slot that holds the
            // fraction gets a partial image, and the rest are gray. For example, a score of 3.5
            // gives full slots 0 to 2, a partial slot 3 and a gray slot 4.
            if (i < mSelectedNumber) {
                if (i <= mSelectedNumber - 1) {
                    bg.draw(canvas);
                } else {
                    if (mStatus != Status.FULL) {
                        // The fraction in tenths, minus one, picks the image: a score of 3.5 at
                        // slot 3 gives (int)(0.5 * 10) - 1 = 4. A fraction under one tenth gives
                        // -1, which is raised to 0. Because the fraction is below 1, the index
                        // stays at 8 or less.
                        int index = (int) ((mSelectedNumber - i) * 10) - 1;
                        if (index < 0) {
                            index = 0;
                        }
                        bg = mStarYellows[index % 10];
                    }

                    bg.draw(canvas);
                }

            } else {
                mStarLightGray.draw(canvas);
            }

            canvas.restore();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Height uses the star width, which matches the height because both are read from the same
        // dimension resource. Width holds every star and the gaps between them, so five stars take
        // five widths plus four gaps.
        int height = getPaddingTop() + getPaddingBottom() + mStarWidth;
        int width = getPaddingLeft() + getPaddingRight() + mStarWidth * mStartTotalNumber + mStartDistance * (mStartTotalNumber - 1);

        setMeasuredDimension(width, height);
    }

    /**
     * Bounds are a square of side radius anchored at (0,0), which onDraw relies on when it
     * translates the canvas.
     */
    public void resetStar(Drawable drawable, int radius) {
        drawable.setBounds(0, 0, radius, radius);
    }

    public void setOnStarChangeListener(OnStarChangeListener onStarChangeListener) {
        mOnStarChangeListener = onStarChangeListener;
    }

    /**
     * Out-of-range values are clamped rather than rejected: with five stars, 7 becomes 5 and -2
     * becomes 0. The view then redraws.
     */
    public void setSelectedNumber(float i) {
        if (i < 0) {
            i = 0;
        } else if (i > mStartTotalNumber) {
            i = mStartTotalNumber;
        }

        if (i < 0 || i > mStartTotalNumber) {
            return;
        }

        mSelectedNumber = i;
        invalidate();
    }

    /**
     * Counts of zero or less are ignored. A valid count triggers a redraw and keeps the current
     * score unchanged.
     */
    public void setStartTotalNumber(int startTotalNumber) {
        if (startTotalNumber <= 0) {
            return;
        }

        mStartTotalNumber = startTotalNumber;
        invalidate();
    }

    private enum Status {
        FULL,
        HALF
    }

    public interface OnStarChangeListener {
        public void OnStarChanged(float result, int selectedNumber);
    }

}
