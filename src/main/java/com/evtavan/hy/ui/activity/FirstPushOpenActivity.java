/*
 * Shows a screen asking the user to turn on push notifications before moving on to the login
 * screen. On creation it binds the two buttons, queues the user agreement dialog if the agreement
 * has not been accepted, stores a start time and logs a view event. Skip goes straight to login.
 * The open button shows a confirm dialog whose positive choice opens the notification settings.
 * Login then follows from either the dialog's negative choice or onActivityResult. Both buttons
 * save the first_open flag.
 */
package com.evtavan.hy.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evtavan.hy.R;
import com.evtavan.hy.adapter.ImMembersAdapter;
import com.evtavan.hy.base.BaseActivity;
import com.evtavan.hy.customview.ImGroupSettingClearHistoryPopuWindow;
import com.evtavan.hy.customview.ImGroupSettingPopuWindow;
import com.evtavan.hy.customview.dialog.SelectBlueDialog;
import com.evtavan.hy.customview.dialog.UserAgreementDialog;
import com.evtavan.hy.util.HomePageDialogShowUtils;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.Utils;
import com.evtavan.hy.util.analysis.TanZhouAppDataAPI;
import com.evtavan.hy.util.analysis.constant.EventType;

public class FirstPushOpenActivity extends BaseActivity {
    private ImMembersAdapter mAdapter;
    private ImGroupSettingPopuWindow imGroupSettingPopuWindow;
    private ImGroupSettingClearHistoryPopuWindow clearHistoryPopuWindow;
    @BindView(R.id.skip_tv)
    TextView btSkip;
    @BindView(R.id.tv_open_notice)
    TextView btOpenNotice;

    /**
     * 查看用户是否同意了用户协议
     */
    private void checkUserAgreement() {
        // A stored value other than 1 means the agreement has not been accepted, so the dialog is
        // queued. This includes the default 0 when nothing is saved.
        if (SPUtils.getConfigInt("user_agreement_info", 0) != 1) {
            final Dialog commonEditDialog = new UserAgreementDialog(this, this);
            HomePageDialogShowUtils.getInstance().addDialog(1, commonEditDialog, false);
            // The dismiss listener reports back to the same HomePageDialogShowUtils instance the
            // dialog was added to.
            commonEditDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    HomePageDialogShowUtils.getInstance().onDisMiss();
                }
            });
        }
    }

    private void showOpenDialog() {
        final SelectBlueDialog customDialog = new SelectBlueDialog(mContext, R.style.CustomDialog);
        customDialog.setTitleGone();
        customDialog.setSureText("去开启", ContextCompat.getColor(FirstPushOpenActivity.this, R.color.blue_3073f4));
        customDialog.setContent("打开推送通知开关," + "及时了解课程最新动态");
        // Declining leaves notifications as they are, goes on to login and closes this screen.
        customDialog.setOnNegateListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customDialog.dismiss();
                toLoginActivity();
            }
        });
        // Accepting does not go to login here. It opens the notification settings and closes the
        // dialog, leaving this screen up until onActivityResult moves on.
        customDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utils.gotoNotificationSetting(FirstPushOpenActivity.this);
                customDialog.dismiss();
            }
        });
        customDialog.show();
    }

    /**
     * Static launcher, so a caller needs only a Context to open this screen.
     */
    public static void start(Context context) {
        Intent it = new Intent();
        it.setClass(context, FirstPushOpenActivity.class);
        context.startActivity(it);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_open_push;
    }

    @Override
    public void init() {
    }

    /**
     * finish() takes this screen off the back stack, so leaving login does not bring the push
     * prompt back.
     */
    private void toLoginActivity() {
        Intent intent = new Intent();
        intent.setClass(FirstPushOpenActivity.this, LoginMainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 272 moves on to login. Any other result is ignored and the user stays
        // on this screen.
        if (requestCode == 272) {
            toLoginActivity();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        checkUserAgreement();
        // Writes the current time to app_first_start_time each time this activity is created, not
        // only the first time.
        SPUtils.saveConfigLong("app_first_start_time", System.currentTimeMillis());
        TanZhouAppDataAPI.sharedInstance(this).trackEvent(EventType.BANNER,"FirstPushOpenActivity","A-10008-V0001",null,true);
    }

    /**
     * Not calling super swallows the back key, so the only ways out are the two buttons and the
     * dialog they lead to.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Both buttons share one handler and are told apart by view id.
     */
    @OnClick({R.id.skip_tv, R.id.tv_open_notice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.skip_tv:
                TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK,"FirstPushOpenActivity","A-10008-E0002",null,true);
                SPUtils.saveConfigString("first_open", "1");
                toLoginActivity();
                break;
            case R.id.tv_open_notice:
                showOpenDialog();
                // The flag is saved as soon as the dialog opens, before the user picks either
                // choice in it.
                SPUtils.saveConfigString("first_open", "1");
                TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.CLICK,"FirstPushOpenActivity","A-10008-E0001",null,true);
                break;
        }
    }
}
