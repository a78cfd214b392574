/*
 * Stores the attached view cast to ContactView and makes no requests of its own. attachView throws
 * ClassCastException for any other BaseView.
 */
package com.evtavan.hy.core.mine.presenter;

import android.content.Context;

import com.evtavan.hy.core.mine.view.ContactView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;

public class ContactAnsPresenter extends BasePresenter {

    ContactView mContactView;

    public ContactAnsPresenter(Context mContext) {
        super(mContext);
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        mContactView = (ContactView) view;
    }
}
