/*
 * Callbacks for a user collection list: a separate empty-data signal, a success carrying the bean
 * and total pages, and three failure kinds.
 */
package com.evtavan.hy.core.usercourse.view;

import com.evtavan.hy.api.module.UseCollectionBean;
import com.evtavan.hy.mvp.BaseView;

public interface UserCollectionListView extends BaseView{
    void emptyData();
    void getUserCollectionSuccess(UseCollectionBean data, int totalPage);
    void getUserCollectionFaild(String msg);
    void netError();
    void systemError();
}
