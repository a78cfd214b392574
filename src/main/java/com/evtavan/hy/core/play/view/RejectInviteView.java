/*
 * Declares success and failure callbacks for rejecting an invite; neither callback carries data.
 */
package com.evtavan.hy.core.play.view;

import com.evtavan.hy.mvp.BaseView;

public interface RejectInviteView extends BaseView {

    void rejectInviteSuccess();
    void rejectInviteFailed();
}
