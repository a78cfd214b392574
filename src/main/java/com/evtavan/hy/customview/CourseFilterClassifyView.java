/*
 * Filter pane with categories on the left and the chosen category's children on the right.
 * setDataSource installs the list and shows the children of the given position. Each left tap
 * marks that category, reports it to the selection listener and rebuilds the right adapter. The
 * listener must be set before setDataSource, since each right adapter receives it when built, and
 * before any tap, since taps call it directly.
 */
package com.evtavan.hy.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtavan.hy.R;
import com.evtavan.hy.adapter.RecyclerViewDialogLeftAdapter;
import com.evtavan.hy.adapter.RecyclerViewDialogRightAdapter;
import com.renlerio.common.domain.Category;

import java.util.List;

public class CourseFilterClassifyView extends LinearLayout {
    private RecyclerView rvLeft;
    private RecyclerView rvRight;
    private RecyclerViewDialogLeftAdapter recyclerClassifyLeftAadpter;
    private RecyclerViewDialogRightAdapter recyclerViewClassifyRightAdapter;
    private List<Category> list;
    private OnFilterSelectionListener onFilterSelection;

    public CourseFilterClassifyView(Context context, @Nullable AttributeSet attrs) {
        super(context,attrs);

        initView();
    }

    private void clearSelect() {
        for(Category category:list) {
            category.setClick(false);
        }
    }

    /**
     * position picks the right list shown first; unlike a tap, it does not mark any category as
     * clicked.
     */
    private void initLeftList(int position) {
        recyclerClassifyLeftAadpter = new RecyclerViewDialogLeftAdapter(list);
        rvLeft.setAdapter(recyclerClassifyLeftAadpter);
        recyclerClassifyLeftAadpter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The click's position parameter shadows the method argument, so the tapped item
                // is used here.
                clearSelect();
                list.get(position).setClick(true);
                // The listener hears the selection before the left list redraws and the right list
                // is rebuilt.
                onFilterSelection.selectItem(list.get(position));
                recyclerClassifyLeftAadpter.notifyDataSetChanged();
                initRightList(position);
            }
        });

        initRightList(position);

    }

    private void initRightList(int position) {
        // position must be a valid index into list; each call replaces the previous adapter with a
        // new one.
        recyclerViewClassifyRightAdapter = new RecyclerViewDialogRightAdapter(list.get(position).getCategorys(),list.get(position).getName(),onFilterSelection);
        rvRight.setAdapter(recyclerViewClassifyRightAdapter);

    }

    private void initView() {
        inflate(getContext(), R.layout.course_filter_classify,this);

        rvLeft=findViewById(R.id.rv_left);
        rvRight=findViewById(R.id.rv_right);
        rvLeft.setLayoutManager(new LinearLayoutManager(getContext()));
        rvRight.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void setDataSource(List<Category> list,int position) {
        this.list=list;
        initLeftList(position);
    }

    public void notifyAadpter(){
        // Refreshes only the current right adapter, so it works only after setDataSource has built
        // one.
        recyclerViewClassifyRightAdapter.notifyDataSetChanged();
    }
    public void setOnFilterSelectionListener(OnFilterSelectionListener onFilterSelection) {
        this.onFilterSelection=onFilterSelection;
    }

    public interface OnFilterSelectionListener{
        void selectItem(Category category);
    }
}
