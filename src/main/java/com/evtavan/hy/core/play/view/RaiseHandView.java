/*
 * Declares a single failure callback for raising a hand, carrying a message string.
 */
package com.evtavan.hy.core.play.view;

import com.evtavan.hy.mvp.BaseView;

public interface RaiseHandView extends BaseView {

    void raiseHandFailed(String message);
}
