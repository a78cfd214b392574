/*
 * Builds a two-level category view. Each parent Category row shows its name and icon and hosts a
 * three-column grid of its children, drawn by InterentCourseAdapter. A tap on a child goes up
 * through the child adapter's listener to this adapter's listener, together with the parent row's
 * position. formPage decides which adapter position shows the bottom spacer.
 */
package com.evtavan.hy.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.R;
import com.evtavan.hy.helper.PicassoHelp;
import com.renlerio.common.domain.Category;

import java.util.List;

public class InterentGuideSelectAdapter extends BaseQuickAdapter<Category, BaseViewHolder> {

    public InterentGuideSelectAdapter(Context context, @Nullable List<Category> data) {
        super(R.layout.item_interent_guide, data);
        this.context = context;
        this.data = data;
    }

    private Context context;
    private List<Category> data;
    public OnItemClickListenerClickListener onItemClickListenerClickListener;
    /**
     * Defaults to 0; any other value moves the spacer check one position earlier.
     */
    private int formPage = 0;

    public void setFormPage(int fromPage) {
        this.formPage = fromPage;
    }

    public interface OnItemClickListenerClickListener {
        void onItemCourseClick(int itemPosition, Category category, int adapterPosition);
    }

    public void setOnItemClickListenerClickListener(OnItemClickListenerClickListener onItemClickListenerClickListener) {
        this.onItemClickListenerClickListener = onItemClickListenerClickListener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final Category item) {
        TextView tv_parent_title = helper.getView(R.id.tv_parent_title);
        tv_parent_title.setText(item.getName());

        View bottom_view = helper.getView(R.id.bottom_view);
        ImageView iv_image = helper.getView(R.id.iv_image);
        RecyclerView rv_child = helper.getView(R.id.rv_child);
        LinearLayout ll_view = helper.getView(R.id.ll_view);

        PicassoHelp.initDefaultImage(item.getIcon(), iv_image);
        // A fresh layout manager and child adapter are made on every bind, so a recycled row never
        // keeps the previous parent's children.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        InterentCourseAdapter interentCourseAdapter = new InterentCourseAdapter(item.getCategorys());
        rv_child.setLayoutManager(gridLayoutManager);
        rv_child.setAdapter(interentCourseAdapter);
        interentCourseAdapter.setOnItemClickListenerClickListener(new InterentCourseAdapter.OnItemClickListenerClickListener() {
            @Override
            public void onItemClick(int itemPosition, Category category) {
                // helper.getPosition() is read at click time and gives the parent row, while
                // itemPosition is the child's index inside the grid.
                if (onItemClickListenerClickListener != null)
                    onItemClickListenerClickListener.onItemCourseClick(itemPosition, category, helper.getPosition());
            }
        });

        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) ll_view.getLayoutParams();
        int size = 0;
        // Adapter positions count any header views. With 5 categories and formPage 0, size is 5,
        // which matches only if one view sits ahead of the data. With formPage 1, size is 4, the
        // last data row when there is no header.
        if (formPage == 0) {
            size = data.size();
        } else {
            size = data.size() - 1;
        }
        // Every other row hides the spacer, which keeps a recycled row from keeping a visible one.
        if (helper.getAdapterPosition() == size) {
            bottom_view.setVisibility(View.VISIBLE);
        } else {
            bottom_view.setVisibility(View.GONE);
        }
    }
}
