/*
 * Renders Category entries as text cells that show each name and are styled by the entry's click
 * flag. A set flag gives the selected state and white text; an unset flag gives grey text. Taps go
 * to an optional listener with the row position and the category. The adapter never changes the
 * flag itself.
 */
package com.evtavan.hy.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.R;
import com.renlerio.common.domain.Category;

import java.util.List;

public class InterentCourseAdapter extends BaseQuickAdapter<Category, BaseViewHolder> {

    public InterentCourseAdapter(@Nullable List<Category> data) {
        super(R.layout.item_interent_course, data);
    }

    public interface OnItemClickListenerClickListener {
        void onItemClick(int itemPosition, Category category);
    }

    public OnItemClickListenerClickListener onItemClickListenerClickListener;

    public void setOnItemClickListenerClickListener(OnItemClickListenerClickListener onItemClickListenerClickListener) {
        this.onItemClickListenerClickListener = onItemClickListenerClickListener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final Category item) {
        TextView textView = helper.getView(R.id.tv_content);
        textView.setText(item.getName());
        // Selection and colour both follow isClick, so the caller must update the flag and rebind
        // for a tap to look selected.
        textView.setSelected(item.isClick());
        textView.setTextColor(item.isClick() ? mContext.getResources().getColor(R.color.white) : mContext.getResources().getColor(R.color.gray_545c6a));
        // A new listener is attached on every bind, replacing the one left on a recycled view.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the tap happens, not at bind time. With no listener
                // set, the tap does nothing.
                if (onItemClickListenerClickListener != null)
                    onItemClickListenerClickListener.onItemClick(helper.getPosition(), item);
            }
        });
    }
}
