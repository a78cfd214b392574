/*
 * Renders a list of Category rows, each showing its subcategories in a grid. convert chooses how a
 * row looks from its position in the list and from titleId. It then attaches click listeners that
 * open another screen, record a count event, or report the chosen category or subcategory to the
 * OnFilterSelectionListener. A titleId of "-1" switches every row into an interest mode with its
 * own title, icon and login check.
 */
package com.evtavan.hy.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.R;
import com.evtavan.hy.api.module.CourseFilterSearchParams;
import com.evtavan.hy.customview.CourseFilterClassifyView;
import com.evtavan.hy.customview.NoScrollGridView;
import com.evtavan.hy.model.AppThirdCountEnum;
import com.evtavan.hy.ui.activity.CourseClassifyActivity;
import com.evtavan.hy.ui.activity.InterestSelectActivity;
import com.evtavan.hy.ui.activity.LoginMainActivity;
import com.evtavan.hy.ui.activity.NewAllCoursesActivity;
import com.evtavan.hy.util.CountUtils;
import com.evtavan.hy.util.SPUtils;
import com.renlerio.common.domain.Category;

import java.util.HashMap;
import java.util.List;

public class RecyclerViewClassifyRightAdapter extends BaseQuickAdapter<Category, RecyclerViewClassifyRightAdapter.RightViewHolder> {
    /**
     * Kept alongside the base adapter's list so convert can compare ids with the first and last
     * entries. The list must be non-empty and hold non-null ids.
     */
    private List<Category> data;
    private String titleId;
    private String title;
    private CourseFilterClassifyView.OnFilterSelectionListener onFilterSelection;
    /**
     * When set, the interest screen is opened for a result with request code 1002. Otherwise it is
     * started from mContext without one.
     */
    private CourseClassifyActivity mActivity;

    public RecyclerViewClassifyRightAdapter(@Nullable List<Category> data, String title, String titleId, CourseFilterClassifyView.OnFilterSelectionListener onFilterSelection) {
        super(R.layout.classify_right_item, data);
        this.data = data;
        this.titleId = titleId;
        this.title = title;
        this.onFilterSelection = onFilterSelection;
    }

    public void setmActivity(CourseClassifyActivity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    protected void convert(final RightViewHolder helper, final Category item) {
        // Only a row whose id equals the first item's id shows the section header, so a later item
        // with a duplicate id would show it too.
        if (data.get(0).getId().equals(item.getId())) {
            helper.llayout_header.setVisibility(View.VISIBLE);
            helper.tv_title.setText(title);
        } else {
            helper.llayout_header.setVisibility(View.GONE);
        }

        if (data.get(data.size() - 1).getId().equals(item.getId()))
            helper.tv_hide.setVisibility(View.VISIBLE);
        else helper.tv_hide.setVisibility(View.GONE);

        // A new grid adapter is made on each bind from this item's subcategories, so a recycled
        // row never keeps the previous item's grid.
        GridviewClassifyAdapter gridviewClassifyAdapter = new GridviewClassifyAdapter(mContext, item.getCategorys());
        helper.gv_class.setAdapter(gridviewClassifyAdapter);
        helper.tv_second_title.setText(item.getName());

        // In interest mode the title set above is overwritten with a fixed label. Because this
        // runs after the header check, the fixed label wins.
        if ("-1".equals(titleId)) {
            helper.ivInterestIcon.setVisibility(View.VISIBLE);
            helper.tv_title.setText("学习兴趣");
            helper.llayout_second_head.setVisibility(View.GONE);
        } else {
            helper.ivInterestIcon.setVisibility(View.GONE);
            helper.llayout_second_head.setVisibility(View.VISIBLE);
        }

        // Listeners are reassigned on every bind so they capture the current item, not one from an
        // earlier use of the holder.
        helper.llayout_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("-1".equals(titleId)) {
                    // Logged-out users go to the login screen instead. It is given the interest
                    // screen's class name and an intent with TYPE set to 2.
                    if (SPUtils.getIsLogin()) {
                        if (mActivity != null) {
                            InterestSelectActivity.startForResult(mActivity, "2", 1002);
                        } else {
                            InterestSelectActivity.start(mContext, "2");
                        }
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("TYPE", "2");
                        LoginMainActivity.startAndTo(mContext, InterestSelectActivity.class.getName(), intent);
                    }
                } else {
                    // Outside interest mode, the header opens the course list filtered by titleId,
                    // with an empty second filter value.
                    CourseFilterSearchParams params = new CourseFilterSearchParams(titleId, "");
                    NewAllCoursesActivity.start(mContext, params);
                }
            }
        });
        helper.llayout_second_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole top-level category is reported. The count event carrying the parent id
                // and name is recorded only outside interest mode.
                onFilterSelection.selectItem(item);
                if (!"-1".equals(titleId)) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("pid", titleId);
                    params.put("pname", title);
                    CountUtils.addAppCount(mContext, "v_third_count37", params);
                }
            }
        });
        // The animated icon is loaded on every bind, even when the icon view is hidden.
        Glide.with(mContext).load(Integer.valueOf(R.mipmap.icon_interest_gif)).into(helper.ivInterestIcon);
        helper.gv_class.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The catch also covers a bad position or a null subcategory list, as well as
                // failures while counting. Any exception is printed and the click is otherwise
                // dropped, and no event is counted if selectItem throws.
                try {
                    onFilterSelection.selectItem(item.getCategorys().get(position));
                    if ("-1".equals(RecyclerViewClassifyRightAdapter.this.titleId)) {
                        CountUtils.addAppCount(mContext, AppThirdCountEnum.T10036);
                    } else {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("pid", titleId);
                        params.put("pname", title);
                        CountUtils.addAppCount(mContext, "v_third_count38", params);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    class RightViewHolder extends BaseViewHolder {
        @BindView(R.id.gv_class)
        @Nullable
        public NoScrollGridView gv_class;
        @BindView(R.id.tv_title)
        @Nullable
        public TextView tv_title;
        @BindView(R.id.interest_icon)
        @Nullable
        public ImageView ivInterestIcon;
        @BindView(R.id.tv_second_title)
        @Nullable
        public TextView tv_second_title;
        @BindView(R.id.check_all_text)
        @Nullable
        public TextView check_all_text;
        @BindView(R.id.tv_hide)
        @Nullable
        public TextView tv_hide;
        @BindView(R.id.llayout_header)
        @Nullable
        public LinearLayout llayout_header;
        @BindView(R.id.llayout_second_head)
        @Nullable
        public LinearLayout llayout_second_head;

        public RightViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
