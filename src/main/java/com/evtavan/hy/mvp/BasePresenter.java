package com.evtavan.hy.mvp;

import android.content.Context;

/**
 * Holds the context and the attached view; subclasses cast the view to their own view interface
 * in attachView.
 */
public abstract class BasePresenter {

    protected Context mContext;
    protected BaseView mView;

    public BasePresenter(Context context) {
        this.mContext = context;
    }

    public void attachView(BaseView view) {
        this.mView = view;
    }

    public void detachView() {
        this.mView = null;
    }

    public boolean isViewAttached() {
        return mView != null;
    }
}
