/*
 * View for a guide question list that exposes its BaseActivity and UserBasicInfoAdapter and can
 * report an error.
 */
package com.evtavan.hy.core.category.view;

import com.evtavan.hy.adapter.UserBasicInfoAdapter;
import com.evtavan.hy.base.BaseActivity;
import com.evtavan.hy.mvp.BaseView;

public interface YingDaoQuestionNewListView extends BaseView {

    BaseActivity getActivity();

    UserBasicInfoAdapter getAdapter();

    void onError();
}
