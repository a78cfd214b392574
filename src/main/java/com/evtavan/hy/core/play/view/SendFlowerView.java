/*
 * Declares callbacks for sending a flower: a plain success, or a failure with a message.
 */
package com.evtavan.hy.core.play.view;

import com.evtavan.hy.mvp.BaseView;

public interface SendFlowerView extends BaseView {

    void sendFlowerSuccess();
    void sendFlowerFailed(String message);
}
