package com.evtavan.hy.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;

/**
 * Animates a view's alpha from start to end percent; the callback hears the start and the end.
 */
public class AnimatorAlphaUtil2 {

    public interface Callback {
        void onAnimationStart(boolean isShow);

        void onAnimationFinish(boolean isShow);
    }

    public static void animAlphaToView(final View view, int startPercent, int endPercent, final boolean isShow, long duration,
                                       final Callback callback) {
        ValueAnimator animator = ValueAnimator.ofInt(startPercent, endPercent);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                view.setAlpha((Integer) animation.getAnimatedValue() / 100f);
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
