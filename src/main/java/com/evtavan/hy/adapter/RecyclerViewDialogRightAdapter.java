/*
 * Builds the right pane of the classification dialog. Each top-level Category becomes a header
 * with a selection icon and title, above a NoScrollGridView of its child categories. Clicks on the
 * header or on a grid cell pass the clicked Category to the OnFilterSelectionListener given to the
 * constructor. The adapter never changes selection itself; the icon only reflects isClick at bind
 * time. The tv_hide view is shown only on the row whose id equals that of the list's last element.
 */
package com.evtavan.hy.adapter;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.R;
import com.evtavan.hy.customview.CourseFilterClassifyView;
import com.evtavan.hy.customview.NoScrollGridView;
import com.renlerio.common.domain.Category;

import java.util.List;

public class RecyclerViewDialogRightAdapter extends BaseQuickAdapter<Category, RecyclerViewDialogRightAdapter.RightViewHolder> {

    private String title;
    /**
     * Kept alongside the list handed to super so convert can find the last entry. Its last element
     * must have a non-null id for the equals call.
     */
    private List<Category> data;
    private CourseFilterClassifyView.OnFilterSelectionListener onFilterSelection;

    public RecyclerViewDialogRightAdapter(@Nullable List<Category> data, String title, CourseFilterClassifyView.OnFilterSelectionListener onFilterSelection) {
        super(R.layout.classify_dialog_right_item, data);
        this.data = data;
        this.title = title;
        this.onFilterSelection = onFilterSelection;
    }


    @Override
    protected void convert(RightViewHolder helper, Category item) {

        // Compares by id, not by position. With ids a, b, c only row c shows tv_hide, and any
        // earlier row that repeated c's id would show it too.
        if (data.get(data.size() - 1).getId().equals(item.getId())) {
            helper.tv_hide.setVisibility(View.VISIBLE);
        } else {
            helper.tv_hide.setVisibility(View.GONE);
        }

        if (item.isClick()) {
            helper.iv_choise.setImageResource(R.mipmap.xuanzhong);
        } else {
            helper.iv_choise.setImageResource(R.mipmap.weixuanzhong);
        }

        // A new grid adapter on every bind, so a recycled row always shows the current item's
        // child categories.
        GridviewClassifyAdapter adapter = new GridviewClassifyAdapter(mContext, item.getCategorys());
        helper.gv_class.setAdapter(adapter);
        helper.tv_second_title.setText(item.getName());

        // The listener is replaced on each bind and captures this bind's item, so a header click
        // always reports the category shown now.
        helper.llayout_second_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFilterSelection.selectItem(item);
            }
        });
        helper.gv_class.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Maps the grid position into the item's child list. An index out of range or
                    // a null list is caught and printed, and no selection is reported.
                    Category model = item.getCategorys().get(position);
                    onFilterSelection.selectItem(model);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Fields are filled by ButterKnife.bind in the constructor and used directly by convert.
     */
    class RightViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_hide)
        @Nullable
        public TextView tv_hide;
        @BindView(R.id.iv_choise)
        @Nullable
        public ImageView iv_choise;
        @BindView(R.id.llayout_second_head)
        @Nullable
        public LinearLayout llayout_second_head;
        @BindView(R.id.tv_second_title)
        @Nullable
        public TextView tv_second_title;
        @BindView(R.id.gv_class)
        @Nullable
        public NoScrollGridView gv_class;

        public RightViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
