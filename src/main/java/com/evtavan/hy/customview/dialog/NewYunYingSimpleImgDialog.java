/*
 * Shows a full-width image dialog whose picture Glide loads from a URL. Tapping the image logs a
 * click with the chain and node ids, hands the onClick value to the listener, opens clickUrl in a
 * web view when set, and dismisses. The close icon logs a different click event and dismisses.
 * onCreate logs a view event each time it runs. Nothing in this class calls dismissHandle; the
 * caller invokes it to pass the close value to the listener.
 */
package com.evtavan.hy.customview.dialog;

import android.app.Dialog;
import android.content.Context;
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
import com.evtavan.hy.util.NewYunYingUtil;
import com.evtavan.hy.util.analysis.TanZhouAppDataAPI;
import com.evtavan.hy.util.analysis.constant.EventType;

import java.util.HashMap;
import java.util.Map;

public class NewYunYingSimpleImgDialog extends Dialog {

    private Context mContext;
    private ImageView mImageView;
    private String mImgUrl;
    private String mClickUrl;
    private String mOnClick;
    private String mCloseUrl;
    /**
     * May be null; each use checks it first.
     */
    private NewYunYingUtil.OnButtomClickListener mListener;
    /**
     * chainId and nodeId are used only as analytics parameters.
     */
    private String chainId;
    private String nodeId;

    public NewYunYingSimpleImgDialog(Context context, String imgUrl, String clickUrl,
                                     NewYunYingUtil.OnButtomClickListener listener,
                                     String closeUrl, String onClick, String chainId, String nodeId) {
        super(context);
        this.mImgUrl = imgUrl;
        this.mClickUrl = clickUrl;
        this.mContext = context;
        this.mListener = listener;
        this.mCloseUrl = closeUrl;
        this.mOnClick = onClick;
        this.chainId = chainId;
        this.nodeId = nodeId;
    }



    /**
     * Does nothing when the URL is empty, and any exception from the Glide call is caught, leaving
     * the image view empty; ARGB_8888 asks for full-colour decoding.
     */
    private void initImg() {

        try {
            if (!TextUtils.isEmpty(mImgUrl)) {
                RequestOptions options = new RequestOptions()
                        .format(DecodeFormat.PREFER_ARGB_8888);
                Glide.with(getContext()).load(mImgUrl)
                        .apply(options)
                        .into(mImageView);
            }
        } catch (Exception e) {

        }
    }

    /**
     * mImageView must already be assigned in onCreate, since the listener is set on it here.
     */
    private void initView() {

        ImageView btn = (ImageView) findViewById(R.id.iv_close);

        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Map<String,Object> data=new HashMap<>();
                data.put("chainId",chainId);
                data.put("nodeId",nodeId);

                TanZhouAppDataAPI.sharedInstance(getContext())
                        .trackEvent(EventType.CLICK, "NewYunYingSimpleImgDialog",
                                "L-0004-E0001", data, "", true);


                // Both actions can run on one tap: a non-empty onClick value goes to the listener,
                // and independently a non-empty clickUrl opens a web page.
                if (!TextUtils.isEmpty(mOnClick) && mListener != null)
                    mListener.onClickClick(mOnClick);

                if (!TextUtils.isEmpty(mClickUrl)) {
                    WebViewActivity.start(mContext, mClickUrl, "");
                }
                // The dialog is dismissed after every image tap, even when neither action ran.
                NewYunYingSimpleImgDialog.this.dismiss();
            }
        });

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Map<String,Object> data=new HashMap<>();
                data.put("chainId",chainId);
                data.put("nodeId",nodeId);

                TanZhouAppDataAPI.sharedInstance(getContext())
                        .trackEvent(EventType.CLICK, "NewYunYingSimpleImgDialog",
                                "L-0004-E0002", data, "", true);

                NewYunYingSimpleImgDialog.this.dismiss();
            }
        });


        initImg();
    }


    /**
     * Forwards mCloseUrl only when it is non-empty and a listener exists; it does not dismiss the
     * dialog itself.
     */
    public void dismissHandle() {
        if (!TextUtils.isEmpty(mCloseUrl) && mListener != null)
            mListener.onCloseClick(mCloseUrl);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_home_activity);

        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();

        // Only the window width is changed here; its height attribute is left as it was.
        lp.width = display.getWidth();
        getWindow().setAttributes(lp);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        // The image view is set to the display width with wrap-content height.
        mImageView = (ImageView) findViewById(R.id.iv_cover);
        ViewGroup.LayoutParams layoutParams = mImageView.getLayoutParams();
        layoutParams.width=display.getWidth();
        layoutParams.height=ViewGroup.LayoutParams.WRAP_CONTENT;
        mImageView.setLayoutParams(layoutParams);

        // Runs after mImageView is assigned, because initView registers its click listener and
        // loads the image into it.
        initView();

        //统计代码
        Map<String, Object> params = new HashMap<>();
        params.put("chainId", chainId);
        params.put("nodeId", nodeId);

        // Logged once per onCreate, under a BANNER event type with the same chain and node ids as
        // the clicks.
        TanZhouAppDataAPI.sharedInstance(getContext())
                .trackEvent(EventType.BANNER, "NewYunYinNormalDialogShow",
                        "L-0004-V0001", params, true);

    }
}
