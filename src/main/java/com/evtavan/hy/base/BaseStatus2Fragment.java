/*
 * Fragment base that, once its view exists, makes itself the reload listener of the bound
 * status_layout and forwards show and hide requests for load, error and success states to that
 * view. Subclasses supply the reload callback.
 */
package com.evtavan.hy.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.evtavan.hy.R;
import com.evtavan.hy.customview.LoadEnum;
import com.evtavan.hy.customview.StatusLayout;

/**
 * Fragment基类,增加以下功能:
 * 1.状态布局
 * 2.增加加载,错误以及成功三种状态布局,自定义控制状态布局的操作
 */
public abstract class BaseStatus2Fragment extends BaseFragment implements StatusLayout.OnReloadListener {

    /**
     * Declared nullable, but onViewCreated and most helpers below use it directly.
     */
    @BindView(R.id.status_layout)
    @Nullable
    protected StatusLayout statusLayout;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requires status_layout in this fragment's layout, since the field is used here without a
        // check.
        statusLayout.setOnReloadListener(this);
    }

    /**
     * 显示状态布局
     *
     * @param state LoadEnum
     */
    public void showStatusView(LoadEnum state) {
        // Only this overload tolerates a missing status view; it does nothing when statusLayout is
        // null.
        if(statusLayout != null){
            statusLayout.showStatusView(state);
        }

    }

    /**
     * 显示状态布局并设定文字描述信息
     *
     * @param state LoadEnum
     * @param text  错误原因
     */
    public void showStatusView(LoadEnum state, String text) {
        statusLayout.showStatusView(state, text);
    }

    /**
     * 隐藏状态布局
     */
    public void hideStatusView() {
        statusLayout.hideStatusView();
    }
}
