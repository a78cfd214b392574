/*
 * Finds the score record screen's tab strip, two text views and pager, and stores them in
 * ScoreRecordActivity's fields after the base binding has run. No click handlers are bound, so
 * unbind only nulls these four fields before calling the base unbind. Calling unbind a second time
 * throws.
 */
package com.evtavan.hy.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseStatus2Activity_ViewBinding;
import com.evtavan.hy.customview.scollTab.MagicIndicator;

public class ScoreRecordActivity_ViewBinding extends BaseStatus2Activity_ViewBinding {
    private ScoreRecordActivity target;

    @UiThread
    public ScoreRecordActivity_ViewBinding(ScoreRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ScoreRecordActivity_ViewBinding(ScoreRecordActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view's type does not
        // match the field.
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'magicIndicator'", MagicIndicator.class);
        target.tvScoreGet = Utils.findRequiredViewAsType(source, R.id.tv_score_get, "field 'tvScoreGet'", TextView.class);
        target.tvScorePut = Utils.findRequiredViewAsType(source, R.id.tv_score_put, "field 'tvScorePut'", TextView.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        // A local copy is needed because this.target is cleared before the activity's fields are
        // nulled through it.
        ScoreRecordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.magicIndicator = null;
        target.tvScoreGet = null;
        target.tvScorePut = null;
        target.viewpager = null;

        // The base binding is released last, matching the constructor, where it was bound first.
        super.unbind();
    }
}
