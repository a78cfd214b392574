/*
 * Confirmation dialog with an optional title, a content text and up to two buttons, configured by
 * setters that only store values. onCreate applies them once, so setters must be called before the
 * first show. A button is shown only when its listener is set. A colour of 0 keeps the layout's
 * colour, and an empty label keeps the layout's text. Hiding the title reveals gap_view in its
 * place.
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

public class SelectBlueDialog extends Dialog {
    private View.OnClickListener onNegateClickListener;
    private View.OnClickListener onPositiveClickListener;
    private String title;
    private boolean isTitleVisible = true;
    private String content;
    private TextView mPositive;
    private String mSure;
    private String mCancle;
    private int mYesButton;
    private int mNoButton;

    public SelectBlueDialog(Context context) {
        super(context);
    }


    public SelectBlueDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_blue_dialog);

        //获得屏幕宽度
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = display.getWidth() - 160;
        getWindow().setAttributes(params);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        TextView tvContent = (TextView) findViewById(R.id.tv_content);
        // An empty title keeps the layout's default text, and the title view still shows unless
        // setTitleGone was called.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        if (!isTitleVisible) {
            tvTitle.setVisibility(View.GONE);
            View viewById = findViewById(R.id.gap_view);
            viewById.setVisibility(View.VISIBLE);
        }else {
            tvTitle.setVisibility(View.VISIBLE);
            View viewById = findViewById(R.id.gap_view);
            viewById.setVisibility(View.GONE);
        }
        tvContent.setText(content);
        TextView tv_no = (TextView) findViewById(R.id.tv_no);
        if (onNegateClickListener != null) {
            tv_no.setVisibility(View.VISIBLE);
            tv_no.setOnClickListener(onNegateClickListener);
        } else {
            tv_no.setVisibility(View.GONE);
        }
        // 0 means no colour was given, so a fully transparent colour cannot be applied this way.
        if (mNoButton != 0) {
            tv_no.setTextColor(mNoButton);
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
            tv_no.setText(mCancle);
        }
    }

    /**
     * Unlike the other setters, it looks up line_gap in the inflated layout at once, so it only
     * works after the dialog has been created.
     */
    public void setCancleBottonGone() {
        View endView = findViewById(R.id.line_gap);
        endView.setVisibility(View.GONE);
    }

    public void setOnNegateListener(View.OnClickListener onNegateClickListener) {
        this.onNegateClickListener = onNegateClickListener;
    }

    /**
     * Takes a String, so String arguments resolve to this overload and only store the text for
     * onCreate instead of setting the window title through Dialog.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleGone() {
        isTitleVisible = false;
    }


    public void setContent(String content) {
        this.content = content;
    }

    public void setOnPositiveListener(View.OnClickListener onPositiveClickListener) {
        this.onPositiveClickListener = onPositiveClickListener;
    }

    /**
     * A color of 0 keeps the layout colour, and an empty sureText keeps the layout label; both
     * take effect only at onCreate.
     */
    public void setSureText(String sureText, int color) {
        mYesButton = color;
        mSure = sureText;
    }

    public void setCancleText(String cancleText, int color) {
        mNoButton = color;
        mCancle = cancleText;
    }
}
