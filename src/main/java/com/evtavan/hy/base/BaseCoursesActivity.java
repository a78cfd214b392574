/*
 * Adds optional list views to BaseActivity and a switch that shows one of four states: loading,
 * data error, system error or the list. Both showLayout overloads route to showLayoutImpl, with or
 * without a message.
 */
package com.evtavan.hy.base;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.evtavan.hy.R;
import com.evtavan.hy.util.StringUtil;
import com.renlerio.common.domain.ViewType;

public abstract class  BaseCoursesActivity extends BaseActivity {

    /**
     * Optional bindings; showLayoutImpl needs ll_rv plus BaseActivity's ll_loading, rl_data_error
     * and rl_system_error in the layout.
     */
    @BindView(R.id.ll_rv)
    @Nullable
    protected LinearLayout llRv;
    @BindView(R.id.tv_hint)
    @Nullable
    protected TextView tvHint;
    @BindView(R.id.rv)
    @Nullable
    protected RecyclerView mRecyclerView;
    @BindView(R.id.swipeLayout)
    @Nullable
    protected SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Writes tv_hint, not the tv_date_hint used by the data-error state.
     */
    protected void setErrorHint(String hint) {
        tvHint.setText(hint);
    }

    protected void showLayout(ViewType viewType, String msg) {
        showLayoutImpl(viewType, msg);
    }

    protected void showLayout(ViewType viewType) {
        showLayoutImpl(viewType, null);
    }

    /**
     * Each known type makes one container VISIBLE and the other three INVISIBLE, so hidden ones
     * keep their layout space; any other ViewType leaves visibility unchanged.
     */
    protected void showLayoutImpl(ViewType viewType, String msg) {
        if (viewType == ViewType.LOAD) {
            llLoading.setVisibility(View.VISIBLE);
            rlDataError.setVisibility(View.INVISIBLE);
            rlSystemError.setVisibility(View.INVISIBLE);
            llRv.setVisibility(View.INVISIBLE);
        } else if (viewType == ViewType.DATA_ERROR) {
            rlDataError.setVisibility(View.VISIBLE);
            rlSystemError.setVisibility(View.INVISIBLE);
            llLoading.setVisibility(View.INVISIBLE);
            llRv.setVisibility(View.INVISIBLE);
            // The hint changes only when StringUtil.isNull reports msg as present; otherwise the
            // previous hint stays, so showLayout(DATA_ERROR) without a message shows the old text.
            if (!StringUtil.isNull(msg)) {
                setDateErrorHint(msg);
            }
        } else if (viewType == ViewType.SYSTEM_ERROR) {
            rlSystemError.setVisibility(View.VISIBLE);
            rlDataError.setVisibility(View.INVISIBLE);
            llLoading.setVisibility(View.INVISIBLE);
            llRv.setVisibility(View.INVISIBLE);
        } else if (viewType == ViewType.GRID) {
            llRv.setVisibility(View.VISIBLE);
            rlSystemError.setVisibility(View.INVISIBLE);
            rlDataError.setVisibility(View.INVISIBLE);
            llLoading.setVisibility(View.INVISIBLE);
        }
    }
}
