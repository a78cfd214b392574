/*
 * Connects the views of one row of ListViewLiveCourseAdapter2 to its holder's fields, and later
 * releases them. The constructor looks up each view by id in the row's root view and stores it on
 * the holder. unbind clears every one of those fields again. All lookups are optional, so one
 * holder class serves both the date row layout and the course row layout; views that the inflated
 * layout lacks stay null. A binding can be unbound only once.
 */
package com.evtavan.hy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtavan.hy.R;

import pl.droidsonroids.gif.GifImageView;

public class ListViewLiveCourseAdapter2$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled. unbind sets it to null, and that null is how a second unbind call is
     * detected.
     */
    private ListViewLiveCourseAdapter2.ViewHolder target;

    @UiThread
    public ListViewLiveCourseAdapter2$ViewHolder_ViewBinding(ListViewLiveCourseAdapter2.ViewHolder target, View source) {
        this.target = target;

        // findOptionalViewAsType returns null instead of failing when the id is absent from this
        // layout, and casts the view to the given class otherwise. The quoted field name is used
        // only in error messages.
        target.courseDate = Utils.findOptionalViewAsType(source, R.id.course_date, "field 'courseDate'", TextView.class);
        target.will_soon = Utils.findOptionalViewAsType(source, R.id.will_soon, "field 'will_soon'", TextView.class);
        target.livingTime = Utils.findOptionalViewAsType(source, R.id.living_time, "field 'livingTime'", TextView.class);
        target.timeLayout = Utils.findOptionalViewAsType(source, R.id.time_layout, "field 'timeLayout'", LinearLayout.class);
        target.cardLayout  = Utils.findOptionalViewAsType(source, R.id.rl_card_content, "field 'cardLayout'", RelativeLayout.class);
        // Plain findViewById is used for the three fields typed as View, so no cast is needed.
        // These fields also end up null when the id is missing.
        target.footLayout = source.findViewById(R.id.foot_layout);
        target.date_gap = source.findViewById(R.id.date_gap);
        target.tv_live_title = Utils.findOptionalViewAsType(source, R.id.tv_live_title, "field 'tv_live_title'", TextView.class);
        target.tv_live_chapter = Utils.findOptionalViewAsType(source, R.id.tv_live_chapter, "field 'tv_live_chapter'", TextView.class);
        target.iv_avatar = Utils.findOptionalViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
        target.tv_live_teacher = Utils.findOptionalViewAsType(source, R.id.tv_live_teacher, "field 'tv_live_teacher'", TextView.class);
        target.tv_day = Utils.findOptionalViewAsType(source, R.id.tv_day, "field 'tv_day'", TextView.class);
        target.livingTag = source.findViewById(R.id.living_tag);
        target.rl_wave = Utils.findOptionalViewAsType(source, R.id.wave_layout, "field 'rl_wave'", LinearLayout.class);
        target.rl_wave_video = Utils.findOptionalViewAsType(source, R.id.huifang_layout, "field 'rl_wave_video'", LinearLayout.class);
        target.tv_prieo = Utils.findOptionalViewAsType(source, R.id.tv_prieo, "field 'tv_prieo'", TextView.class);
        target.iv_wave = Utils.findOptionalViewAsType(source, R.id.iv_wave, "field 'iv_wave'", GifImageView.class);
        target.ivCover =Utils.findOptionalViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
        target.ivTime=Utils.findOptionalViewAsType(source, R.id.iv_time, "field 'ivTime'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ListViewLiveCourseAdapter2.ViewHolder target = this.target;
        // The reference is cleared before the fields, so a second call fails here with
        // IllegalStateException instead of touching the holder again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field the constructor set is nulled, so the holder keeps no view references after
        // unbinding.
        target.courseDate = null;
        target.will_soon = null;
        target.livingTime = null;
        target.timeLayout = null;
        target.cardLayout=null;
        target.footLayout=null;
        target.date_gap=null;
        target.tv_live_title=null;
        target.tv_live_chapter=null;
        target.iv_avatar=null;
        target.tv_live_teacher=null;
        target.tv_day=null;
        target.livingTag=null;
        target.rl_wave=null;
        target.rl_wave_video=null;
        target.tv_prieo = null;
        target.iv_wave = null;
        target.ivCover=null;
        target.ivTime=null;
    }
}
