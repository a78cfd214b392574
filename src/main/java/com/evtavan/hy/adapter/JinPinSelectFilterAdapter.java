/*
 * Filter panel of parent categories. Each row shows a parent name and a grid of its subcategories
 * through HomePageCatelogAdapter, which highlights ids from the shared curSelectedIds list.
 * Tapping the parent header selects all its subcategory ids, and tapping a grid cell selects only
 * that cell's id. Either way the list is replaced, every row rebinds, and the listener gets a
 * display name and the id list. Row views come from ButterKnife in RightViewHolder.
 */
package com.evtavan.hy.adapter;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.R;
import com.evtavan.hy.customview.NoScrollGridView;
import com.evtavan.hy.ui.activity.CourseClassifyActivity;
import com.renlerio.common.domain.Category;

import java.util.ArrayList;
import java.util.List;

public class JinPinSelectFilterAdapter extends BaseQuickAdapter<Category, JinPinSelectFilterAdapter.RightViewHolder> {
    private CourseClassifyActivity mActivity;
    /**
     * One list shared by all rows; null until setCurSelectedId is called or a tap replaces it.
     */
    private List<String> curSelectedIds;
    private OnFilterSelectionListener onFilterSelection;
    private List<Category> data;

    public interface OnFilterSelectionListener {
        void selectItem(String selectCateName, List<String> cateIds);
    }

    public JinPinSelectFilterAdapter(@Nullable List<Category> data, OnFilterSelectionListener mOnFilterSelection) {
        super(R.layout.jinpin_select_filter_item, data);
        this.data = data;
        this.onFilterSelection = mOnFilterSelection;
    }

    public void setCurSelectedId(List<String> curSelectedId) {
        this.curSelectedIds = curSelectedId;
        // Rebinding every row hands the new id list to each row's grid adapter.
        notifyDataSetChanged();
    }

    public void setmActivity(CourseClassifyActivity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    protected void convert(RightViewHolder rightHolder, final Category category) {
        // A new grid adapter is built per bind, so a recycled row shows only this parent's
        // subcategories.
        HomePageCatelogAdapter categoryAdapter = new HomePageCatelogAdapter(mContext, category.getCategorys());
        rightHolder.gv_class.setAdapter(categoryAdapter);
        rightHolder.tv_parent_cate.setText(category.getName());
        categoryAdapter.setCurSelectedId(curSelectedIds);
        rightHolder.parentCateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With null subcategories the selection is left as it was. The listener is still
                // called with the parent name and the previous list, which may be null.
                if (category.getCategorys() != null) {
                    curSelectedIds = new ArrayList<>();
                    for (Category subCate : category.getCategorys()) {
                        curSelectedIds.add(subCate.getId());
                    }
                    // Passing the freshly built list also triggers the full refresh that restyles
                    // all grids.
                    setCurSelectedId(curSelectedIds);
                }
                // The listener from the constructor is called without a null check, so a null one
                // throws on the first header tap.
                onFilterSelection.selectItem(category.getName(), curSelectedIds);
            }
        });

        rightHolder.gv_class.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // An out-of-range position or null subcategory list lands in the catch. The stack
                // trace is printed, and neither the selection nor the listener changes.
                try {
                    Category clickCate = category.getCategorys().get(position);
                    // A cell tap replaces any earlier selection, including one made by a header
                    // tap, with a single id.
                    curSelectedIds = new ArrayList<>();
                    curSelectedIds.add(clickCate.getId());
                    setCurSelectedId(curSelectedIds);
                    onFilterSelection.selectItem(clickCate.getName(), curSelectedIds);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    class RightViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_parent_cate_name)
        @Nullable
        public TextView tv_parent_cate;
        @BindView(R.id.parent_cate_layout)
        @Nullable
        public LinearLayout parentCateLayout;
        @BindView(R.id.gv_class)
        @Nullable
        public NoScrollGridView gv_class;
        @BindView(R.id.tv_hide)
        @Nullable
        public TextView tv_hide;

        public RightViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
