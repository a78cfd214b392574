/*
 * Runs the account-and-password login screen. onViewCreated sets up the two input fields, fills in
 * the account saved under user_acount, creates the presenter, attaches loginView and hides the
 * image code view. A login tap validates both fields and passes the account, password, typed image
 * code and mUniqueId to the presenter. Its callbacks either store the token and user details
 * through SPUtils and hand over to LoginMainActivity, or show errors and may reveal the image code
 * view. The LoginProvider listener set in initListener fills in the image and mUniqueId whenever a
 * new image code arrives.
 */
package com.evtavan.hy.ui.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtavan.hy.R;
import com.evtavan.hy.api.module.AccountUser;
import com.evtavan.hy.api.module.AccountUserNew;
import com.evtavan.hy.base.BaseFragment;
import com.evtavan.hy.connector.LoginProvider;
import com.evtavan.hy.core.account.presenter.LoginAccountPresenter;
import com.evtavan.hy.core.account.view.LoginView;
import com.evtavan.hy.customview.EditEnum;
import com.evtavan.hy.customview.ExpandEdittext2;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.customview.ImgCodeView2;
import com.evtavan.hy.model.AppCountEnum;
import com.evtavan.hy.ui.activity.ForgetPassActivity;
import com.evtavan.hy.ui.activity.LoginMainActivity;
import com.evtavan.hy.util.CountUtils;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.UIUtils;
import com.evtavan.hy.util.Utils;

public class LoginAccountFragment extends BaseFragment implements ExpandEdittext2.InputConformListener {
    @BindView(R.id.edit_account)
    public ExpandEdittext2 editAccount;
    @BindView(R.id.edit_password)
    public ExpandEdittext2 editPassword;
    @BindView(R.id.img_code_view)
    public ImgCodeView2 mImgCodeView;
    @BindView(R.id.btn_login)
    public Button btnLogin;
    LoginAccountPresenter loginAccountPresenter;
    LoginProvider loginProvider = new LoginProvider();
    private static final String DATA = "data";
    private String token;
    /**
     * Id paired with the image code currently shown; it stays null until LoginProvider delivers an
     * image and is sent with every login request.
     */
    private String mUniqueId;

    @OnClick(R.id.tv_forget_password)
    public void forgetPassword() {
        ForgetPassActivity.start(mContext);
    }

    @Override
    public void isConform(boolean isRight) {
        boolean isPhone = editAccount.getConform();
        boolean isPass = editPassword.getConform();
        if (isPhone && isPass) {
            btnLogin.setBackgroundResource(R.drawable.bg_login_regist_able);
        } else {
            btnLogin.setBackgroundResource(R.drawable.bg_login_regist_disable);
        }
    }

