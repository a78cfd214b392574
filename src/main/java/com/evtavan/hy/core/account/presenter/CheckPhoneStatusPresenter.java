/*
 * Presenter that casts the attached view to CheckPhoneStatusView and stores it; it sends no
 * requests.
 */
package com.evtavan.hy.core.account.presenter;

import android.content.Context;

import com.evtavan.hy.core.account.view.CheckPhoneStatusView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;

public class CheckPhoneStatusPresenter extends BasePresenter {

    CheckPhoneStatusView checkPhoneStatusView;

    public CheckPhoneStatusPresenter(Context mContext) {
        super(mContext);
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        // A view that is not a CheckPhoneStatusView causes a ClassCastException here.
        checkPhoneStatusView = (CheckPhoneStatusView) view;
    }
}
