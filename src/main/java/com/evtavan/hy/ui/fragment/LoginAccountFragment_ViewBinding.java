/*
 * Binds LoginAccountFragment's fields and click handlers from its root view. The login button view
 * fills the btnLogin field and also gets a listener that calls onLoginClick. The forgot-password
 * text has no field and only calls forgetPassword, and both listeners are
 * DebouncingOnClickListener instances. unbind nulls the fields, detaches both listeners and drops
 * the stored views, and it throws IllegalStateException if called a second time.
 */
package com.evtavan.hy.ui.fragment;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavan.hy.R;
import com.evtavan.hy.customview.ExpandEdittext2;
import com.evtavan.hy.customview.ImgCodeView2;

public class LoginAccountFragment_ViewBinding implements Unbinder {
    private LoginAccountFragment target;

    /**
     * Held only so unbind can remove the listeners set in the constructor.
     */
    private View viewLogin;
    private View viewForgetPassword;

    @UiThread
    public LoginAccountFragment_ViewBinding(final LoginAccountFragment target, View source) {
        this.target = target;

        target.editAccount = Utils.findRequiredViewAsType(source, R.id.edit_account, "field 'editAccount'", ExpandEdittext2.class);
        target.editPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'editPassword'", ExpandEdittext2.class);
        target.mImgCodeView = Utils.findRequiredViewAsType(source, R.id.img_code_view, "field 'mImgCodeView'", ImgCodeView2.class);

        // Fetched as a plain view and cast separately because it is both a field and a click
        // source; the description string names both in the error raised if the id is missing.
        View viewLogin = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onLoginClick'");
        target.btnLogin = Utils.castView(viewLogin, R.id.btn_login, "field 'btnLogin'", Button.class);
        this.viewLogin = viewLogin;
        viewLogin.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLoginClick();
            }
        });

        View forgetPassword = Utils.findRequiredView(source, R.id.tv_forget_password, "method 'forgetPassword'");
        this.viewForgetPassword = forgetPassword;
        forgetPassword.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.forgetPassword();
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        LoginAccountFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a repeated unbind fail at the check above.
        this.target = null;

        target.editAccount = null;
        target.editPassword = null;
        target.mImgCodeView = null;
        target.btnLogin = null;

        this.viewLogin.setOnClickListener(null);
        this.viewLogin = null;
        this.viewForgetPassword.setOnClickListener(null);
        this.viewForgetPassword = null;
    }
}
