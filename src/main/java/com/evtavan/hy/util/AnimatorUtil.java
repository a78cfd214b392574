package com.evtavan.hy.util;

import android.view.View;

import com.evtavan.hy.adapter.HomeMultipleChoiceTabAdapter;

/**
 * Height animation of the home tab subtitles, reporting to the tab adapter's callback.
 */
public class AnimatorUtil {

    public static void animHeightToView(View view, int start, int end, boolean isShow, long duration,
                                        final HomeMultipleChoiceTabAdapter.CallBack callBack) {
        AnimatorUtil2.animHeightToView(view, start, end, isShow, duration, callBack == null ? null : new AnimatorUtil2.Callback() {
            @Override
            public void onAnimationStart(boolean show) {
                callBack.onAnimationStart(show);
            }

            @Override
            public void onAnimationFinish(boolean show) {
                callBack.onAnimationFinish(show);
            }
        });
    }
}
