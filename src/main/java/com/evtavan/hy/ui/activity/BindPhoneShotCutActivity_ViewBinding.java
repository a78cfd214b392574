/*
 * Wires the views of BindPhoneShotCutActivity's layout into that activity's fields and sends taps
 * on four of them to its click method. The constructor runs after the base binding. It looks up
 * each view by resource id, casts it to the field's type and stores it on the target. The four
 * clickable views are also kept here so their listeners can be removed later. unbind undoes this
 * once: it clears the target's fields, removes the listeners, then passes cleanup to the base
 * binding.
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

public class BindPhoneShotCutActivity_ViewBinding extends BaseActivity_ViewBinding {

    /**
     * Set until unbind; null afterwards marks the binding as cleared, and a second unbind then
     * throws.
     */
    private BindPhoneShotCutActivity target;

    /**
     * These four keep the views that got a click listener, so unbind can remove each listener
     * after the activity's fields are nulled.
     */
    private View loginClickView;
    private View codeClickView;
    private View voiceClickView;
    private View changeClickView;

    @UiThread
    public BindPhoneShotCutActivity_ViewBinding(BindPhoneShotCutActivity target) {
        // Binds against the window's decor view, so each id is searched across the whole activity
        // content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindPhoneShotCutActivity_ViewBinding(final BindPhoneShotCutActivity target, View source) {
        // The base binding runs first, so its own fields are set before this class fills the
        // subclass's fields.
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws, naming the quoted field, if the id is absent from the
        // layout or the view is not of the given class.
        target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", ExpandEdittext2.class);
        target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", ExpandEdittext2.class);
        target.editPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'editPassword'", ExpandEdittext2.class);
        // One lookup serves both the btnLogin field and its listener, so the description names
        // both uses for the error message.
        View view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'click'");
        target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
        loginClickView = view;
        // The debouncing listener drops further clicks that arrive before its posted reset runs on
        // the main thread, so a quick double tap reaches click once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four clickable views call the same click method, which must tell them apart
                // by the passed view.
                target.click(p0);
            }
        });

        // view is reused for each clickable view; it is saved into the matching click field before
        // the next lookup replaces it.
        view = Utils.findRequiredView(source, R.id.btn_code, "field 'btn_code' and method 'click'");
        target.btn_code = Utils.castView(view, R.id.btn_code, "field 'btn_code'", TextView.class);
        codeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }

        });
        target.mImgCodeView = Utils.findRequiredViewAsType(source, R.id.img_code_view, "field 'mImgCodeView'", ImgCodeView2.class);
        target.tvNoticeInfo = Utils.findRequiredViewAsType(source, R.id.tv_notice_info, "field 'tvNoticeInfo'", TextView.class);
        target.voice_note_layout = Utils.findRequiredViewAsType(source, R.id.voice_note_layout, "field 'voice_note_layout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.get_voice_code, "field 'get_voice_code' and method 'click'");
        target.get_voice_code = Utils.castView(view, R.id.get_voice_code, "field 'get_voice_code'", TextView.class);
        voiceClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }

        });
        view = Utils.findRequiredView(source, R.id.change_code, "field 'change_code' and method 'click'");
        target.change_code = Utils.castView(view, R.id.change_code, "field 'change_code'", TextView.class);
        changeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }

        });
        target.msg_text = Utils.findRequiredViewAsType(source, R.id.msg_text, "field 'msg_text'", TextView.class);
        target.change_code_layout = Utils.findRequiredViewAsType(source, R.id.change_code_layout, "field 'change_code_layout'", LinearLayout.class);
        target.icon_sms = Utils.findRequiredViewAsType(source, R.id.icon_sms, "field 'icon_sms'", ImageView.class);
    }

    @Override
    public void unbind() {
        BindPhoneShotCutActivity target = this.target;
        // A repeated unbind throws here instead of failing later on the already-nulled listener
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editPhone = null;
        target.editCode = null;
        target.editPassword = null;
        target.btnLogin = null;
        target.btn_code = null;
        target.mImgCodeView = null;
        target.tvNoticeInfo = null;
        target.voice_note_layout = null;
        target.get_voice_code = null;
        target.change_code = null;
        target.msg_text = null;
        target.change_code_layout = null;
        target.icon_sms = null;

        // Removing the listeners detaches the anonymous listeners, which hold the activity, from
        // the views.
        loginClickView.setOnClickListener(null);
        loginClickView = null;
        codeClickView.setOnClickListener(null);
        codeClickView = null;
        voiceClickView.setOnClickListener(null);
        voiceClickView = null;
        changeClickView.setOnClickListener(null);
        changeClickView = null;
        // The base binding is cleared last, after this class has released its own fields.
        super.unbind();
    }
}
