/*
 * Binds the fragment's annotated view fields from a root view and clears them again. The
 * constructor looks up each id as a required view of the stated type, which fails at bind time if
 * the view is absent or of another type. unbind nulls the fields and the stored target, so a
 * second call throws IllegalStateException.
 */
package com.evtavan.hy.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtavan.hy.R;

public class InterestSelectFragment_ViewBinding implements Unbinder {
    private InterestSelectFragment target;

    @UiThread
    public InterestSelectFragment_ViewBinding(InterestSelectFragment target, View source) {
        this.target = target;

        target.rvInterest = Utils.findRequiredViewAsType(source, R.id.rv_interest, "field 'rvInterest'", RecyclerView.class);
        target.next = Utils.findRequiredViewAsType(source, R.id.next, "field 'next'", ImageView.class);
        target.ll_score_tip = Utils.findRequiredViewAsType(source, R.id.ll_score_tip, "field 'll_score_tip'", LinearLayout.class);
        target.save = Utils.findRequiredViewAsType(source, R.id.save, "field 'save'", TextView.class);
        target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.button_layout, "field 'bottomLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InterestSelectFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes any later unbind fail at the check above.
        this.target = null;

        target.rvInterest = null;
        target.next = null;
        target.ll_score_tip = null;
        target.save = null;
        target.bottomLayout = null;

    }
}
