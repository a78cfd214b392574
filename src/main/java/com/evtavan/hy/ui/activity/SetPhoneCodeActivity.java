/*
 * Collects a phone number and requests a verification code for the flow chosen by the "busType"
 * extra: binding a phone, a forgotten password, or binding during a shortcut login. The static
 * launchers write the extras, and init reads them to set the title and wire the input. A
 * successful code request opens LoginCodeActivity. Error V1027 or V1028 opens the image-code
 * dialog, whose input resends the request with that code and the stored uniqueId. Results from the
 * code screen are passed back to the caller with the typed number under "phone".
 */
package com.evtavan.hy.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseActivity;
import com.evtavan.hy.connector.LoginProvider;
import com.evtavan.hy.customview.CodeInputView;
import com.evtavan.hy.customview.EditEnum;
import com.evtavan.hy.customview.ExpandEdittext2;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.customview.dialog.ImageCodeDialog;
import com.evtavan.hy.model.CountEnum;
import com.evtavan.hy.util.CountUtils;
import com.evtavan.hy.util.MyToast;
import com.evtavan.hy.util.StringUtil;
import com.evtavan.hy.util.UIUtils;
import com.evtavan.hy.util.Utils;
import com.evtavan.hy.util.analysis.TanZhouAppDataAPI;
import com.evtavan.hy.util.analysis.constant.EventType;

public class SetPhoneCodeActivity extends BaseActivity implements ExpandEdittext2.InputConformListener,CodeInputView.CallBack {

    @BindView(R.id.edit_phone)
    public ExpandEdittext2 editPhone;
    @BindView(R.id.btn_code)
    public TextView btn_code;
    @BindView(R.id.title)
    public TextView mTitle;
    @BindView(R.id.tv_cancle)
    public TextView tvCancle;
    /**
     * mRequestCodeType is worked out once from mBusType by the provider, and every code request
     * passes it.
     */
    private int mBusType,mRequestCodeType;
    /**
     * Built in initDialog, which runs after initListener, so the dialog exists before any request
     * callback can use it.
     */
    private ImageCodeDialog mImageCodeDialog;
    /**
     * mUniqueId is null until an image code is fetched and decoded; it is sent with every code
     * request. mTicket is read only in shortcut mode.
     */
    private String mUniqueId, mTicket;
    /**
     * The dialog is given this same provider instance.
     */
    LoginProvider loginProvider = new LoginProvider();
    /**
     * Stays false unless the mode is PHONE_BIND_SHORT_CUT_CODE, where a missing extra reads as
     * true.
     */
    private boolean isWx;

    /**
     * 标识页面来源：1显示取消按钮,2默认,3修改绑定手机号,4修改绑定手机号后需要回传结果
     */
    private int isFromHomepage=2;

    /**
     * 绑定手机号跳转界面
     *
     * @param context
     * @param busType        1003表示绑定手机号;1004表示忘记密码;1005表示微信登录时绑定手机号
     * @param requestCode
     * @param isFromHomepage
     */
    public static void bandPhoneStartForResult(Activity context, int busType, int requestCode, int isFromHomepage) {
        // This is the only launcher that supplies "isFromHomepage".
        Intent intent = new Intent();
        intent.putExtra("busType", busType);
        intent.putExtra("isFromHomepage", isFromHomepage);
        intent.setClass(context, SetPhoneCodeActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * 注册或者忘记密码跳转界面
     *
     * @param context
     * @param busType     1003表示绑定手机号;1004表示忘记密码;1005表示微信登录时绑定手机号
     * @param requestCode
     */
    public static void startForResult(Activity context, int busType, int requestCode) {
        // No source flag is sent, so isFromHomepage keeps its default of 2.
        Intent intent = new Intent();
        intent.putExtra("busType", busType);
        intent.setClass(context, SetPhoneCodeActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * 微信一键登录界面跳转
     *
     * @param context
     * @param busType 1005表示微信登录时绑定手机号,
     * @param isWx    true 微信一键登录  false  手机号登录
     * @param ticket  微信一键登录的ticket值
     */
    public static void startForResultShortCut(Activity context, int busType, int requestCode, boolean isWx, String ticket) {
        // "isWx" and "ticket" are read only when busType is PHONE_BIND_SHORT_CUT_CODE.
        Intent intent = new Intent();
        intent.putExtra("busType", busType);
        intent.putExtra("isWx", isWx);
        intent.putExtra("ticket", ticket);
        intent.setClass(context, SetPhoneCodeActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_phone;
    }

    @Override
    public void init() {
        // A missing extra gives -1, which matches none of the branches below, so the title is left
        // as the layout sets it.
        mBusType = getIntent().getIntExtra("busType", -1);
        mRequestCodeType = loginProvider.getCodeParamType(mBusType);
        if (mBusType == LoginCodeActivity.PHONE_BIND_CODE) {
            // The source flag is read only for PHONE_BIND_CODE; the other modes keep the default 2,
            // so the cancel button never shows for them.
            isFromHomepage = getIntent().getIntExtra("isFromHomepage", 2);
            if (isFromHomepage == 3){
                mTitle.setText("修改绑定手机号");
                // The start event sent here is matched by the end event in onPause, which checks
                // the title text.
                TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.START_APP_SCREEN,"SetPhoneCodeActivity", false, "46",  "修改绑定手机号");
            }else {
                mTitle.setText("绑定手机号");
            }

        } else if (mBusType == LoginCodeActivity.PHONE_FORGET_SWD_CODE) {
            mTitle.setText("忘记密码");
            TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.START_APP_SCREEN,"SetPhoneCodeActivity", false, "17",  "忘记密码");
        } else if (mBusType == LoginCodeActivity.PHONE_BIND_SHORT_CUT_CODE) {
            mTitle.setText("绑定手机号");
            isWx = getIntent().getBooleanExtra("isWx", true);
            mTicket = getIntent().getStringExtra("ticket");
        }

        LogUtil.d("####   mBusType =" + mBusType + "  mRequestCodeType =" + mRequestCodeType);
        editPhone.setTitle("+86");
        editPhone.setInputModule(EditEnum.PHONE);
        // This anonymous listener and the activity's own isConform both end in conformInternal.
        editPhone.setInputConformListener(new ExpandEdittext2.InputConformListener() {
            @Override
            public void isConform(boolean conform) {
                conformInternal();
            }
        });
        editPhone.setHint("请输入手机号");
        // Only source 1 swaps the back arrow for the cancel text.
        if (isFromHomepage == 1){
            tvCancle.setVisibility(View.VISIBLE);
            iv_back.setVisibility(View.GONE);
        }
        editPhone.setOnTitleClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the area picker with request 0x56. onActivityResult copies the chosen
                // prefix back into the title.
                startActivityForResult(new Intent(SetPhoneCodeActivity.this, SelectAreaActivity.class), 0x56);
            }
        });
        CountUtils.addCount(mContext, CountEnum.C1010);
        initListener();
        initDialog();
    }


