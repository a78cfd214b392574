/*
 * Looks up each view in BindPhoneActivity's layout, stores it in the matching activity field, and
 * sends clicks on five views to the activity's click(). Each lookup fails loudly if a view is
 * missing or has the wrong type, and unbind() reverses the work exactly once.
 */
package com.evtavan.hy.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseActivity_ViewBinding;
import com.evtavan.hy.customview.ExpandEdittext2;
import com.evtavan.hy.customview.ImgCodeView2;

public class BindPhoneActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Held until unbind(); a null value means the bindings are already cleared.
     */
    private BindPhoneActivity target;

    /**
     * Kept only so unbind() can detach the listeners set on these views.
     */
    private View btnLoginView;
    private View getVoiceCodeView;
    private View changeCodeView;
    private View btnCodeView;
    private View tvNextView;

    @UiThread
    public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
        // The base class binds its own views first, and unbind() releases them last.
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
        // missing or the type does not match.
        target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", ExpandEdittext2.class);
        target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", ExpandEdittext2.class);

        // One lookup serves both the btnLogin field and its click handler.
        View view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'click'");
        target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
        btnLoginView = view;

        // ButterKnife's debouncing listener drops repeated rapid clicks before they reach click().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });

        target.voice_note_layout = Utils.findRequiredViewAsType(source, R.id.voice_note_layout, "field 'voice_note_layout'", LinearLayout.class);

        view = Utils.findRequiredView(source, R.id.get_voice_code, "field 'get_voice_code' and method 'click'");
        target.get_voice_code = Utils.castView(view, R.id.get_voice_code, "field 'get_voice_code'", TextView.class);
        getVoiceCodeView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.change_code, "field 'change_code' and method 'click'");
        target.change_code = Utils.castView(view, R.id.change_code, "field 'change_code'", TextView.class);
        changeCodeView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });

        target.msg_text = Utils.findRequiredViewAsType(source, R.id.msg_text, "field 'msg_text'", TextView.class);
        target.change_code_layout = Utils.findRequiredViewAsType(source, R.id.change_code_layout, "field 'change_code_layout'", LinearLayout.class);
        target.icon_sms = Utils.findRequiredViewAsType(source, R.id.icon_sms, "field 'icon_sms'", ImageView.class);

        view = Utils.findRequiredView(source, R.id.btn_code, "field 'btn_code' and method 'click'");
        target.btn_code = Utils.castView(view, R.id.btn_code, "field 'btn_code'", TextView.class);
        btnCodeView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });

        target.mImgCodeView = Utils.findRequiredViewAsType(source, R.id.img_code_view, "field 'mImgCodeView'", ImgCodeView2.class);
        target.tvNoticeInfo = Utils.findRequiredViewAsType(source, R.id.tv_notice_info, "field 'tvNoticeInfo'", TextView.class);


        // tv_next has no field; the view is stored only so its listener can be removed in
        // unbind().
        view = Utils.findRequiredView(source, R.id.tv_next, "method 'click'");
        tvNextView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.click(view);
            }
        });
    }

    @Override
    public void unbind() {
        BindPhoneActivity target = this.target;

        // A second unbind() throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        // Clearing the fields keeps the activity from reaching views that are no longer bound.
        target.editPhone = null;
        target.editCode = null;
        target.btnLogin = null;
        target.voice_note_layout = null;
        target.get_voice_code = null;
        target.change_code = null;
        target.msg_text = null;
        target.change_code_layout = null;
        target.icon_sms = null;
        target.btn_code = null;
        target.mImgCodeView = null;
        target.tvNoticeInfo = null;

        // Each listener refers to target, so removing it drops the last link from these views back
        // to the activity.
        btnLoginView.setOnClickListener(null);
        btnLoginView = null;

        getVoiceCodeView.setOnClickListener(null);
        getVoiceCodeView = null;

        changeCodeView.setOnClickListener(null);
        changeCodeView = null;

        btnCodeView.setOnClickListener(null);
        btnCodeView = null;

        tvNextView.setOnClickListener(null);
        tvNextView = null;

        super.unbind();
    }
}
