/*
 * Right-side drawer popup that lists categories as filters, plus an all-categories button.
 * JinPinSelectFilterAdapter handles the category rows and reports choices straight to the caller's
 * listener. The all button passes a null selection to that listener and sets selectAll. show
 * restyles the button, clears the adapter's selection when selectAll is set, dims the Activity
 * window to 0.4 and anchors the popup bottom-right; dismissing restores full opacity.
 */
package com.evtavan.hy.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtavan.hy.R;
import com.evtavan.hy.adapter.JinPinSelectFilterAdapter;
import com.evtavan.hy.adapter.LiveVodSelectAdapter;
import com.evtavan.hy.util.DensityUtil;
import com.renlerio.common.domain.Category;

import java.util.List;

public class JinPinSmallCourseListPopuWindow extends PopupWindow implements LiveVodSelectAdapter.PopuCallBack {
    private Activity mContext;
    private View conentView;
    private RecyclerView mListView;
    private int screenHeight;
    private int screenWidth;
    private List<Category> mDatas;

    private JinPinSelectFilterAdapter.OnFilterSelectionListener mListner;
    private JinPinSelectFilterAdapter mAdapter;
    /**
     * Set by the all button or by setSelectAll, but only read in show, so the button's look
     * changes at the next show rather than at the tap.
     */
    private boolean selectAll = false;
    private TextView allCatesBt;



    public JinPinSmallCourseListPopuWindow(final Activity context, List<Category> data,
                                           JinPinSelectFilterAdapter.OnFilterSelectionListener listner
                                          ) {


        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.jinpin_select_filter_list, null);
        mDatas = data;
        mContext = context;
        mListner = listner;
        screenWidth = DensityUtil.getScreenWidth(context);
        screenHeight = DensityUtil.getScreenHeight(context);


        mListView = (RecyclerView) conentView.findViewById(R.id.filter_rv);
        mListView.setLayoutManager(new LinearLayoutManager(mContext));
        initAdapter();
        // Width is the screen width minus the dp62 dimension, leaving a strip on the left
        // uncovered; height is the full screen height. For example, a 1080-pixel screen with a
        // 150-pixel dimension gives a width of 930.
        int  w = screenWidth-(int)context.getResources().getDimension(R.dimen.dp62);
        // 设置弹出窗体的View
        this.setContentView(conentView);
        // 设置弹出窗体的宽
        this.setWidth(w);
        // 设置弹出窗体的高
        this.setHeight(screenHeight);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.formRightAnimation);// 在右边
        // 监听菜单的关闭事件
        this.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                bgAlpha(1f);
            }
        });
        allCatesBt = (TextView) conentView.findViewById(R.id.bt_all_cates);
        allCatesBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both arguments are null for the all choice. This tap does not dismiss the popup.
                mListner.selectItem(null,null);
                selectAll = true;
            }
        });
    }

    private void initAdapter() {

        // The adapter gets the same listener as the all button, so both kinds of choice reach one
        // handler.
        mAdapter = new JinPinSelectFilterAdapter(mDatas, mListner);
        mListView.setAdapter(mAdapter);
    }

    /**
     * Uses the highlighted drawable and white text when selectAll is true, otherwise the light
     * background and gray text.
     */
    private void setBtBackGroud(){
        allCatesBt.setBackgroundResource(selectAll?R.drawable.bg_3073f4_20dp:R.drawable.bg_f3f5f7_conner_20dp);
        allCatesBt.setTextColor(selectAll?mContext.getResources().getColor(R.color.white):mContext.getResources().getColor(R.color.gray_606776));
    }

    public void bgAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        mContext.getWindow().setAttributes(lp);
    }

    /**
     * These two PopuCallBack events need no work here; only onItemClick acts, and it closes the
     * popup.
     */
    @Override
    public void startDown() {

    }

    @Override
    public void onPauseDown() {

    }

    @Override
    public void onItemClick(int position) {
        dismiss();
    }


    public void setSelectAll(boolean selectAll){
        this.selectAll = selectAll;
    }

    public void show(View parent) {
        // The selected id is cleared so no row appears chosen next to the highlighted all button.
        // When selectAll is false, the adapter's selection is left as it was.
        if(selectAll){
            if(mAdapter!=null){
                mAdapter.setCurSelectedId(null);
            }
        }
        setBtBackGroud();
        this.bgAlpha(0.4f);
        showAtLocation(parent, Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
    }
}
