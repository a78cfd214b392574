/*
 * Connects the fragment's rv field to the rv view when constructed, on top of the base fragment
 * bindings. unbind clears that field and the stored target, then the base bindings. A second
 * unbind finds no target and throws IllegalStateException.
 */
package com.evtavan.hy.ui.fragment.item;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseStatus2Fragment_ViewBinding;

public class SimpleCateCourse0ForCateFragment_ViewBinding extends BaseStatus2Fragment_ViewBinding {
    private SimpleCateCourse0ForCateFragment target;

    @UiThread
    public SimpleCateCourse0ForCateFragment_ViewBinding(SimpleCateCourse0ForCateFragment target, View source) {
        super(target, source);
        this.target = target;

        // This is the same R.id.rv view that onCreateView also stores in mRecyclerView; binding
        // fails if it is missing or is not a RecyclerView.
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SimpleCateCourse0ForCateFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call throw instead of clearing the bindings
        // twice.
        this.target = null;

        target.rv = null;

        super.unbind();
    }
}
