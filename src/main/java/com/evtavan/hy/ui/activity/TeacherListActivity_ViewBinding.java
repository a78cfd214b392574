/*
 * Binds the teacher ListView of a TeacherListActivity after the base binding has bound its own
 * views, and clears it again on unbind. The one-argument constructor searches the window's decor
 * view. unbind throws if called a second time, and it nulls this field before the base unbind
 * runs.
 */
package com.evtavan.hy.ui.activity;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseStatus2Activity_ViewBinding;

public class TeacherListActivity_ViewBinding extends BaseStatus2Activity_ViewBinding {
  private TeacherListActivity target;

  @UiThread
  public TeacherListActivity_ViewBinding(TeacherListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherListActivity_ViewBinding(TeacherListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.lvTeacher = Utils.findRequiredViewAsType(source, R.id.lv_teacher, "field 'lvTeacher'", ListView.class);
  }

  @Override
  public void unbind() {
    TeacherListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvTeacher = null;

    super.unbind();
  }
}
