// Stand-in for SmartRefreshLayout 1.1.x (not served by any registry): the scrolled content view inside the layout.
package com.scwang.smartrefresh.layout.api;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.annotation.NonNull;

public interface RefreshContent {
    @NonNull
    View getView();

    void moveSpinner(int spinner);

    boolean canRefresh();

    boolean canLoadMore();

    ValueAnimator.AnimatorUpdateListener scrollContentWhenFinished(int spinner);
}
