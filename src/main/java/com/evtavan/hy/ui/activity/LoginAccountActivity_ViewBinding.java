/*
 * Looks up the activity's views by id, assigns them to its fields and wires the checkbox change
 * and two click handlers to its methods. Views that carry listeners are kept so unbind can detach
 * them, null the fields and then run the base unbind.
 */
package com.evtavan.hy.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseActivity_ViewBinding;
import com.evtavan.hy.customview.ExpandEdittext2;

public class LoginAccountActivity_ViewBinding extends BaseActivity_ViewBinding {

    private LoginAccountActivity target;

    private View checkboxView;
    private View btnLoginView;
    private View tvForgetPasswordView;

    @UiThread
    public LoginAccountActivity_ViewBinding(LoginAccountActivity target) {
        // Uses the window's decor view as the root, so every content view can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginAccountActivity_ViewBinding(final LoginAccountActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        target.editAccount = Utils.findRequiredViewAsType(source, R.id.edit_account, "field 'editAccount'", ExpandEdittext2.class);
        target.editPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'editPassword'", ExpandEdittext2.class);
        target.mBtXieYi = Utils.findRequiredViewAsType(source, R.id.tv_xieyi, "field 'mBtXieYi'", TextView.class);
        // A missing id throws, with a message naming both the field and the method bound to it.
        view = Utils.findRequiredView(source, R.id.checkbox, "field 'mCheckBox' and method 'onCheckedChanged'");
        target.mCheckBox = Utils.castView(view, R.id.checkbox, "field 'mCheckBox'", CheckBox.class);
        this.checkboxView = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.onCheckedChanged(p0, p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onLoginClick'");
        target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", TextView.class);
        this.btnLoginView = view;
        // ButterKnife's debouncing listener ignores clicks that come in quick succession, so a
        // double tap does not start two logins.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLoginClick();
            }
        });
        // No field is bound here; the view is kept only so unbind can clear its listener.
        view = Utils.findRequiredView(source, R.id.tv_forget_password, "method 'forgetPassword'");
        this.tvForgetPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.forgetPassword();
            }
        });
    }


    @Override
    public void unbind() {
        LoginAccountActivity target = this.target;
        // The target is nulled first, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editAccount = null;
        target.editPassword = null;
        target.mBtXieYi = null;
        target.mCheckBox = null;
        target.btnLogin = null;

        ((CompoundButton) this.checkboxView).setOnCheckedChangeListener(null);
        this.checkboxView = null;
        this.btnLoginView.setOnClickListener(null);
        this.btnLoginView = null;
        this.tvForgetPasswordView.setOnClickListener(null);
        this.tvForgetPasswordView = null;

        super.unbind();
    }
}
