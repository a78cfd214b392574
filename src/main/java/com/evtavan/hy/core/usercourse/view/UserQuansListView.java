/*
 * Callbacks for a list of UserQuansListResponse items, where success carries an isAll flag instead
 * of a page count, plus three failure callbacks.
 */
package com.evtavan.hy.core.usercourse.view;

import com.evtavan.hy.api.response.UserQuansListResponse;
import com.evtavan.hy.mvp.BaseView;

import java.util.List;

public interface UserQuansListView extends BaseView{
    void getUserCollectionSuccess(List<UserQuansListResponse.DataBean> items, boolean isAll);
    void getUserCollectionFaild(String message);
    void netError();
    void systemError();
}
