/*
 * Sends clicks on the scan screen's bt_submit view to ScanActivity.click through a debouncing
 * listener. The view is kept in a field so that unbind can remove the listener. unbind may be
 * called only once and finishes with the base class.
 */
package com.evtavan.hy.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseActivity_ViewBinding;

public class ScanActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ScanActivity target;

    private View viewBtSubmit;

    @UiThread
    public ScanActivity_ViewBinding(ScanActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ScanActivity_ViewBinding(final ScanActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Only a method is bound here, with no activity field, so the view lives only in
        // viewBtSubmit.
        view = Utils.findRequiredView(source, R.id.bt_submit, "method 'click'");
        viewBtSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws here, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        // Removing the listener drops the anonymous class's reference to the activity.
        viewBtSubmit.setOnClickListener(null);
        viewBtSubmit = null;

        super.unbind();
    }
}
