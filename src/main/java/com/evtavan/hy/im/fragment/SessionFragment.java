/*
 * Gives BaseFragment the fragment_session layout and adds no other behavior.
 */
package com.evtavan.hy.im.fragment;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseFragment;

public class SessionFragment extends BaseFragment {

    @Override
    public int getlayoutId() {
        return R.layout.fragment_session;
    }
}
