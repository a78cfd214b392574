/*
 * Shows an image verification code and a code input field, both supplied by custom views found in
 * onCreate. The CodeInputView gets the caller's callback and the Activity. The ImgCodeView3 gets
 * the LoginProvider. Before creation, setters either keep their value in a field or drop it. After
 * creation they pass it to the views directly.
 */
package com.evtavan.hy.customview.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.evtavan.hy.R;
import com.evtavan.hy.connector.LoginProvider;
import com.evtavan.hy.customview.CodeInputView;
import com.evtavan.hy.customview.ImgCodeView3;
import com.evtavan.hy.util.DensityUtil;

/**
 * 图形验证码
 */
public class ImageCodeDialog extends Dialog {
    private Activity mActivity;
    private CodeInputView mCodeInputView;
    private ImgCodeView3 mImageView;
    private CodeInputView.CallBack mCallBack;
    private LoginProvider mLoginProvider;
    public ImageCodeDialog(Activity context,CodeInputView.CallBack mCallBack) {
        super(context);
        this.mCallBack =mCallBack;
        this.mActivity = context;
    }

    public ImageCodeDialog(Activity context, int themeResId, CodeInputView.CallBack mCallBack) {
        super(context, themeResId);
        this.mCallBack =mCallBack;
        this.mActivity = context;
    }

    private void initView() {
        TextView tvClose = (TextView) findViewById(R.id.close);
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Returns null until onCreate has found the input view.
     */
    public EditText getEditText(){
        if(mCodeInputView!=null)
            return mCodeInputView.getFirstEdit();
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_img_code);
        WindowManager windowManager = getWindow().getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();

        // Leaves a margin of DensityUtil.dip2px(27) on each side. If that returns 81, the width is
        // 1080 − 162 = 918.
        lp.width = display.getWidth() - DensityUtil.dip2px(getContext(), 27) * 2;//设置宽度
        getWindow().setAttributes(lp);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        mImageView = (ImgCodeView3) findViewById(R.id.img_code_view);
        mCodeInputView = (CodeInputView) findViewById(R.id.code_input_view);
        mCodeInputView.setmCallBack(1, mCallBack);
        mCodeInputView.setActivity(mActivity);
        // Applies a provider set before creation. Later calls to setLoginProvider reach the view
        // directly.
        if(mLoginProvider!=null)
            mImageView.setLoginProvider(mLoginProvider);
        initView();
    }

    /**
     * A bitmap passed before onCreate is dropped, because the view does not exist yet.
     */
    public void setImgBitMap(Bitmap bitmap){
        if(mImageView!=null)
            mImageView.setImgBitMap(bitmap);
    }

    public void setLoginProvider(LoginProvider provider){
        this.mLoginProvider=provider;
        if(mImageView!=null)
            mImageView.setLoginProvider(provider);
    }

    @Override
    public void show() {
        // Clears the input and focuses the first box each time the dialog reappears. On the first
        // show the view is still null, because onCreate runs inside super.show(), so the freshly
        // inflated layout is used as is.
        if(mCodeInputView!=null){
            mCodeInputView.clear();
            mCodeInputView.setIndexFocus(0);
        }
        super.show();
    }
}
