/*
 * View for a home fragment that exposes its Activity and HomeDataAdapter and can show an error
 * state.
 */
package com.evtavan.hy.core.category.view;

import android.app.Activity;

import com.evtavan.hy.adapter.HomeDataAdapter;
import com.evtavan.hy.mvp.BaseView;

public interface HomeNewFragmentView extends BaseView {

    void showError();

    Activity getActivity();
    HomeDataAdapter getAdapter();

}
