/*
 * Connects ShowImageActivity's two annotated view fields and its back-button handler to the
 * inflated layout, and undoes that wiring on unbind. Each id is looked up with a findRequired
 * call, which fails with the quoted field or method description if the layout lacks that id.
 * unbind clears everything it set and may run only once.
 */
package com.evtavan.hy.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseActivity_ViewBinding;
import com.evtavan.hy.customview.PhotoViewPager;

import uk.co.senab.photoview.PhotoView;

public class ShowImageActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ShowImageActivity target;

    private View viewIvBack;

    @UiThread
    public ShowImageActivity_ViewBinding(ShowImageActivity target) {
        // Uses the window's decor view as the root, so ids anywhere in the activity's layout are
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShowImageActivity_ViewBinding(final ShowImageActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        target.acImagecontent = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'acImagecontent'", PhotoView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", PhotoViewPager.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewIvBack = view;
        // The debouncing listener suppresses clicks arriving in quick succession, so a rapid
        // double tap finishes the activity only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ShowImageActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws instead of clearing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.acImagecontent = null;
        target.mViewPager = null;

        // Detaching the listener drops the anonymous class's reference to the activity.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;

        super.unbind();
    }
}
