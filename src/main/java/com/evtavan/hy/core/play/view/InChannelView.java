/*
 * Declares one no-argument callback that signals that entering a channel failed.
 */
package com.evtavan.hy.core.play.view;

import com.evtavan.hy.mvp.BaseView;

public interface InChannelView extends BaseView {

    void inChannelFailed();
}
