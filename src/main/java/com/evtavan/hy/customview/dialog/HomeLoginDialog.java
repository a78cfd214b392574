/*
 * Shows a login prompt with an image, a message and one confirm button. The setters store the
 * values and onCreate applies them once, so the setters must run before the first show. The window
 * is the screen width minus 160 pixels, and the image height is derived from that width. The image
 * address goes through Utils.getImgUrl before Glide loads it.
 */
package com.evtavan.hy.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.evtavan.hy.R;
import com.evtavan.hy.util.Utils;

/**
 * 首页dialog
 */
public class HomeLoginDialog extends Dialog {

    private String content;
    private String imageUrl;
    private String mSure;
    private int mYesButton;
    private View.OnClickListener onPositiveClickListener;
    private TextView mPositive;

    public HomeLoginDialog(Context context) {
        super(context);
    }

    public HomeLoginDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setOnPositiveListener(View.OnClickListener onPositiveClickListener) {
        this.onPositiveClickListener = onPositiveClickListener;
    }

    /**
     * onCreate applies the int as a background resource id, not as a text colour. A value of 0
     * keeps the layout's background.
     */
    public void setSureText(String sure, int color) {
        mYesButton = color;
        mSure = sure;
    }

    public void setURL(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_login_dialog);
        WindowManager windowManager = getWindow().getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();

        lp.width = display.getWidth() - 160;//设置宽度
        getWindow().setAttributes(lp);
        TextView tvContent = (TextView) findViewById(R.id.tv_content);
        ImageView imageView = (ImageView) findViewById(R.id.iv_image);
        mPositive = (TextView) findViewById(R.id.tv_yes);

        LinearLayout.LayoutParams  linearParams = (LinearLayout.LayoutParams)imageView.getLayoutParams();
        // Image height is 60% of the window width, e.g. a 1080-pixel screen gives a window 920
        // wide and an image 552 high. The cast requires the image's parent to be a LinearLayout.
        linearParams.height= (int) (0.6*lp.width);
        imageView.setLayoutParams(linearParams);
        String urlStr = Utils.getImgUrl(imageUrl);
        // Nothing is loaded when the resolved URL is empty, so the layout's image stays. A failed
        // load shows the error mipmap, and results are kept in Glide's disk cache in all forms.
        if (!TextUtils.isEmpty(urlStr)) {
            Glide.with(getContext())
                    .load(urlStr)
                    .apply(new RequestOptions().error(R.mipmap.bg_zuoye_img_error).fitCenter().diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(imageView);
        }
        tvContent.setText(content);
        // The button is hidden when no listener is set. Clicking it does not dismiss the dialog
        // unless the listener does so.
        if (onPositiveClickListener != null) {
            mPositive.setVisibility(View.VISIBLE);
            mPositive.setOnClickListener(onPositiveClickListener);
        } else {
            mPositive.setVisibility(View.GONE);
        }
        if (mYesButton != 0) {
            mPositive.setBackgroundResource(mYesButton);
        }
        if (!TextUtils.isEmpty(mSure)) {
            mPositive.setText(mSure);
        }

    }
}
