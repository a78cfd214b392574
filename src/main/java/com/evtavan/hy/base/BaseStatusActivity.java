/*
 * Activity base that switches among four status panels (loading, data error, system error, network
 * error) and a caller-supplied content view according to a ViewType, making one of them visible in
 * each handled state. Hidden views become INVISIBLE, so they keep their layout space. The switch
 * uses each panel field without null checks, so layouts using it need all four panels. Tapping any
 * error panel calls refresh, which does nothing until a subclass overrides it, and showViewType is
 * a separate helper that toggles siblings inside a FrameLayout.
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
public abstract class BaseStatusActivity extends BaseActivity {
    /**
     * Text inside the data-error panel; setDateErrorHint writes to it.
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

    @OnClick({R.id.rl_data_error, R.id.rl_system_error, R.id.rl_network_error})
    @Optional
    public void click(View view) {
        refresh();
    }

    /**
     * 数据异常
     */
    @Override
    protected void setDateErrorHint(String hint) {
        // Overrides a BaseActivity hook and needs tv_date_hint in the layout.
        tvDateHint.setText(hint);
    }

    /**
     * 系统异常
     */
    protected void setSystemErrorHint(String hint) {
        // Needs tv_system_hint in the layout.
        tvSystemHint.setText(hint);
    }

    /**
     * 设置布局
     */
    protected void showLayout(ViewType pageEnum, View view) {
        // Passes a null hint, so hint text changes only if the three-argument form's
        // StringUtil.isNull check lets it through.
        showLayout(pageEnum, view, null);
    }

    /**
     * 设置布局
     */
    public void showViewType(View bottomeView) {
        // The parent must be a FrameLayout or the cast throws ClassCastException.
        FrameLayout parentView = (FrameLayout) bottomeView.getParent();
        for (int x = 0; (x) < parentView.getChildCount(); x++) {
            View childView = parentView.getChildAt(x);
            // Matching is by id, not by identity: with children A, B and C and B passed in, A and
            // C become GONE and B VISIBLE, and any sibling sharing B's id is shown too.
            if (childView.getId() != bottomeView.getId()) {
                childView.setVisibility(View.GONE);
            } else {
                childView.setVisibility(View.VISIBLE);
            }
        }
    }

    protected void showLayout(ViewType pageEnum, View view, String hint) {
        // Each branch makes one view VISIBLE and the rest INVISIBLE; a null or unlisted pageEnum
        // changes nothing.
        if (pageEnum == ViewType.DATA_ERROR) {//数据异常
            rlDataError.setVisibility(View.VISIBLE);
            llLoading.setVisibility(View.INVISIBLE);
            rlSystemError.setVisibility(View.INVISIBLE);
            rlNetworkError.setVisibility(View.INVISIBLE);
            view.setVisibility(View.INVISIBLE);
            // The text is updated only when StringUtil.isNull rejects the hint; otherwise the
            // panel keeps its current message.
            if (!StringUtil.isNull(hint)) {
                setDateErrorHint(hint);
            }
        } else if (pageEnum == ViewType.SYSTEM_ERROR) {//系统异常
            rlSystemError.setVisibility(View.VISIBLE);
            llLoading.setVisibility(View.INVISIBLE);
            rlDataError.setVisibility(View.INVISIBLE);
            rlNetworkError.setVisibility(View.INVISIBLE);
            view.setVisibility(View.INVISIBLE);
            if (!StringUtil.isNull(hint)) {
                setSystemErrorHint(hint);
            }
        } else if (pageEnum == ViewType.SUCCEED) {//加载成功
            rlSystemError.setVisibility(View.INVISIBLE);
            llLoading.setVisibility(View.INVISIBLE);
            rlDataError.setVisibility(View.INVISIBLE);
            rlNetworkError.setVisibility(View.INVISIBLE);
            // SUCCEED is the only state that reveals the caller's content view.
            view.setVisibility(View.VISIBLE);
        } else if (pageEnum == ViewType.LOAD) {//加载中
            llLoading.setVisibility(View.VISIBLE);
            rlSystemError.setVisibility(View.INVISIBLE);
            rlDataError.setVisibility(View.INVISIBLE);
            rlNetworkError.setVisibility(View.INVISIBLE);
            view.setVisibility(View.INVISIBLE);
        } else if (pageEnum == ViewType.NETWORK_ERROR) {//网络异常
            rlNetworkError.setVisibility(View.VISIBLE);
            llLoading.setVisibility(View.INVISIBLE);
            rlSystemError.setVisibility(View.INVISIBLE);
            rlDataError.setVisibility(View.INVISIBLE);
            view.setVisibility(View.INVISIBLE);

        }
    }

    /**
     * Empty by default; subclasses override it to reload after an error panel is tapped.
     */
    protected void refresh() {

    }
}
