package com.evtavan.hy.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * Animates a view's height from start to end; the callback hears the start and the end with the
 * show/hide flag it was given.
 */
public class AnimatorUtil2 {

    public interface Callback {
        void onAnimationStart(boolean isShow);

        void onAnimationFinish(boolean isShow);
    }

    public static void animHeightToView(final View view, int start, int end, final boolean isShow, long duration,
                                        final Callback callback) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                lp.height = (Integer) animation.getAnimatedValue();
                view.setLayoutParams(lp);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (callback != null) {
                    callback.onAnimationStart(isShow);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (callback != null) {
                    callback.onAnimationFinish(isShow);
                }
            }
        });
        animator.setDuration(duration).start();
    }
}