    /**
     * Sets the button background from the input's conform state. With an 86 or +86 prefix it also
     * requests a code at once, with no image code and no progress dialog. Any other prefix waits
     * for a tap on the button.
     */
    private void conformInternal() {
        if (editPhone.getConform()) {
            btn_code.setBackgroundResource(R.drawable.bg_login_regist_able);
            if ("86".equals(editPhone.getTitle()) || "+86".equals(editPhone.getTitle())) {
                loginProvider.getAuthCodeOrVoiceCode(false, UIUtils.getAreaPhone(editPhone.getTitle(), editPhone.getText()), mRequestCodeType, "phonelogintime", null, mUniqueId);
            }
        } else {
            btn_code.setBackgroundResource(R.drawable.bg_login_regist_disable);
        }
    }

    /**
     * 图形验证码弹框
     */
    private void initDialog() {
        // The activity is passed in as the CodeInputView.CallBack, so intputFinish receives the
        // image code typed into the dialog.
        mImageCodeDialog = new ImageCodeDialog(this, R.style.CustomDialog, this);
        mImageCodeDialog.setLoginProvider(loginProvider);
    }

    private void initListener() {
        loginProvider.setOnGetAuthcodeListener(new LoginProvider.onGetAuthcodeListener() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                // The progress dialog is dismissed first on every error, so it never stays up.
                progressDialog.dismiss();
                // V1027 means an image code is needed: a new image is fetched, and the dialog is
                // shown with the keyboard on its field unless it is already open.
                if ("V1027".equals(errorCode)) {
                    //需要展示图形验证码
                    loginProvider.getImgCode(SetPhoneCodeActivity.this);
                    if (!mImageCodeDialog.isShowing()) {
                        mImageCodeDialog.show();
                        UIUtils.showOrHideSoftKeyBoard(SetPhoneCodeActivity.this, mImageCodeDialog.getEditText(), true);
                    }
                } else if ("V1028".equals(errorCode)) {
                    loginProvider.getImgCode(SetPhoneCodeActivity.this);
                    if (!mImageCodeDialog.isShowing()) {
                        mImageCodeDialog.show();
                        UIUtils.showOrHideSoftKeyBoard(SetPhoneCodeActivity.this, mImageCodeDialog.getEditText(), true);
                    }
                    UIUtils.showToast("图形验证码错误");
                } else {
                    UIUtils.showToast("获取失败:" + errorMsg);
                }
            }

            @Override
            public void onSucceed(String msg) {
                if (!TextUtils.isEmpty(msg)) {
                    UIUtils.showToast(msg, Toast.LENGTH_LONG);
                } else {
                    UIUtils.showToast("获取成功");
                }
                // Shortcut mode forwards isWx and the ticket; the other modes forward the source
                // flag instead.
                if (mBusType == LoginCodeActivity.PHONE_BIND_SHORT_CUT_CODE) {
                    LoginCodeActivity.startForResultShortCut(SetPhoneCodeActivity.this, editPhone.getTitle(), editPhone.getText(), isWx, mTicket, mBusType);
                } else {
                    LoginCodeActivity.startForResult(SetPhoneCodeActivity.this, editPhone.getTitle(), editPhone.getText(), mBusType,isFromHomepage);
                }
                progressDialog.dismiss();
            }
        });
        loginProvider.setOnGetImgCodeListener(new LoginProvider.onGetImgCodeListener() {
            @Override
            public void onError(String errorCode, String errorMag) {
                progressDialog.dismiss();
            }

            @Override
            public void onSucceed(String imgCode, String uniqueId) {
                progressDialog.dismiss();
                // The image arrives as Base64. If it does not decode, both the dialog image and
                // mUniqueId keep their old values.
                Bitmap bitmap = Utils.getImgFromBase64String(imgCode);
                if (bitmap != null) {
                    mImageCodeDialog.setImgBitMap(bitmap);
                    mUniqueId = uniqueId;
                }
            }
        });
    }

    @Override
    public void intputFinish(int type, String text) {

        LogUtil.d("##### code =" + text);
        // The dialog closes before the request is resent with the typed image code and the
        // uniqueId that came with that image.
        mImageCodeDialog.dismiss();
        loginProvider.getAuthCodeOrVoiceCode(false, UIUtils.getAreaPhone(editPhone.getTitle(), editPhone.getText()), mRequestCodeType, "phonelogintime",
                text, mUniqueId);

    }

    @Override
    public void onDelete() {

    }

    @Override
    public void isConform(boolean conform) {
        conformInternal();
    }


    @OnClick({R.id.btn_code, R.id.tv_cancle})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_code:
                // Returns early when isFastClick(2000) reports true.
                if (UIUtils.isFastClick(2000)) {
                    return;
                }
                String mPhone = editPhone.getText();
                if (TextUtils.isEmpty(mPhone)) {
                    MyToast.show(this, "手机号码不能为空");
                } else {
                    // Only the "+86" prefix gets a format check; numbers with other prefixes are
                    // sent unchecked.
                    if ("+86".equals(editPhone.getTitle())) {
                        if (!StringUtil.checkPhone(mPhone)) {
                            MyToast.show(this, "请输入正确的手机号码");
                            return;
                        }
                    }
                    // The provider's listeners dismiss this dialog on success and on error.
                    progressDialog.show();
                    loginProvider.getAuthCodeOrVoiceCode(false, UIUtils.getAreaPhone(editPhone.getTitle(), editPhone.getText()), mRequestCodeType, "phonelogintime",
                            null, mUniqueId);
                }
                break;
            case R.id.tv_cancle:
                // The cancel path returns the literal 1003 as its result code, not RESULT_OK or
                // RESULT_CANCELED.
                setResult(1003);
                finish();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Source 4 passes -100 through unchanged; any other result is reported as RESULT_OK.
        if (this.isFromHomepage == 4 && requestCode == LoginCodeActivity.PHONE_BIND_CODE){
            Intent mIntent = new Intent();
            mIntent.putExtra("phone", editPhone.getText());
            // For example, a resultCode of -100 is returned as -100, while 0 or 1 becomes
            // RESULT_OK.
            setResult(resultCode == -100?resultCode:RESULT_OK, mIntent);
            finish();
        }
        // RESULT_OK from the code screen means the flow finished, and the number is handed back
        // under "phone".
        if (requestCode == LoginCodeActivity.PHONE_CODE_LOGIN_CODE || requestCode == LoginCodeActivity.PHONE_BIND_CODE || requestCode == LoginCodeActivity.PHONE_FORGET_SWD_CODE||requestCode == LoginCodeActivity.PHONE_BIND_SHORT_CUT_CODE) {
            if (resultCode == RESULT_OK) {
                Intent mIntent = new Intent();
                mIntent.putExtra("phone", editPhone.getText());
                setResult(RESULT_OK, mIntent);
                finish();
            }
        }
        // Result 0x0A from the area picker carries the prefix under "natianal"; it replaces the
        // title shown before the number.
        if (data != null && requestCode == 0x56 && resultCode == 0x0A) {
            editPhone.setTitle(data.getStringExtra("natianal"));
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The title text picks which end event to send: the 46 or 17 screen started in init. The
        // "绑定手机号" titles send none.
        if (mTitle.getText().toString().equals("修改绑定手机号")){
            TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.END_APP_SCREEN,"SetPhoneCodeActivity", false, "46",  "修改绑定手机号");
        }else if (mTitle.getText().toString().equals("忘记密码")){
            TanZhouAppDataAPI.sharedInstance(mContext).trackEvent(EventType.END_APP_SCREEN,"SetPhoneCodeActivity", false, "17",  "忘记密码");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The keyboard is raised on the phone field each time the screen resumes, including after
        // returning from the picker or the code screen.
        UIUtils.showOrHideSoftKeyBoard(this, editPhone.editContainer, true);
    }

}
