/*
 * Confirmation dialog with a title, content and up to two buttons, whose settings are stored by
 * setters and applied once in onCreate, so they must be set before the first show. The title view
 * is hidden when no title is set, and each button appears only when its listener is set. A
 * non-zero colour from setButtonColor also replaces that button's label with a fixed text. For the
 * positive button, a label from setSureText then takes precedence.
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

public class SelectDialog extends Dialog {
    private View.OnClickListener onNegateClickListener;
    private View.OnClickListener onPositiveClickListener;
    private String title;
    private String content;
    private TextView mPositive;
    private String mSure;
    private int mYesButton;
    private int mNoButton;

    public SelectDialog(Context context) {
        super(context);
    }


    public SelectDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_dialog);

        //获得屏幕宽度
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // 200 px comes off the screen width: a 1080 px screen gives an 880 px dialog.
        params.width = display.getWidth() - 200;
        getWindow().setAttributes(params);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        TextView tvContent = (TextView) findViewById(R.id.tv_content);
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
        }
        tvContent.setText(content);
        TextView tv_no = (TextView) findViewById(R.id.tv_no);
        if (onNegateClickListener != null) {
            tv_no.setVisibility(View.VISIBLE);
            tv_no.setOnClickListener(onNegateClickListener);
        } else {
            tv_no.setVisibility(View.GONE);
        }
        // Colour and fixed label come together: any non-zero colorNo also overwrites the negative
        // label, while 0 leaves both as in the layout.
        if (mNoButton != 0) {
            tv_no.setTextColor(mNoButton);
            tv_no.setText("退出");
        }

        mPositive = (TextView) findViewById(R.id.tv_yes);
        if (onPositiveClickListener != null) {
            mPositive.setVisibility(View.VISIBLE);
            mPositive.setOnClickListener(onPositiveClickListener);
        } else {
            mPositive.setVisibility(View.GONE);
        }

        // This fixed label is overwritten just below when setSureText supplied a non-empty text.
        if (mYesButton != 0) {
            mPositive.setTextColor(mYesButton);
            mPositive.setText("取消");
        }
        if (!TextUtils.isEmpty(mSure)) {
            mPositive.setText(mSure);
        }
    }

    public void setOnNegateListener(View.OnClickListener onNegateClickListener) {
        this.onNegateClickListener = onNegateClickListener;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setOnPositiveListener(View.OnClickListener onPositiveClickListener) {
        this.onPositiveClickListener = onPositiveClickListener;
    }

    /**
     * Either value may be 0 to leave that button's colour and label as the layout has them.
     */
    public void setButtonColor(int colorNo, int colorYes) {
        mNoButton = colorNo;
        mYesButton = colorYes;

    }

    public void setSureText(String sureText) {
        mSure = sureText;
    }
}
