/*
 * Declares success and failure callbacks for accepting an invite; neither callback carries data.
 */
package com.evtavan.hy.core.play.view;

import com.evtavan.hy.mvp.BaseView;

public interface AcceptInviteView extends BaseView {

    void acceptInviteSuccess();

    void acceptInviteFailed();
}
