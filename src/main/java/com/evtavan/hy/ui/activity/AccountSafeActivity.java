/*
 * Shows the signed-in user's account and phone, lets the user copy the account text, and routes
 * taps to the password, phone, account-change and unregister screens. init() attaches the
 * anonymous ContactView to a ContactPresenter and requests the profile with the stored token.
 * getInfoSuccess then fills the views and records mPhone, mAccount and setPassWord, which click()
 * reads later. onActivityResult signs the user out completely after a successful password change
 * or password set, and reloads the profile after any other successful result.
 */
package com.evtavan.hy.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.evtavan.hy.R;
import com.evtavan.hy.api.module.MyInfoNew;
import com.evtavan.hy.base.BaseActivity;
import com.evtavan.hy.core.mine.presenter.ContactPresenter;
import com.evtavan.hy.core.mine.view.ContactView;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.StringUtil;
import com.evtavan.hy.util.UIUtils;
import com.evtavan.hy.util.analysis.TanZhouAppDataAPI;
import com.evtavan.hy.util.analysis.constant.EventType;
import com.ixlelor.core.FqlPaySDK;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.renlerio.common.config.Constant;
import com.renlerio.common.eventBus.EventConstant;
import com.renlerio.common.eventBus.MessageEvent;
import com.tencent.ilivesdk.core.ILiveLoginManager;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

/**
 * 账号与安全
 */
public class AccountSafeActivity extends BaseActivity {


    @BindView(R.id.tv_account)
    public TextView tvAccount;
    @BindView(R.id.phone)
    public TextView tvPhone;
    @BindView(R.id.bt_copy)
    public TextView btCopy;
    @BindView(R.id.tv_change_pswd)
    public TextView tvChangePswd;
    /**
     * Taken from the profile's phone, else its cert mobile, else the empty string; passed on to
     * ChangeAccountActivity.
     */
    private String mPhone;
    private String mAccount;
    private ContactPresenter mContactPresenter;


    /**
     * Launches the screen with no extras; everything it shows is fetched in init().
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, AccountSafeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_safe;
    }

    @Override
    public void init() {

        mContactPresenter = new ContactPresenter(this);
        mContactPresenter.attachView(mContactView);

        // Stays hidden until the profile arrives, so the account-change entry cannot open while
        // mPhone and mAccount are still null.
        rlChange.setVisibility(View.GONE);

        // INVISIBLE rather than GONE keeps the button's space, so showing it in getInfoSuccess
        // does not shift the row.
        btCopy.setVisibility(View.INVISIBLE);
        // Both getInfoSuccess and getInfoFailed dismiss this dialog, so it closes on either
        // outcome.
        progressDialog.show();
        mContactPresenter.getMyInfo(SPUtils.getToken());

        TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.START_APP_SCREEN, "AccountSafeActivity", "A-53-V0001");

    }
    /**
     * Starts false, so until the profile loads the password row opens the change-password screen.
     */
    private boolean setPassWord= false;

