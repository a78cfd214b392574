/*
 * Bottom popup for choosing a download quality between two options. It spans the window width,
 * dims the Activity's window to half alpha while shown and restores full alpha on any dismiss.
 * showPopupWindow toggles it, the caller receives option taps through setOnClickListener, and
 * setVodDesity marks the selected option.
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

import com.evtavan.hy.R;
import com.evtavan.hy.util.DensityUtil;

public class DownloadDensityPopuWindow extends PopupWindow {

    private Activity mContext;
    private View conentView;
    private TextView gqTv;
    private TextView lcTv;


    public DownloadDensityPopuWindow(Activity context) {
        int h = 0;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //导入布局
        conentView = inflater.inflate(R.layout.popu_download_density, null);
        mContext = context;
        // screenW holds 180dp in pixels and serves as the default height; only a density of
        // exactly 2.5 gets 200dp instead, e.g. 500 px there against 540 px at density 3.
        int screenW = DensityUtil.dip2px(context, 180);
        // 得到屏幕宽度
        int w = DensityUtil.getWindowWidth(context);
        if (DensityUtil.getDensity(mContext) == 2.5f) {
            h = DensityUtil.dip2px(mContext, 200);
        } else {
            h = screenW;
        }
        this.setContentView(conentView);
        this.setWidth(w);
        this.setHeight(h);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
        // 实例化一个ColorDrawable颜色为透明
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);


        this.setAnimationStyle(R.style.formButtomAnimation);
        gqTv = conentView.findViewById(R.id.density_gq);
        lcTv = conentView.findViewById(R.id.density_lc);

        conentView.findViewById(R.id.density_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Restoring alpha here covers every dismiss path: the close view, outside touches and the
        // toggle in showPopupWindow.
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }


    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        mContext.getWindow().setAttributes(lp);
    }

    /**
     * 显示popupWindow
     *
     * @param parent
     */
    public void showPopupWindow(View parent) {
        if (!this.isShowing()) {
            // 从底部显示popupwindow
            backgroundAlpha(0.5f);
            this.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            this.dismiss();
        }
    }

    /**
     * Both options share one listener, so the listener has to tell them apart by the clicked
     * view's id.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        gqTv.setOnClickListener(onClickListener);
        lcTv.setOnClickListener(onClickListener);
    }

    /**
     * The chosen option is drawn in blue and the other in the normal category color; true selects
     * density_gq.
     */
    public void setVodDesity(boolean isHighDesity) {
        if (isHighDesity) {
            gqTv.setTextColor(mContext.getResources().getColor(R.color.blue_3073f4));
            lcTv.setTextColor(mContext.getResources().getColor(R.color.cateTextColor));
        } else {
            gqTv.setTextColor(mContext.getResources().getColor(R.color.cateTextColor));
            lcTv.setTextColor(mContext.getResources().getColor(R.color.blue_3073f4));
        }
    }
}
