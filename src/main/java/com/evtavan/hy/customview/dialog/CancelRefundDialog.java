/*
 * Builds a confirm-style dialog with a title, a message and up to two buttons, using values its
 * setters store before the dialog is created. The setters only fill fields. onCreate reads them
 * once, sizes the window, and then shows, hides, labels and colours the views, so all setup has to
 * happen before the first show. A button appears only when a click listener was supplied. The
 * listener is attached as is, so it must dismiss the dialog itself if that is wanted.
 */
package com.evtavan.hy.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.evtavan.hy.R;

public class CancelRefundDialog extends Dialog {

    private String title;
    private String content;
    private String mSure;
    private String mCancle;
    private int mYesButton;
    private int mNoButton;
    private View.OnClickListener onPositiveClickListener;
    private View.OnClickListener onNegateClickListener;
    private TextView mPositive;
    private boolean isTitleVisible = true;

    /**
     * Finds the divider in the inflated layout, so this only works after onCreate has set the
     * content view. Before that there is no view to find.
     */
    public void setCancleBottonGone() {
        View lineGap = findViewById(R.id.line_gap);
        lineGap.setVisibility(View.GONE);
    }

    /**
     * A color of 0 keeps the layout's own colour, because onCreate skips setTextColor when the
     * value is 0. An empty label likewise keeps the layout's text.
     */
    public void setCancleText(String cancle, int color) {
        mNoButton = color;
        mCancle = cancle;
    }

    public CancelRefundDialog(Context context) {
        super(context);
    }

    public CancelRefundDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setOnNegateListener(View.OnClickListener onNegateClickListener) {
        this.onNegateClickListener = onNegateClickListener;
    }

    public void setOnPositiveListener(View.OnClickListener onPositiveClickListener) {
        this.onPositiveClickListener = onPositiveClickListener;
    }

    public void setSureText(String sure, int color) {
        mYesButton = color;
        mSure = sure;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Hiding the title also makes onCreate show gap_view in its place, so the spacing stays.
     */
    public void setTitleGone() {
        isTitleVisible = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cancel_refund_dialog);
        WindowManager windowManager = getWindow().getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();

        // Window width is the screen width minus 160 pixels, e.g. 1080 − 160 = 920.
        lp.width = display.getWidth() - 160;//设置宽度
        getWindow().setAttributes(lp);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        TextView tvContent = (TextView) findViewById(R.id.tv_content);
        // A null or empty title leaves whatever text the layout defines.
        if (!TextUtils.isEmpty(title))
            tvTitle.setText(title);
        if (!isTitleVisible) {
            tvTitle.setVisibility(View.GONE);
            View view = findViewById(R.id.gap_view);
            view.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            View view = findViewById(R.id.gap_view);
            view.setVisibility(View.GONE);
        }
        tvContent.setText(content);
        TextView tvNegate = (TextView) findViewById(R.id.tv_no);
        // A button with no listener is set to GONE, so it takes no space and the other button
        // fills the row.
        if (onNegateClickListener != null) {
            tvNegate.setVisibility(View.VISIBLE);
            tvNegate.setOnClickListener(onNegateClickListener);
        } else {
            tvNegate.setVisibility(View.GONE);
        }
        if (mNoButton != 0) {
            tvNegate.setTextColor(mNoButton);
        }
        mPositive = (TextView) findViewById(R.id.tv_yes);
        if (onPositiveClickListener != null) {
            mPositive.setVisibility(View.VISIBLE);
            mPositive.setOnClickListener(onPositiveClickListener);
        } else {
            mPositive.setVisibility(View.GONE);
        }
        if (mYesButton != 0) {
            mPositive.setTextColor(mYesButton);
        }
        if (!TextUtils.isEmpty(mSure)) {
            mPositive.setText(mSure);
        }
        if (!TextUtils.isEmpty(mCancle)) {
            tvNegate.setText(mCancle);
        }

    }
}
