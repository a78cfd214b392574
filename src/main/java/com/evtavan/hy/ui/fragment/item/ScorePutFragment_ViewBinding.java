/*
 * Connects the fragment's myRecyclerView field to the my_recyclerView view when constructed, on
 * top of the base fragment bindings. unbind clears the field and the stored target, then the base
 * bindings, and throws if it is called a second time.
 */
package com.evtavan.hy.ui.fragment.item;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseStatus2Fragment_ViewBinding;

public class ScorePutFragment_ViewBinding extends BaseStatus2Fragment_ViewBinding {
    private ScorePutFragment target;

    @UiThread
    public ScorePutFragment_ViewBinding(ScorePutFragment target, View source) {
        super(target, source);
        this.target = target;

        // Fails at bind time if the layout has no my_recyclerView of type RecyclerView.
        target.myRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_recyclerView, "field 'myRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ScorePutFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.myRecyclerView = null;

        super.unbind();
    }
}
