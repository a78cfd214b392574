/*
 * Result callbacks with no payload on success and a message on failure.
 */
package com.evtavan.hy.core.mine.view;

import com.evtavan.hy.mvp.BaseView;

public interface EverydayShareView extends BaseView{
    void Success();
    void Failed(String msg);
}
