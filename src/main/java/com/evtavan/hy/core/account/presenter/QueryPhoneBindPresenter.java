/*
 * Presenter that casts the attached view to PhoneBindView and stores it; it sends no requests.
 */
package com.evtavan.hy.core.account.presenter;

import android.content.Context;

import com.evtavan.hy.core.account.view.PhoneBindView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;

public class QueryPhoneBindPresenter extends BasePresenter {

    PhoneBindView phoneBindView;

    public QueryPhoneBindPresenter(Context mContext) {
        super(mContext);
    }

    @Override
    public void attachView(BaseView verifyCodeView) {
        super.attachView(verifyCodeView);
        // A view that is not a PhoneBindView causes a ClassCastException here.
        phoneBindView = (PhoneBindView) verifyCodeView;
    }



}
