package com.evtavan.hy.customview;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Bottom sheet choosing the after-sale type: "1" complaint, "2" refund, "3" after-sale problem.
 */
public class ShouHouSelectPopuWindow extends PopupWindow {
    public interface OnItemClickLisner {
        void onItemClick(String complaintType);
    }

    private static final String[] NAMES = {"投诉", "申请退款", "售后问题"};
    private final Activity mContext;
    private final TextView[] items = new TextView[NAMES.length];
    private String mComplaintType;
    private OnItemClickLisner mListener;

    public ShouHouSelectPopuWindow(Activity context, String complaintType) {
        mContext = context;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < NAMES.length; i++) {
            final String type = String.valueOf(i + 1);
            TextView tv = new TextView(context);
            tv.setText(NAMES[i]);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tv.setGravity(Gravity.CENTER);
            tv.setPadding(pad, pad, pad, pad);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setComplaintType(type);
                    if (mListener != null) mListener.onItemClick(type);
                    dismiss();
                }
            });
            items[i] = tv;
            content.addView(tv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setGravity(Gravity.CENTER);
        cancel.setPadding(pad, pad, pad, pad);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        content.addView(cancel);
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0x00));
        setComplaintType(complaintType);
    }

    public void setComplaintType(String complaintType) {
        mComplaintType = complaintType;
        for (int i = 0; i < items.length; i++) {
            items[i].setTextColor(String.valueOf(i + 1).equals(mComplaintType) ? 0xFF558FFF : 0xFF303943);
        }
    }

    public void setOnItemClickLisner(OnItemClickLisner listener) {
        mListener = listener;
    }

    public void showPopupWindow(View parent) {
        if (isShowing()) {
            dismiss();
        } else {
            showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }
}
