/*
 * Connects the registration screen's views to fields of a RegisterActivity and sends clicks on six
 * views to its single onclick method. The constructor lets the base binding run first. It then
 * finds each view by id under the source view, casts it to the field's type and stores it on the
 * activity. Each clickable view is also kept in a field of this binding, so that unbind can detach
 * its listener later. unbind may run only once: it clears the activity's fields, removes the six
 * listeners, and then hands off to the base class.
 */
package com.evtavan.hy.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseActivity_ViewBinding;
import com.evtavan.hy.customview.ExpandEdittext2;
import com.evtavan.hy.customview.ImgCodeView2;

public class RegisterActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Non-null from construction until unbind, which uses null to mean the bindings are already
     * cleared.
     */
    private RegisterActivity target;

    /**
     * The clickable views are held here rather than read back from the activity: unbind nulls the
     * activity fields before it removes listeners, and tv_xieyi has no activity field at all.
     */
    private View viewBtnRegister;

    private View viewBtnCode;

    private View viewGetVoiceCode;

    private View viewChangeCode;

    private View viewTvAgree;

    private View viewTvXieyi;

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target) {
        // The window's decor view is used as the root, so each id lookup searches the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        // Base class fields are bound before this class's own.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view is of another type; the
        // quoted text goes into that error message.
        target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", ExpandEdittext2.class);
        target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", ExpandEdittext2.class);
        target.editPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'editPassword'", ExpandEdittext2.class);
        target.editNickname = Utils.findRequiredViewAsType(source, R.id.edit_nickname, "field 'editNickname'", ExpandEdittext2.class);
        // The view is found once and used for both the field cast and the listener, so both refer
        // to the same view.
        view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onclick'");
        target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
        viewBtnRegister = view;
        // A DebouncingOnClickListener drops a second click that arrives before the first one's
        // reset has run, so a quick double tap calls onclick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All six handlers call the same onclick, which must tell the views apart by their
                // ids.
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_code, "field 'btn_code' and method 'onclick'");
        target.btn_code = Utils.castView(view, R.id.btn_code, "field 'btn_code'", TextView.class);
        viewBtnCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        target.rlIsRegister = Utils.findRequiredViewAsType(source, R.id.rl_is_register, "field 'rlIsRegister'", RelativeLayout.class);
        target.voice_note_layout = Utils.findRequiredViewAsType(source, R.id.voice_note_layout, "field 'voice_note_layout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.get_voice_code, "field 'get_voice_code' and method 'onclick'");
        target.get_voice_code = Utils.castView(view, R.id.get_voice_code, "field 'get_voice_code'", TextView.class);
        viewGetVoiceCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.change_code, "field 'change_code' and method 'onclick'");
        target.change_code = Utils.castView(view, R.id.change_code, "field 'change_code'", TextView.class);
        viewChangeCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        target.msg_text = Utils.findRequiredViewAsType(source, R.id.msg_text, "field 'msg_text'", TextView.class);
        target.change_code_layout = Utils.findRequiredViewAsType(source, R.id.change_code_layout, "field 'change_code_layout'", LinearLayout.class);
        target.icon_sms = Utils.findRequiredViewAsType(source, R.id.icon_sms, "field 'icon_sms'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_agree, "field 'tv_agree' and method 'onclick'");
        target.tv_agree = Utils.castView(view, R.id.tv_agree, "field 'tv_agree'", TextView.class);
        viewTvAgree = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
        target.mImgCodeView = Utils.findRequiredViewAsType(source, R.id.img_code_view, "field 'mImgCodeView'", ImgCodeView2.class);
        // tv_xieyi gets only a click handler and no activity field, so it is reachable only
        // through viewTvXieyi.
        view = Utils.findRequiredView(source, R.id.tv_xieyi, "method 'onclick'");
        viewTvXieyi = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RegisterActivity target = this.target;
        // A second call fails here instead of dereferencing listener fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editPhone = null;
        target.editCode = null;
        target.editPassword = null;
        target.editNickname = null;
        target.btnRegister = null;
        target.btn_code = null;
        target.rlIsRegister = null;
        target.voice_note_layout = null;
        target.get_voice_code = null;
        target.change_code = null;
        target.msg_text = null;
        target.change_code_layout = null;
        target.icon_sms = null;
        target.tv_agree = null;
        target.mImgCodeView = null;

        // The listeners are anonymous classes that capture the activity, so removing them stops
        // the views from keeping it reachable.
        viewBtnRegister.setOnClickListener(null);
        viewBtnRegister = null;
        viewBtnCode.setOnClickListener(null);
        viewBtnCode = null;
        viewGetVoiceCode.setOnClickListener(null);
        viewGetVoiceCode = null;
        viewChangeCode.setOnClickListener(null);
        viewChangeCode = null;
        viewTvAgree.setOnClickListener(null);
        viewTvAgree = null;
        viewTvXieyi.setOnClickListener(null);
        viewTvXieyi = null;

        // The base class is unbound last, after this class's own fields are cleared.
        super.unbind();
    }
}
