/*
 * Callbacks for a user-info load: MyInfoNew on success, an error code string on failure.
 */
package com.evtavan.hy.core.mine.view;

import com.evtavan.hy.api.module.MyInfoNew;
import com.evtavan.hy.mvp.BaseView;

public interface ContactView extends BaseView {

    void getInfoSuccess(MyInfoNew myInfo);
    void getInfoFailed(String code);
}
