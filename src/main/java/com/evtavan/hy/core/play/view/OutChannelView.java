/*
 * Declares one no-argument callback that signals that leaving a channel failed.
 */
package com.evtavan.hy.core.play.view;

import com.evtavan.hy.mvp.BaseView;

public interface OutChannelView extends BaseView {

    void outChannelFailed();
}
