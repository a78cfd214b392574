/*
 * Two-pane category browser: the left list shows top-level categories, and selecting one rebuilds
 * the right list from that category's children. setDataSource starts everything by building the
 * left adapter and showing the first category. The filter listener and activity are handed to each
 * right adapter when it is built, so they must be set before setDataSource or a left tap for that
 * adapter to receive them. When the first category has no child data, a placeholder with an
 * animated icon replaces the right list, and its button leads to interest selection, through login
 * when the user is logged out.
 */
package com.evtavan.hy.customview;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtavan.hy.R;
import com.evtavan.hy.adapter.RecyclerClassifyLeftAadpter;
import com.evtavan.hy.adapter.RecyclerViewClassifyRightAdapter;
import com.evtavan.hy.ui.activity.CourseClassifyActivity;
import com.evtavan.hy.ui.activity.InterestSelectActivity;
import com.evtavan.hy.ui.activity.LoginMainActivity;
import com.evtavan.hy.util.CountUtils;
import com.evtavan.hy.util.SPUtils;
import com.renlerio.common.domain.Category;

import java.util.HashMap;
import java.util.List;

public class CourseClassifyView extends LinearLayout {
    private RecyclerView rvLeft;
    private RecyclerView rvRight;
    private TextView refreshBt;
    private LinearLayout noInterestLayout;
    private ImageView toSelectInterest;
    private RecyclerClassifyLeftAadpter recyclerClassifyLeftAadpter;
    private RecyclerViewClassifyRightAdapter recyclerViewClassifyRightAdapter;
    private List<Category> list;
    private CourseFilterClassifyView.OnFilterSelectionListener onFilterSelection;
    private CourseClassifyActivity mActivity;

    public CourseClassifyView(Context context,@Nullable AttributeSet attrs) {
        super(context,attrs);

        initView();
    }

    private void clearSelect() {
        // Clears the selection flag on every category so only one is marked after a tap; list must
        // already be set by setDataSource.
        for(Category category:list) {
            category.setClick(false);
        }
    }

    private void initLeftList() {
        recyclerClassifyLeftAadpter = new RecyclerClassifyLeftAadpter(list);
        rvLeft.setAdapter(recyclerClassifyLeftAadpter);
        recyclerClassifyLeftAadpter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                clearSelect();
                // Flags are updated before notifyDataSetChanged so the left list redraws with only
                // the tapped item highlighted.
                list.get(position).setClick(true);
                recyclerClassifyLeftAadpter.notifyDataSetChanged();
                initRightList(position);
                HashMap<String,String> map=new HashMap<>();
                map.put("id",list.get(position).getId());
                map.put("name",list.get(position).getName());
                // Records the tap under a fixed event key with the category's id and name.
                CountUtils.addAppCount(getContext(), "v_third_count35", map);
            }
        });

        // The first category is shown on load without being marked as clicked.
        initRightList(0);

    }

    private void initRightList(int position) {
        // Reads the first child of the first category, so list needs at least one entry whose
        // child list is non-empty; a null grandchild list at position 0 selects the placeholder.
        if(position==0 && list.get(0).getCategorys().get(0).getCategorys()==null) {
            noInterestLayout.setVisibility(VISIBLE);
            // The right adapter is not replaced in this branch.
            Glide.with(this).load(R.mipmap.icon_interest_gif).into(toSelectInterest);
        }else{
            // A new adapter is built on each call, capturing the current listener, name and id.
            recyclerViewClassifyRightAdapter = new RecyclerViewClassifyRightAdapter(list.get(position).getCategorys(),list.get(position).getName(),list.get(position).getId(),onFilterSelection);
            rvRight.setAdapter(recyclerViewClassifyRightAdapter);
            recyclerViewClassifyRightAdapter.setmActivity(mActivity);
            noInterestLayout.setVisibility(GONE);
        }
    }

    private void initView() {
        inflate(getContext(), R.layout.course_classify_view,this);

        rvLeft=findViewById(R.id.rv_left);
        rvRight=findViewById(R.id.rv_right);
        refreshBt=findViewById(R.id.bt_refresh);
        noInterestLayout=findViewById(R.id.no_interest_layout);
        toSelectInterest=findViewById(R.id.interest_icon);
        rvLeft.setLayoutManager(new LinearLayoutManager(getContext()));
        rvRight.setLayoutManager(new LinearLayoutManager(getContext()));

        refreshBt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-out users are sent to login, passing interest selection's class name and
                // an intent carrying TYPE 3.
                if(!SPUtils.getIsLogin()){
                    Intent intent=new Intent();
                    intent.putExtra("TYPE","3");
                    LoginMainActivity.startAndTo(getContext(), InterestSelectActivity.class.getName(),intent);
                }else{
                    // With a host activity, the result returns to it under request code 1002;
                    // otherwise a plain start is used because there is no activity to receive a
                    // result.
                    if(mActivity!=null){
                        InterestSelectActivity.startForResult(mActivity,"3",1002);
                    }else{
                        InterestSelectActivity.start(getContext(),"3");
                    }
                }
            }
        });
    }

    public void setDataSource(List<Category> list) {
        this.list=list;
        initLeftList();
    }
    public void setOnFilterSelectionListener(CourseFilterClassifyView.OnFilterSelectionListener onFilterSelection) {
        this.onFilterSelection=onFilterSelection;
    }

    public void setmActivity(CourseClassifyActivity mActivity) {
        this.mActivity=mActivity;
    }
}