    /**
     * Created as a field initializer, so it already exists when init() attaches it to the
     * presenter.
     */
    ContactView mContactView = new ContactView() {
        @Override
        public void getInfoSuccess(MyInfoNew detailsBen) {
            progressDialog.dismiss();

            // Stores the profile's uid in shared preferences under "im_username".
            SPUtils.put(UIUtils.getContext(), "im_username", detailsBen.getUserDetail().getUid());

            tvAccount.setText(detailsBen.getUserDetail().getAccount());
            btCopy.setVisibility(View.VISIBLE);

            // Example: an empty phone with a non-empty cert mobile yields the cert mobile; if both
            // are empty, mPhone becomes "" rather than null.
            if (!StringUtil.isEmpty(detailsBen.getUserDetail().getPhone())) {
                mPhone = detailsBen.getUserDetail().getPhone();
            } else if (!StringUtil.isEmpty(detailsBen.getUserDetail().getCertMobile())) {
                mPhone = detailsBen.getUserDetail().getCertMobile();
            } else {
                mPhone = "";
            }

            mAccount = detailsBen.getUserDetail().getAccount();
            rlChange.setVisibility(View.VISIBLE);
            tvPhone.setText(mPhone);

            String  pwdNeedPerfect = detailsBen.getUserDetail().getPwdNeedPerfect();
            // Only the exact lowercase string "true" sets the flag; "TRUE", "false", empty or null
            // all leave it false.
            setPassWord = !TextUtils.isEmpty(pwdNeedPerfect) && "true".equals(pwdNeedPerfect);

            // The label matches the screen that click() will open for the password row.
            if (setPassWord){
                tvChangePswd.setText("完善密码");
            }else {
                tvChangePswd.setText("修改密码");
            }

        }

        @Override
        public void getInfoFailed(String msg) {
            progressDialog.dismiss();
            ToastUtils.showShort(msg);
        }

    };

    @OnClick({R.id.bt_copy, R.id.unregist_layout, R.id.phone_layout, R.id.password_layout, R.id.rl_change})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.password_layout:

                // Request codes 1102 and 1103 are checked again in onActivityResult, where a
                // successful result from either one signs the user out.
                if (!setPassWord){
                    ChangePasswordActivity.startForResult(AccountSafeActivity.this, 1102);
                }else {
                    SetPasswordActivity.startForResult(AccountSafeActivity.this, 1103);
                }
                break;
            case R.id.phone_layout:
                // A successful result for request code 1003 reaches the reload branch of
                // onActivityResult.
                SetPhoneCodeActivity.bandPhoneStartForResult(this,LoginCodeActivity.PHONE_BIND_CODE,1003,3);
                break;
            case R.id.unregist_layout:
                String webUrl = Constant.webUnbind + "i/logout";
                WebViewActivity.start(mContext, webUrl, "注销账号", false);
                break;
            case R.id.rl_change:
                // Passes the values captured in getInfoSuccess; the screen is not opened for a
                // result, so returning from it does not reload the profile.
                ChangeAccountActivity.start(mContext, mPhone, mAccount);
                break;
            case R.id.bt_copy:
                // Copies the displayed text rather than mAccount, so the clipboard gets exactly
                // what the user sees.
                String content = tvAccount.getText().toString();
                ClipboardManager cm = (ClipboardManager)
                        UIUtils.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setPrimaryClip(ClipData.newPlainText("Label", content));
                ToastUtils.showShort("复制成功");
                break;
        }

    }
    /**
     * Bound like the other views even though it is declared here; init() and getInfoSuccess change
     * its visibility.
     */
    @BindView(R.id.rl_change)
    public RelativeLayout rlChange;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Example: requestCode 1102 with RESULT_OK calls succeed(); 1003 with RESULT_OK fetches
        // the profile again; any non-OK result does nothing.
        if (resultCode == RESULT_OK && (requestCode == 1102 || requestCode == 1103)) {
            succeed();
        } else if (resultCode == RESULT_OK) {
            mContactPresenter.getMyInfo(SPUtils.getToken());
        }
    }

    private void succeed() {
        // Signs out of each service in turn and then wipes all stored preferences, including the
        // token read by getMyInfo, before announcing the logout.
        NIMClient.getService(AuthService.class).logout();
        SPUtils.clear(this);
        ILiveLoginManager.getInstance().iLiveLogout(null);
        MobclickAgent.onProfileSignOff();
        // Posted as sticky so that subscribers registering after this activity has finished still
        // receive the LOGOUT event.
        EventBus.getDefault().postSticky(new MessageEvent(null, EventConstant.LOGOUT));
        progressDialog.dismiss();
        FqlPaySDK.clearUserData();
        // Finishing last ensures every sign-out step has run before the screen closes.
        AccountSafeActivity.this.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
