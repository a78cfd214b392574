/*
 * Phone-number login screen where the user enters a number with an area prefix and ticks the
 * agreement checkbox. LoginProvider is then asked to send a verification code, and on success
 * LoginCodeActivity opens for result. Two specific error codes open an image-code dialog; its
 * input returns through intputFinish and is resent with mUniqueId from the last image fetch. A
 * code is requested automatically at most once, when the number first validates with an 86 or +86
 * prefix and no phone was saved. A successful LoginCodeActivity result closes this screen with
 * RESULT_OK.
 */
package com.evtavan.hy.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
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
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.StringUtil;
import com.evtavan.hy.util.UIUtils;
import com.evtavan.hy.util.Utils;

public class LoginPhoneActivity extends BaseActivity implements ExpandEdittext2.InputConformListener, CodeInputView.CallBack {

    @BindView(R.id.edit_phone)
    public ExpandEdittext2 editPhone;
    @BindView(R.id.btn_code)
    public TextView btn_code;
    @BindView(R.id.btn_code_debug)
    public TextView btnCodeDebug;
    @BindView(R.id.tv_xieyi)
    TextView mBtXieYi;
    @BindView(R.id.checkbox)
    CheckBox mCheckBox;

    /**
     * Shared with the image-code dialog in initDialog, so code requests and image fetches both
     * report through the listeners set in initListener.
     */
    LoginProvider loginProvider = new LoginProvider();
    /**
     * Token that comes back with the latest decoded image code and is sent with every code
     * request; it is null until an image has been fetched.
     */
    private String mUniqueId;
    private ImageCodeDialog mImageCodeDialog;

