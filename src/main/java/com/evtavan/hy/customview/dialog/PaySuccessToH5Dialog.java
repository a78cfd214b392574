/*
 * Shows a full-width image dialog, used after payment, whose picture Glide loads from a URL.
 * Tapping the image opens clickUrl in a web view, first turning a relative path into a full one,
 * and then finishes the host Activity and dismisses. An Activity is required rather than a Context
 * because the tap calls finish() on it.
 */
package com.evtavan.hy.customview.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.evtavan.hy.R;
import com.evtavan.hy.ui.activity.WebViewActivity;
import com.renlerio.common.config.Constant;

public class PaySuccessToH5Dialog extends Dialog {

    private Activity mContext;
    private ImageView mImageView;
    private String imgUrl;
    private String clickUrl;

    public PaySuccessToH5Dialog(Activity context, String imgUrl, String mClickUrl) {
        super(context);
        this.mContext = context;
        this.imgUrl = imgUrl;
        this.clickUrl = mClickUrl;
    }

    /**
     * Skips loading when the URL is empty and catches any exception from Glide, leaving the image
     * view blank.
     */
    private void initImg() {
        try {
            if (!TextUtils.isEmpty(imgUrl)) {
                RequestOptions options = new RequestOptions()
                        .format(DecodeFormat.PREFER_ARGB_8888);
                Glide.with(getContext()).load(imgUrl)
                        .apply(options)
                        .into(mImageView);
            }
        } catch (Exception e) {
        }
    }

    private void initView() {
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(clickUrl)) {

                    // For example "/pay/ok" loses its one leading slash and becomes
                    // Constant.webUnbind + "pay/ok"; the result is written back into clickUrl.
                    if (!clickUrl.startsWith("http")) {//相对地址补全为完整地址
                        clickUrl = clickUrl.startsWith("/") ? clickUrl.substring(1) : clickUrl;
                        clickUrl = Constant.webUnbind + clickUrl;
                    }

                    System.out.println("###### clickUrl =" + clickUrl);
                    WebViewActivity.start(mContext, clickUrl, "");
                }
                // The host activity is finished on every tap, even when clickUrl is empty and no
                // page opens.
                mContext.finish();
                PaySuccessToH5Dialog.this.dismiss();
            }
        });

        initImg();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_only_img);

        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = display.getWidth();
        getWindow().setAttributes(lp);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Must be assigned before initView, which sets a listener on it and loads the image.
        mImageView = (ImageView) findViewById(R.id.iv_cover);
        ViewGroup.LayoutParams layoutParams = mImageView.getLayoutParams();
        layoutParams.width = display.getWidth();
        // Height is 0.96 of the display width, e.g. 1080 px gives (int) 1036.8 = 1036 px.
        layoutParams.height = (int) (display.getWidth() * 0.96);
        mImageView.setLayoutParams(layoutParams);
        initView();
    }
}
