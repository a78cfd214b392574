/*
 * Connects LivingQuanDialog's annotated fields and its onViewClicked handler to views in the
 * dialog's window, following ButterKnife's generated-binding pattern. The constructor looks up
 * each required id under the source view, casts it to the field's type and assigns it to the
 * target. It also wires the coupon button and the close icon to onViewClicked through debouncing
 * listeners. unbind reverses all of this exactly once.
 */
package com.evtavan.hy.customview.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavan.hy.R;
import com.evtavan.hy.customview.BrandMiddleTextView;

public class LivingQuanDialog_ViewBinding implements Unbinder {
    private LivingQuanDialog target;

    private View ivDialogCloseView;
    private View tvQuanButtonView;

    @UiThread
    public LivingQuanDialog_ViewBinding(LivingQuanDialog target) {
        // Uses the window's decor view as the root, so the content view must already be set or
        // every lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LivingQuanDialog_ViewBinding(final LivingQuanDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException, quoting the given description, when
        // the id is absent or the view has the wrong type.
        target.tvQuanMoney = Utils.findRequiredViewAsType(source, R.id.tv_quan_money, "field 'tvQuanMoney'", BrandMiddleTextView.class);
        target.tvQuanLimit = Utils.findRequiredViewAsType(source, R.id.tv_quan_limit, "field 'tvQuanLimit'", TextView.class);
        target.tvQuanTimeText = Utils.findRequiredViewAsType(source, R.id.tv_quan_time_text, "field 'tvQuanTimeText'", TextView.class);
        target.tvQuanTime = Utils.findRequiredViewAsType(source, R.id.tv_quan_time, "field 'tvQuanTime'", TextView.class);
        target.llQuanTop = Utils.findRequiredViewAsType(source, R.id.ll_quan_top, "field 'llQuanTop'", LinearLayout.class);
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
        target.rlCourseInfo = Utils.findRequiredViewAsType(source, R.id.rl_course_info, "field 'rlCourseInfo'", RelativeLayout.class);
        // The two clickable views are fetched as plain views first, so that the same reference can
        // be cast into the field and also kept for unbind.
        view = Utils.findRequiredView(source, R.id.tv_quan_button, "field 'tvQuanButton' and method 'onViewClicked'");
        target.tvQuanButton = Utils.castView(view, R.id.tv_quan_button, "field 'tvQuanButton'", TextView.class);
        tvQuanButtonView = view;
        // DebouncingOnClickListener lets one click through and drops further ones until it
        // re-enables on the next main-thread post. This sits on top of the dialog's own
        // isFastClick check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tv_get_quan_tip = Utils.findRequiredViewAsType(source, R.id.tv_get_quan_tip, "field 'tv_get_quan_tip'", TextView.class);
        target.tv_course_title = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'tv_course_title'", TextView.class);
        target.ivHaveGet = Utils.findRequiredViewAsType(source, R.id.iv_have_get, "field 'ivHaveGet'", ImageView.class);
        target.tvQuanType = Utils.findRequiredViewAsType(source, R.id.tv_quan_type, "field 'tvQuanType'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_dialog_close, "field 'ivDialogClose' and method 'onViewClicked'");
        target.ivDialogClose = Utils.castView(view, R.id.iv_dialog_close, "field 'ivDialogClose'", ImageView.class);
        ivDialogCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LivingQuanDialog target = this.target;
        // A second call throws, because target is set to null on the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvQuanMoney = null;
        target.tvQuanLimit = null;
        target.tvQuanTimeText = null;
        target.tvQuanTime = null;
        target.llQuanTop = null;
        target.ivCover = null;
        target.rlCourseInfo = null;
        target.tvQuanButton = null;
        target.tv_get_quan_tip = null;
        target.tv_course_title = null;
        target.ivHaveGet = null;
        target.tvQuanType = null;
        target.ivDialogClose = null;

        // Removing the listeners stops the views from holding the anonymous classes that reference
        // the dialog.
        tvQuanButtonView.setOnClickListener(null);
        tvQuanButtonView = null;
        ivDialogCloseView.setOnClickListener(null);
        ivDialogCloseView = null;
    }
}
