/*
 * Fragment base that switches among a loading panel, three error panels and a caller-supplied
 * content view according to a ViewType, and routes a tap on any error panel to refresh. Unlike the
 * activity version, every panel access is null-checked, so a layout may include any subset of the
 * panels. Hidden views become GONE and give up their layout space. Hint text goes to the
 * data-error or system-error text view only when a hint is supplied, and showViewType separately
 * shows one child of a FrameLayout while hiding its siblings.
 */
package com.evtavan.hy.base;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.evtavan.hy.R;
import com.evtavan.hy.util.StringUtil;
import com.renlerio.common.domain.ViewType;

/**
 * 状态布局基类 (加载中?网络异常?系统错误?加载成功）
 * 加载中布局就是正在加载数据时候要显示的布局
 * 网络异常布局，就是网络不好时候显示的布局
 * 系统错误的布局，就是比如500啊，没有plan的显示的布局
 * 加载成功布局，就是数据加载成功后显示的布局
 */
public abstract class BaseStatusFragment extends BaseFragment {
    /**
     * May be null when the layout omits it; setDateErrorHint checks before writing.
     */
    @BindView(R.id.tv_date_hint)
    @Nullable
    protected TextView tvDateHint;

    @BindView(R.id.tv_system_hint)
    @Nullable
    protected TextView tvSystemHint;

    @BindView(R.id.ll_loading)
    @Nullable
    protected LinearLayout llLoading;

    @BindView(R.id.rl_data_error)
    @Nullable
    protected RelativeLayout rlDataError;

    @BindView(R.id.rl_system_error)
    @Nullable
    protected RelativeLayout rlSystemError;


    @BindView(R.id.rl_network_error)
    @Nullable
    protected RelativeLayout rlNetworkError;

    /**
     * All three error panels share this handler, so a tap on any of them leads to the same
     * refresh.
     */
    @Optional
    @OnClick({R.id.rl_data_error, R.id.rl_system_error, R.id.rl_network_error})
    public void click(View view) {
        refresh();
    }

    /**
     * 数据异常
     */
    protected void setDateErrorHint(String hint) {
        // The hint is silently dropped when the text view is not bound.
        if (tvDateHint != null) {
            tvDateHint.setText(hint);
        }

    }

    /**
     * 系统异常
     */
    protected void setSystemErrorHint(String hint) {
        // Same guard as the data-error hint, applied to the system-error text view.
        if (tvSystemHint != null) {
            tvSystemHint.setText(hint);
        }

    }

    /**
     * 设置布局
     */
    protected void showLayout(ViewType pageEnum, View view) {
        // Delegates with a null hint; hint text changes only if the three-argument form's
        // StringUtil.isNull check lets it through.
        showLayout(pageEnum, view, null);
    }

    /**
     * 设置布局
     */
    public void showViewType(View bottomeView) {
        // Throws ClassCastException when the parent is not a FrameLayout, and NullPointerException
        // when the view has no parent.
        FrameLayout parentView = (FrameLayout) bottomeView.getParent();
        for (int x = 0; (x) < parentView.getChildCount(); x++) {
            View childView = parentView.getChildAt(x);
            // Compared by id: with child ids 1, 2 and 3 and a view of id 2, children 1 and 3 go
            // GONE and 2 goes VISIBLE; children without ids all share View.NO_ID, so they match
            // one another.
            if (childView.getId() != bottomeView.getId()) {
                childView.setVisibility(View.GONE);
            } else {
                childView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Each handled state sets one view VISIBLE and the other four GONE; null panels and a null
     * content view are skipped, and a null or unlisted pageEnum leaves everything as it was.
     */
    protected void showLayout(ViewType pageEnum, View view, String hint) {
        if (pageEnum == ViewType.DATA_ERROR) {//数据异常
            if (rlDataError != null) {
                rlDataError.setVisibility(View.VISIBLE);
            }
            if (llLoading != null) {
                llLoading.setVisibility(View.GONE);
            }
            if (rlSystemError != null) {
                rlSystemError.setVisibility(View.GONE);
            }
            if (rlNetworkError != null) {
                rlNetworkError.setVisibility(View.GONE);
            }
            if (view != null) {
                view.setVisibility(View.GONE);
            }
            // Runs after the panels are switched; the text is set only when StringUtil.isNull
            // rejects the hint, so the previous message otherwise stays.
            if (!StringUtil.isNull(hint)) {
                setDateErrorHint(hint);
            }
        } else if (pageEnum == ViewType.SYSTEM_ERROR) {//系统异常
            if (rlSystemError != null) {
                rlSystemError.setVisibility(View.VISIBLE);
            }
            if (llLoading != null) {
                llLoading.setVisibility(View.GONE);
            }
            if (rlDataError != null) {
                rlDataError.setVisibility(View.GONE);
            }
            if (rlNetworkError != null) {
                rlNetworkError.setVisibility(View.GONE);
            }
            if (view != null) {
                view.setVisibility(View.GONE);
            }

            // Mirrors the data-error case but writes to the system-error text view.
            if (!StringUtil.isNull(hint)) {
                setSystemErrorHint(hint);
            }

        } else if (pageEnum == ViewType.SUCCEED) {//加载成功
            if (rlSystemError != null) {
                rlSystemError.setVisibility(View.GONE);
            }
            if (llLoading != null) {
                llLoading.setVisibility(View.GONE);
            }
            if (rlDataError != null) {
                rlDataError.setVisibility(View.GONE);
            }
            if (rlNetworkError != null) {
                rlNetworkError.setVisibility(View.GONE);
            }
            if (view != null) {
                // Only the SUCCEED branch makes the content view visible; every other state hides
                // it.
                view.setVisibility(View.VISIBLE);
            }

        } else if (pageEnum == ViewType.LOAD) {//加载中
            // Any hint passed with LOAD, SUCCEED or NETWORK_ERROR is ignored, since only the two
            // error branches read it.
            if (llLoading != null) {
                llLoading.setVisibility(View.VISIBLE);
            }

            if (rlSystemError != null) {
                rlSystemError.setVisibility(View.GONE);
            }
            if (rlDataError != null) {
                rlDataError.setVisibility(View.GONE);
            }
            if (rlNetworkError != null) {
                rlNetworkError.setVisibility(View.GONE);
            }
            if (view != null) {
                view.setVisibility(View.GONE);
            }

        } else if (pageEnum == ViewType.NETWORK_ERROR) {//网络异常
            // Shown without hint text, because the network panel has no text field bound here.
            if (rlNetworkError != null) {
                rlNetworkError.setVisibility(View.VISIBLE);
            }
            if (llLoading != null) {
                llLoading.setVisibility(View.GONE);
            }
            if (rlSystemError != null) {
                rlSystemError.setVisibility(View.GONE);
            }
            if (rlDataError != null) {
                rlDataError.setVisibility(View.GONE);
            }
            if (view != null) {
                view.setVisibility(View.GONE);
            }

        }
    }

    /**
     * A no-op unless overridden; it is the single action behind taps on all three error panels.
     */
    protected void refresh() {

    }
}
