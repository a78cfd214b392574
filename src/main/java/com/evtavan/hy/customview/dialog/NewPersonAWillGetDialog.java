package com.evtavan.hy.customview.dialog;

import android.content.Context;

/**
 * Tells a plan-A new user, while the challenge is in progress, what finishing it will unlock.
 */
public class NewPersonAWillGetDialog extends NewPersonRuleDialog {
    public NewPersonAWillGetDialog(Context context) {
        super(context, "完成挑战领福利", "挑战进行中，完成全部学习任务后即可解锁新人福利，记得回来领取哦！");
    }
}
