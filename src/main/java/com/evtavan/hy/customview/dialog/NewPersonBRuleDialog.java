package com.evtavan.hy.customview.dialog;

import android.content.Context;

/**
 * Rules of the new-user activity (plan B).
 */
public class NewPersonBRuleDialog extends NewPersonRuleDialog {
    public NewPersonBRuleDialog(Context context) {
        super(context, "活动规则", "1. 活动仅限新用户参与；\n2. 活动期间可免费报名指定课程，每位用户限报一次；\n3. 报名成功后可在“学习”中查看已报名的课程。");
    }
}
