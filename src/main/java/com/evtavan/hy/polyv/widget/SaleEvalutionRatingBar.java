/*
 * A touchable row of stars for entering a score. init loads one yellow and one gray image and sets
 * the score to -1, so all stars start gray. A press maps its x position to a star count and stores
 * it with a full or half status. It then redraws and notifies the listener with the score and a
 * zero-based position. setSelectedNumber sets the score directly, and both onDraw and onMeasure
 * space stars by the yellow image's intrinsic width.
 */
package com.evtavan.hy.polyv.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.res.ResourcesCompat;

import com.evtavan.hy.R;

public class SaleEvalutionRatingBar extends View {
    private Drawable mStarYellow;
    private Drawable mStarLightGray;
    private int mStartDistance;
    private int mStartTotalNumber = 5;
    private OnStarChangeListener mOnStarChangeListener;

    /**
     * init sets this to true and nothing here clears it, so onTouchEvent always forces FULL
     * status.
     */
    private boolean isFull;
    private Status mStatus = Status.FULL;

    /**
     * Score in stars. It starts at -1, so no slot is below it and every star is gray until a press
     * or setSelectedNumber.
     */
    private float mSelectedNumber;
    private float mStarWidth;
    private float mStarHeight;

    public SaleEvalutionRatingBar(Context context) {
        super(context);
        init();
    }

    public SaleEvalutionRatingBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SaleEvalutionRatingBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SaleEvalutionRatingBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        Context context = getContext();
        mStarYellow = ResourcesCompat.getDrawable(context.getResources(), R.mipmap.icon_video_evalution_start_yellow, null);
        mStarLightGray = ResourcesCompat.getDrawable(context.getResources(), R.mipmap.icon_video_evalution_start_light_gray, null);

        mStartTotalNumber = 5;
        mSelectedNumber = -1;

        mStartDistance = context.getResources().getDimensionPixelSize(R.dimen.dp15);
        mStarWidth = context.getResources().getDimensionPixelSize(R.dimen.dp20);
        mStarHeight = context.getResources().getDimensionPixelSize(R.dimen.dp20);

        isFull = true;

        // Both images get a square whose side is the larger of the two dimension values, anchored
        // at (0,0).
        int max = (int) Math.max(mStarWidth, mStarHeight);
        if (max > 0) {
            resetStar(mStarYellow, max);
            resetStar(mStarLightGray, max);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < mStartTotalNumber; i++) {
            float startX = getPaddingLeft();

            if (i > 0) {
                // Slot spacing is the yellow image's intrinsic width plus the gap, not mStarWidth.
                // onMeasure uses the same intrinsic width, so the row matches the measured size.
                startX = getPaddingLeft() + (mStarYellow.getIntrinsicWidth() + mStartDistance) * i;
            }
            float startY = getPaddingTop();

            canvas.save();
            canvas.translate(startX, startY);

            Drawable bg = mStarYellow;

            switch ((int) mSelectedNumber) {
                case 5:
                default:
                    break;
                case 4:
                    break;
                case 3:
                    break;
                case 2:
                    break;
                case 1:
                    break;
                case 0:
                    break;
            }

            // Slots below score - 1 are yellow, and the rest are gray except the slot of the last
            // selected star. That slot is drawn yellow only when the status is FULL; otherwise
            // nothing is drawn there. For example, a score of 3 with FULL gives yellow slots 0 to
            // 2 and gray slots 3 and 4.
            if (i < mSelectedNumber) {
                if (i < mSelectedNumber - 1) {
                    bg.draw(canvas);
                } else {
                    if (mStatus == Status.FULL) {
                        bg.draw(canvas);
                    }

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

        int height = getPaddingTop() + getPaddingBottom() + mStarYellow.getIntrinsicHeight();
        int width = getPaddingLeft() + getPaddingRight() + mStarYellow.getIntrinsicWidth() * mStartTotalNumber + mStartDistance * (mStartTotalNumber - 1);

        setMeasuredDimension(width, height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                float downX = event.getX();

                // Each star gets an equal integer share of the view width, and the star number is
                // the share index plus one. A 500-pixel width with five stars gives 100 per star,
                // so a press at x = 250 gives (int)(2.5 + 1) = 3. The result is then clamped to 0
                // through the star count.
                int perWidth = getWidth() / mStartTotalNumber;

                int selectedNumber = (int) (downX / perWidth + 1);
                if (selectedNumber < 0) {
                    selectedNumber = 0;
                }

                if (selectedNumber > mStartTotalNumber) {
                    selectedNumber = mStartTotalNumber;
                }

                // A press past the middle of its star's share counts as FULL, otherwise HALF. For
                // example, x = 250 lies 50 past star 3's start, which is not over 50, so the
                // status is HALF.
                Status status = downX - perWidth * (selectedNumber - 1) > perWidth * 0.5f ? Status.FULL : Status.HALF;

                // Because isFull is never cleared, this always overrides the status to FULL, so a
                // press yields a whole score.
                if (isFull) {
                    status = Status.FULL;
                }

                // The redraw and the listener run only when the score or status changes, so
                // pressing the same star again does nothing.
                if (mSelectedNumber != selectedNumber || status != mStatus) {
                    mSelectedNumber = selectedNumber;
                    mStatus = status;

                    invalidate();

                    if (mOnStarChangeListener != null) {
                        // The position is the zero-based star index, raised to 0 if negative. The
                        // result is the score when FULL and 0.5 less when HALF.
                        int position = (int) (mSelectedNumber - 1);

                        float result = status == Status.FULL ? mSelectedNumber : mSelectedNumber - 0.5f;
                        mOnStarChangeListener.OnStarChanged(result, position >= 0 ? position : 0);
                    }
                }


                break;
        }

        // Consumes every event so the view keeps receiving the gesture; only ACTION_DOWN changes
        // state.
        return true;
    }

    public void resetStar(Drawable drawable, int radius) {
        drawable.setBounds(0, 0, radius, radius);
    }

    public void setOnStarChangeListener(OnStarChangeListener onStarChangeListener) {
        mOnStarChangeListener = onStarChangeListener;
    }

    /**
     * Unlike the touch path, this rejects out-of-range values instead of clamping them. It leaves
     * mStatus as it is, so the last star is yellow only if the current status is FULL.
     */
    public void setSelectedNumber(int i) {
        if (i < 0 || i > mStartTotalNumber) {
            return;
        }

        mSelectedNumber = i;
        invalidate();
    }

    public void setStartTotalNumber(int startTotalNumber) {
        // Counts of zero or less are ignored; a valid count redraws without changing the score.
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