    @OnClick(R.id.btn_login)
    public void onLoginClick() {
        //隐藏软键盘
        try {
            InputMethodManager im = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
        }
        boolean isPhone = editAccount.getConform();
        boolean isPass = editPassword.getConform();

        // The account is checked before the password, so only the first failing field's toast is
        // shown.
        if (!isPhone) {
            UIUtils.showToast("账号长度为6到15位");
            return;
        }

        if (!isPass) {
            UIUtils.showToast("密码长度为6到15位");
            return;
        }
        // The dialog stays up until one of loginView's callbacks dismisses it.
        progressDialog.show();
        loginAccountPresenter.loginAccount(editAccount.getText(), editPassword.getText(), mImgCodeView.getInputImgCode(), mUniqueId);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        editAccount.setInputModule(EditEnum.ACCOUNT);
        editAccount.setHint("请输入手机号或账号");
        if (!TextUtils.isEmpty(SPUtils.getString("user_acount"))) {
            editAccount.setText(SPUtils.getString("user_acount"));
        }
        editPassword.setInputModule(EditEnum.ACCOUNT_PASSWORD);
        editPassword.setHint("请输入密码");
        editPassword.setInputConformListener(this);
        editAccount.setInputConformListener(this);
        initListener();
        loginAccountPresenter = new LoginAccountPresenter(getActivity());
        loginAccountPresenter.attachView(loginView);
        mImgCodeView.setLoginProvider(loginProvider);
        // Starts hidden; loginFailed reveals it for codes V1027 and V1028.
        mImgCodeView.setVisibility(View.GONE);
        view.findViewById(R.id.iv_weixin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getContext();
            }
        });
        view.findViewById(R.id.iv_qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getContext();
            }
        });
    }

    LoginView loginView = new LoginView() {
        @Override
        public void loginSuccess(AccountUserNew accountUser) {
            CountUtils.addAppCount(getContext(), AppCountEnum.C10076, "status", "成功");
            // The token is always stored, but nickname, avatar and uid are written only when a
            // user object came back; otherwise the values stored earlier are left untouched.
            token = accountUser.getToken();
            SPUtils.put(UIUtils.getContext(), "token", token);
            if (accountUser.getUser() != null){
                SPUtils.put(UIUtils.getContext(), "nick", accountUser.getUser().getNickname());
                SPUtils.put(UIUtils.getContext(), "icon", accountUser.getUser().getHeadImg());
                SPUtils.put(UIUtils.getContext(), "uid", accountUser.getUser().getUid());
            }
            progressDialog.dismiss();
            ((LoginMainActivity) getActivity()).LoginSuccessHandler(1);
        }

        @Override
        public void loginFailed(String code, String result) {
            progressDialog.dismiss();
            CountUtils.addAppCount(getContext(), AppCountEnum.C10076, "status", "失败");
            if (!TextUtils.isEmpty(code)) {
                // V1027 only reveals the image code view; V1028 also reveals it if hidden and
                // shows a toast; any other code, or an empty one, hides the keyboard and shows the
                // result text.
                if ("V1027".equals(code)) {
                    mImgCodeView.setLocalVisible();
                } else if ("V1028".equals(code)) {
                    if (!mImgCodeView.isVisible()) {
                        mImgCodeView.setLocalVisible();
                    }
                    UIUtils.showToast("图形验证码错误,您可以点击图形验证码更新");
                } else {
                    //隐藏软键盘
                    if (getActivity() != null && getActivity().getCurrentFocus() != null) {
                        InputMethodManager im = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        im.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    UIUtils.showToast(result);
                }
            } else {
                //隐藏软键盘
                if (getActivity() != null && getActivity().getCurrentFocus() != null) {
                    InputMethodManager im = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    im.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                UIUtils.showToast(result);
            }
            // Runs after every failure branch: whenever the image code view is visible, including
            // when it was just made visible, a fresh image is requested and its listener updates
            // mUniqueId.
            if (mImgCodeView.isVisible()) {
                loginProvider.getImgCode(getContext());
            }
        }

        @Override
        public void multiAccount(AccountUser accountUser) {
            // Only closes the dialog and logs; no screen change happens in this case.
            progressDialog.dismiss();
            LogUtil.e("登录多账号");
        }
    };

    private void initListener() {
        loginProvider.setOnGetImgCodeListener(new LoginProvider.onGetImgCodeListener() {
            @Override
            public void onError(String code, String result) {
                // An image fetch error only closes the dialog, leaving the old image and mUniqueId
                // in place.
                progressDialog.dismiss();
            }


            @Override
            public void onSucceed(String base64string, String mUniqueId) {
                Bitmap bitmap = Utils.getImgFromBase64String(base64string);
                // A string that does not decode to a bitmap leaves both the image and mUniqueId
                // unchanged, so the two stay paired.
                if (bitmap != null) {
                    mImgCodeView.setImgBitMap(bitmap);
                    // Qualified to reach the field, because the parameter of the same name shadows
                    // it.
                    LoginAccountFragment.this.mUniqueId = mUniqueId;
                }
            }
        });
    }


    @Override
    public int getlayoutId() {
        return R.layout.fragment_login_account;
    }
}
