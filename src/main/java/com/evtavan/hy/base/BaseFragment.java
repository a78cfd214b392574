/*
 * Base for fragments. onCreateView inflates the subclass layout, binds its views with ButterKnife
 * and creates a progress dialog. onDestroyView releases the bindings so view fields do not outlive
 * the view.
 */
package com.evtavan.hy.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 所有的Fragment都继承于此Fragment，其中ButterKnife注解了控件，
 * 方便使用。
 */
public abstract class BaseFragment extends Fragment {
    protected Context mContext;
    protected ProgressDialog progressDialog;
    protected View view;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(getlayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // The host activity at the time the view is created; the dialog below is built on it.
        mContext = getActivity();
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage("正在加载...");
        progressDialog.setCanceledOnTouchOutside(false);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and reset make a repeated call harmless, since unbind throws when called
        // twice.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * @return 布局文件id
     */
    public abstract int getlayoutId();
}
