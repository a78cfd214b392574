/*
 * On success receives a list of HomeActivityDialogBean items; on failure receives only a message
 * string.
 */
package com.evtavan.hy.core.main.view;

import com.evtavan.hy.api.module.HomeActivityDialogBean;
import com.evtavan.hy.mvp.BaseView;

import java.util.List;

public interface JoinEarthDayView extends BaseView{
    void joinEarthSuccess(List<HomeActivityDialogBean> result);
    void joinEarthFail(String message);
}
