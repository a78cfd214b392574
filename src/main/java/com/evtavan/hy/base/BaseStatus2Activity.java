/*
 * Activity base that, when the layout has a status_layout view, registers itself as that view's
 * reload listener and forwards load, error and success states to it. Subclasses supply the reload
 * callback required by StatusLayout.OnReloadListener. It also offers helpers that add or replace a
 * fragment in a container with a single committed transaction, returning silently on bad
 * arguments.
 */
package com.evtavan.hy.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.evtavan.hy.R;
import com.evtavan.hy.customview.LoadEnum;
import com.evtavan.hy.customview.StatusLayout;

/**
 * Activity基类,增加以下功能:
 * 1.状态布局
 * 2.增加加载,错误以及成功三种状态布局,自定义控制状态布局的操作
 */
public abstract class BaseStatus2Activity extends BaseActivity  implements StatusLayout.OnReloadListener {

    /**
     * Bound optionally, so it is null in layouts without status_layout.
     */
    @BindView(R.id.status_layout)
    @Nullable
    protected StatusLayout statusLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only listener registration checks for a missing view; the show and hide methods below
        // use the field directly, so they need status_layout in the layout.
        if (statusLayout != null) {
            statusLayout.setOnReloadListener(this);
        }
    }

    protected void addFragment(int viewId, Fragment fragment) {

        // A zero container id or a null fragment makes the call a silent no-op.
        if (viewId == 0 || fragment == null)
            return;

        FragmentManager fm = getSupportFragmentManager();
        if (fm == null)
            return;
        FragmentTransaction ft = fm.beginTransaction();
        if (ft == null)
            return;
        ft.add(viewId, fragment);
        // commit schedules the transaction to run later on the main thread rather than applying it
        // at once.
        ft.commit();

    }

    /**
     * Same as the two-argument form, but the tag lets the fragment be found later with
     * findFragmentByTag.
     */
    protected void addFragment(int viewId, Fragment fragment, String tag) {

        if (viewId == 0 || fragment == null)
            return;

        FragmentManager fm = getSupportFragmentManager();
        if (fm == null)
            return;
        FragmentTransaction ft = fm.beginTransaction();
        if (ft == null)
            return;
        ft.add(viewId, fragment, tag);
        ft.commit();
    }

    /***
     * 替换fragment
     * @param viewId
     * @param fragment
     */
    public void replaceFragment(int viewId, Fragment fragment, boolean isAddStack) {

        if (viewId == 0 || fragment == null)
            return;

        FragmentManager fm = getSupportFragmentManager();
        if (fm == null)
            return;
        FragmentTransaction ft = fm.beginTransaction();


        // With isAddStack true, pressing back undoes this replace and brings the previous fragment
        // back.
        if (isAddStack)
            ft.addToBackStack(null);

        if (ft == null)
            return;
        ft.replace(viewId, fragment);
        ft.commit();
    }

    /**
     * 显示状态布局
     *
     * @param state LoadEnum
     */
    public void showStatusView(LoadEnum state) {
        // How each LoadEnum value is drawn is decided inside StatusLayout.
        statusLayout.showStatusView(state);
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
