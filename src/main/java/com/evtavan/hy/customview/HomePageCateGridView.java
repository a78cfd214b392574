/*
 * Compound view that inflates a category grid and turns a tap on a cell into a Category callback.
 * setGridData supplies the list and the callback together. Until it is called, the grid has no
 * adapter and taps report nothing.
 */
package com.evtavan.hy.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.evtavan.hy.R;
import com.evtavan.hy.adapter.HomePageCatelogAdapter;
import com.renlerio.common.domain.Category;

import java.util.List;

public class HomePageCateGridView extends LinearLayout {

    private HomePageCatelogAdapter catelogAdapter;
    private NoScrollGridView gridView;

    private Context mContext;
    private CallBack mCallBack;

    public HomePageCateGridView(Context context) {
        super(context, null);
        mContext = context;
        initView(context);
    }

    public HomePageCateGridView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        mContext = context;
        initView(context);
    }

    public HomePageCateGridView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView(context);
    }


    /**
     * Every constructor calls this, so gridView is always set before setGridData can run.
     */
    public void initView(Context context){
        inflate(context, R.layout.item_catelog_grid,this);
        gridView = findViewById(R.id.gv_class);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // mCallBack is only assigned in setGridData, after the adapter. A non-null
                // callback therefore means catelogAdapter exists, and position indexes its list.
                if(mCallBack!=null){
                    mCallBack.onItemClick((Category) catelogAdapter.getItem(position));
                }
            }
        });
    }


    /**
     * Each call builds a fresh adapter and replaces the previous callback. Passing a null callback
     * keeps the grid visible but silences clicks.
     */
    public void setGridData(List<Category> categories,CallBack callBack){
        catelogAdapter = new HomePageCatelogAdapter(mContext,categories);
        gridView.setAdapter(catelogAdapter);
        mCallBack = callBack;
    }


    public interface CallBack{
        void onItemClick(Category category);
    }
}
