package com.evtavan.hy.customview.dialog;

import android.content.Context;

/**
 * Tells a plan-A new user that the reward has been unlocked and can now be received.
 */
public class NewPersonAWillGetDialog extends NewPersonRuleDialog {
    public NewPersonAWillGetDialog(Context context) {
        super(context, "福利已解锁", "恭喜你完成学习任务，新人福利已解锁，快去领取吧！");
    }
}
