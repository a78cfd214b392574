/*
 * Binds and clears the five view fields of NotificationAdapter.ViewHolder in the Butter Knife
 * style: the constructor looks up each required view by id in the row and assigns it with a type
 * check, and unbind sets them all to null.
 */
package com.evtavan.hy.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtavan.hy.R;

public class NotificationAdapter$ViewHolder_ViewBinding implements Unbinder {
    private NotificationAdapter.ViewHolder target;

    @UiThread
    public NotificationAdapter$ViewHolder_ViewBinding(NotificationAdapter.ViewHolder target, View source) {
        this.target = target;

        // Butter Knife's findRequiredViewAsType throws if a view id is missing from the layout or
        // the view has a different type; the quoted field name appears in that error.
        target.view = Utils.findRequiredViewAsType(source, R.id.view, "field 'view'", ImageView.class);
        target.btDeclined = Utils.findRequiredViewAsType(source, R.id.bt_declined, "field 'btDeclined'", Button.class);
        target.btPassed = Utils.findRequiredViewAsType(source, R.id.bt_passed, "field 'btPassed'", Button.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvNotification = Utils.findRequiredViewAsType(source, R.id.tv_notification, "field 'tvNotification'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NotificationAdapter.ViewHolder target = this.target;
        // A second unbind call finds the target already cleared and throws, so each binding can be
        // unbound only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.view = null;
        target.btDeclined = null;
        target.btPassed = null;
        target.tvName = null;
        target.tvNotification = null;
    }
}
