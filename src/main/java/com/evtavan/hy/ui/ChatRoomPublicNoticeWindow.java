package com.evtavan.hy.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Popup showing the live room's public notice under an anchor view; a tap closes it.
 */
public class ChatRoomPublicNoticeWindow extends PopupWindow {
    private final TextView mContent;

    public ChatRoomPublicNoticeWindow(Context context) {
        super(context);
        float d = context.getResources().getDisplayMetrics().density;
        mContent = new TextView(context);
        mContent.setTextColor(0xFF303943);
        mContent.setTextSize(14);
        mContent.setPadding((int) (15 * d), (int) (12 * d), (int) (15 * d), (int) (12 * d));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(8 * d);
        mContent.setBackground(bg);
        mContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(mContent);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x00));
    }

    public void setNotice(CharSequence notice) {
        mContent.setText(notice);
    }

    public void show(View anchor, CharSequence notice) {
        setNotice(notice);
        if (!isShowing()) showAsDropDown(anchor, 0, 0, Gravity.START);
    }
}
