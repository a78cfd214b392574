/*
 * Draws a row of star drawables as a rating control and lets a tap choose how many are lit. init
 * loads the yellow and light-gray icons and their sizes. onMeasure sizes the view from the star
 * count, spacing and padding, and onDraw paints each slot from mSelectedNumber and mStatus.
 * onTouchEvent turns an ACTION_DOWN x position into a new selection, redraws and reports it to the
 * listener, while setSelectedNumber changes the selection from code without notifying it.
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
import com.evtavan.hy.util.DensityUtil;

public class VideoEvalutionRatingBar extends View {
    private float mStarWidth;
    private float mStarHeight;
    //间距
    private int mStartDistance;

    private Drawable mStarYellow;
    private Drawable mStarLightGray;
    private int mStartTotalNumber = 5;
    /**
     * Count of lit stars; init sets it to -1, which like 0 draws every star gray.
     */
    private float mSelectedNumber;
    /**
     * Only FULL draws the last lit star, and because isFull is true the touch path always stores
     * FULL.
     */
    private Status mStatus = Status.FULL;
    private OnStarChangeListener mOnStarChangeListener;
    private boolean isFull;

    private enum Status {
        FULL, HALF
    }

    public interface OnStarChangeListener {

        void OnStarChanged(float severFloat, int position);
    }

    public VideoEvalutionRatingBar(Context context) {
        super(context);
        init();
    }

    public VideoEvalutionRatingBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VideoEvalutionRatingBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public VideoEvalutionRatingBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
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
        mStarWidth = context.getResources().getDimensionPixelSize(R.dimen.dp23);
        mStarHeight = context.getResources().getDimensionPixelSize(R.dimen.dp23);
        // At a display density of exactly 2.5 the stars shrink from 23dp to 18dp.
        if (DensityUtil.getDensity(context) == 2.5f) {
            mStarWidth = context.getResources().getDimensionPixelSize(R.dimen.dp18);
            mStarHeight = context.getResources().getDimensionPixelSize(R.dimen.dp18);
        }

        isFull = true;
        // Both drawables get square bounds of the larger side, so each star paints from the
        // translated origin.
        int starHW = (int) Math.max(mStarWidth, mStarHeight);
        if (starHW > 0) {
            resetStar(mStarYellow, starHW);
            resetStar(mStarLightGray, starHW);
        }
    }

    public void resetStar(Drawable star,int starWidth) {
        star.setBounds(0, 0, starWidth, starWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        for (int i = 0; i < mStartTotalNumber; i++) {
            float dx = getPaddingLeft();
            if (i > 0) {
                // Slots are spaced by the yellow icon's intrinsic width plus mStartDistance, not
                // by the bounds set in init; with intrinsic width 60 and distance 45, the third
                // star (i = 2) sits at paddingLeft + 210.
                dx = getPaddingLeft() + (mStarYellow.getIntrinsicWidth() + mStartDistance) * i;
            }
            float dy = getPaddingTop();
            canvas.save();
            canvas.translate(dx, dy);

            Drawable drawable = mStarYellow;
            float m;
            if (mSelectedNumber != 5) {
                if (mSelectedNumber < 3) {
                    m = -1;
                } else if (mSelectedNumber == 3) {
                    m = 0;
                } else {
                    m = 1;
                }
            }
            // With mSelectedNumber 3, slots 0 and 1 draw yellow, slot 2 draws yellow only in FULL
            // status, and slots 3 and 4 draw gray.
            if (i < mSelectedNumber) {
                if (i < mSelectedNumber - 1) {  //画满前的整数颗星星
                    drawable.draw(canvas);
                } else {  //最后一颗星星只在满颗状态下绘制
                    if (mStatus == Status.FULL) {
                        drawable.draw(canvas);
                    }
                }
            } else {
                mStarLightGray.draw(canvas);
            }
            canvas.restore();
        }
    }

    /**
     * 测量
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //View的宽高为：所有图片的宽高 + 内边距
        int heightSpecSize = getPaddingTop()
                + getPaddingBottom() //内边距
                + mStarYellow.getIntrinsicHeight();//图片高
        // With intrinsic width 60, spacing 45 and five stars, the width is 300 + 180 = 480 px plus
        // horizontal padding; the incoming measure specs are overridden.
        int widthSpecSize = getPaddingLeft()
                + getPaddingRight() //内边距
                + mStarYellow.getIntrinsicWidth() * mStartTotalNumber //图片的数量
                + (mStartTotalNumber - 1) * mStartDistance;//图片的间距，间距比图片数量少一个
        setMeasuredDimension(widthSpecSize, heightSpecSize);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            float touchX = event.getX();
            // Each star owns an equal share of the view width, so with width 500 and five stars a
            // touch at x 250 gives 250 / 100 + 1 = 3.5, which truncates to position 3.
            int oneWidth = getWidth() / mStartTotalNumber;
            int position = (int) (touchX / oneWidth + 1);
            if (position < 0) {
                position = 0;
            }
            if (position > mStartTotalNumber) {
                position = mStartTotalNumber;
            }

            // Compares the offset inside the touched share with half its width, but isFull then
            // forces FULL.
            Status status = touchX - oneWidth * (position - 1) > oneWidth * 0.5 ?
                    Status.FULL : Status.HALF;
            if (isFull) {
                status = Status.FULL;
            }
            //只在选择变化时刷新并回调
            if (mSelectedNumber != position || status != mStatus) {
                mSelectedNumber = (float) position;
                mStatus = status;
                invalidate();
                if (mOnStarChangeListener != null) {
                    // The listener gets the rating and a zero-based index clamped at 0, so tapping
                    // the third star in FULL status reports (3.0, 2).
                    float severNum = mSelectedNumber - 1;
                    float severFloat = status == Status.FULL ? mSelectedNumber : mSelectedNumber - 0.5f;
                    mOnStarChangeListener.OnStarChanged(severFloat, severNum >= 0 ? (int) severNum : 0);
                }
            }
        }
        return true;
    }

    public void setOnStarChangeListener(OnStarChangeListener listener) {
        this.mOnStarChangeListener = listener;
    }

    public void setSelectedNumber(int num) {
        // Values outside 0..mStartTotalNumber are ignored, and this path never calls the listener.
        if (num >= 0 && num <= mStartTotalNumber) {
            mSelectedNumber = (float) num;
            invalidate();
        }
    }

    /**
     * 可重新设置星星的总数
     */
    public void setStartTotalNumber(int num) {
        // Only invalidate is called, so the measured width keeps the earlier count until another
        // layout pass.
        if (num > 0) {
            this.mStartTotalNumber = num;
            invalidate();
        }
    }
}
