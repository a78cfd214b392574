/*
 * Full-width bottom popup built from popu_quit_group. It slides in from the bottom and halves the
 * host Activity's window opacity while shown. Cancel dismisses it, and the OK button runs the
 * caller's listener. Every dismissal passes through the dismiss listener, which sets the window
 * opacity back to full.
 */
package com.evtavan.hy.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evtavan.hy.R;
import com.evtavan.hy.util.DensityUtil;

public class ImGroupSettingPopuWindow extends PopupWindow {
    private Activity mContext;
    private View conentView;
    private TextView btOk;
    private TextView btCancle;

    public ImGroupSettingPopuWindow(final Activity context) {


        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.popu_quit_group, null);
        mContext = context;
        DensityUtil.getWindowWidth(context);
        // 设置弹出窗体的View
        this.setContentView(conentView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // Together with focusability, this lets an outside tap or the back key close the popup,
        // which still triggers onDismiss and so restores the window.
        this.setOutsideTouchable(true);
        this.update();
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.formButtomAnimation);// 在底部


        btOk = (TextView) conentView.findViewById(R.id.bt_ok);
        btCancle = (TextView) conentView.findViewById(R.id.bt_cancel);


        btCancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // 监听菜单的关闭事件
        this.setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
    }

    /**
     * The alpha applies to the host Activity's entire window, not to the popup, so the content
     * behind it is what dims.
     */
    private void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = bgAlpha; // 0.0-1.0
        mContext.getWindow().setAttributes(lp);
    }

    /**
     * 设置确定按钮的监听事件
     *            监听回调
     */
    public void setOnClickListener(View.OnClickListener listener) {
        // Only the OK button is wired here. The popup stays open after OK unless the listener
        // dismisses it.
        btOk.setOnClickListener(listener);
    }

    /**
     * 显示弹出框，已显示时则关闭
     *            Activity中的根View
     */
    public void showPopupWindow(View decorView) {
        // When already showing, the call closes the popup, so calling it twice in a row shows and
        // then hides it.
        if (!this.isShowing()) {
            backgroundAlpha(0.5f);
            // 显示窗口
            this.showAtLocation(decorView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置
        } else {
            this.dismiss();
        }
    }
}
