/*
 * Binds UserInfoSelectActivity's layout views into the activity's fields and sends clicks on four
 * of them to its onViewClicked. The constructor finds each view by id and casts it to the field's
 * declared type. For each clickable view it also keeps the view in a private field, so unbind can
 * later remove the listener. unbind reverses all of this: it nulls every injected field on the
 * activity, clears the four listeners, then lets the base binding release its own views. A second
 * call finds target already null and throws.
 */
package com.evtavan.hy.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseStatus2Activity_ViewBinding;

public class UserInfoSelectActivity_ViewBinding extends BaseStatus2Activity_ViewBinding {
  /**
   * The bound activity; unbind sets it to null, and that null marks the bindings as already
   * cleared.
   */
  private UserInfoSelectActivity target;

  /**
   * Held only so unbind can remove the click listener set on this view; the other ClickView fields
   * follow the same pattern.
   */
  private View skipClickView;

  private View idNextClickView;

  private View llManClickView;

  private View llWomanClickView;

  /**
   * Binds against the window's decor view, so every id is searched for across the activity's whole
   * view tree.
   */
  @UiThread
  public UserInfoSelectActivity_ViewBinding(UserInfoSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoSelectActivity_ViewBinding(final UserInfoSelectActivity target, View source) {
    // The base binding runs first and injects the inherited fields before this class binds its
    // own.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException quoting this description when the id is
    // absent, so a layout without this view fails at bind time.
    view = Utils.findRequiredView(source, R.id.skip, "field 'skip' and method 'onViewClicked'");
    target.skip = Utils.castView(view, R.id.skip, "field 'skip'", TextView.class);
    skipClickView = view;
    // The debouncing listener lets a rapid double tap reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four clickable views share this one handler, which has to tell them apart by v's id.
        target.onViewClicked(v);
      }
    });
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
    target.descOne = Utils.findRequiredViewAsType(source, R.id.desc_one, "field 'descOne'", TextView.class);
    target.descTwo = Utils.findRequiredViewAsType(source, R.id.desc_two, "field 'descTwo'", TextView.class);
    target.ivMan = Utils.findRequiredViewAsType(source, R.id.iv_man, "field 'ivMan'", ImageView.class);
    target.ivManSelect = Utils.findRequiredViewAsType(source, R.id.iv_man_select, "field 'ivManSelect'", ImageView.class);
    target.ivWoman = Utils.findRequiredViewAsType(source, R.id.iv_woman, "field 'ivWoman'", ImageView.class);
    target.ivWomanSelect = Utils.findRequiredViewAsType(source, R.id.iv_woman_select, "field 'ivWomanSelect'", ImageView.class);
    target.llImage = Utils.findRequiredViewAsType(source, R.id.ll_image, "field 'llImage'", LinearLayout.class);
    target.rvProfessionRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_profession, "field 'rvProfessionRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.id_next, "field 'idNext' and method 'onViewClicked'");
    target.idNext = Utils.castView(view, R.id.id_next, "field 'idNext'", TextView.class);
    idNextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_man, "field 'llMan' and method 'onViewClicked'");
    target.llMan = Utils.castView(view, R.id.ll_man, "field 'llMan'", LinearLayout.class);
    llManClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_woman, "field 'llWoman' and method 'onViewClicked'");
    target.llWoman = Utils.castView(view, R.id.ll_woman, "field 'llWoman'", LinearLayout.class);
    llWomanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoSelectActivity target = this.target;
    // Because target is cleared first, a repeat call fails here instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.skip = null;
    target.titleLayout = null;
    target.descOne = null;
    target.descTwo = null;
    target.ivMan = null;
    target.ivManSelect = null;
    target.ivWoman = null;
    target.ivWomanSelect = null;
    target.llImage = null;
    target.rvProfessionRecyclerView = null;
    target.idNext = null;
    target.llMan = null;
    target.llWoman = null;

    // Clearing each listener removes the view's reference to the anonymous class that captures the
    // activity.
    skipClickView.setOnClickListener(null);
    skipClickView = null;
    idNextClickView.setOnClickListener(null);
    idNextClickView = null;
    llManClickView.setOnClickListener(null);
    llManClickView = null;
    llWomanClickView.setOnClickListener(null);
    llWomanClickView = null;

    super.unbind();
  }
}
