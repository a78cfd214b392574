/*
 * Callback contract for submitting a mark, reporting only success or failure, with no details.
 */
package com.evtavan.hy.core.order.view;

import com.evtavan.hy.mvp.BaseView;

public interface PutMarkView extends BaseView {
    void Success();
    void Failed();
}
