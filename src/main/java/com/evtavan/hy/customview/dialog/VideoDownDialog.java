/*
 * Shows a small, undimmed dialog whose title text is the size string given to the first
 * constructor, with "no" and "yes" buttons. The button listeners are attached only inside
 * onCreate, so setOnNegateListener and setOnPositiveListener must be called before the dialog is
 * first shown. Without a listener, a button is left with no click handling.
 */
package com.evtavan.hy.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.evtavan.hy.R;

public class VideoDownDialog extends Dialog {
    private String title;
    private String content;
    private View.OnClickListener onNegateClickListener;
    private View.OnClickListener onPositiveClickListener;
    private TextView mPositive;
    private String mSure;
    private int mNoButton;
    private int mYesButton;
    /**
     * Shown as the title. The theme constructor leaves it null, so the title then shows no text.
     */
    String sourceSize;

    public VideoDownDialog(Context context, String sourceSize) {
        super(context);
        this.sourceSize = sourceSize;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_down_dialog);
        Display d = getWindow().getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        // The attributes are written back unchanged, so the window keeps its default size.
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参值
        getWindow().setAttributes(p);     //设置生效
        // A dim amount of 0 leaves the screen behind the dialog undarkened.
        getWindow().setDimAmount(0f);
        // A drawable resource replaces the default window background around the layout.
        getWindow().setBackgroundDrawableResource(R.drawable.white_10dp_bg_border);

        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText(sourceSize);


        TextView mNegative = (TextView) findViewById(R.id.tv_no);
        // A listener set after onCreate has run is never attached, because this is the only place
        // listeners are applied.
        if (onNegateClickListener != null) {
            mNegative.setOnClickListener(onNegateClickListener);
        }
        mPositive = (TextView) findViewById(R.id.tv_yes);
        if (onPositiveClickListener != null) {
            mPositive.setOnClickListener(onPositiveClickListener);
        }

    }

    public void setButtonColor(int mNoButton, int mYesButton) {
        this.mNoButton = mNoButton;
        this.mYesButton = mYesButton;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Stored only; it takes effect when onCreate runs.
     */
    public void setOnNegateListener(View.OnClickListener onClickListener) {
        this.onNegateClickListener = onClickListener;
    }

    public void setOnPositiveListener(View.OnClickListener onClickListener) {
        this.onPositiveClickListener = onClickListener;
    }



    public void setSureText(String sureText) {
        this.mSure = sureText;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Uses the given theme and sets no size text.
     */
    public VideoDownDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
