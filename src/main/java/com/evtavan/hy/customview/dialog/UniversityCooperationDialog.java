/*
 * Builds a two-button prompt whose buttons appear only when a listener was set, optionally
 * recoloured and relabelled. All setters only store fields that onCreate reads once, so they must
 * be called before the first show. The width is the display width minus 160 pixels.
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

public class UniversityCooperationDialog extends Dialog {
    /**
     * mSure and mCancle are the button labels; an empty value keeps the layout's text.
     */
    private String mSure;
    private String mCancle;
    /**
     * Colors go straight to setTextColor, so they are resolved color ints, not resource ids; 0
     * means keep the layout's color.
     */
    private int mYesButton;
    private int mNoButton;
    private TextView mPositive;
    private View.OnClickListener onPositiveClickListener;

    private View.OnClickListener onNegateClickListener;

    public UniversityCooperationDialog(Context context) {
        super(context);
    }

    public UniversityCooperationDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.university_cooperation_dialog);
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        final WindowManager.LayoutParams p = getWindow().getAttributes();
        // The 160 is raw pixels, so the side margin looks different across screen densities.
        p.width = d.getWidth()- 160;
        getWindow().setAttributes(p);
        TextView tv_no = (TextView) findViewById(R.id.tv_no);
        if (onNegateClickListener != null) {
            tv_no.setVisibility(View.VISIBLE);
            tv_no.setOnClickListener(onNegateClickListener);
        } else {
            tv_no.setVisibility(View.GONE);
        }
        // Because 0 means unset, a fully transparent color cannot be applied.
        if(mNoButton!=0){
            tv_no.setTextColor(mNoButton);
        }
        mPositive = (TextView) findViewById(R.id.tv_yes);
        if (onPositiveClickListener != null) {
            mPositive.setVisibility(View.VISIBLE);
            mPositive.setOnClickListener(onPositiveClickListener);
        } else {
            mPositive.setVisibility(View.GONE);
        }
        if(mYesButton!=0){
            mPositive.setTextColor(mYesButton);
        }
        if(!TextUtils.isEmpty(mSure)){
            mPositive.setText(mSure);
        }
        if(!TextUtils.isEmpty(mCancle)){
            tv_no.setText(mCancle);
        }
    }
    public void setOnPositiveListener(View.OnClickListener listener) {
        onPositiveClickListener = listener;
    }

    public void setOnNegateListener(View.OnClickListener listener) {
        onNegateClickListener = listener;
    }
    /**
     * Stores both the text and the color; a later call before show replaces both.
     */
    public void setSureText(String text,int color){
       mYesButton = color;
       this.mSure = text;
    }

    public void setCancleText(String text,int color){
       mNoButton = color;
       this.mCancle = text;
    }
}
