/*
 * Shows the refund-success screen, and leaving it by the OK view or by Back posts the same two
 * events before finishing. REFRESH_REFUND is posted sticky, so a subscriber that registers later
 * still receives the latest one. SURE_REFUND is a plain post that reaches only subscribers
 * registered at that moment. Both events carry the account read from SPUtils.
 */
package com.evtavan.hy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseActivity;
import com.evtavan.hy.util.SPUtils;
import com.renlerio.common.eventBus.EventConstant;
import com.renlerio.common.eventBus.MessageEvent;

import org.greenrobot.eventbus.EventBus;

public class RefundSuccessActivity extends BaseActivity {

    public static void start(Context context) {
        // The intent carries no extras, since the screen reads nothing from it.
        context.startActivity(new Intent(context, RefundSuccessActivity.class));
    }


    @Override
    public void init() {
        // This lookup depends on the layout from getLayoutId containing tv_ok.
        findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().postSticky(new MessageEvent(SPUtils.getAccount(), EventConstant.REFRESH_REFUND));
                EventBus.getDefault().post(new MessageEvent(SPUtils.getAccount(), EventConstant.SURE_REFUND));
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; finish() closes the screen instead, so both exit
        // paths post the events first.
        EventBus.getDefault().postSticky(new MessageEvent(SPUtils.getAccount(), EventConstant.REFRESH_REFUND));
        EventBus.getDefault().post(new MessageEvent(SPUtils.getAccount(), EventConstant.SURE_REFUND));
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_refund_success;
    }
}
