/*
 * Shows a bottom popup that lists ClassBean entries in a vertical RecyclerView. showPopupWindow
 * toggles it and dims the host activity window to half opacity, and the dismiss listener restores
 * full opacity whatever closed the popup. setListData builds the adapter, whose item clicks
 * dismiss the popup and pass the chosen bean to the registered listener. Because the adapter
 * exists only after setListData, setCurClassId takes effect only when called after it.
 */
package com.evtavan.hy.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evtavan.hy.R;
import com.evtavan.hy.adapter.SelectClassAdapterNew;
import com.evtavan.hy.util.DensityUtil;
import com.renlerio.common.domain.ClassBean;

import java.util.List;

public class ClassSelectPopuWindow extends PopupWindow {

    private TextView gqTv;

    // 上下文
    private Activity mContext;

    private RecyclerView classList;

    // 条目点击事件
    private onItemClickListener mOnClickHisListener;

    // 弹窗布局
    private View conentView;

    private SelectClassAdapterNew selectClassAdapter;

    private ImageView disMissBt;

    /**
     * Receives the bean of the tapped row after the popup has already been dismissed.
     */
    public interface onItemClickListener {
        void onClick(ClassBean bean);
    }

    public ClassSelectPopuWindow(Activity context) {
        // 加载弹窗布局
        conentView = ((LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popu_class_select, null);
        mContext = context;
        // 计算宽高像素
        int h = DensityUtil.dip2px(context, 326);
        int w = DensityUtil.getWindowWidth(context);
        if(DensityUtil.getDensity(mContext)==2.5F){
            h = DensityUtil.dip2px(context, 350);
        }

        setContentView(conentView);
        setWidth(w);
        setHeight(h);
        setFocusable(true);
        // Focusable plus outside-touchable, with the background drawable set below, lets a tap
        // outside the popup close it.
        setOutsideTouchable(true);
        update();
        // 设置一个透明背景
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        // 弹窗出场动画
        setAnimationStyle(R.style.formButtomAnimation);
        classList = conentView.findViewById(R.id.class_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        classList.setLayoutManager(layoutManager);

        disMissBt = conentView.findViewById(R.id.dissmiss_bt);
        disMissBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // 设置背景颜色渐变
        setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                // Restores full opacity after any kind of close: the close button, an outside tap
                // or an item click.
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * 设置菜单背景颜色渐变
     *
     * @param bgAlpha
     */
    private void backgroundAlpha(float bgAlpha) {
        // Changes the whole host activity window, not the popup; 0.5 dims everything behind the
        // popup.
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        mContext.getWindow().setAttributes(lp);
    }

    public onItemClickListener getOnClickHisListener() {
        return mOnClickHisListener;
    }

    /**
     * Does nothing before setListData, because no adapter exists yet.
     */
    public void setCurClassId(String id){
        if(selectClassAdapter != null){
            selectClassAdapter.setCurClassId(id);
        }
    }
    /**
     * A null list is ignored and keeps the previous adapter. Each call creates a new adapter, so
     * the current class id must be set again afterwards.
     */
    public void setListData(final List<ClassBean> list) {
        if (list != null) {
            selectClassAdapter = new SelectClassAdapterNew(list, mContext);
            selectClassAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The popup closes first, then the bean at the clicked position in the same
                    // list is passed on.
                    dismiss();
                    if (mOnClickHisListener != null) {
                        mOnClickHisListener.onClick(list.get(position));
                    }
                }
            });
            classList.setAdapter(selectClassAdapter);
        }
    }

    public void setOnClickHisListener(onItemClickListener mOnClickHisListener) {
        this.mOnClickHisListener = mOnClickHisListener;
    }

    /**
     * Acts as a toggle: it shows the popup dimmed at the bottom center when hidden, and closes it
     * when showing.
     */
    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            backgroundAlpha(0.5f);
            this.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            this.dismiss();
        }
    }
}
