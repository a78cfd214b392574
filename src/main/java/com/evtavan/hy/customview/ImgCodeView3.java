/*
 * Picture-only image captcha: tapping the picture asks the LoginProvider for a new image, and
 * setImgBitMap displays it. As a countdown-finish callback, it also reloads the image when a timer
 * ends, but only once setLocalVisible has shown it and until destroy runs. destroy also drops the
 * context and provider.
 */
package com.evtavan.hy.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.evtavan.hy.R;
import com.evtavan.hy.connector.LoginProvider;

public class ImgCodeView3 extends LinearLayout implements View.OnClickListener, CountDownTimerView.FinishCallBack{
    private boolean isVisible = false;//图形验证码是否存在，以及是否需要显示
    private boolean isDestroy = false;//用于防止在此界面销毁的时候仍然调用倒计时，加载图形验证码，导致奔溃
    private Context mContext;
    private LoginProvider loginProvider;


    public ImageView imgCode;

    public ImgCodeView3(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public ImgCodeView3(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.img_code_view3, this);
        imgCode = (ImageView) findViewById(R.id.img_code);
        imgCode.setOnClickListener(this);
    }



    public void destroy() {
        isVisible = false;
        isDestroy = true;
        mContext = null;
        loginProvider = null;
    }


    /**
     * 是否符合规范，目前始终返回 true
     * @return
     */
    public boolean getConform(){
        boolean isConform = true;

        return isConform;
    }

    /**
     * 判断是否显示
     * @return
     */
    public boolean isVisible() {
        return isVisible;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_code:
                // With no provider set, or after destroy has cleared it, the tap does nothing.
                if (loginProvider != null) {
                    loginProvider.getImgCode(mContext);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFinish() {
        // isVisible only becomes true in setLocalVisible and false again in destroy, which also
        // sets isDestroy. The timer can therefore only reload a captcha that has been shown and
        // not destroyed.
        if (isVisible && !isDestroy) {
            loginProvider.getImgCode(mContext);
        }
    }

    /**
     * 设置图形验证码图片
     * @param bitmap
     */
    public void setImgBitMap(Bitmap bitmap) {
        imgCode.setImageBitmap(bitmap);
    }

    /**
     * 显示图形验证码
     */
    public void setLocalVisible() {
        // Unlike ImgCodeView2 there is no input field, so nothing takes focus here.
        setVisibility(VISIBLE);
        isVisible = true;
    }

    public void setLoginProvider(LoginProvider loginProvider) {
        this.loginProvider = loginProvider;

    }
}
