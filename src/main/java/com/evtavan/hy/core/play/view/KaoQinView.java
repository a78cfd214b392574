/*
 * Declares report callbacks: success receives an int code, and failure carries no details.
 */
package com.evtavan.hy.core.play.view;

import com.evtavan.hy.mvp.BaseView;

public interface KaoQinView extends BaseView
{

    void kaoQinReportSuccess(int code);
    void kaoQinReportFailed();
}
