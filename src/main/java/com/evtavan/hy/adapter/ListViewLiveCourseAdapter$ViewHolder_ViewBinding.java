/*
 * Wires each view field of a ListViewLiveCourseAdapter.ViewHolder to the child of a row view with
 * the matching resource id, and clears those fields again in unbind. The constructor looks up
 * every id in the given source view. Most lookups go through Utils.findOptionalViewAsType, so a
 * missing id leaves the field null instead of failing. unbind nulls the same fields and drops the
 * holder reference, so a second call throws.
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
import com.evtavan.hy.customview.ViewGroupListView;

import pl.droidsonroids.gif.GifImageView;

public class ListViewLiveCourseAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields this binding fills; it stays non-null from construction until unbind,
     * which uses it to detect a repeated call.
     */
    private ListViewLiveCourseAdapter.ViewHolder target;

    @UiThread
    public ListViewLiveCourseAdapter$ViewHolder_ViewBinding(ListViewLiveCourseAdapter.ViewHolder target, View source) {
        this.target = target;

        target.courseDate = Utils.findOptionalViewAsType(source, R.id.course_date, "field 'courseDate'", TextView.class);
        target.itemList = Utils.findOptionalViewAsType(source, R.id.item_list, "field 'itemList'", ViewGroupListView.class);
        target.will_soon = Utils.findOptionalViewAsType(source, R.id.will_soon, "field 'will_soon'", TextView.class);
        target.livingTime = Utils.findOptionalViewAsType(source, R.id.living_time, "field 'livingTime'", TextView.class);
        target.timeLayout = Utils.findOptionalViewAsType(source, R.id.time_layout, "field 'timeLayout'", LinearLayout.class);
        target.cardLayout = Utils.findOptionalViewAsType(source, R.id.rl_card_content, "field 'cardLayout'", RelativeLayout.class);
        // footLayout, date_gap and livingTag are declared as plain View, so findViewById needs no
        // cast and likewise yields null when the id is absent.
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
        target.ivCover = Utils.findOptionalViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
        target.ivTime = Utils.findOptionalViewAsType(source, R.id.iv_time, "field 'ivTime'", ImageView.class);
    }

    /**
     * Clears the target reference before touching the fields, so the null check above makes any
     * second call throw IllegalStateException. Nulling every field stops the holder from keeping
     * the views reachable after unbinding. This list mirrors the constructor's, so a field added
     * there must also be cleared here.
     */
    @Override
    @CallSuper
    public void unbind() {
        ListViewLiveCourseAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.courseDate = null;
        target.itemList = null;
        target.will_soon = null;
        target.livingTime = null;
        target.timeLayout = null;
        target.cardLayout = null;
        target.footLayout = null;
        target.date_gap = null;
        target.tv_live_title = null;
        target.tv_live_chapter = null;
        target.iv_avatar = null;
        target.tv_live_teacher = null;
        target.tv_day = null;
        target.livingTag = null;
        target.rl_wave = null;
        target.rl_wave_video = null;
        target.tv_prieo = null;
        target.iv_wave = null;
        target.ivCover = null;
        target.ivTime = null;
    }
}
