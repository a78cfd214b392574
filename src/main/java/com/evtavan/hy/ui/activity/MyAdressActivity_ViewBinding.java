/*
 * Connects the activity's @BindView fields to the views in its layout. Each view is looked up by
 * id under a source view, by default the window's decor view, and assigned to the matching field.
 * unbind clears those fields and then lets the base binding clean up.
 */
package com.evtavan.hy.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseActivity_ViewBinding;
import com.suke.widget.SwitchButton;

public class MyAdressActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyAdressActivity target;

  @UiThread
  public MyAdressActivity_ViewBinding(MyAdressActivity target) {
    // Uses the decor view as the root, so every view in the window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAdressActivity_ViewBinding(MyAdressActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has the wrong type, and
    // uses the quoted field name in the message.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCity = Utils.findRequiredViewAsType(source, R.id.et_city, "field 'etCity'", EditText.class);
    target.etDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_detail_address, "field 'etDetailAddress'", EditText.class);
    target.saveLayout = Utils.findRequiredViewAsType(source, R.id.sava_layout, "field 'saveLayout'", LinearLayout.class);
    // btCity is declared as a plain View, so no type check is needed.
    target.btCity = Utils.findRequiredView(source, R.id.click_view, "field 'btCity'");
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.sb_address_default, "field 'switchButton'", SwitchButton.class);
  }

  @Override
  public void unbind() {
    MyAdressActivity target = this.target;
    // A second unbind fails, because target is null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etPhone = null;
    target.etCity = null;
    target.etDetailAddress = null;
    target.saveLayout = null;
    target.btCity = null;
    target.switchButton = null;

    super.unbind();
  }
}