    /**
     * Gate for the automatic request in conformInternal. It is turned off when a saved phone is
     * prefilled and after the first automatic request, so it fires at most once per screen
     * instance.
     */
    private boolean shouldAutoCode = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_phone;
    }

    @Override
    public void init() {
        // Hidden from the start; its onClick branch skips the code request and opens
        // LoginCodeActivity directly.
        btnCodeDebug.setVisibility(View.GONE);
        editPhone.setTitle("+86");
        editPhone.setInputModule(EditEnum.PHONE);
        // Both this listener and the activity's own isConform lead to conformInternal, which
        // rereads the field and checkbox instead of using the flag.
        editPhone.setInputConformListener(new ExpandEdittext2.InputConformListener() {
            @Override
            public void isConform(boolean isConform) {
                conformInternal();
            }
        });
        editPhone.setHint("请输入手机号");
        if (!TextUtils.isEmpty(SPUtils.getPhone())) {
            shouldAutoCode = false;
            // A saved value such as "86-12345" splits into title "86" and number "12345". The -1
            // limit keeps an empty trailing part, so "86-" still yields two elements. Without a
            // dash, the whole value becomes the number and the title stays "+86".
            int strIndex = SPUtils.getPhone().indexOf("-");
            if (strIndex != -1) {
                String[] s1 = SPUtils.getPhone().split("-", -1);
                editPhone.setTitle(s1[0]);
                editPhone.setText(s1[1]);
            } else {
                editPhone.setText(SPUtils.getPhone());
            }
        }
        editPhone.setOnTitleClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 86 is matched in onActivityResult, which applies the chosen area as
                // the prefix.
                startActivityForResult(new Intent(LoginPhoneActivity.this, SelectAreaActivity.class), 86);
            }
        });
        CountUtils.addCount(mContext, CountEnum.C1010);
        initListener();
        setAgreementStye(mBtXieYi);
        initDialog();
    }

    private void initDialog() {
        // The activity is passed as the CodeInputView callback, so finishing the image-code input
        // calls intputFinish.
        mImageCodeDialog = new ImageCodeDialog(this, R.style.CustomDialog, this);
        mImageCodeDialog.setLoginProvider(loginProvider);
    }


    private void initListener() {
        loginProvider.setOnGetAuthcodeListener(new LoginProvider.onGetAuthcodeListener() {
            @Override
            public void onError(String errorCode, String message) {
                dialogDismiss();
                // For this error code and the next, a fresh image code is fetched, and the dialog
                // opens with the keyboard if it is not already showing; the second code also shows
                // an error toast. Any other code shows the server message in a toast.
                if ("V1027".equals(errorCode)) {
                    loginProvider.getImgCode(LoginPhoneActivity.this);
                    if (!mImageCodeDialog.isShowing()) {
                        mImageCodeDialog.show();
                        UIUtils.showOrHideSoftKeyBoard(LoginPhoneActivity.this,mImageCodeDialog.getEditText(), true);
                    }
                }else if("V1028".equals(errorCode)){
                    loginProvider.getImgCode(LoginPhoneActivity.this);
                    if (!mImageCodeDialog.isShowing()) {
                        mImageCodeDialog.show();
                        UIUtils.showOrHideSoftKeyBoard(LoginPhoneActivity.this,mImageCodeDialog.getEditText(),  true);
                    }
                    UIUtils.showToast("\u56FE\u5F62\u9A8C\u8BC1\u7801\u9519\u8BEF");
                }else{
                    UIUtils.showToast("获取失败:" + message);
                }
            }
            @Override
            public void onSucceed(String msg) {
                if (!TextUtils.isEmpty(msg)) {
                    UIUtils.showToast(msg,Toast.LENGTH_LONG);
                } else {
                    UIUtils.showToast("获取成功");
                }

                // The bus type is also the request code, which onActivityResult watches to close
                // this screen on success.
                LoginCodeActivity.startForResult(LoginPhoneActivity.this, editPhone.getTitle(), editPhone.getText(), LoginCodeActivity.PHONE_CODE_LOGIN_CODE, 0);
                dialogDismiss();
            }
        });
        loginProvider.setOnGetImgCodeListener(new LoginProvider.onGetImgCodeListener() {
            @Override
            public void onError(String code, String msg) {
                dialogDismiss();
            }

            @Override
            public void onSucceed(String img, String uniqueId) {
                dialogDismiss();
                // If decoding fails, the previous image and mUniqueId stay in place, so a later
                // request reuses the old token.
                Bitmap bitmap = Utils.getImgFromBase64String(img);
                if(bitmap!=null) {
                    mImageCodeDialog.setImgBitMap(bitmap);
                    mUniqueId = uniqueId;
                }

            }
        });
    }

    /**
     * Can be called from any callback whether or not the progress dialog is up; exceptions from
     * dismissing it are swallowed.
     */
    private void dialogDismiss() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception ex) {

        }
    }

    private void setAgreementStye(TextView textView) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append("登录即代表同意畅快说用户协议、隐私政策");
        ClickableSpan myClickSpan1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                SecurityProtocolActivity.start(LoginPhoneActivity.this, 1);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#303943"));
                textView.setHighlightColor(Color.parseColor("#00000000"));
            }
        };
        ClickableSpan myClickSpan3 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                SecurityProtocolActivity.start(LoginPhoneActivity.this, 2);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(Color.parseColor("#303943"));
                textView.setHighlightColor(Color.parseColor("#00000000"));
            }
        };

        // Offsets index the fixed 19-character text above. The first link covers characters 7 to
        // 13 and opens protocol page 1; the second covers 14 to 18 and opens page 2. Changing the
        // text means recomputing both ranges.
        ssb.setSpan(myClickSpan1, 7, 14, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(myClickSpan3, 14, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(ssb);
        // LinkMovementMethod is needed for the spans to receive taps; the transparent highlight
        // set in updateDrawState hides the press colour.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onDelete() {
    }

    @Override
    public void isConform(boolean isConform) {
        conformInternal();
    }

    private void conformInternal() {
        // Needs both a valid number and a ticked agreement. Here the button only changes its
        // background; onClick runs its own checks separately.
        if (editPhone.getConform() && mCheckBox.isChecked()) {
            btn_code.setBackgroundResource(R.drawable.bg_login_regist_able);
            // The title can be "86" from a saved phone or "+86" from the default, so both
            // spellings count.
            if (("86".equals(editPhone.getTitle()) || "+86".equals(editPhone.getTitle()) ) && shouldAutoCode) {
                shouldAutoCode = false;
                loginProvider.getAuthCodeOrVoiceCode(false, UIUtils.getAreaPhone(editPhone.getTitle(), editPhone.getText()), 1, "phonelogintime",null,mUniqueId);
            }
        } else {
            btn_code.setBackgroundResource(R.drawable.bg_login_regist_disable);
        }
    }

    @OnCheckedChanged(R.id.checkbox)
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The checked value itself is not used, because conformInternal reads the checkbox
        // directly.
        isConform(isChecked);
    }

    @OnClick({R.id.btn_code, R.id.btn_code_debug, R.id.tv_xieyi})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_code_debug://测试
                // When isFastClick(2000) returns true, the click is dropped before any validation.
                if (UIUtils.isFastClick(2000)) return;
                String phone = editPhone.getText();
                if (TextUtils.isEmpty(phone)) {
                    MyToast.show(this, "手机号码不能为空");
                    return;
                }
                // The format check applies only when the title is exactly "+86"; other prefixes,
                // including "86", only need a non-empty number.
                if (( "+86".equals(editPhone.getTitle())) && !StringUtil.checkPhone(phone)) {
                    MyToast.show(this, "请输入正确的手机号码");
                    return;
                }
                progressDialog.show();
                LoginCodeActivity.startForResult(this, editPhone.getTitle(), editPhone.getText(), LoginCodeActivity.PHONE_CODE_LOGIN_CODE, 0);
                break;
            case R.id.btn_code://获取验证码
                if (UIUtils.isFastClick(2000)) return;
                String phone1 = editPhone.getText();
                if (TextUtils.isEmpty(phone1)) {
                    MyToast.show(this, "手机号码不能为空");
                    return;
                }
                if (( "+86".equals(editPhone.getTitle())) && !StringUtil.checkPhone(phone1)) {
                    MyToast.show(this, "请输入正确的手机号码");
                    return;
                }
                // The progress dialog is closed by whichever provider callback fires next.
                progressDialog.show();
                // Sends the image code as null; intputFinish repeats this call with the typed
                // image code.
                loginProvider.getAuthCodeOrVoiceCode(false, UIUtils.getAreaPhone(editPhone.getTitle(), editPhone.getText()), 1, "phonelogintime",null,mUniqueId);
                break;
            case R.id.tv_xieyi:
                SecurityProtocolActivity.start(this, 1);
            default:
                break;
        }
    }

    /**
     * @param activity    发起的页面
     * @param requestCode 标志此次请求的int
     */
    public static void startForResult(Activity activity, int requestCode) {
        // The caller receives RESULT_OK when this screen closes after a successful code login.
        Intent intent = new Intent();
        intent.setClass(activity, LoginPhoneActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == LoginCodeActivity.PHONE_CODE_LOGIN_CODE && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            this.finish();
        }

        // Only result code 10 with the "natianal" extra changes the prefix; any other result from
        // the area screen leaves it as it is.
        if (data != null && requestCode == 86 && resultCode == 10) {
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
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Opens the keyboard on the number field each time the screen comes back to the
        // foreground.
        UIUtils.showOrHideSoftKeyBoard(this, editPhone.editContainer, true);
    }

    @Override
    public void intputFinish(int length, String code) {
        LogUtil.d("##### code ="+code);
        // The dialog closes before the new request; if the image code is rejected, the error path
        // reopens it with a fresh image.
        mImageCodeDialog.dismiss();
        loginProvider.getAuthCodeOrVoiceCode(false, UIUtils.getAreaPhone(editPhone.getTitle(), editPhone.getText()), 1, "phonelogintime",code,mUniqueId);
    }
}
