/*
 * Image captcha block: a text input plus a captcha picture. Tapping the picture asks the
 * LoginProvider for a new image, and the bitmap comes back through setImgBitMap. As a
 * countdown-finish callback, it also reloads the captcha when a timer ends, but only after
 * setLocalVisible and before destroy. destroy drops the context and provider, so later taps and
 * timer ends do nothing.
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

public class ImgCodeView2 extends LinearLayout implements View.OnClickListener, CountDownTimerView.FinishCallBack {
    private boolean isVisible = false;//图形验证码是否存在，以及是否需要显示
    private boolean isDestroy = false;//用于防止在此界面销毁的时候仍然调用倒计时，加载图形验证码，导致奔溃
    private Context mContext;
    private LoginProvider loginProvider;


    public ExpandEdittext2 editImg;
    public ImageView imgCode;
    public LinearLayout imgLayout;


    public ImgCodeView2(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public ImgCodeView2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.img_code_view2, this);
        editImg = (ExpandEdittext2) findViewById(R.id.edit_img);
        imgCode = (ImageView) findViewById(R.id.img_code);
        imgLayout = (LinearLayout) findViewById(R.id.img_layout);

        editImg.setHint("请输入图像验证码");
        imgCode.setOnClickListener(this);
    }

    /**
     * 清除控件中的输入内容
     */
    public void clearInput(){
        // Clears through the inner editContainer, whereas getInputImgCode reads through
        // editImg.getText().
        editImg.editContainer.setText("");
    }


    public void destroy() {
        isVisible = false;
        isDestroy = true;
        mContext = null;
        loginProvider = null;
    }


    /**
     * 获取输入的图形验证码
     *
     * @return
     */
    public String getInputImgCode() {
        return editImg.getText();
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
                // Without a provider the tap is ignored and the typed text is kept. With one, a
                // new image is requested and the old answer is cleared, since it would no longer
                // match.
                if (loginProvider != null) {
                    loginProvider.getImgCode(mContext);
                    editImg.editContainer.setText("");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFinish() {
        // Both flags are checked so that a timer ending after destroy, or before the captcha was
        // ever shown, requests no new image.
        if (isVisible && !isDestroy) {
            loginProvider.getImgCode(mContext);
            editImg.editContainer.setText("");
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
     * 显示图形验证码并让输入框获取焦点
     */
    public void setLocalVisible() {
        // Setting isVisible here is what enables reloading in onFinish. Focus moves to the input
        // so the user can type at once.
        setVisibility(VISIBLE);
        isVisible = true;
        editImg.requestFocus();
    }

    public void setLoginProvider(LoginProvider loginProvider) {
        this.loginProvider = loginProvider;

    }
}
